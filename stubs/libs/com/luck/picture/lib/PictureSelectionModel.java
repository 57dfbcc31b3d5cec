// Stand-in for PictureSelector 2.x: PictureSelectionModel (only selection mode and count take effect).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * This setter and every other one below that only returns this is ignored. In PictureSelector
     * they configure its own picker screen, such as the theme, grid, preview, crop and
     * compression.
     */
    public PictureSelectionModel theme(int themeStyleId) { return this; }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) { return this; }

    public PictureSelectionModel previewVideo(boolean enable) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }

    public PictureSelectionModel imageFormat(String suffixType) { return this; }

    public PictureSelectionModel isCamera(boolean isCamera) { return this; }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }

    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }

    public PictureSelectionModel compress(boolean isCompress) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean enable) { return this; }

    public PictureSelectionModel showCropFrame(boolean show) { return this; }

    public PictureSelectionModel showCropGrid(boolean show) { return this; }

    public PictureSelectionModel openClickSound(boolean enable) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { return this; }

    public PictureSelectionModel isGif(boolean isGif) { return this; }

    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }

    /** 相机：ACTION_IMAGE_CAPTURE（结果为 extra "data" 缩略图）；相册：ACTION_GET_CONTENT image/*，多选时允许多张。 */
    public void forResult(int requestCode) {
        boolean multiple = !camera && selectionMode == PictureConfig.MULTIPLE && maxSelectNum != 1;
        Intent intent;
        if (camera) {
            // The camera result here is only the small thumbnail bitmap in the extra "data", not a
            // full-size photo file as PictureSelector produces.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (multiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        PictureSelector.maxSelectNum = multiple ? maxSelectNum : 1;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, camera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }
}
