package net.runelite.client.ui.overlay;

/** Stand-in for the game client's overlay priorities. */
public enum OverlayPriority {
    LOW
}
