/*
 * Writes bitmaps to disk as JPEG at quality 80, replacing any existing file at that path.
 */
package com.pelredor.dadainan.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 把 bitmap 压缩成 JPEG 写入 file; bitmap 为 null 时不写。
     */
    public static void compressImageToFile(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // If the parent directory is missing, opening throws FileNotFoundException, an
            // IOException; it is printed and the method returns normally.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not writing failed; out stays null if the open itself failed, and
            // then nothing is closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
