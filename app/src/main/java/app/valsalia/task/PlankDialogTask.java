package app.valsalia.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;
import gg.normetro.construction.SquireValsaliaPlugin;

import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Making Planks")
public class PlankDialogTask extends Task
{
	private final SquireValsaliaConfig config;

	@Inject
	public PlankDialogTask(SquireValsaliaConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (isZero(Dialog.isOpen() ? 1 : 0))
		{
			return false;
		}

		if (isNonZero(Dialog.isViewingOptions() ? 1 : 0))
		{
			Dialog.invokeDialog(OPTIONS);
			return true;
		}

		if (isNonZero(Dialog.canContinue() ? 1 : 0))
		{
			if (isNonZero(Dialog.canContinuePlayer() ? 1 : 0))
			{
				Magic.cast(SpellBook.Standard.CAMELOT_TELEPORT);
				sleep(2);
				return true;
			}

			Dialog.invokeDialog(CONVERSATION);

			return true;
		}

		if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
		{
			SquireValsaliaPlugin.planksMade += Inventory.getCount(config.plank().getItemID());
			Dialog.enterAmount(26);
		}

		return true;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static final DialogOption[] CONVERSATION = {
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.NPC_CONTINUE
	};

	private static final DialogOption[] OPTIONS = new DialogOption[]{
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.NPC_CONTINUE,
			DialogOption.CHAT_OPTION_ONE,
			DialogOption.NPC_CONTINUE
	};
}
