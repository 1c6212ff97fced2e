/*
 * Checks TaskManager with two annotated tasks added against priority order: First (priority 0)
 * runs before Last (priority 5), a true result ends the tick, and First's sleep(2) leaves the next
 * two ticks idle. The static list records each run across ticks.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskManagerTest {
    private static final List<String> ran = new ArrayList<>();
    private static boolean firstDone;

    @TaskDescriptor(name = "first")
    static class First extends Task {
        @Override
        public boolean run() {
            ran.add("first");
            sleep(2);
            return firstDone;
        }
    }

    @TaskDescriptor(name = "last", priority = 5)
    static class Last extends Task {
        @Override
        public boolean run() {
            ran.add("last");
            return true;
        }
    }

    @Test
    public void runsInAscendingPriorityUntilOneIsDoneThenSleepsTheTicksAsked() {
        TaskManager manager = new TaskManager();
        // Added highest priority first, so only the sort in add puts First ahead.
        manager.add(new Last());
        manager.add(new First());

        firstDone = true;
        manager.onGameTick();
        assertEquals(List.of("first"), ran);
        assertEquals("first", manager.getCurrentTask());

        // The two ticks First asked to sleep; nothing runs, so the list stays at one entry.
        manager.onGameTick();
        manager.onGameTick();
        assertEquals(1, ran.size());

        firstDone = false;
        // First now returns false, so Last also runs in the same tick and becomes the current
        // task; First's sleep(2) is still taken as the larger of the two.
        manager.onGameTick();
        assertEquals(List.of("first", "first", "last"), ran);
        assertEquals("last", manager.getCurrentTask());
    }
}
