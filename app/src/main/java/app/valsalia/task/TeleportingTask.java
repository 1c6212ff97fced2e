/*
 * Picks one teleport step from two facts: whether the configured plank item is in the inventory,
 * and whether an object matching either of two names is nearby. With the item and the object
 * present, it uses the house teleport widget. With neither, iron mode may stop on an all-PK world
 * or use a nearby pool; otherwise it casts Camelot Teleport. All strings and numbers come from
 * tables that the static initializer fills once.
 */
package app.valsalia.task;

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
import net.unethicalite.api.magic.SpellBook.Standard;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Teleporting",
        priority = 5)
public class TeleportingTask extends Task
{
    private static String[] strings;
    private static int[] constants;
    private final SquireValsaliaConfig config;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Inject
    public TeleportingTask(SquireValsaliaConfig config)
    {
        this.config = config;
    }

    public boolean run()
    {
        if (!config.spell()) {
            return constants[0] != 0;
        }

        // Only the presence of this object is used. Together with the inventory check, it chooses
        // the branch below.
        TileObject obelisk = TileObjects.getNearest(new String[] {
                strings[constants[0]],
                strings[constants[2]]
        });

        // Mixed states fall through to the final return true without acting: item held but no
        // object, object present but no item, or a null house teleport widget.
        if (Inventory.contains(config.plank().getItemID()) && obelisk != null) {
            Widget houseTeleport = Widgets.get(Standard.TELEPORT_TO_HOUSE.getWidget());

            if (houseTeleport != null) {
                // If the widget offers the action in slot constants[1], the action in slot
                // constants[3] is sent; otherwise the action in slot constants[4] is sent.
                if (houseTeleport.hasAction(x -> strings[constants[1]].equals(x))) {
                    houseTeleport.interact(strings[constants[3]]);
                } else {
                    houseTeleport.interact(strings[constants[4]]);
                }

                sleep(constants[5]);
                return constants[2] != 0;
            }
        } else if (!Inventory.contains(config.plank().getItemID()) && obelisk == null) {
            // The pool lookup runs before the world check. On an all-PK world, the task logs and
            // returns false before any pool use or teleport.
            if (config.ironMode()) {
                TileObject pool = TileObjects.getNearest(x -> x.getName().contains(strings[constants[8]]) || x.getName().contains(strings[constants[9]]));
                if (Worlds.getCurrentWorld().isAllPkWorld()) {
                    Log.info(strings[constants[5]]);
                    return constants[0] != 0;
                } else if (pool != null) {
                    // Returning true here skips the Camelot teleport. If no pool is found, iron
                    // mode falls through to the teleport.
                    pool.interact(x -> x.contains(strings[constants[7]]));
                    return constants[2] != 0;
                }
            }

            Magic.cast(Standard.CAMELOT_TELEPORT);
            // slowmode selects constants[6] instead of constants[5] as the sleep length.
            sleep(config.slowmode() ? constants[6] : constants[5]);
        }

        return constants[2] != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * This must run after initIntConstants, because the array size and every slot index come from
     * constants.
     */
    private static void initStringConstants() {
        strings = new String[constants[10]];

        strings[constants[0]] = decryptWithDigest("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = decryptWithDigest("", "");
        strings[constants[5]] = decryptWithDigest("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[8]] = xorDecode("", "");
        strings[constants[9]] = decryptWithDigest("", "");
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encrypted, String key) {
        // j starts at zero like i, so character i is XORed with key character i mod key length;
        // with a 3-character key, character 4 uses key character 1.
        StringBuilder b = new StringBuilder();
        char[] k = key.toCharArray();
        int j = constants[0];
        char[] chars;
        int length = (chars = (new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)).toCharArray()).length;

        for (int i = constants[0]; i < length; ++i) {
            char e = chars[i];
            b.append((char) (e ^ k[j % k.length]));
            ++j;
        }

        return String.valueOf(b);
    }

    /**
     * Hashes the UTF-8 key bytes with a MessageDigest and uses the whole digest as the secret key.
     * Mode 2 is Cipher.DECRYPT_MODE, applied to the Base64-decoded input, and the result is read
     * as UTF-8. Any exception is printed and yields null, which is then stored in the strings
     * slot.
     */
    private static String decryptWithDigest(String encrypted, String key) {
        try {
            SecretKeySpec sKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[1], sKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * This works like decryptWithDigest but is fixed to DES, and Arrays.copyOf truncates the
     * digest to constants[9] bytes before it becomes the key.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec sKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher c = Cipher.getInstance("DES");
            c.init(constants[1], sKey);
            return new String(c.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessThan(int i, int j) {
        return i < j;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * constants[0] is a value ANDed with its own complement, so it is zero. It makes every
     * constants[0] != 0 false and is the zero start index in xorDecode. Slots 1, 2 and 3 are 2, 1
     * and 3 from string lengths, and slot 10 sizes the strings array.
     */
    private static void initIntConstants() {
        constants = new int[11];

        constants[0] = (12 ^ 70) & ~(44 ^ 102);
        constants[1] = "  ".length();
        constants[2] = " ".length();
        constants[3] = "   ".length();
        constants[4] = 58 + 95 - 115 + 104 ^ 98 + 88 - 157 + 109;
        constants[5] = 180 ^ 151 ^ 164 ^ 130;
        constants[6] = 185 ^ 182;
        constants[7] = 33 ^ 23 ^ 80 ^ 96;
        constants[8] = 92 ^ 118 ^ 151 ^ 186;
        constants[9] = 130 ^ 138;
        constants[10] = 1 ^ 107 ^ 217 ^ 186;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
