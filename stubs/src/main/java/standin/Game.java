package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.magic.Spell;

/**
 * Stand-in for the game client: the small game state that the client's API reads,
 * set by the example and the tests, and the record of every action the plugin took.
 */
public final class Game {
    /** Item id to quantity, in slot order. */
    public static final Map<Integer, Integer> inventory = new LinkedHashMap<>();
    public static final Map<Integer, Integer> bank = new LinkedHashMap<>();
    public static boolean bankOpen;
    public static final List<TileObject> objects = new ArrayList<>();
    public static final List<NPC> npcs = new ArrayList<>();
    public static Player local = new Player(0, 0);
    public static boolean animating;
    public static boolean dialogOpen, viewingOptions, canContinue, canContinuePlayer, enterInputOpen;
    /** Widgets by packed id: group << 16 | child. */
    public static final Map<Integer, Widget> widgets = new LinkedHashMap<>();
    public static World world = new World(false);
    public static int runEnergy;
    public static boolean runEnabled, walking;
    public static final Set<Spell> castable = new HashSet<>();
    public static final List<String> actions = new ArrayList<>();

    private Game() {
    }

    public static void reset() {
        inventory.clear();
        bank.clear();
        bankOpen = false;
        objects.clear();
        npcs.clear();
        local = new Player(0, 0);
        animating = false;
        dialogOpen = viewingOptions = canContinue = canContinuePlayer = enterInputOpen = false;
        widgets.clear();
        world = new World(false);
        runEnergy = 0;
        runEnabled = walking = false;
        castable.clear();
        actions.clear();
    }

    public static void record(String action) {
        actions.add(action);
    }

    public static void addWidget(int group, int child) {
        widgets.put(group << 16 | child, new Widget(group, child));
    }

    public static void move(Map<Integer, Integer> from, Map<Integer, Integer> to, int id) {
        Integer quantity = from.remove(id);
        if (quantity != null) {
            to.merge(id, quantity, Integer::sum);
        }
    }

    /** Matches a thing by its name; a name given as null or "" matches a thing so named. */
    public static Predicate<Entity> named(String... names) {
        return thing -> Arrays.asList(names).contains(thing.getName());
    }

    /** The match nearest the local player by tile distance. */
    public static <T extends Entity> T nearest(List<T> things, Predicate<? super T> filter) {
        return things.stream().filter(filter).min(Comparator.comparingInt(thing -> thing.distanceTo(local))).orElse(null);
    }
}
