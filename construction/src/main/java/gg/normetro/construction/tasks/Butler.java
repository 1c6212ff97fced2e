/*
 * Runs one step of a butler-based plank-making loop each time run() is called. It looks up a
 * nearby object, an NPC, a second object and the configured item, and stops early while the first
 * object is present, the second is missing, the player is animating or a dialog is open. Otherwise
 * it uses the item on the NPC when it is in range, then clicks one of two widgets. Two static
 * tables supply every size, index, distance, widget id and name, and the int table must be built
 * first because the string table is sized and indexed from it.
 */
package gg.normetro.construction.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Making Planks")
public class Butler extends Task {

    /**
     * Injected config whose plank().getItemID() is the inventory item that run() searches for and
     * uses on the NPC.
     */
    private final SquireValsaliaConfig config;

    @Inject
    public Butler(SquireValsaliaConfig config) {
        this.config = config;
    }

    /**
     * Shared lookup table for every array length, slot index, distance bound, widget id, sleep
     * time and cipher argument in this class, so it must be filled before initStringConstants or
     * run read it.
     */
    private static int[] intConstants;

    static {
        // Static initialisers execute in textual order, so this one runs before the block that
        // fills stringConstants, which reads this table.
        initIntConstants();
    }

    private static boolean isGreater(int a, int b) {
        return (a > b);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isAtLeast(int a, int b) {
        return (a >= b);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLess(int a, int b) {
        return (a < b);
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // Table of integer constants used throughout this class
    private static void initIntConstants() {
        // Eleven slots; entry 2 is also the mode passed to Cipher.init and entry 10 the key length
        // that decryptDes truncates the digest to.
        intConstants = new int[11];
        intConstants[0] = " ".length();
        intConstants[1] = (0x14 ^ 0x2a) & ~(0x92 ^ 0xac);
        intConstants[2] = "  ".length();
        intConstants[3] = 0xad ^ 0xc4 ^ (0x64 ^ 8);
        intConstants[4] = -(~0x20e4 & 0x2aee) & (~0x404 & 0xf7f);
        intConstants[5] = "   ".length();
        intConstants[6] = 0x8d ^ 0x9b;
        intConstants[7] = 0x90 ^ 0x94;
        intConstants[8] = 0x50 ^ 0xd ^ (0x1f ^ 0x36);
        intConstants[9] = 0xf2 ^ 0xb8;
        intConstants[10] = 5 ^ 0xd;
    }

    private static void initStringConstants() {
        // The array length and each written slot come from intConstants, and run() later reads
        // names back through those same indices.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[1]] = decryptAes("", "");
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[7]] = decryptAes("", "");
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * position modulo key length, so the key repeats; with a 3-character key, position 5 uses key
     * character 2.
     */
    private static String xorDecode(String code, String key) {
        code = new String(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        int position = 0;
        char[] encryptedCharacters = code.toCharArray();
        for (char character : encryptedCharacters) {
            builder.append((char) (character ^ key.toCharArray()[position % key.toCharArray().length]));
            ++position;
        }
        return String.valueOf(builder);
    }

    /**
     * The calls below have no side effects and only collect candidates; interaction happens after
     * the guards.
     */
    public boolean run() {
        String[] portalNames = new String[intConstants[0]];
        portalNames[intConstants[1]] = stringConstants[intConstants[1]];
        TileObject portal = TileObjects.getNearest(portalNames);
        String[] butlerNames = new String[intConstants[0]];
        butlerNames[intConstants[1]] = stringConstants[intConstants[0]];
        NPC butler = NPCs.getNearest(butlerNames);
        int[] logIds = new int[intConstants[0]];
        logIds[intConstants[1]] = config.plank().getItemID();
        Item log = Inventory.getFirst(logIds);
        String[] altarNames = new String[intConstants[0]];
        altarNames[intConstants[1]] = stringConstants[intConstants[2]];
        TileObject altar = TileObjects.getNearest(altarNames);
        // Each guard ends the call with the same flag, before any interaction, so a visible
        // object, an absent second object, an animation or an open dialog all skip the step.
        if (isNotNull(portal)) return intConstants[1] != 0;
        if (isNull(altar)) return intConstants[1] != 0;
        if (isNonZero(Players.getLocal().isAnimating() ? intConstants[0] : intConstants[1]))
            return intConstants[1] != 0;
        if (isNonZero(Dialog.isOpen() ? intConstants[0] : intConstants[1])) return intConstants[1] != 0;
        // The item is used on the NPC only when its distance is at least one table bound and below
        // another, so an NPC that is adjacent or far away is left alone.
        if (isNotNull(log) && isNotNull(butler) && isAtLeast(butler.distanceTo(Players.getLocal()), intConstants[0])
                && isLess(butler.distanceTo(Players.getLocal()), intConstants[3])) {
            log.useOn(butler);
        }
        // When this widget exists, a close NPC ends the call without clicking; only a farther NPC
        // triggers the click on another child of the same widget group and a short sleep.
        if (isNotNull(Widgets.get(intConstants[4], intConstants[1]))) {
            if (isNotNull(butler) && !isGreater(butler.distanceTo(Players.getLocal()), intConstants[5])) {
                return intConstants[0] != 0;
            }
            Widgets.get(intConstants[4], intConstants[6]).interact(stringConstants[intConstants[5]]);
            sleep(intConstants[7]);
            return intConstants[0] != 0;
        } else if (isNotNull(log)) {
            // Without the first widget but holding the item, a different widget is clicked
            // instead.
            Widgets.get(intConstants[8], intConstants[9]).interact(stringConstants[intConstants[7]]);
            return intConstants[0] != 0;
        }
        return intConstants[0] != 0;
    }

    /**
     * Hashes the key to build the key bytes, decrypts the Base64 ciphertext and decodes it as
     * UTF-8; any exception is printed and null is returned, so that table slot stays null.
     */
    private static String decryptAes(String code, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
    /**
     * Same flow as decryptAes, except that the digest is cut to intConstants[10] bytes by
     * Arrays.copyOf before building the DES key.
     */
    private static String decryptDes(String code, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static String[] stringConstants;

    static {
        // Runs after the intConstants block above, so the sizes and indices it reads are already
        // set.
        initStringConstants();
    }



}
