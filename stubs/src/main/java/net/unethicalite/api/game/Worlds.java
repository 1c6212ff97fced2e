package net.unethicalite.api.game;

import net.runelite.api.World;
import standin.Game;

/** Stand-in for the game client's worlds. */
public final class Worlds {
    private Worlds() {
    }

    public static World getCurrentWorld() {
        return Game.world;
    }
}
