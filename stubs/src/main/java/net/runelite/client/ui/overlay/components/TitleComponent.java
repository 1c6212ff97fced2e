package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

/** Stand-in for the game client's panel title. */
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;

    private TitleComponent(String text) {
        this.text = text;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getText() {
        return Objects.toString(text, "");
    }

    public static class Builder {
        private String text;

        /** The stand-in draws text only. */
        public Builder color(Color color) {
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text);
        }
    }
}
