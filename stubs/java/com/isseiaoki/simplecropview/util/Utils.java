package com.isseiaoki.simplecropview.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for SimpleCropView's Utils (see CropImageView), with the one helper the app calls.
 */
public class Utils {
    /** Closes closeable, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing was left to save
        }
    }
}
