// Stand-in for the training platform's server (which can't be had here): draws the sign-in check code as a PNG.
package trainserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** A small grey-scale PNG of the digits, written by hand (no AWT), with a few noise dots. */
final class CheckCodeImage {
    /** 5x7 glyphs of 0-9, one string of 35 bits per digit, row by row. */
    private static final String[] GLYPHS = {
        "01110100011001110101110011000101110", "00100011000010000100001000010001110",
        "01110100010000100010001000100011111", "11111000100010000010000011000101110",
        "00010001100101010010111110001000010", "11111100001111000001000011000101110",
        "00110010001000011110100011000101110", "11111000010001000100010000100001000",
        "01110100011000101110100011000101110", "01110100011000101111000010001001100",
    };
    private static final int SCALE = 3;
    private static final int PAD = 6;

    private CheckCodeImage() {}

    static byte[] png(String digits, long seed) {
        int w = PAD * 2 + digits.length() * 6 * SCALE;
        int h = PAD * 2 + 7 * SCALE;
        byte[][] px = new byte[h][w];
        for (byte[] row : px) java.util.Arrays.fill(row, (byte) 0xF0);
        Random rnd = new Random(seed);
        for (int i = 0; i < digits.length(); i++) {
            String g = GLYPHS[digits.charAt(i) - '0'];
            int x0 = PAD + i * 6 * SCALE;
            int y0 = PAD + rnd.nextInt(3) - 1;
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (g.charAt(gy * 5 + gx) != '1') continue;
                    for (int dy = 0; dy < SCALE; dy++) {
                        for (int dx = 0; dx < SCALE; dx++) px[y0 + gy * SCALE + dy][x0 + gx * SCALE + dx] = (byte) 0x30;
                    }
                }
            }
        }
        for (int i = 0; i < w * h / 12; i++) px[rnd.nextInt(h)][rnd.nextInt(w)] = (byte) (0x60 + rnd.nextInt(0x80));
        return encode(px, w, h);
    }

    private static byte[] encode(byte[][] px, int w, int h) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (byte[] row : px) {
                    z.write(0); // filter type: none
                    z.write(row, 0, w);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h)
                    .put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array()); // 8-bit grey
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
