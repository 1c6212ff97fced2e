package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import standin.Game;

/** Stand-in for the game client's search of the objects on tiles. */
public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(String... names) {
        return getNearest(Game.named(names));
    }

    public static TileObject getNearest(Predicate<? super TileObject> filter) {
        return Game.nearest(Game.objects, filter);
    }
}
