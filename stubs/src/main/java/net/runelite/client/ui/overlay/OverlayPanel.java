package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * Stand-in for the game client's overlay that draws one panel: each child as a line of text,
 * kept as the lines drawn last; the children are cleared afterwards, as the client does.
 */
public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    private final List<String> lines = new ArrayList<>();
    /** The stand-in draws every panel from the top left. */
    protected void setPosition(OverlayPosition position) {
    }

    /** The stand-in draws overlays in the order they were added. */
    protected void setPriority(OverlayPriority priority) {
    }

    public Dimension render(Graphics2D graphics) {
        lines.clear();
        int y = panelComponent.getBorder().y;
        for (LayoutableRenderableEntity child : panelComponent.getChildren()) {
            String text = child.getText();
            y += graphics.getFontMetrics().getHeight();
            graphics.drawString(text, panelComponent.getBorder().x, y);
            lines.add(text);
        }
        panelComponent.getChildren().clear();
        // Returns the preset preferred size, not the measured size RuneLite's panel returns.
        return panelComponent.getPreferredSize();
    }

    public List<String> getLines() {
        return lines;
    }
}
