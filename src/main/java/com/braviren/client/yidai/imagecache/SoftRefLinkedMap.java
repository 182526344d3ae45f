/*
 * Access-ordered map of soft bitmap references that keeps at most 15 entries. After each put,
 * LinkedHashMap asks removeEldestEntry, which drops the least recently accessed entry once the
 * size exceeds 15.
 */
package com.braviren.client.yidai.imagecache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("serial")
class SoftRefLinkedMap extends LinkedHashMap<String, SoftReference<Bitmap>> {
	final ImageCache imageCache;
	private static final long serialVersionUID = 201306201006000L;
	
	SoftRefLinkedMap(ImageCache cache, int capacity, float loadFactor, boolean accessOrder) {
		super(  capacity, loadFactor, accessOrder);
			this.imageCache = cache;
	}
	
	@Override
    protected boolean removeEldestEntry(
            Map.Entry<String, SoftReference<Bitmap>> eldest) {
        // The limit is a literal here and does not follow ImageCache's CACHE_CAPACITY.
        return size() > 15;
    }
}
