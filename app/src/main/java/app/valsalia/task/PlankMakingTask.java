package app.valsalia.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Making Planks")
public class PlankMakingTask extends Task
{
	// Encoded strings, decoded once at class load
	private static final String[] strings = new String[5];

	static
	{
		strings[0] = decryptCipher("", "");
		strings[1] = decodeXor("", "");
		strings[2] = decodeXor("", "");
		strings[3] = decodeXor("", "");
		strings[4] = decryptDes("", "");
	}

	private final SquireValsaliaConfig config;

	@Inject
	public PlankMakingTask(SquireValsaliaConfig config)
	{
		this.config = config;
	}

	public boolean run()
	{
		final TileObject portal = TileObjects.getNearest(strings[0]);
		final NPC butler = NPCs.getNearest(strings[1]);
		final Item log = Inventory.getFirst(config.plank().getItemID());
		final TileObject altar = TileObjects.getNearest(strings[2]);

		if (notNull(portal))
		{
			return false;
		}

		if (isNull(altar))
		{
			return false;
		}

		if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0))
		{
			return false;
		}

		if (isNonZero(Dialog.isOpen() ? 1 : 0))
		{
			return false;
		}

		if (notNull(butler) && notNull(log) && isAtLeast(butler.distanceTo(Players.getLocal()), 1) && isLessThan(butler.distanceTo(Players.getLocal()), 5))
		{
			log.useOn(butler);
		}

		if (notNull(Widgets.get(370, 0)))
		{
			if (!notNull(butler) || isGreaterThan(butler.distanceTo(Players.getLocal()), 3))
			{
				Widgets.get(370, 22).interact(strings[3]);
				sleep(4);
			}
		}
		else
		{
			if (notNull(log))
			{
				Widgets.get(116, 31).interact(strings[4]);
			}
		}

		return true;
	}

	private static boolean isAtLeast(int x, int t)
	{
		return x >= t;
	}

	private static boolean isLessThan(int x, int t)
	{
		return x < t;
	}

	private static String decryptCipher(String input, String passwd)
	{
		try
		{
			String hashAlgorithm = "";
			String algorithm = "";

			byte[] keyBytes = passwd.getBytes(StandardCharsets.UTF_8);
			MessageDigest sha = MessageDigest.getInstance(hashAlgorithm);

			SecretKeySpec secretKey = new SecretKeySpec(sha.digest(keyBytes), algorithm);

			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNonZero(int type)
	{
		return type != 0;
	}

	private static boolean isGreaterThan(int x, int t)
	{
		return x > t;
	}

	private static boolean notNull(Object object)
	{
		return object != null;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder plaintextBuilder = new StringBuilder();
		int keyIndex = 0;
		char[] keyArray = key.toCharArray();
		for (char c : encoded.toCharArray())
		{
			char currentKeyChar = keyArray[keyIndex % keyArray.length];
			plaintextBuilder.append((char) (c ^ currentKeyChar));
			keyIndex++;
		}
		return String.valueOf(plaintextBuilder);
	}

	private static String decryptDes(String input, String passwd)
	{
		try
		{
			String hashAlgorithm = "";
			String encryptionAlgorithm = "DES";

			byte[] keyBytes = passwd.getBytes(StandardCharsets.UTF_8);
			MessageDigest sha = MessageDigest.getInstance(hashAlgorithm);
			byte[] key = sha.digest(keyBytes);
			key = Arrays.copyOf(key, 8);

			SecretKeySpec secretKey = new SecretKeySpec(key, encryptionAlgorithm);

			Cipher cipher = Cipher.getInstance(encryptionAlgorithm);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
