/*
 * Casts the Lunar plank make spell on the first inventory item matching the configured plank's
 * item ID, but only when the spell option is on and the spell can be cast. It then pauses, and run
 * reports whether a cast happened.
 */
package gg.normetro.construction.tasks.spell;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(name = "Casting plank make")
public class CastPlankMake extends Task {
    private final SquireValsaliaConfig config;

    @Inject
    public CastPlankMake(SquireValsaliaConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.spell()) { return false; }

        // The target is looked up by the configured plank's item ID, and no match skips the cast.
        Item log = Inventory.getFirst(config.plank().getItemID());
        if (log == null) { return false; }

        // Cast plank make
        Spell spell = SpellBook.Lunar.PLANK_MAKE;

        if (!spell.canCast()) { return false; }

        Magic.cast(spell, log);

        // Pauses after casting and before reporting success.
        sleep(2);

        // True means this task acted, and each earlier false means it was skipped.
        return true;
    }
}
