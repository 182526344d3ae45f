/*
 * Memory-bounded bitmap cache that counts its size in bytes and hands every removed bitmap to
 * ImageCache's shared soft-reference map. LruCache calls sizeOf on each put and entryRemoved
 * whenever an entry leaves, and both cast the raw key and value to String and Bitmap.
 */
package com.braviren.client.yidai.imagecache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache {
	

	final ImageCache imageCache;
	BitmapLruCache(ImageCache cache, int maxSize) {
    	super(maxSize);
   	 	this.imageCache = cache;
    }

    /**
     * @param key - Ignored.
     * @param bitmap - The value of the cache entry.
     * @return The size of the specified bitmap.
     */
	protected  int bitmapSize(String key, Bitmap bitmap) {
        // The size is the bytes per row times the number of rows; for example, 400 bytes times 100
        // rows counts as 40,000 against maxSize. A null bitmap counts as zero.
        return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
    }

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue,
			Object newValue) {
		
		// LruCache also calls this for explicit remove, evictAll and replacement by put, not only
		// for size eviction.
		onEvictedToSoftCache(evicted, (String)key, (Bitmap)oldValue,(Bitmap)newValue);
		
	}

	@Override
	protected int sizeOf(Object key, Object value) {	
		return bitmapSize((String)key,(Bitmap)value);
	}
	
	/**
	 * The evicted flag is not checked, so every removed bitmap, including one removed and re-put
	 * by ImageCache.getFromMemory, gets a soft reference. The lock is the same monitor ImageCache
	 * uses for softCache.
	 */
	protected void onEvictedToSoftCache(boolean evicted, String name, Bitmap oldValue, Bitmap newValue) {
        if (oldValue != null) {
            synchronized (ImageCache.softCache) {
                ImageCache.softCache.put(name, new SoftReference<Bitmap>(oldValue));
            }
		}
    }
}
