/*
 * Casts the Lunar Plank Make spell on the first inventory item whose ID matches the configured
 * plank's item ID, then sleeps and reports whether it acted. run returns false when the spell
 * option is off, no matching item is held or the spell cannot be cast, and returns true only after
 * casting.
 */
package app.valsalia.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook.Lunar;

@TaskDescriptor(
        name = "Casting plank make"
)
public class CastPlankMakeTask extends Task {
    private static int[] constants;
    private final SquireValsaliaConfig config;

    static {
        initIntConstants();
    }

    @Inject
    public CastPlankMakeTask(SquireValsaliaConfig config) {
        this.config = config;
    }

    public boolean run() {
        if (!config.spell()) {
            return constants[0] != 0;
        }

        Item log = Inventory.getFirst(config.plank().getItemID());

        if (isNull(log)) {
            return constants[0] != 0;
        }

        Spell spell = Lunar.PLANK_MAKE;

        if (!spell.canCast()) {
            return constants[0] != 0;
        }
        Magic.cast(spell, log);
        sleep(constants[2]);
        return constants[1] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * constants[0] is a value ANDed with its own complement, so it is zero, and every constants[0]
     * != 0 in run gives false; the two string lengths give 1 and 2.
     */
    private static void initIntConstants() {
        constants = new int[3];

        constants[0] = (83 ^ 123) & ~(123 ^ 83);
        constants[1] = " ".length();
        constants[2] = "  ".length();
    }
}
