package net.runelite.api;

import standin.Entity;

/** Stand-in for the game client's object on a tile. */
public class TileObject extends Entity {
    public TileObject(String name, int x, int y, String... actions) {
        super(name, x, y, actions);
    }
}
