package net.runelite.client.config;

/** Stand-in for the game client's marker of an options interface. */
public interface Config {
}
