package net.runelite.client.ui.overlay.components;

import java.util.Objects;

/** Stand-in for the game client's panel line: a left and a right text. */
public class LineComponent implements LayoutableRenderableEntity {
    private final String left, right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getText() {
        // Joins both texts with one space; the client draws them apart, left and right.
        return Objects.toString(left, "") + " " + Objects.toString(right, "");
    }

    public static class Builder {
        private String left, right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
