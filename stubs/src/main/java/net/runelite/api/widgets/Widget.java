package net.runelite.api.widgets;

import java.util.List;
import java.util.function.Predicate;

import standin.Game;

/** Stand-in for the game client's interface widget. */
public class Widget {
    private final int group, child;
    private final List<String> actions;

    public Widget(int group, int child, String... actions) {
        this.group = group;
        this.child = child;
        this.actions = List.of(actions);
    }

    public boolean hasAction(Predicate<String> action) {
        return actions.stream().anyMatch(action);
    }

    /**
     * Only records the action; the client's widget performs it in game.
     */
    public void interact(String action) {
        Game.record("widget " + group + "/" + child + " " + action);
    }
}
