/*
 * A three-level bitmap cache: a byte-bounded LRU in memory, a soft-reference overflow map fed by
 * it, and PNG files in a private app directory, with the network as the last source. loadBitmap
 * tries memory, then disk, then download, and copies each hit into the faster levels. The two
 * caches are static, shared in the package with BitmapLruCache and SoftRefLinkedMap, and guarded
 * by synchronizing on each map object. The singleton keeps the first context passed to
 * getInstance.
 */
package com.braviren.client.yidai.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.braviren.client.yidai.loan.RemoteFile;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.third.analytics.AnalyticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.LinkedHashMap;

public class ImageCache {

    private final String LOG_TAG = "ImageKvCache";

    /**
     * This is only the starting capacity of the soft map; the cap of 15 comes from
     * SoftRefLinkedMap's own literal.
     */
    private final int CACHE_CAPACITY = 15;
    private Context context = null;
    private static ImageCache instance = null;

    private final String IMAGE_DIR_NAME = "psydimages";
    private File imageDir = null;

    private static LruCache<String, Bitmap> memoryCache;
    /**
     * This map is package-visible so that BitmapLruCache can add the bitmaps it removes.
     */
    static LinkedHashMap<String, SoftReference<Bitmap>> softCache;

    private ImageCache(Context context) {
        this.context = context;
        initCaches();
        initImageDir();
    }

