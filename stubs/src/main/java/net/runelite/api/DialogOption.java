package net.runelite.api;

/** Stand-in for the game client's dialog options. */
public enum DialogOption {
    CHAT_OPTION_ONE,
    NPC_CONTINUE
}
