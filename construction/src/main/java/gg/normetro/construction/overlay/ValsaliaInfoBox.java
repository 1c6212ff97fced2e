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

    private static String[] stringTable;
    private final SquireValsaliaPlugin plugin;
    private final TaskManager taskManager;
    private final SquireValsaliaConfig config;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
        SEPARATOR_TITLE = stringTable[constants[6]];
    }

    private static boolean isLess(int a, int b) { return a < b; }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = 0x59 ^ 0x53;
        constants[1] = (0xaa ^ 0xa5) & ~(0x1b ^ 0x14);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = ~0x78a9 & 0x79ab;
        constants[5] = 0x38 ^ 0x2c;
        constants[6] = "   ".length();
        constants[7] = 0x67 ^ 0x2b ^ 0x5c ^ 0x14;
        constants[8] = 106 + 109 - 153 + 142 ^ 192 + 73 - 179 + 110;
    }

    private static String decryptAes(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(new String(new byte[]{}, StandardCharsets.UTF_8)).digest(key.getBytes(StandardCharsets.UTF_8)), new String(new byte[]{}, StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(new String(new byte[]{}, StandardCharsets.UTF_8));
            cipher.init(ValsaliaInfoBox.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        stringTable = new String[constants[7]];
        ValsaliaInfoBox.stringTable[constants[1]] = xorDecode("", "");
        ValsaliaInfoBox.stringTable[constants[2]] = decryptDes("", "");
        ValsaliaInfoBox.stringTable[constants[3]] = decryptAes("", "");
        ValsaliaInfoBox.stringTable[constants[6]] = decryptDes("", "");
    }

    private static final String SEPARATOR_TITLE;
    @Inject
    private ValsaliaInfoBox(SquireValsaliaPlugin plugin, SquireValsaliaConfig config) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;

        this.setPosition(OverlayPosition.BOTTOM_LEFT);
        this.setPriority(OverlayPriority.LOW);
    }

    private static boolean isZero(int value) { return value == 0; }

    @Override
    public Dimension render(Graphics2D graphics) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(ValsaliaInfoBox.constants[0], ValsaliaInfoBox.constants[0], ValsaliaInfoBox.constants[0], ValsaliaInfoBox.constants[0]));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(new String(new byte[]{}, StandardCharsets.UTF_8) + Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[constants[1]])
                .right(stringTable[constants[2]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringTable[constants[3]])
                .right(taskManager.getCurrentTask())
                .build());


        int width = ValsaliaInfoBox.constants[4];

        panelComponent.setPreferredSize(new Dimension(width + ValsaliaInfoBox.constants[5], ValsaliaInfoBox.constants[1]));

        return super.render(graphics);
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ValsaliaInfoBox.constants[1];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int value = ValsaliaInfoBox.constants[1];
        while (isLess(value, length)) {
            char character = encodedChars[value];
            builder.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++value;
            if ((0x86 ^ 0xb2 ^ 0x75 ^ 0x45) != (80 + 26 - 50 + 98 ^ 121 + 142 - 249 + 144)) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    public long getPerHour(int item) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(duration.isZero() ? 1 : 0)) {
            return (int)((double)item * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        return ValsaliaInfoBox.constants[1];
    }

    private static String decryptDes(String cipherText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String(new byte[]{}, StandardCharsets.UTF_8)).digest(key.getBytes(StandardCharsets.UTF_8)), ValsaliaInfoBox.constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ValsaliaInfoBox.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
