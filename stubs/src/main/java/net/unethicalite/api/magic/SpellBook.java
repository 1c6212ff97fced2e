package net.unethicalite.api.magic;

/** Stand-in for the game client's spell books. */
public final class SpellBook {
    private SpellBook() {
    }

    /** The stand-in's standard spell widgets are group 218, one child a spell. */
    public enum Standard implements Spell {
        CAMELOT_TELEPORT,
        TELEPORT_TO_HOUSE;

        /** The widget as group << 16 | child. */
        public int getWidget() {
            return 218 << 16 | ordinal();
        }
    }

    public enum Lunar implements Spell {
        PLANK_MAKE
    }
}
