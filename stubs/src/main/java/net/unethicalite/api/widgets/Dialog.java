package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import standin.Game;

/** Stand-in for the game client's dialogue box. */
public final class Dialog {
    private Dialog() {
    }

    public static boolean isOpen() {
        return Game.dialogOpen;
    }

    public static boolean isViewingOptions() {
        return Game.viewingOptions;
    }

    public static boolean canContinue() {
        return Game.canContinue;
    }

    public static boolean canContinuePlayer() {
        return Game.canContinuePlayer;
    }

    public static boolean isEnterInputOpen() {
        return Game.enterInputOpen;
    }

    /**
     * Records the whole sequence as one action; the client answers each option in turn.
     */
    public static void invokeDialog(DialogOption... options) {
        Game.record("dialog " + Arrays.toString(options));
    }

    public static void enterAmount(int amount) {
        Game.record("enter amount " + amount);
    }
}
