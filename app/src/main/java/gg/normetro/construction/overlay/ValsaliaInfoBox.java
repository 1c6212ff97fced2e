package gg.normetro.construction.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.construction.SquireValsaliaConfig;
import gg.normetro.construction.SquireValsaliaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class ValsaliaInfoBox extends OverlayPanel {

    private final SquireValsaliaPlugin plugin;
    private final SquireValsaliaConfig config;
    private final TaskManager taskManager;
    private static  String[] strings;
    private static final  String key;
    private static  int[] constants;

    @Inject
    private ValsaliaInfoBox(SquireValsaliaPlugin plugin, SquireValsaliaConfig config) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    public long perHour(int input) {
        final Duration timeSinceStart = Duration.between(plugin.getStarted(), Instant.now());
        if (!timeSinceStart.isZero()) {
            return (int) ((double) input * Duration.ofHours(1).toMillis() / timeSinceStart.toMillis());
        } else {
            return 0L;
        }

    }

    @Override
    public Dimension render(Graphics2D graphics) {
        final Duration timeSinceStart = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[0]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[1]).right(strings[2]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[3]).right(Time.format(timeSinceStart)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(strings[4]).right(taskManager.getCurrentTask()).build());
        int width = constants[6];
        panelComponent.setPreferredSize(new Dimension(width + constants[7], constants[1]));
        return super.render(graphics);
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 258;
        constants[7] = 20;
        constants[8] = 5;
        constants[9] = 6;
        constants[10] = 8;
    }

    private static void initStrings() {
        strings = new String[constants[9]];
        strings[constants[1]] = decryptDesKeyed("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[8]] = decryptDes("", "");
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

    private static String decryptDesKeyed(String cipherInput, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            // DES uses only the first 8 bytes of the digest as key
            keyBytes = Arrays.copyOf(keyBytes, constants[10]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(cipherInput.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace(); // Print exception for debugging purposes
            return null;
        }
    }

    static {
        initConstants();
        initStrings();
        key = strings[constants[8]];
    }
    
}
