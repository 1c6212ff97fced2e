package gg.normetro.client.plugins.fw;

/** One step of a plugin's loop, described by its {@link TaskDescriptor}. */
public abstract class Task {
    int sleepTicks;

    /** Runs the task; true ends this tick's run. */
    public abstract boolean run();

    /** The manager runs no task for this many game ticks after this one. */
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
