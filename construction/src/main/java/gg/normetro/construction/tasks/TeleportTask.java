package gg.normetro.construction.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.construction.SquireValsaliaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Teleporting",
        priority = 5
)
public class TeleportTask extends Task
{

    private final SquireValsaliaConfig config;
    private static String[] strings;

    static {
        initStrings();
    }

    @Inject
    public TeleportTask(SquireValsaliaConfig config) {
        this.config = config;
    }

    // Decodes the string table once at class load
    private static void initStrings() {
        strings = new String[9];
        strings[0] = decryptWithDigestKey("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptWithDigestKey("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptXor("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptXor("", "");
        strings[8] = decryptDes("", "");
    }

    @Override
    public boolean run() {
        if ( config.spell() )
            return false;

        TileObject nearbyObject = TileObjects.getNearest(strings[0], strings[1]);
        int logId = config.plank().getItemID();
        if (Inventory.contains(new int[]{logId}) && nearbyObject != null) {
            Widget houseTeleport = Widgets.get(SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget());
            if ( houseTeleport != null ) {
                if (houseTeleport.hasAction(action -> strings[2].equals(action)))
                    houseTeleport.interact(strings[3]);
                else
                    houseTeleport.interact(strings[4]);

                sleep(5);
                return true;
            }
        } else
        if (!Inventory.contains(new int[]{config.plank().getItemID()}) && nearbyObject == null ) {
            if ( config.ironMode()) {
                nearbyObject = TileObjects.getNearest(obj -> (obj.getName().contains(strings[7])) || obj.getName().contains(strings[8]));
                if (Worlds.getCurrentWorld().isAllPkWorld()) {
                    Log.info(strings[5]);
                    return false;
                }
                if (nearbyObject != null) {
                    nearbyObject.interact(action -> action.contains(strings[6]));
                    return true;
                }
            }        // Cast the spell using the Magic API
            Magic.cast(SpellBook.Standard.CAMELOT_TELEPORT);
            sleep(config.slowmode() ? 15 : 5);
        }


        return true;
    }

    // Key is the digest of the password
    private static String decryptWithDigestKey(String encrypted, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Key is the first 8 bytes of the password digest
    private static String decryptDes(String encrypted, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, 8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        for (char character : encoded.toCharArray()) {
            result.append((char) (character ^ keyChars[index % keyChars.length]));
            ++index;
        }
        return String.valueOf(result);
    }
}
