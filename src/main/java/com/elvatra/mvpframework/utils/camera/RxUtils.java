/*
 * Opens the image-only album picker in single or multiple mode and gives the caller plain path
 * strings instead of media objects. Both public methods go through select, which fixes the shared
 * options and converts the result list.
 */
package com.elvatra.mvpframework.utils.camera;

import android.app.Activity;
import android.text.TextUtils;

import com.elvatra.mvpframework.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图片(PictureSelector), 回调选中图片的本地路径
 */
public class RxUtils {

    /**
     * Receives the local paths, one per picked image, in both modes.
     */
    public interface RxCallbackMultiple {
        void selectImage(List<String> list);
    }

    /**
     * 单选
     */
    public void selectRadio(Activity activity, RxCallbackMultiple callback) {
        // Single mode with isSingleDirectReturn returns as soon as one image is tapped.
        select(activity, PictureConfig.SINGLE, 1, callback);
    }

    /**
     * 多选, 最多 maxNum 张
     */
    public void selectMultiple(Activity activity, int maxNum, RxCallbackMultiple callback) {
        select(activity, PictureConfig.MULTIPLE, maxNum, callback);
    }

    private void select(Activity activity, int mode, int maxNum, final RxCallbackMultiple callback) {
        // Thumbnails and previews load through the shared GlideEngine; the camera entry is hidden,
        // so only existing images can be picked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(mode)
                .maxSelectNum(maxNum)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Paths keep the order of the picker's result list.
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : result) {
                            // Android Q 起 getPath 是 content:// 地址, 上传和压缩要用文件路径
                            paths.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                        }
                        // 取消选择或什么都没选时不回调
                        if (!paths.isEmpty()) {
                            callback.selectImage(paths);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
