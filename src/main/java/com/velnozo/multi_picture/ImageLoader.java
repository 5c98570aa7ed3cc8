/*
 * When a loader is set, MultiPictureView calls it for each image instead of using setImageURI.
 */
package com.velnozo.multi_picture;

import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载方式，由使用方提供（如 Glide）
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, Uri uri);
}