    /**
     * Later calls return the existing instance, and the context they pass is ignored.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    public synchronized void clearMemory() {

        if (null != softCache) {
            softCache.clear();
        }
        if (null!= memoryCache) {
            // evictAll passes every entry through entryRemoved, so the bitmaps it drops are put
            // back into softCache after the clear above.
            memoryCache.evictAll();
        }
    }

    public synchronized void clearDiskCache() {
        // This removes the directory itself as well; saveToDisk recreates it through initImageDir
        // when it is missing.
        deleteRecursively(imageDir);
    }

    public Bitmap loadBitmap(RemoteFile remoteFile) {
        Bitmap result = null;

        // The file name is the key for both caches and the disk file; the path is only used as the
        // download URL.
        if (null != remoteFile && !AppInfoUtil.isEmptyOrNull(remoteFile.getName())) {
            result = getFromMemory(remoteFile.getName());

            if (result == null) {
                result = getFromDisk(remoteFile.getName());
                if (result != null) {
                    putInMemory(remoteFile.getName(), result);
                }
            }


            if (AppInfoUtil.isEmptyOrNull(remoteFile.getPath())) {
                return null;
            }

            if (result == null) {
                result = downloadBitmap(remoteFile);
                if (result != null) {

                    saveToDisk(remoteFile.getName(), result);
                    putInMemory(remoteFile.getName(), result);
                }
            }
        }
        return result;
    }

    public Bitmap loadBitmapByName(String name) {
        if(AppInfoUtil.isEmptyOrNull(name)) {
            return null;
        }
        return getFromDisk(name);
    }

    private void initCaches() {
        int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // getMemoryClass is in megabytes, so this is one eighth of the heap in bytes, which
        // matches the byte sizes from bitmapSize. For example, 64 gives 8,388,608.
        final int maxImgMemoryKB = 1024 * 1024 * memClass / 8;
        memoryCache = new BitmapLruCache(this, maxImgMemoryKB);
        // With access order true, the map's eldest entry is the least recently read one, which is
        // what removeEldestEntry discards.
        softCache = new SoftRefLinkedMap(this, CACHE_CAPACITY, 0.75f, true);
    }

    private Bitmap getFromMemory(String name) {
        Bitmap result = null;
        Log.d(LOG_TAG, "get image: ram : " + name);

        synchronized (memoryCache) {
            result = memoryCache.get(name);
            if (result != null) {
                // Re-insert to mark the entry as recently used.
                memoryCache.remove(name);
                memoryCache.put(name, result);
                return result;
            }
        }

        if (softCache == null) {
            return result;
        } else
            synchronized (softCache) {
                // A live soft reference is moved back into memoryCache. A reference the garbage
                // collector has cleared is dropped, and the lookup falls through to disk.
                SoftReference<Bitmap> sbm = softCache.get(name);
                if (sbm != null) {
                    result = sbm.get();
                    if (result != null) {
                        memoryCache.put(name, result);
                        softCache.remove(name);
                        return result;
                    } else {
                        softCache.remove(name);
                    }
                }
            }
        return result;
    }

    private void putInMemory(String name, Bitmap bitmap) {
        if (null != bitmap) {
            synchronized (memoryCache) {
                Log.d(LOG_TAG, "add image: ram : " + name);
                memoryCache.put(name, bitmap);
            }
        }
    }

    private void initImageDir() {
        // getDir creates the directory under the app's private storage if it does not exist.
        imageDir = context.getDir(IMAGE_DIR_NAME, Context.MODE_PRIVATE );
    }

    private void saveToDisk(String name, Bitmap bmp) {
        if (null == imageDir || !imageDir.exists()) {
            initImageDir();
        }
        Log.d(LOG_TAG, "add image: disk : " + name);
        File file = new File(imageDir, name);
        if (file.exists()) {
            // If an old file cannot be deleted, it is kept and the new bitmap is not written.
            if (!file.delete()) {
                return;
            }
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "ImageKvCache save bitmap to file failed!");
        } catch (IOException shit) {
            shit.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }

    private Bitmap getFromDisk(String name) {
        Log.d(LOG_TAG, "get image: disk : " + name);
        Bitmap result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(imageDir, name));
             result =  BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
           //not found
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Children are deleted first because File.delete only removes an empty directory. A path that
     * does not exist matches neither branch and is left alone.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] tempResults = fileOrDirectory.listFiles();
            if (tempResults == null || tempResults.length == 0) {
                fileOrDirectory.delete();
                return;
            }
            for (int i = 0; i < tempResults.length; i++) {
                deleteRecursively(tempResults[i]);
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * The URL is opened twice: the first stream only reads the image bounds, and the second
     * decodes the pixels.
     */
    private Bitmap downloadBitmap(RemoteFile remoteFile) {

        Bitmap result = null;
        InputStream in = null;

        Log.d(LOG_TAG, "get image: net : " + remoteFile.getName());

        try {
            URL url = new URL(remoteFile.getPath());
            in = url.openStream();


            BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode, outWidth and outHeight are filled without allocating pixels.
            // That pass consumes the stream, which is why it is reopened below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);

            in.close();

            options.inJustDecodeBounds = false;
            // For images that are not marked completed, the larger of width and height is compared
            // with the screen width. For example, on a 1080-wide screen a 4000×3000 image gives
            // floor(4000/1080) = 3. The decoder rounds a sample size down to a power of two, so it
            // uses 2. Images no larger than the screen width are not sampled.
            if (!remoteFile.isCompleted()) {
                int width = AppInfoUtil.getScreenSize()[0];
                float scale = width;
                if (options.outWidth > scale) {
                    scale = options.outWidth;
                }
                if (options.outHeight > scale) {
                    scale = options.outHeight;
                }
                if (scale != width) {
                    options.inSampleSize = (int)Math.floor(scale / width);
                }
            }

            options.inInputShareable = true;
            options.inPurgeable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;


            in = url.openStream();
            result = BitmapFactory.decodeStream(in, null, options);



            if(null != result ) {
                // Completed images are decoded at full size and then shrunk by the screen scale
                // when it is below 1. For example, 0.5 turns 800×600 into 400×300.
                if (remoteFile.isCompleted()) {
                    float scale = AppInfoUtil.getScreenScale();
                    if (scale < 1.0f) {
                        Bitmap scaledBitmap =  Bitmap.createScaledBitmap(
                                result,
                                (int)(result.getWidth() * scale),
                                (int)(result.getHeight() * scale),
                                true
                            );
                        // createScaledBitmap can return the same object when the size does not
                        // change, so the source is recycled only when a new bitmap was made.
                        if (scaledBitmap != result) {
                            result.recycle();
                        }

                        result = scaledBitmap;
                    }
                }
            }


        } catch (Exception shit) {
            // Any failure is reported to analytics under this label with the exception text, and
            // the method returns whatever result held at that point.
            AnalyticsTracker.logEventWithLabel(this.context, "error_banner_load_failed", shit.toString());
            shit.printStackTrace();
        } finally {
            if (in != null) {

                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
