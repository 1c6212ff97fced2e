package net.runelite.api;

import standin.Game;

/** Stand-in for the game client's item in the inventory. */
public class Item {
    private final int id;

    public Item(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void useOn(NPC npc) {
        Game.record("use " + id + " on " + npc.getName());
    }
}
