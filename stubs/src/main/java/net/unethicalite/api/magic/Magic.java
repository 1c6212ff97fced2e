package net.unethicalite.api.magic;

import net.runelite.api.Item;
import standin.Game;

/** Stand-in for the game client's spell casting. */
public final class Magic {
    private Magic() {
    }

    /**
     * Records the cast without casting it.
     */
    public static void cast(Spell spell) {
        Game.record("cast " + spell);
    }

    public static void cast(Spell spell, Item item) {
        Game.record("cast " + spell + " on " + item.getId());
    }
}
