/*
 * Runs the whole plugin inside Host, which builds it with options given as group.key=value
 * strings, and drives it one tick at a time against the static Game state: objects, NPCs,
 * inventory, bank, widgets and dialogue flags set before a tick. Each test checks the actions Game
 * recorded during a tick and the task name the manager reports. Game and the static planksMade
 * counter are reset before every test, because both outlive a single test.
 */
package gg.normetro.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gg.normetro.construction.overlay.ValsaliaInfoBox;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.magic.SpellBook;

import org.junit.Before;
import org.junit.Test;

import standin.Game;
import standin.Host;

/** Each job as the stand-in client runs it: startUp, then one game tick at a time. */
public class SquireValsaliaPluginTest {
    /**
     * The default plank's pair from the config, NORMAL.
     */
    private static final int LOGS = 1511, PLANKS = 960;

    private Host<SquireValsaliaPlugin> host;

    @Before
    public void resetGame() {
        Game.reset();
        SquireValsaliaPlugin.planksMade = 0;
    }

    private void start(String... options) throws Exception {
        host = new Host<>(SquireValsaliaPlugin.class, options);
    }

    /** Ticks once; returns the actions taken in that tick. */
    private List<String> tick() throws Exception {
        // Marks where this tick's actions start, so earlier ticks are left out; the copy keeps
        // later ticks from changing the list handed back.
        int done = Game.actions.size();
        host.tick();
        return List.copyOf(Game.actions.subList(done, Game.actions.size()));
    }

    /** No task runs for that many ticks; the next tick acts again. */
    private void assertSleeps(int ticks) throws Exception {
        // Fails if any of these ticks acts or if the tick after them does nothing, so
        // assertSleeps(5) checks exactly five idle ticks.
        for (int i = 0; i < ticks; i++) {
            assertEquals(List.of(), tick());
        }
        assertFalse(tick().isEmpty());
    }

    private String currentTask() {
        return host.getPlugin().getManager().getCurrentTask();
    }

    /** At the bank: the bank-side object (its name hidden: null), planks held, logs in the bank. */
    private void atBank() {
        Game.objects.add(new TileObject(null, 2, 0));
        Game.inventory.put(PLANKS, 26);
        Game.bank.put(LOGS, 26);
    }

    /** In the house: its object and the butler (their names hidden: ""), logs held. */
    private void inHouse() {
        Game.objects.add(new TileObject("", 3, 3));
        Game.npcs.add(new NPC("", 2, 0));
        Game.inventory.put(LOGS, 26);
        // The widget the butler test shows pressed as "widget 116/74".
        Game.addWidget(116, 74);
    }

    @Test
    public void bankingOpensTheBankThenSwapsPlanksForLogsThenClosesIt() throws Exception {
        atBank();
        start();
        // The first tick only opens the bank; the swap comes on the next one.
        assertEquals(List.of("bank open"), tick());
        assertEquals("Banking", currentTask());
        // Planks are deposited before the logs are withdrawn, within one tick.
        assertEquals(List.of("deposit all " + PLANKS, "withdraw all " + LOGS), tick());
        assertEquals(26, (int) Game.inventory.get(LOGS));
        assertEquals(26, (int) Game.bank.get(PLANKS));
        // Closing takes a third tick; only its first action is checked.
        assertEquals("bank close", tick().get(0));
    }

    @Test
    public void bankingHoldsWhileWalkingAndTurnsRunOn() throws Exception {
        atBank();
        // While walking, Banking still becomes current but records no action.
        Game.walking = true;
        start();
        assertEquals(List.of(), tick());
        assertEquals("Banking", currentTask());

        Game.walking = false;
        Game.runEnergy = 51;
        // With walking stopped, run off and 51 energy, the tick records only the run toggle.
        assertEquals(List.of("toggle run"), tick());
    }

    @Test
    public void teleportingUsesTheHouseTeleportWithLogsNearTheBankSideObject() throws Exception {
        Game.objects.add(new TileObject(null, 2, 0));
        Game.inventory.put(LOGS, 26);
        int houseTeleport = SpellBook.Standard.TELEPORT_TO_HOUSE.getWidget();
        // Unpacks group (high 16 bits) and child (low 16 bits); TELEPORT_TO_HOUSE is 218 << 16 |
        // 1, so 218/1, matching the recorded action.
        Game.addWidget(houseTeleport >> 16, houseTeleport & 0xffff);
        start();
        assertEquals(List.of("widget 218/1 "), tick());
        assertEquals("Teleporting", currentTask());
        // The house teleport is followed by five idle ticks.
        assertSleeps(5);
    }

    @Test
    public void ironModeBanksThroughTheBankObjectAndTeleportsWhenNoneIsNear() throws Exception {
        Game.objects.add(new TileObject(null, 2, 0));
        Game.objects.add(new TileObject("", 1, 0));
        start("squirevalsalia.ironMode=true", "squirevalsalia.slowmode=true");
        // In iron mode the tick records an interaction with an object before the bank opens.
        assertEquals(List.of("interact  null", "bank open"), tick());

        // Clears the objects, so no bank-side object is near and the next tick casts the Camelot
        // teleport.
        Game.reset();
        assertEquals(List.of("cast CAMELOT_TELEPORT"), tick());
        assertEquals("Teleporting", currentTask());
        // Fifteen idle ticks here, where slowmode is also set, against five in the house-teleport
        // test.
        assertSleeps(15);
    }

