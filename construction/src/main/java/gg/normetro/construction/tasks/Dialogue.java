/*
 * Advances an open NPC dialog one step per run() call. With no dialog it returns at once, and
 * otherwise it handles, in order, an option list, a continue prompt and a number-entry prompt, so
 * an option list takes precedence when several could apply. A continue prompt from the player
 * casts Camelot Teleport instead of clicking, and the number-entry prompt first adds the inventory
 * count of the configured plank to the plugin's static planksMade counter.
 */
package gg.normetro.construction.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;
import gg.normetro.construction.SquireValsaliaPlugin;

import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Making Planks")
public class Dialogue extends Task {

    private final SquireValsaliaConfig config;

    @Inject
    public Dialogue(SquireValsaliaConfig config) {
        this.config = config;
    }

    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    // Table of integer constants used throughout this class
    private static void initIntConstants() {
        // Nine slots read by run() for return flags, the post-teleport sleep and the amount typed
        // into the input prompt.
        intConstants = new int[9];
        intConstants[0] = (0xdb ^ 0x8d) & ~(0x3b ^ 0x6d);
        intConstants[1] = 0x77 ^ 0x73;
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x3b ^ 0x3c;
        intConstants[6] = 0xd ^ 8;
        intConstants[7] = 0x30 ^ 0x77 ^ (9 ^ 0x48);
        intConstants[8] = 0x94 ^ 0x8e;
    }

    public boolean run() {
        // No open dialog means nothing to do, so the call returns without touching the game.
        if (isZero(Dialog.isOpen() ? intConstants[2] : intConstants[0])) return intConstants[0] != 0;

        if (isNonZero(Dialog.isViewingOptions() ? intConstants[2] : intConstants[0])) {
            // Tries the listed options and continues in this order across the dialog's successive
            // screens.
            Dialog.invokeDialog(DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE, DialogOption.NPC_CONTINUE);
            return intConstants[2] != 0;
        }

        if (isNonZero(Dialog.canContinue() ? intConstants[2] : intConstants[0])) {
            // A continue prompt from the player is answered by casting Camelot Teleport and
            // sleeping, not by clicking through.
            if (isNonZero(Dialog.canContinuePlayer() ? intConstants[2] : intConstants[0])) {
                Magic.cast(SpellBook.Standard.CAMELOT_TELEPORT);
                sleep(intConstants[3]);
                return intConstants[2] != 0;
            }
            Dialog.invokeDialog(DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                    DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                    DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                    DialogOption.NPC_CONTINUE);
            return intConstants[2] != 0;
        }
        if (isNonZero(Dialog.isEnterInputOpen() ? intConstants[2] : intConstants[0])) {
            // Counts the planks held just before the amount is entered; the counter is static and
            // shared by all users of the plugin class.
            SquireValsaliaPlugin.planksMade += Inventory.getCount(config.plank().getItemID());
            Dialog.enterAmount(intConstants[8]);
        }
        return intConstants[2] != 0;
    }
}
