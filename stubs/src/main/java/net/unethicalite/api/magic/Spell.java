package net.unethicalite.api.magic;

import standin.Game;

/** Stand-in for the game client's spell. */
public interface Spell {
    default boolean canCast() {
        return Game.castable.contains(this);
    }
}
