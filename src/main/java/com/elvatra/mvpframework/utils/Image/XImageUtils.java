/*
 * Loads images into ImageViews through Glide with cropping, rounding, circular or fitted scaling,
 * placeholders and disk caching, and also measures and clears an image cache folder. It also
 * decodes, downsamples, quality-compresses and writes bitmaps to files. Each loading method builds
 * one independent Glide request tied to the given view. The static file helpers chain together:
 * ratio decodes with a sample size, storeImage writes the result as JPEG, and ratioAndGenThumb
 * combines the two. compressAndGenImage instead lowers JPEG quality step by step until the encoded
 * size fits. The class keeps no state, so any call order works.
 */
package com.elvatra.mvpframework.utils.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XFileUtil;
import com.elvatra.mvpframework.utils.XScreenUtil;
import com.elvatra.mvpframework.utils.YScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Has no fields, so any instance behaves the same. The view-loading and cache methods are instance
 * methods, while the bitmap and file helpers are static.
 */
public class XImageUtils {

    /**
     * 加载圆角图片
     *
     * @param imageView
     * @param radius
     * @param defaultResourceId
     */
    public void loadRoundImage(ImageView imageView, String url, int defaultResourceId, int radius) {
        // The radius is used as raw pixels here, unlike the three-argument overload, which
        // converts from dp. bitmapTransform makes the rounding the only transformation, with no
        // crop. The default resource shows while loading and again if the load fails.
        RoundedCorners corners = new RoundedCorners(radius);
        Glide
                .with(imageView)
                .asBitmap()
                .load(url)
                .apply(RequestOptions
                        .bitmapTransform(corners)
                        .error(defaultResourceId)
                        .placeholder(defaultResourceId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param imageView
     * @param radius
     */
    public void loadRoundImage(ImageView imageView, String url, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the frame already
        // cropped to the view's shape. In the reverse order, the crop could cut the rounded
        // corners away. The radius is treated as dp and converted with XScreenUtil.dip2px.
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .transform(new CenterCrop(), new RoundedCorners(XScreenUtil.dip2px(radius))))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView
     * @param url
     */
    public void loadCircleImage(ImageView imageView, String url) {
        // asBitmap decodes a single static bitmap, and circleCrop cuts it to a circle. No
        // placeholder or error image is set, so the view shows nothing until the load succeeds.
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .circleCrop())
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView
     * @param resourceId
     */
    public void loadCircleImage(ImageView imageView, int resourceId) {
        // Loads a local resource with disk caching turned off, so the resource is decoded again on
        // each load. It is then cropped to a circle.
        Glide.with(imageView)
                .asBitmap()
                .load(resourceId)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transforms(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView
     * @param url
     * @param resourceId
     */
    public void loadCircleImage(ImageView imageView, String url, int resourceId) {
        // Same circular load as the URL-only overload. The given resource is shown while loading
        // and again on failure.
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(resourceId)
                        .error(resourceId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .circleCrop())
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param imageView
     * @param url
     * @param drawable
     */
    public void loadCircleImage(ImageView imageView, String url, Drawable drawable) {
        // Same as the resource-id overload, except that a Drawable object serves as both the
        // placeholder and the error image.
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(drawable)
                        .error(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .circleCrop())
                .into(imageView);
    }
    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public void loadCenterImage(ImageView imageView, String url) {
        // centerCrop scales the image to fill the view and trims the overflow on one axis.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * 加载图片
     * 会根据当前imageview大小适应
     * @param imageView
     * @param url
     */
    public void loadCenterImage(final ImageView imageView, final String url, final int resourceId) {

        // Appends a resize query built from the view's current height and width. For example, url
        // "a.jpg" and a 200x300 view give "a.jpg?x-oss-process=image/resize,m_mfit,h_200,w_300".
        // The string is built even when the size is zero, but it is only used when both sides are
        // positive.
        String imageUrl = String.format("%s?x-oss-process=image/resize,m_mfit,h_%d,w_%d",url,imageView.getHeight(),imageView.getWidth());
        if (imageView.getHeight() > 0 && imageView.getWidth() > 0){
            // The view is already measured, so the resized URL is loaded with centerCrop and the
            // resource serves as placeholder and error image.
            Glide
                    .with(imageView)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(resourceId)
                            .error(resourceId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .sizeMultiplier(1f)
                            .centerCrop())
                    .into(imageView);
        }else {
            // The view has no size yet, for example before its first layout pass. So the load
            // waits until a pre-draw callback sees real dimensions.
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself before recursing, so later frames don't start
                    // duplicate loads. The recursive call then takes the first branch. Returning
                    // true lets each frame draw, whether or not the size is known yet.
                    if (imageView.getHeight() >0 && imageView.getWidth() >0){
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        loadCenterImage(imageView,url,resourceId);
                    }
                    return true;
                }
            });
        }

    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param drawable
     */
    public void loadCenterImage(ImageView imageView, String url, Drawable drawable) {
        // Same as the two-argument centerCrop load, with a Drawable used as placeholder and error
        // image.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(drawable)
                        .error(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public void loadCenterInsideImage(ImageView imageView, String url) {
        // centerInside only scales the image down, never up, and keeps the whole image visible.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .centerInside())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param resourceId
     */
    public void loadCenterInsideImage(ImageView imageView, String url, int resourceId) {
        // centerInside load with the given resource as placeholder and error image.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(resourceId)
                        .error(resourceId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .centerInside())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public void loadFitImage(ImageView imageView, String url) {
        // fitCenter scales the image, up or down, until it fits entirely inside the view, keeping
        // its aspect ratio.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param resourceId
     */
    public void loadFitImage(ImageView imageView, String url, int resourceId) {
        // fitCenter load with the given resource as placeholder and error image.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(resourceId)
                        .error(resourceId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param drawable
     */
    public void loadFitImage(ImageView imageView, String url, Drawable drawable) {
        // fitCenter load with a Drawable as placeholder and error image.
        Glide.with(imageView).
                asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(drawable)
                        .error(drawable)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1f)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * 按屏幕宽度等比加载图片
     *
     * @param imageView
     * @param url
     */
    public void loadIntoUseFitWidth(final ImageView imageView, String url) {

        // SIZE_ORIGINAL asks Glide for the full-size image instead of one sized to the view. The
        // real width and height are needed to compute the aspect ratio below.
        Glide.with(imageView).load(url).into(new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (resource != null) {
                        // Converts the drawable to a bitmap through drawableToBitmap, which draws
                        // it at its intrinsic size.
                        Bitmap bitmap = drawableToBitmap(resource);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Multiplying before dividing keeps integer precision. For example, screen
                        // width 1080 and an 800x600 image give 1080 * 600 / 800 = 810.
                        int realHeight = YScreenUtils.getScreenWidth(imageView.getContext()) * height / width;
                        // Changes the view's existing layout params in place, setting the width to
                        // the screen width and the height to the scaled height.
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = realHeight;
                        layoutParams.width = YScreenUtils.getScreenWidth(imageView.getContext());
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        imageView.setImageBitmap(bitmap);
                    }
                }

        });
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param path
     */
    public void loadImage(ImageView imageView, String path) {
        // Placeholder and error image are set on the request builder itself, and the cache
        // strategy is applied through options. The default_head mipmap shows while loading and
        // again on failure.
        Glide.with(imageView).load(path)
                .placeholder(R.mipmap.default_head) // 展位图
                .error(R.mipmap.default_head)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * 清除缓存的图片
     *
     * @param context
     */
    public void clearCache(Context context) {
        // Glide requires this disk-cache clear to run on a background thread. The in-memory cache
        // is not touched.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 获取缓存图片的文件夹大小
     *
     * @param context
     * @return
     */
    public String getCacheSize(Context context) {
        try {
            // Measures the image_cache folder under the app cache directory recursively, then
            // formats the byte count through XFileUtil.getFormatSize.
            File cacheFile = new File(context.getCacheDir() + "/image_cache");

            String cacheSize = XFileUtil.getFormatSize(getFolderSize(cacheFile));
            return cacheSize;


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, so callers receive an empty string in place of a size.
        return "";
    }
    /**
     * 获取缓存图片的文件夹大小
     *
     * @param context
     * @return
     */
    public long getCacheSizeLong(Context context) {
        try {
            // Returns the raw byte count of the same folder, or 0 if an exception occurs.
            File cacheFile = new File(context.getCacheDir() + "/image_cache");
            return getFolderSize(cacheFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     * @param file file
     * @return size
     * @throws Exception
     */
    public long getFolderSize(File file) throws Exception {
        // Sums file lengths and recurses into subdirectories. listFiles returns null for a missing
        // path or a non-directory; the resulting exception is caught, and the sum gathered so far
        // is returned (0 for a missing folder). Each nested call catches its own errors, so one
        // unreadable subfolder doesn't stop the others.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Builds a bitmap at the drawable's intrinsic size. Non-opaque drawables get ARGB_8888 to
        // keep alpha. Opaque ones get RGB_565, which uses 2 bytes per pixel instead of 4.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap =Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Sets bounds to the full intrinsic size so that draw fills the whole bitmap and isn't
        // clipped.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void recycleImageView(ImageView imageView) {
        // Recycles the bitmap backing a BitmapDrawable, then clears the view's image so it doesn't
        // keep the recycled bitmap. The callback is cleared so the drawable is detached from the
        // view.
        Drawable d = imageView.getDrawable();
        if (d != null && d instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) d).getBitmap();
            bmp.recycle();
        }
        imageView.setImageBitmap(null);
        if (d != null) {
            d.setCallback(null);
        }
    }

    public static Bitmap getBitmap(String srcPath) {
        // Decodes the whole file at full resolution (sample size 1) in RGB_565, which drops alpha
        // and uses 2 bytes per pixel.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 读入完整图片内容
        newOpts.inJustDecodeBounds = false;
        newOpts.inPurgeable = true;
        newOpts.inInputShareable = true;
        newOpts.inSampleSize = 1;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * 保存图片（JPEG格式，质量100）
     *
     * @param bitmap
     * @param destPath
     * @throws java.io.FileNotFoundException
     */
    public static void storeImage(Bitmap bitmap, String destPath) throws FileNotFoundException {
        // Writes the bitmap as JPEG at quality 100. The stream is closed in finally even if
        // compress throws; a failure while closing is printed, not thrown.
        FileOutputStream out;
        out = new FileOutputStream(destPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 按比例压缩图片
     *
     * @param srcPath
     * @param pixelW
     * @param pixelH
     * @return Bitmap
     */
    public static Bitmap ratio(String srcPath, float pixelW, float pixelH) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 只读边不读内容
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 尺寸压缩倍数,值越大，图片尺寸越小
        int ratio = 1;
        // Only the larger side is compared with its limit. For example, a 4000x3000 image with
        // pixelW 1000 gives ratio 4, which decodes to 1000x750. A square image matches neither
        // branch and keeps ratio 1. The decoder rounds inSampleSize down to a power of two, so a
        // ratio of 3 acts as 2.
        if (w > h && w > pixelW) {// 如果宽度大的话根据宽度固定大小缩放
            ratio = (int) (newOpts.outWidth / pixelW);
        } else if (w < h && h > pixelH) {// 如果高度高的话根据高度固定大小缩放
            ratio = (int) (newOpts.outHeight / pixelH);
        }
        // Keeps the sample size at least 1, for example when a non-positive limit would make the
        // division zero or negative.
        if (ratio <= 0)
            ratio = 1;
        newOpts.inSampleSize = ratio;
        return BitmapFactory.decodeFile(srcPath, newOpts);
    }

    /**
     * 按比例压缩图片，并生成图片
     *
     * @param image
     * @param destPath
     * @param w
     * @param h
     * @throws java.io.FileNotFoundException
     */
    public static void ratioAndGenThumb(Bitmap image, String destPath, float w, float h)
            throws FileNotFoundException {
        // Downsamples the in-memory bitmap with ratio, then writes the result as a JPEG to
        // destPath.
        storeImage(ratio(image, w, h), destPath);
    }

    /**
     * 按比例压缩图片，并生成图片
     *
     * @param srcPath
     * @param destPath
     * @param w
     * @param h
     * @param del      是否删除源文件
     * @throws java.io.FileNotFoundException
     */
    public static void ratioAndGenThumb(String srcPath, String destPath, float w, float h, boolean del)
            throws FileNotFoundException {
        // The source file is deleted only after storeImage returns. If decoding or writing throws,
        // the source stays.
        storeImage(ratio(srcPath, w, h), destPath);
        if (del) {
            File srcFile = new File(srcPath);
            if (srcFile.exists()) {
                srcFile.delete();
            }
        }
    }

    /**
     * 按比例压缩图片，并生成图片
     *
     * @param srcPath
     * @param destPath
     * @param maxSize
     * @param del      是否删除源文件
     * @throws java.io.FileNotFoundException
     */
    public static void ratioAndGenThumb(String srcPath, String destPath, float maxSize, boolean del)
            throws FileNotFoundException {
        // Applies the same limit to both sides, so the longer side decides the sample size.
        storeImage(ratio(srcPath, maxSize, maxSize), destPath);
        if (del) {
            File srcFile = new File(srcPath);
            if (srcFile.exists()) {
                srcFile.delete();
            }
        }
    }


    /**
     * 按比例压缩图片
     *
     * @param image
     * @param pixelW
     * @param pixelH
     * @return Bitmap
     * @Description: 通过传入的bitmap，进行压缩，得到符合标准的bitmap
     */
    public static Bitmap ratio(Bitmap image, float pixelW, float pixelH) {

        // Re-encodes the bitmap as JPEG in memory, so it can be decoded again with a sample size.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 尺寸压缩倍数,值越大，图片尺寸越小
        int ratio = 1;
        // 先以JPEG格式写入字节流
        image.compress(Bitmap.CompressFormat.JPEG, 100, os);

        // Integer division by 1024 means only data of 1025 KB or more is re-encoded at quality 50.
        // For example, 1,049,599 bytes gives 1024 and is kept as it is.
        if (os.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            os.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, os);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds true, this decode reads only the dimensions into the options
        // object.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // Same larger-side rule as the file-based ratio: the larger side divided by its limit,
        // truncated to an int.
        if (w > h && w > pixelW) {// 如果宽度大的话根据宽度固定大小缩放
            ratio = (int) (newOpts.outWidth / pixelW);
        } else if (w < h && h > pixelH) {// 如果高度高的话根据高度固定大小缩放
            ratio = (int) (newOpts.outHeight / pixelH);
        }
        if (ratio <= 0)
            ratio = 1;
        newOpts.inSampleSize = ratio;
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        is = new ByteArrayInputStream(os.toByteArray());
        // Decodes again from a new stream over the same bytes, because the bounds-only decode
        // consumed the previous stream.
        bitmap = BitmapFactory.decodeStream(is, null, newOpts);

        return bitmap;
    }

    /**
     * 质量压缩图片，并生成图片<br>
     * 每次降低10的JPEG质量，直到大小不超过maxSize
     *
     * @param bitmap
     * @param destFile 生成的压缩文件
     * @param maxSize  以KB为单位
     */
    public static void compressAndGenImage(Bitmap bitmap, String destFile, int maxSize) throws IOException {

        // Starts at quality 100 and lowers it by 10 while the size in whole KB exceeds maxSize.
        // For example, with maxSize 100 and a first encode of 350 KB, it retries at 90, 80 and so
        // on. It stops at the first size of 100 KB or less, or after the attempt at quality 0,
        // which is written even if still too large.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int quality = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {// 循环判断压缩后图片是否大于maxSize,大于继续压缩
            baos.reset();// 重置baos即清空baos
            quality -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
        }
        // Writes the final bytes to destFile and closes the stream in finally. IOExceptions from
        // opening or writing reach the caller.
        FileOutputStream out = new FileOutputStream(destFile);
        try {
            out.write(baos.toByteArray());
            out.flush();
        } finally {
            out.close();//注意关闭文件流
        }
    }

    /**
     * 质量压缩图片，并生成图片
     *
     * @param srcPath
     * @param destFile 生成的压缩文件
     * @param maxSize  以KB为单位
     * @param del      是否删除源文件
     */
    public static void compressAndGenImage(String srcPath, String destFile, int maxSize, boolean del)
            throws IOException {
        // Decodes the source at full size through getBitmap, compresses and writes it, and only
        // then deletes the source if asked.
        Bitmap bitmap = getBitmap(srcPath);
        compressAndGenImage(bitmap, destFile, maxSize);
        if (del) {
            File srcFile = new File(srcPath);
            if (srcFile.exists()) {
                srcFile.delete();
            }
        }
    }

    /**
     * 保存图片到缓存目录
     * @param bitmap
     * @return 保存的文件路径
     */
    public static String save(Bitmap bitmap) {
        // X.app() supplies the context for the cache directory. The file name is the current time
        // in milliseconds plus ".png". The path is returned without checking the result of
        // writeBitmapToSD.
        String path = XFileUtil.getCacheDir(X.app()) + System.currentTimeMillis() + ".png";
        XFileUtil.writeBitmapToSD(path, bitmap, true);
        return path;
    }
}
