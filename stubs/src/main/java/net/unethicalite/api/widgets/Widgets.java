/*
 * Widgets are read from Game.widgets by packed id.
 */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import standin.Game;

/** Stand-in for the game client's open widgets. */
public final class Widgets {
    private Widgets() {
    }

    public static Widget get(int group, int child) {
        return get(group << 16 | child);
    }

    public static Widget get(int packedId) {
        return Game.widgets.get(packedId);
    }
}
