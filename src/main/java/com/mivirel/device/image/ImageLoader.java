package com.mivirel.device.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivirel.device.utils.glide.GlideRoundTransformUtil;
import com.mivirel.zhihuijia.R;

import java.io.File;

/**
 * Glide wrapper for image views. Every load method throws IllegalArgumentException when the view
 * is null, and the null check runs before Glide is touched.
 */
public class ImageLoader {
    /**
     * Static, so every instance shares the channel placeholder that the static block picks.
     * errorRes stays per instance, but it never changes after construction.
     */
    private static int placeholderRes = R.mipmap.empty_mivirel;
    private int errorRes = R.mipmap.load_error;

    static {
        // 按渠道选择占位图片
        switch ("brandgamma") {
            case "brandgamma":
                placeholderRes = R.mipmap.empty_zhihuijia;
                break;
            case "brandbeta":
                placeholderRes = R.mipmap.empty_mingjia;
                break;
            case "brandalpha":
                placeholderRes = R.mipmap.empty_mivirel;
                break;
        }
    }

    /**
     * 加载资源图片
     *
     * @param context 上下文
     * @param imageView 图片控件
     * @param resourceId 资源id
     */
    public void loadImageResource(Context context, ImageView imageView, int resourceId) {
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        // The resource goes through DiskCacheStrategy.ALL, the shared placeholder and the shared
        // error image.
        Glide.with(context)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * 加载文件图片
     *
     * @param context 上下文环境
     * @param imageView 图片控件
     * @param file 文件对象
     */
    public void loadFile(Context context, ImageView imageView, File file) {
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        // The same request as loadImageResource, but with a different chain of calls after the
        // cache strategy.
        Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(placeholderRes)
                .error(errorRes)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文
     * @param imageView 图片控件
     * @param url 网络图片地址
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        // Network load with the shared placeholder and error images. Every image fetched is cached
        // on disk.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .dontAnimate()
                .error(errorRes)
                .into(imageView);
    }

    /**
     *  加载网络图片并指定图片占位和错误图片
     * @param context 上下文
     * @param imageView 图片控件
     * @param url 网络图片地址
     * @param placeholderRes 占位图片
     * @param errorRes 错误图片
     */
    public void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes, int errorRes) {
        // This method sets no disk cache strategy, so Glide's default applies. Its placeholderRes
        // and errorRes parameters shadow the fields, so the caller's images replace the shared
        // ones here.
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .crossFade()
                .into(imageView);

    }

    /**
     * 加载圆形资源图片
     *
     * @param context   Context
     * @param imageView ImageView
     * @param resId     res id
     */
    public void loadRoundResource(Context context, ImageView imageView, int resId) {
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        // Round image. R.mipmap.toux2 is set as the image here instead of errorRes, and
        // GlideRoundTransformUtil is applied last.
        Glide.with(context)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.toux2)
                .centerCrop()
                .transform(new GlideRoundTransformUtil(context)).into(imageView);
    }

    /**
     * 加载缩略图
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       图片地址
     */
    public void loadThumbnail(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        // After asBitmap() the builder is a bitmap request, which takes the placeholder and error
        // images the same way.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(errorRes)
                .thumbnail(0.5f)
                .into(imageView);
    }

    /**
     * 加载高质量图片
     *
     * @param context   Context
     * @param imageView ImageView
     * @param url       图片地址
     */
    public void loadHighQuality(Context context, ImageView imageView, String url) {
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(errorRes)
                .into(imageView);
    }

    /**
     * 加载圆形网络图片
     * @param context   Context
     * @param imageView ImageView
     * @param url       图片地址
     */
    public void loadRoundUrl(Context context, ImageView imageView, String url) {
        if (imageView == null ) {
            throw new IllegalArgumentException("argument error");
        }
        // The same chain as loadRoundResource, but for a URL.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.toux2)
                .centerCrop()
                .transform(new GlideRoundTransformUtil(context)).into(imageView);
    }

    /**
     * 加载图标
     */
    public void loadIcon(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public void loadImage(Context context, ImageView imageView, int resourceId) {
        loadImageResource(context, imageView, resourceId);
    }

    public void loadIcon(Context context, ImageView imageView, int resourceId) {
        loadImageResource(context, imageView, resourceId);
    }
}
