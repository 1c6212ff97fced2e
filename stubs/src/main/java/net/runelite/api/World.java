package net.runelite.api;

/** Stand-in for the game client's world. */
public class World {
    private final boolean allPkWorld;

    public World(boolean allPkWorld) {
        this.allPkWorld = allPkWorld;
    }

    public boolean isAllPkWorld() {
        return allPkWorld;
    }
}
