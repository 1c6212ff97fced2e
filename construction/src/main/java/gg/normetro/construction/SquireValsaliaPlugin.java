/*
 * Builds the plugin's five tasks through Guice on startUp, hands them to one TaskManager, and
 * drives it with one onGameTick per client GameTick event. provideConfig binds the options the
 * tasks and info box read. The manager and start time are exposed for the info box and tests, and
 * planksMade is a static counter shared by every instance, so tests reset it by hand before each
 * run.
 */
package gg.normetro.construction;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.construction.overlay.ValsaliaInfoBox;
import gg.normetro.construction.tasks.BankTask;
import gg.normetro.construction.tasks.Butler;
import gg.normetro.construction.tasks.Dialogue;
import gg.normetro.construction.tasks.TeleportTask;
import gg.normetro.construction.tasks.spell.CastPlankMake;

import java.time.Instant;

import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Valsalia")
public class SquireValsaliaPlugin extends Plugin {
    /**
     * Static, so it survives a shutDown and startUp; the dialogue test sees it reach 24, the logs
     * held, when the amount is entered.
     */
    public static int planksMade;

    private final TaskManager manager = new TaskManager();
    private Instant started;

    @Inject
    private Injector injector;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private ValsaliaInfoBox infoBox;

    @Provides
    SquireValsaliaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireValsaliaConfig.class);
    }

    @Override
    protected void startUp() {
        // Start of the run, from which the info box shows elapsed time and scales counts to one
        // hour.
        started = Instant.now();
        // In the house without logs BankTask returns true, so the butler's tasks come first;
        // BankTask closes the bank before the spell is cast.
        manager.add(injector.getInstance(Dialogue.class));
        // The order of these add calls only breaks ties between equal priorities, since
        // TaskManager.add re-sorts the list after each one.
        manager.add(injector.getInstance(Butler.class));
        manager.add(injector.getInstance(BankTask.class));
        manager.add(injector.getInstance(CastPlankMake.class));
        manager.add(injector.getInstance(TeleportTask.class));
        // Removed again in shutDown; the info box test sees the overlay list empty after stop.
        overlayManager.add(infoBox);
    }

    @Override
    protected void shutDown() {
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        manager.onGameTick();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }
}
