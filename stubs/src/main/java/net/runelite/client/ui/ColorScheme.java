package net.runelite.client.ui;

import java.awt.Color;

/** Stand-in for the game client's colours. */
public final class ColorScheme {
    /**
     * Plain Color.ORANGE here; RuneLite's brand orange is a darker shade.
     */
    public static final Color BRAND_ORANGE = Color.ORANGE;

    private ColorScheme() {
    }
}
