package net.unethicalite.api.items;

import standin.Game;

/** Stand-in for the game client's bank: deposit and withdraw move items between inventory and bank. */
public final class Bank {
    private Bank() {
    }

    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Game.bankOpen;
    }

    public static void open() {
        Game.bankOpen = true;
        Game.record("bank open");
    }

    public static void close() {
        Game.bankOpen = false;
        Game.record("bank close");
    }

    public static void depositAll(int... ids) {
        for (int id : ids) {
            Game.move(Game.inventory, Game.bank, id);
            Game.record("deposit all " + id);
        }
    }

    /**
     * The mode is ignored here; the client withdraws as items or notes by it.
     */
    public static void withdrawAll(int id, WithdrawMode mode) {
        Game.move(Game.bank, Game.inventory, id);
        Game.record("withdraw all " + id);
    }
}
