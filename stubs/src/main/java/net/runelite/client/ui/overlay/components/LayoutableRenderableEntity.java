package net.runelite.client.ui.overlay.components;

/** Stand-in for the game client's panel child: the stand-in draws it as one line of text. */
public interface LayoutableRenderableEntity {
    String getText();
}
