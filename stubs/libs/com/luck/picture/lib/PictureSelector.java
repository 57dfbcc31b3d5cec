// Stand-in for PictureSelector 2.x: picks through the system picker / camera and turns the result into file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context appContext;
    /** 最近一次 forResult 允许的张数，<=0 不限 */
    static int maxSelectNum;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored, so this stub always picks images, whereas PictureSelector also opens
     * video or audio for the other types.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * 相册返回的 Uri（data 或 ClipData）或相机返回的缩略图（extra "data"）转成可读的文件路径；
     * content Uri 的内容复制到缓存目录。
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector reads back its own list of picked media from the intent. This stub
        // instead turns the Uris from the system picker into files, so paths for content Uris
        // point to copies in the cache.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Context context = context();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && (maxSelectNum <= 0 || result.size() < maxSelectNum); i++) {
            Uri uri = uris.get(i);
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(context, uri, i);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        Bundle extras = data.getExtras();
        if (uris.isEmpty() && extras != null && extras.get("data") instanceof Bitmap && context != null) {
            File out = newCacheFile(context, 0);
            try (OutputStream os = new FileOutputStream(out)) {
                ((Bitmap) extras.get("data")).compress(Bitmap.CompressFormat.JPEG, 100, os);
                result.add(new LocalMedia(out.getAbsolutePath()));
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    private static String copy(Context context, Uri uri, int index) {
        if (context == null) {
            return null;
        }
        File out = newCacheFile(context, index);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static File newCacheFile(Context context, int index) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "img_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    /** 进程重建后未调用 create 时，取当前 Application。 */
    private static Context context() {
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return appContext;
    }
}
