/*
 * Renders text as a size-by-size black-and-white QR code bitmap with ZXing, returning null for
 * empty input or when encoding fails.
 */
package com.solrodor.easyclient.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    public static Bitmap createQRCode(String url, int size) {

        Bitmap bitmap = null;

        try {
            QRCodeWriter writer = new QRCodeWriter();

            if (url == null || "".equals(url) || url.length() < 1) {
                return bitmap;
            }

            // This first encoding, made without hints, only supplies the printed dimensions; the
            // bitmap comes from the UTF-8 encoding below.
            BitMatrix m = writer.encode(url, BarcodeFormat.QR_CODE, size, size);
            System.out.println("w:" + m.getWidth() + "h:" + m.getHeight());

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // Declares UTF-8 so non-ASCII text is encoded with that character set.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, size, size, hst);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Set modules become opaque black pixels and the rest opaque white, stored row
                    // by row at y * size + x.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