    @Test
    public void refusesAPkWorldInIronMode() throws Exception {
        Game.world = new World(true);
        start("squirevalsalia.ironMode=true");
        // No task acts in an all-PK world with iron mode, so the current task stays null.
        assertEquals(List.of(), tick());
        assertNull(currentTask());
    }

    @Test
    public void butlerTakesTheLogsAndIsCalledThroughTheServantWidget() throws Exception {
        inHouse();
        start();
        // One tick uses the logs on the butler and presses widget 116/74.
        assertEquals(List.of("use " + LOGS + " on ", "widget 116/74 null"), tick());
        assertEquals("Making Planks", currentTask());
    }

    @Test
    public void butlerPassesNearThePortalAndPressesTheWidgetOnlyWhenHeIsAway() throws Exception {
        inHouse();
        // An extra object at (5, 5) makes the tick pick Teleporting while recording nothing.
        Game.objects.add(new TileObject(null, 5, 5));
        start();
        assertEquals(List.of(), tick());
        assertEquals("Teleporting", currentTask());

        Game.reset();
        inHouse();
        // Without logs, and with widgets 370/0 and 370/22 shown, Making Planks becomes current but
        // acts while the butler stands at (2, 0).
        Game.inventory.clear();
        Game.addWidget(370, 0);
        Game.addWidget(370, 22);
        assertEquals(List.of(), tick());
        assertEquals("Making Planks", currentTask());

        // With the butler moved to (4, 0) the tick presses 370/22, then four ticks stay idle.
        Game.npcs.set(0, new NPC("", 4, 0));
        assertEquals(List.of("widget 370/22 null"), tick());
        assertSleeps(4);
    }

    @Test
    public void dialogueAnswersTheButlerCountsThePlanksAndTeleportsOnThePlayersLine() throws Exception {
        Game.inventory.put(LOGS, 24);
        // Open dialogue showing options: the tick answers with the four-step sequence.
        Game.dialogOpen = Game.viewingOptions = true;
        start();
        assertEquals(List.of("dialog [CHAT_OPTION_ONE, NPC_CONTINUE, CHAT_OPTION_ONE, NPC_CONTINUE]"), tick());

        Game.viewingOptions = false;
        Game.canContinue = true;
        // Continue without options: the sequence starts with NPC_CONTINUE.
        assertTrue(tick().get(0).startsWith("dialog [NPC_CONTINUE, CHAT_OPTION_ONE"));

        Game.canContinue = false;
        Game.enterInputOpen = true;
        // The amount entered is 26, yet planksMade becomes 24, the logs held.
        assertEquals(List.of("enter amount 26"), tick());
        assertEquals(24, SquireValsaliaPlugin.planksMade);

        Game.canContinue = Game.canContinuePlayer = true;
        // A player line to continue brings the Camelot teleport, while Making Planks stays the
        // reported task.
        assertEquals(List.of("cast CAMELOT_TELEPORT"), tick());
        assertEquals("Making Planks", currentTask());
        assertSleeps(2);
    }

    @Test
    public void spellRouteBanksThenCastsPlankMakeOnTheLogsOnceItCanBeCast() throws Exception {
        atBank();
        start("squirevalsalia.spell=true");
        // Open, then deposit and withdraw, as in the banking test.
        tick();
        tick();
        assertEquals(List.of("bank close"), tick());

        Game.castable.add(SpellBook.Lunar.PLANK_MAKE);
        // Once PLANK_MAKE is castable, the next tick casts it on the logs.
        assertEquals(List.of("cast PLANK_MAKE on " + LOGS), tick());
        assertEquals("Casting plank make", currentTask());
        assertSleeps(2);
    }

    @Test
    public void infoBoxShowsTheTimeAndTheTaskRunLastUntilShutDown() throws Exception {
        atBank();
        start();
        tick();
        // The text of the last render: first the elapsed time, last the current task.
        List<String> lines = host.getOverlays().get(0).getLines();
        assertEquals("00:00:00", lines.get(0));
        assertTrue(lines.get(lines.size() - 1).endsWith("Banking"));

        host.stop();
        assertEquals(List.of(), host.getOverlays());
    }

    @Test
    public void perHourScalesToOneHourOfTheTimeSinceStartUp() throws Exception {
        start();
        ValsaliaInfoBox infoBox = (ValsaliaInfoBox) host.getOverlays().get(0);
        // Keeps elapsed time above zero so the divisions below are defined.
        Thread.sleep(20);
        long before = Duration.between(host.getPlugin().getStarted(), Instant.now()).toMillis();
        long perHour = infoBox.getPerHour(10);
        // The extra millisecond covers truncation to whole milliseconds; for example 10 planks
        // over 20 ms gives 10 * 3_600_000 / 20 = 1_800_000 per hour.
        long after = Duration.between(host.getPlugin().getStarted(), Instant.now()).toMillis() + 1;
        assertTrue(perHour <= 10 * 3_600_000L / before && perHour >= 10 * 3_600_000L / after);
    }
}
