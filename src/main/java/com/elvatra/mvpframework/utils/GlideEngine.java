/*
 * Adapts Glide to the picture selector's ImageEngine, so album grids, folder covers, GIFs and
 * full-size previews are all decoded by Glide. One shared instance is handed out, since the engine
 * keeps no state of its own. The preview overloads all lead into loadPreview, which decodes a
 * bitmap first and only then picks which of the two supplied views shows it, reporting progress
 * through the optional callback.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载(Glide)
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created eagerly; the class has no other fields, so this one instance can serve every caller.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return instance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadPreview(context, url, imageView, longImageView, callback);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same preview path with no loading indicator; passing null makes loadPreview skip both
        // callback calls.
        loadPreview(context, url, imageView, longImageView, null);
    }

    /**
     * 预览大图: 长图(高大于宽的 3 倍)用 longImageView 显示, 其他用 imageView
     */
    private void loadPreview(Context context, String url, final ImageView imageView,
                             final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        if (callback != null) {
            callback.onShowLoading();
        }
        // The target decodes the whole bitmap before either view is touched, because the
        // height-to-width test needs the decoded size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Strictly greater: a 1000x3001 bitmap goes to longImageView, a 1000x3000 one to
                // imageView.
                boolean isLong = resource.getHeight() > resource.getWidth() * 3;
                // Both visibilities are set on every load, so a pair of views that showed a long
                // image switches back for a normal one.
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Hides the indicator on failure as well, so a failed load does not leave it
                // showing; neither view gets an image.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180x180 pixels and centre-cropped to fill a square
        // thumbnail.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
