package net.runelite.api;

import standin.Entity;

/** Stand-in for the game client's non-player character. */
public class NPC extends Entity {
    public NPC(String name, int x, int y) {
        super(name, x, y);
    }
}
