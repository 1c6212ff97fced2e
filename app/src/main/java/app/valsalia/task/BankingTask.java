package app.valsalia.task;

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

@TaskDescriptor(name = "Banking")
public class BankingTask extends Task {
    private static  String[] strings;
    private final  SquireValsaliaConfig config;
    private static  int[] constants;

    @Inject
    public BankingTask(SquireValsaliaConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(Movement.shouldWalk()? 1: 0))
            return constants[0] != 0;

        if (isGreaterThan(Movement.getRunEnergy(), constants[1]) && isZero(Movement.isRunEnabled()? 1: 0)) {
            Movement.toggleRun();
            return constants[0] != 0;
        }

        int[] logIds = new int[constants[0]];
        logIds[constants[2]] = config.plank().getItemID();
        if (isNotNull(Inventory.getFirst(logIds))) {
            if (isNonZero(Bank.isOpen()? 1: 0))
                Bank.close();
            return constants[2] != 0;
        }

        if (isZero(Bank.isOpen()? 1: 0)) {

            if (isNonZero(config.ironMode()? 1: 0)) {
                String objectName = strings[constants[2]];
                TileObject bank = TileObjects.getNearest(objectName);
                if (isNull(bank))
                    return constants[2] != 0;
                bank.interact(strings[constants[0]]);
            }

            Bank.open();
            return constants[0] != 0;
        }

        int[] plankIds = new int[constants[0]];
        plankIds[constants[2]] = config.plank().getPlankID();
        Bank.depositAll(plankIds);
        Bank.withdrawAll(config.plank().getItemID(), Bank.WithdrawMode.ITEM);
        return constants[0] != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[2]] = decryptDes("", "");
        strings[constants[0]] = xorDecode("", "");
    }
    
    private static String xorDecode(String ciphertextBase64, String key) {
        // Decode the base64 ciphertext
        String ciphertext = new String(Base64.getDecoder().decode(ciphertextBase64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plaintext = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[2]; // Start with the first character of the key
    
        // Process each character of the ciphertext
        for (char ciphertextChar : ciphertext.toCharArray()) {
            // XOR the ciphertext character with the corresponding key character
            char plaintextChar = (char) (ciphertextChar ^ keyChars[keyIndex % keyChars.length]);
            plaintext.append(plaintextChar);
            
            // Move to the next character of the key, repeat key if necessary
            keyIndex++;
        }
    
        // Return the decrypted string
        return plaintext.toString();
    }

    private static String decryptDes(String ciphertextBase64, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(ciphertextBase64.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 1;
        constants[1] = 50;
        constants[2] = 0;
        constants[3] = 2;
    }

    static {
        initConstants();
        initStrings();
    }
    
}
