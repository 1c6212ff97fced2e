/*
 * Gives the plugin one ConfigManager and OverlayManager shared with its injectors, so options and
 * overlays are visible to the host; main seeds bank, inventory, a house-teleport widget and a
 * castable spell, then prints each tick's new actions.
 */
package standin;

import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.magic.SpellBook;

/**
 * Stand-in for the game client's host part: does for a plugin what the client does. It creates the plugin,
 * builds it with a Guice child injector, starts it, then once a tick hands a GameTick to its @Subscribe
 * methods and renders the overlays into an image.
 */
public final class Host<T extends Plugin> {
    private final ConfigManager configManager = new ConfigManager();
    private final OverlayManager overlayManager = new OverlayManager();
    private final BufferedImage screen = new BufferedImage(800, 600, BufferedImage.TYPE_INT_ARGB);
    private final T plugin;

    /** Options are given as group.key=value. */
    public Host(Class<T> type, String... options) throws Exception {
        for (String option : options) {
            String[] parts = option.split("[.=]", 3);
            configManager.setConfiguration(parts[0], parts[1], parts[2]);
        }
        plugin = type.getDeclaredConstructor().newInstance();
        Injector client = Guice.createInjector(binder -> {
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        client.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        call(Plugin.class.getDeclaredMethod("startUp"));
    }

    public T getPlugin() {
        return plugin;
    }

    public List<OverlayPanel> getOverlays() {
        return overlayManager.getOverlays();
    }

    public void tick() throws Exception {
        // Only the plugin class's own declared methods are scanned, unlike RuneLite's event bus,
        // which also registers @Subscribe methods of superclasses.
        for (Method method : plugin.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0] == GameTick.class) {
                call(method, new GameTick());
            }
        }
        for (OverlayPanel overlay : overlayManager.getOverlays()) {
            overlay.render(screen.createGraphics());
        }
    }

    public void stop() throws Exception {
        call(Plugin.class.getDeclaredMethod("shutDown"));
    }

    private void call(Method method, Object... args) throws Exception {
        method.setAccessible(true);
        method.invoke(plugin, args);
    }

    /** Runs a few ticks with the player at a bank: planks in the inventory, logs of each kind in the bank. */
    public static void main(String[] args) throws Exception {
        int[][] logsAndPlanks = {{1511, 960}, {1521, 8778}, {6333, 8780}, {6332, 8782}};
        for (int[] kind : logsAndPlanks) {
            Game.bank.put(kind[0], 26);
            Game.inventory.put(kind[1], 26);
        }
        Game.objects.add(new TileObject(null, 2, 0));
        int houseTeleport = SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget();
        Game.addWidget(houseTeleport >> 16, houseTeleport & 0xffff);
        Game.castable.add(SpellBook.Lunar.PLANK_MAKE);
        Game.runEnergy = 100;
        Game.runEnabled = true;

        @SuppressWarnings("unchecked")
        Host<Plugin> host = new Host<>((Class<Plugin>) Class.forName(args[0]), Arrays.copyOfRange(args, 1, args.length));
        Method currentTask = Class.forName("gg.normetro.client.plugins.fw.TaskManager").getMethod("getCurrentTask");
        Object manager = host.getPlugin().getClass().getMethod("getManager").invoke(host.getPlugin());
        for (int tick = 1; tick <= 4; tick++) {
            int done = Game.actions.size();
            host.tick();
            System.out.println("tick " + tick + ": " + currentTask.invoke(manager) + " " + Game.actions.subList(done, Game.actions.size()));
        }
        host.getOverlays().forEach(overlay -> overlay.getLines().forEach(System.out::println));
    }
}
