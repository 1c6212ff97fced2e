package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/** Stand-in for the game client's plugin: a Guice module whose @Provides methods the host installs. */
public abstract class Plugin implements Module {
    @Override
    public void configure(Binder binder) {
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
