package com.braviren.client.yidai.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws text as a black-on-white QR code bitmap.
 */
public final class QrCodeEncoder {

  private QrCodeEncoder() {
  }

  /**
   * Returns null for null or empty text (there is nothing to encode) or when zxing cannot encode it.
   */
  public static Bitmap createQrBitmap(String text, int width, int height) {
    if (text == null || text.length() == 0) {
      return null;
    }
    Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
    BitMatrix matrix;
    try {
      matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
    } catch (WriterException e) {
      e.printStackTrace();
      return null;
    }
    int w = matrix.getWidth();
    int h = matrix.getHeight();
    int[] pixels = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
      }
    }
    return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
  }
}
