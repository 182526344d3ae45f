/*
 * Runs on the decode thread's looper. Each decode message carries a preview frame, with bytes in
 * obj, width in arg1 and height in arg2. The frame is cropped to the viewfinder by
 * CameraController, binarized and read by one reused MultiFormatReader. The outcome goes back to
 * the scan handler as decode_succeeded with the Result, or as decode_failed. A quit message stops
 * the looper, which ends the thread.
 */
package com.braviren.client.yidai.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.zxing.camera.CameraController;

import java.util.Map;

/**
 * The decode thread's handler: decodes the viewfinder part of one preview frame and tells the
 * scan handler whether it held a code.
 */
final class DecodeHandler extends Handler {
	private final Handler scanHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, Handler scanHandler, Map<DecodeHintType, Object> hints) {
		super(looper);
		this.scanHandler = scanHandler;
		// Hints set once here apply to every later decodeWithState call.
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			getLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					CameraController.getInstance().buildLuminanceSource(data, width, height))));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Clears the reader's state after every attempt, hit or miss, so the next frame starts
			// fresh.
			reader.reset();
		}
		if (result != null) {
			scanHandler.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
		} else {
			scanHandler.obtainMessage(R.id.decode_failed).sendToTarget();
		}
	}
}
