package net.unethicalite.api.entities;

import net.runelite.api.NPC;
import standin.Game;

/** Stand-in for the game client's search of the non-player characters. */
public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String... names) {
        return Game.nearest(Game.npcs, Game.named(names));
    }
}
