/*
 * Encodes lock-pattern cells as bytes and keeps an MD5 hash of the user's pattern in memory,
 * backed by the key-value table. Each cell becomes row * 3 + column, so a 3x3 grid maps to 0..8.
 * savePattern and clearPattern update the cached hash at once and then persist the change in
 * background tasks. loadPattern must run before verifyPattern or hasPattern, because both read
 * only the cache.
 */
package com.braviren.client.yidai.account;

import android.content.Context;

import com.braviren.client.yidai.database.KeyValueTable;
import com.braviren.client.yidai.lockpattern.LockPatternView.Cell;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class LockPatternHelper {
    public static final int MIN_PATTERN_DOTS = 4;
    public static final int MAX_PATTERN_DOTS = 5;
    private static final String LOCK_PATTERN_KEY = "KeyLockPattern";

    public static String patternToString(List<Cell> cells) {
        if (cells == null || cells.size() < 1) {
            return null;
        }
        int n = cells.size();
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; ++i) {
            Cell cell = cells.get(i);
            // Example: row 1, column 2 gives 5, and stringToPattern reverses it as 5 / 3 = 1 and 5
            // % 3 = 2.
            bytes[i] = (byte)(cell.getRow() * 3 + cell.getColumn());
        }
        return new String(bytes);
    }

    public static int[] patternToIntArray(List<Cell> cells) {
        if (cells == null || cells.size() < 1) {
            return null;
        }
        int n = cells.size();
        int[] p = new int[n];
        for (int i = 0; i < n; ++i) {
            Cell cell = cells.get(i);
            p[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return p;
    }
    /**
     * In-memory copy of the stored hash; null means either that no pattern is set or that
     * loadPattern has not run yet.
     */
    private static String cachedPattern = null;

    public static void loadPattern() {
        cachedPattern = KeyValueTable.getValue(LOCK_PATTERN_KEY);
    }

    public static void savePattern(Context context, String pattern) {
        // The cache is set before the save task runs, so verifyPattern accepts the new pattern
        // immediately, even before the database write finishes.
        cachedPattern = LockPatternHelper.md5(pattern);

        SavePatternTask task =
                new SavePatternTask(cachedPattern);
        task.execute();
    }

    public static boolean verifyPattern(Context context, String pattern) {
        boolean success = true;
        String hash = md5(pattern);
        // A null cache makes every pattern fail, including a null input whose hash is also null.
        if (cachedPattern == null || !cachedPattern.equals(hash)) {
            success = false;
        }
        return success;
    }

    static void clearPattern(Context context) {
        cachedPattern = null;

        ClearPatternTask task = new ClearPatternTask();
        task.execute();
    }

    static boolean hasPattern(Context context) {
        return cachedPattern != null;
    }

    /**
     * Returns null for null input or when MD5 is unavailable; otherwise it turns the digest bytes
     * into a String using the platform charset.
     */
    private static String md5(String str) {
        String md5Str = null;
        if (str != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(str.getBytes());
                byte[] digest = md.digest();
                md5Str = new String(digest);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return md5Str;
    }

    public static List<Cell> stringToPattern(String string) {
        List<Cell> result = new ArrayList<Cell>();

        final byte[] bytes = string.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            result.add(Cell.of(b / 3, b % 3));
        }
        return result;
    }

    public static String patternToKey(List<Cell> pattern) {
        // Unlike patternToString, both a null list and an empty list give an empty string rather
        // than null.
        String value = "";
        if (pattern != null) {
            int n = pattern.size();
            byte[] bytes = new byte[n];
            for (int i = 0; i < n; ++i) {
                Cell cell = pattern.get(i);
                bytes[i] = (byte)(cell.getRow() * 3 + cell.getColumn());
            }

            value = new String(bytes);
        }
        return value;
    }
}
