package gg.normetro.construction.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.construction.SquireValsaliaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Banking"
)
public class BankTask extends Task {
    private static int[] constants;
    private static String[] stringTable;
    private final SquireValsaliaConfig config;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNotNull(Object object) { return object != null; }

    private static String decryptAes(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(new String(new byte[]{}, StandardCharsets.UTF_8)).digest(key.getBytes(StandardCharsets.UTF_8)), new String(new byte[]{}, StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(new String(new byte[]{}, StandardCharsets.UTF_8));
            cipher.init(BankTask.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        constants[1] = 0xa6 ^ 0x94;
        constants[2] = 0x38 ^ 0x3d & ~(0xe ^ 0xb);
        constants[3] = "  ".length();
    }

    private static boolean isNull(Object object) { return object == null; }

    private static boolean isGreater(int a, int b) { return a > b; }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = BankTask.constants[2];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = BankTask.constants[2];
        while (isLess(index, length)) {
            char character = encodedChars[index];
            builder.append((char)(character ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if ((0x86 ^ 0xb2 ^ 0x75 ^ 0x45) != (80 + 26 - 50 + 98 ^ 121 + 142 - 249 + 144)) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean isZero(int value) { return value == 0; }

    private static boolean isLess(int a, int b) { return a < b; }

    @Inject
    public BankTask(SquireValsaliaConfig config) {
        this.config = config;
    }

    private static boolean isNonZero(int value) { return value != 0; }

    private static void initStrings() {
        stringTable = new String[constants[3]];
        stringTable[constants[2]] = xorDecode("", "");
        BankTask.stringTable[constants[0]] = decryptAes("", "");
    }

    public boolean run() {
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return BankTask.constants[0] != 0;
        }

        if (isGreater(Movement.getRunEnergy(), BankTask.constants[1]) && isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
            return BankTask.constants[0] != 0;
        }

        int[] logIds = new int[BankTask.constants[0]];
        logIds[BankTask.constants[2]] = config.plank().getItemID();
        if (isNotNull(Inventory.getFirst(logIds))) {
            if (isNonZero(Bank.isOpen() ? 1 : 0)) {
                Bank.close();
            }

            return BankTask.constants[2] != 0;
        }

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            if (isNonZero(config.ironMode() ? 1 : 0)) {
                String[] objectNames = new String[BankTask.constants[0]];
                objectNames[BankTask.constants[2]] = BankTask.stringTable[BankTask.constants[2]];
                TileObject bank = TileObjects.getNearest(objectNames);
                if (isNull(bank)) {
                    return BankTask.constants[2] != 0;
                }

                bank.interact(BankTask.stringTable[BankTask.constants[0]]);
            }

            Bank.open();
            return BankTask.constants[0] != 0;
        }

        int[] plankIds = new int[BankTask.constants[0]];
        plankIds[BankTask.constants[2]] = config.plank().getPlankID();
        Bank.depositAll(plankIds);
        Bank.withdrawAll(config.plank().getItemID(), Bank.WithdrawMode.ITEM);
        return BankTask.constants[0] != 0;
    }
}
