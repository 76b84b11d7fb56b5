/*
 * Adapts Glide to GalleryFinal's ImageLoader, so the picker's images are drawn by Glide.
 */
package com.sytarix.distribution.utils.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;

/**
 * GalleryFinal 的图片加载器，由 Glide 显示图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The default drawable shows until loading ends, and override decodes the image at the
        // requested width and height.
        Glide.with(activity).load(path).placeholder(defaultDrawable).override(width, height).into(imageView);
    }
}
