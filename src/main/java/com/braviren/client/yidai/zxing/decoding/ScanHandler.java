package com.braviren.client.yidai.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.zxing.ZxingActivity;
import com.braviren.client.yidai.zxing.camera.CameraController;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on the main thread: asks the camera for preview frames, has a decode thread
 * decode each one, asks for the next frame after a miss and hands a hit to the activity.
 */
public final class ScanHandler extends Handler {
	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	private final ZxingActivity activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decoder;
	private State state;

	public ScanHandler(ZxingActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Collection<BarcodeFormat> formats = decodeFormats;
		if (formats == null || formats.isEmpty()) {
			formats = EnumSet.copyOf(DecodeFormats.ONE_D_FORMATS);
			formats.addAll(DecodeFormats.QR_FORMATS);
			formats.addAll(DecodeFormats.OTHER_FORMATS);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decoder = new DecodeHandler(decodeThread.getLooper(), this, hints);
		state = State.SUCCESS;
		restartPreview();
	}

	/** Scans again: asks for a frame and for focus. Does nothing while a scan is already running. */
	public void restartPreview() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraController.getInstance().requestPreviewFrame(decoder, R.id.decode);
			CameraController.getInstance().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.auto_focus) {
			if (state == State.PREVIEW) {
				CameraController.getInstance().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.restart_preview) {
			restartPreview();
		} else if (message.what == R.id.decode_succeeded) {
			state = State.SUCCESS;
			activity.handleDecode((Result) message.obj, null);
		} else if (message.what == R.id.decode_failed) {
			state = State.PREVIEW;
			CameraController.getInstance().requestPreviewFrame(decoder, R.id.decode);
		}
	}

	/** Stops scanning and the decode thread; messages still queued are dropped. */
	public void quit() {
		state = State.DONE;
		Message.obtain(decoder, R.id.quit).sendToTarget();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.auto_focus);
	}
}
