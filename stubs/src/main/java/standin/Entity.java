package standin;

import java.util.List;
import java.util.function.Predicate;

/** Stand-in for the game client: something with a name, a tile and actions, that the plugin finds and interacts with. */
public abstract class Entity {
    private final String name;
    private final int x, y;
    private final List<String> actions;

    protected Entity(String name, int x, int y, String... actions) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.actions = List.of(actions);
    }

    public String getName() {
        return name;
    }

    /** Tile distance: the larger of the two axes. */
    public int distanceTo(Entity other) {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public void interact(String action) {
        Game.record("interact " + name + " " + action);
    }

    public void interact(Predicate<String> action) {
        interact(actions.stream().filter(action).findFirst().orElse(null));
    }
}
