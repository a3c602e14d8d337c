/*
 * One shared engine is handed out, and it reuses one GlideImageLoader; every override funnels into
 * load, which builds a LoadParam holding only the URL, so no placeholder or error image is set and
 * each picker view gets the same plain request.
 */
package com.welronia.general.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.welronia.general.common.imageloader.core.LoadParam;
import com.welronia.general.common.imageloader.glide.GlideImageLoader;

/**
 * PictureSelector's image engine: every picture of the picker loads through the project's
 * GlideImageLoader into the given ImageView.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created eagerly when the class loads, so createGlideEngine always returns this same object.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private final GlideImageLoader loader = new GlideImageLoader();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    private void load(Context context, String url, ImageView imageView) {
        LoadParam param = new LoadParam();
        param.setImgUri(url);
        loader.display(context, imageView, param, null);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /** Long images are shown in the plain ImageView as well. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // onHideLoading fires as soon as display returns, whether or not the picture has arrived,
        // and the long-image view is left untouched.
        load(context, url, imageView);
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }
}
