package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.Item;
import standin.Game;

/** Stand-in for the game client's inventory. */
public final class Inventory {
    private Inventory() {
    }

    /**
     * Matches by id in the map's key order, not by inventory slot.
     */
    public static Item getFirst(int... ids) {
        return Game.inventory.keySet().stream().filter(id -> Arrays.stream(ids).anyMatch(wanted -> wanted == id))
                .findFirst().map(Item::new).orElse(null);
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static int getCount(int... ids) {
        return Arrays.stream(ids).map(id -> Game.inventory.getOrDefault(id, 0)).sum();
    }
}
