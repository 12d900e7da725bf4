package com.soldenia.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Fluent image loading over Glide: Pretty.create().loadImage(url)...into(imageView).
 */
public class Pretty {
    private String mUrl;
    private RequestOptions mOptions = new RequestOptions();

    public static Pretty create() {
        return new Pretty();
    }

    public Pretty loadImage(String url) {
        mUrl = url;
        return this;
    }

    public Pretty placeholder(@DrawableRes int resId) {
        mOptions = mOptions.placeholder(resId);
        return this;
    }

    public Pretty err(@DrawableRes int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    public Pretty centerCrop() {
        mOptions = mOptions.centerCrop();
        return this;
    }

    public Pretty transform(Transformation<Bitmap> transformation) {
        mOptions = mOptions.transform(transformation);
        return this;
    }

    /** Rounded corners of the given radius in dp. */
    public Pretty bitmapTransform(int radiusDp) {
        int px = Math.max(1, Math.round(radiusDp * android.content.res.Resources.getSystem().getDisplayMetrics().density));
        return transform(new RoundedCorners(px));
    }

    public Pretty diskCacheStrategy(DiskCacheStrategy strategy) {
        mOptions = mOptions.diskCacheStrategy(strategy);
        return this;
    }

    public Pretty skipMemoryCache(boolean skip) {
        mOptions = mOptions.skipMemoryCache(skip);
        return this;
    }

    public void into(ImageView imageView) {
        Glide.with(imageView).load(mUrl).apply(mOptions).into(imageView);
    }
}
