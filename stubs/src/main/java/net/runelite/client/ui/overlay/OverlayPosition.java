package net.runelite.client.ui.overlay;

/** Stand-in for the game client's overlay anchors. */
public enum OverlayPosition {
    BOTTOM_LEFT
}
