package net.unethicalite.api.movement;

import standin.Game;

/** Stand-in for the game client's movement and run energy. */
public final class Movement {
    private Movement() {
    }

    /** A new walk is due only while the player is not walking. */
    public static boolean shouldWalk() {
        return !Game.walking;
    }

    public static int getRunEnergy() {
        return Game.runEnergy;
    }

    public static boolean isRunEnabled() {
        return Game.runEnabled;
    }

    public static void toggleRun() {
        Game.runEnabled = !Game.runEnabled;
        Game.record("toggle run");
    }
}
