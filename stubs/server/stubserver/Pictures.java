/*
 * Pictures of the stub API server (ApiServer): plain placeholder PNGs for the pictures seed.json
 * names (ad, coins, products), and the deposit address as a real QR code (zxing).
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;

/**
 * Encodes images as PNG bytes: a 120-pixel square in one hue taken from the low byte of the name's
 * hash, or a 300-pixel QR code of the URL-decoded text.
 */
class Pictures {

    private static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A solid-colour placeholder PNG, its colour taken from the name. */
    static byte[] placeholder(String name) throws Exception {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.9f);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        return png(img);
    }

    /** The deposit address as a real QR code. */
    static byte[] qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(URLDecoder.decode(text, "UTF-8"), BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return png(img);
    }
}
