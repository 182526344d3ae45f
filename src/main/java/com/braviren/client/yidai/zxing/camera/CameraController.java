package com.braviren.client.yidai.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the device camera: opens it on the preview surface, hands single preview frames and
 * focus results to a handler, and says where the viewfinder frame lies.
 */
public final class CameraController implements Camera.PreviewCallback, Camera.AutoFocusCallback {
	private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

	private static CameraController instance;

	private final Context context;
	private Camera camera;
	private Camera.Size previewSize;
	private boolean previewing;
	private Rect framingRect;
	private Handler previewHandler;
	private int previewMessage;
	private Handler focusHandler;
	private int focusMessage;

	private CameraController(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new CameraController(context);
		}
	}

	public static CameraController getInstance() {
		return instance;
	}

	/** Opens the camera on the surface and starts its preview; portrait screens see it turned. */
	public void startPreview(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes() != null
					&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				camera.setParameters(parameters);
			}
			previewSize = camera.getParameters().getPreviewSize();
			if (isPortrait()) {
				camera.setDisplayOrientation(90);
			}
		}
		if (!previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/** Stops the preview and gives the camera back to the system. */
	public void stopPreview() {
		if (camera != null) {
			if (previewing) {
				camera.setOneShotPreviewCallback(null);
				camera.stopPreview();
			}
			camera.release();
			camera = null;
		}
		previewing = false;
		previewHandler = null;
		focusHandler = null;
	}

	/** Asks for the next preview frame; it arrives as message (arg1 width, arg2 height, obj bytes). */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(this);
		}
	}

	/** Focuses once; message follows a little later so focusing repeats while scanning. */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			focusHandler = handler;
			focusMessage = message;
			try {
				camera.autoFocus(this);
			} catch (RuntimeException e) {
				focusHandler = null;
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler handler = previewHandler;
		previewHandler = null;
		if (handler != null) {
			handler.obtainMessage(previewMessage, previewSize.width, previewSize.height, data).sendToTarget();
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Handler handler = focusHandler;
		focusHandler = null;
		if (handler != null) {
			handler.sendMessageDelayed(handler.obtainMessage(focusMessage, success), AUTO_FOCUS_INTERVAL_MS);
		}
	}

	/** The viewfinder frame on the screen: a centred square, three quarters of the short side. */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics screen = context.getResources().getDisplayMetrics();
			int side = Math.min(screen.widthPixels, screen.heightPixels) * 3 / 4;
			int left = (screen.widthPixels - side) / 2;
			int top = (screen.heightPixels - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/** The luminance of the part of a preview frame that lies under the viewfinder frame. */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		Rect r = getFramingRect();
		// The preview is landscape; on a portrait screen its x runs along the screen's y.
		boolean portrait = isPortrait();
		int screenX = portrait ? screen.heightPixels : screen.widthPixels;
		int screenY = portrait ? screen.widthPixels : screen.heightPixels;
		Rect f = portrait ? new Rect(r.top, r.left, r.bottom, r.right) : r;
		int left = f.left * width / screenX;
		int top = f.top * height / screenY;
		int right = Math.min(width, f.right * width / screenX);
		int bottom = Math.min(height, f.bottom * height / screenY);
		return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
	}

	private boolean isPortrait() {
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		return screen.heightPixels > screen.widthPixels;
	}
}
