package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Runs a plugin's tasks once a game tick. */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleepTicks;

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }

    /** Keeps the tasks in ascending priority, those of one priority in the order added. */
    public void add(Task task) {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt(added -> descriptor(added).priority()));
    }

    /** While sleeping counts one tick down; else runs the tasks until one returns true. */
    public void onGameTick() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        for (Task task : tasks) {
            boolean done = task.run();
            sleepTicks = Math.max(sleepTicks, task.sleepTicks);
            task.sleepTicks = 0;
            if (done) {
                currentTask = descriptor(task).name();
                return;
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }
}
