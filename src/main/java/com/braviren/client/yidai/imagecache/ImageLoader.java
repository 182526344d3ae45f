/*
 * Runs ImageCache lookups off the calling thread and reports each bitmap to a caller-supplied
 * listener. loadImage goes through the full memory, disk and network chain, while loadBitmapByName
 * reads only the disk file saved under that name. Each call starts a new AsyncTask: doInBackground
 * calls the shared ImageCache, and onPostExecute hands the bitmap, possibly null, to the listener
 * on the main thread. Empty input is answered at once on the calling thread with a null bitmap and
 * no task.
 */
package com.braviren.client.yidai.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.security.AppInfoUtil;

public class ImageLoader {

	public interface OnImageLoadedListener {
		void onImageLoaded(RemoteFile info, Bitmap img);
	}

	public interface OnNamedImageLoadedListener {
		void onNamedImageLoaded(String name, Bitmap img);
	}

	/**
	 * The context is only used to get or create the ImageCache singleton.
	 */
	private Context context = null;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void loadImage(RemoteFile remoteFile, OnImageLoadedListener listener) {
		// The listener is called even when remoteFile is null, so it must accept a null info as
		// well as a null bitmap.
		if (null == remoteFile || AppInfoUtil.isEmptyOrNull(remoteFile.getPath())) {
			listener.onImageLoaded(remoteFile, null);
		} else {
			// execute is called with no arguments; the task reads its input from its own fields.
			new BitmapUrlLoadTask(remoteFile, listener).execute();
		}
	}

	public void loadBitmapByName(String name, OnNamedImageLoadedListener listener) {
		if (AppInfoUtil.isEmptyOrNull(name)) {
			// The listener receives the original name, which may be null or empty.
			listener.onNamedImageLoaded(name, null);
		} else {
			new BitmapNameLoadTask(name, listener).execute();
		}
	}

	/**
	 * As a non-static inner class, the task holds its ImageLoader for the context it needs.
	 */
	private class BitmapUrlLoadTask extends AsyncTask<String, Integer, Bitmap> {

		private RemoteFile info = null;
		private OnImageLoadedListener listener = null;

		/**
		 * Instantiates a new bitmap load task.
		 * 
		 * @param remoteFile
		 *            the remote file
		 * @param listener
		 *            the listener
		 */
		private BitmapUrlLoadTask(RemoteFile remoteFile, OnImageLoadedListener listener) {
			this.info = remoteFile;
			this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadInBackground(params);

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			deliverResult(result);
		}

		/**
		 * Deliver result.
		 * 
		 * @param result
		 *            the result
		 */
		protected void deliverResult(Bitmap result) {
				// The listener must be non-null, or this throws on the main thread.
				listener.onImageLoaded(info, result);
		}

		/**
		 * Load in background.
		 * 
		 * @param params
		 *            the params
		 * @return the bitmap
		 */
		protected Bitmap loadInBackground(String... params) {
			return ImageCache.getInstance(context).loadBitmap(info);
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

	private class BitmapNameLoadTask extends AsyncTask<String, Integer, Bitmap> {

		private String name = null;
		private OnNamedImageLoadedListener listener = null;

		private BitmapNameLoadTask(String name, OnNamedImageLoadedListener listener) {
			this.name = name;
			this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadInBackground(params);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			deliverResult(result);
		}

		/**
		 * Deliver result.
		 *
		 * @param result
		 *            the result
		 */
		protected void deliverResult(Bitmap result) {
			listener.onNamedImageLoaded(this.name, result);
		}

		/**
		 * Load in background.
		 *
		 * @param params
         *            the params
		 * @return the bitmap
		 */
		protected Bitmap loadInBackground(String... params) {
			// Only the disk copy is read, so a bitmap that was never saved by a loadImage download
			// comes back as null.
			return ImageCache.getInstance(context).loadBitmapByName(this.name);
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

}
