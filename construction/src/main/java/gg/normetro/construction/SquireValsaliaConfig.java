/*
 * Declares the plugin's options under group "squirevalsalia": the plank to make and three
 * switches, each giving its default until a value is stored under group.key.
 */
package gg.normetro.construction;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirevalsalia")
public interface SquireValsaliaConfig extends Config {
    /**
     * Each constant pairs a log id with a plank id; the tests use NORMAL's pair, 1511 as logs and
     * 960 as planks.
     */
    enum Plank {
        NORMAL(1511, 960),
        OAK(1521, 8778),
        TEAK(6333, 8780),
        MAHOGANY(6332, 8782);

        private final int itemID;
        private final int plankID;

        Plank(int itemID, int plankID) {
            this.itemID = itemID;
            this.plankID = plankID;
        }

        /** The log's item id. */
        public int getItemID() {
            return itemID;
        }

        public int getPlankID() {
            return plankID;
        }
    }

    /**
     * Stored by constant name, such as OAK, and read back with Enum.valueOf.
     */
    @ConfigItem(keyName = "plank", name = "Plank")
    default Plank plank() {
        return Plank.NORMAL;
    }

    @ConfigItem(keyName = "spell", name = "Plank Make")
    default boolean spell() {
        return false;
    }

    @ConfigItem(keyName = "ironMode", name = "Iron mode")
    default boolean ironMode() {
        return false;
    }

    @ConfigItem(keyName = "slowmode", name = "Slow mode")
    default boolean slowmode() {
        return false;
    }
}
