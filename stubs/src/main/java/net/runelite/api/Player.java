package net.runelite.api;

import standin.Entity;
import standin.Game;

/** Stand-in for the game client's player. */
public class Player extends Entity {
    public Player(int x, int y) {
        super("", x, y);
    }

    public boolean isAnimating() {
        return Game.animating;
    }
}
