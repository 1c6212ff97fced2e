package net.unethicalite.api.entities;

import net.runelite.api.Player;
import standin.Game;

/** Stand-in for the game client's players. */
public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return Game.local;
    }
}
