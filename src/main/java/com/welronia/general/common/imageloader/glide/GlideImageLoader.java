/*
 * Displays an image in an ImageView through Glide, turns LoadParam into request options and
 * reports the outcome to an optional ImageLoadingListener. display fires onLoadingStarted, fails
 * at once when there is no Context, and otherwise hands off to glideLoadWithOption. That method
 * builds options from the view's current size, the placeholder, the error image and optional
 * rounded corners. The Glide request listener then reports success or failure, each followed by
 * onLoadingFinish. The only-WiFi flag set through setOnlyWifiDownloadImage is read when options
 * are built, so it affects later loads only.
 */
package com.welronia.general.common.imageloader.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welronia.general.common.imageloader.core.ImageDisplay;
import com.welronia.general.common.imageloader.core.LoadParam;
import com.welronia.general.common.imageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class GlideImageLoader implements ImageDisplay {
    /**
     * When true, requests are served from Glide's cache only, with no network fetch.
     */
    private boolean mIsOnlyWifiDownloadImage = false;

    private int dp2px(float dpVal) {
        // Rounds dp to pixels with the system density; e.g. 8 dp at density 2.75 gives 22.0 + 0.5
        // = 22.5, cast to 22.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private RequestOptions generateGlideRequestOption(ImageView imageView, LoadParam loadParam) {
        RequestOptions option = RequestOptions.overrideOf(imageView.getWidth(), imageView.getHeight())
                .onlyRetrieveFromCache(mIsOnlyWifiDownloadImage)
                .placeholder(loadParam.loadingPicId)
                .error(loadParam.failPicId);

        if (loadParam.isRoundCorner()) {
            // The radius is converted from dp to pixels before the transform is built.
            option = option.transform(new RoundedCorners(dp2px(loadParam.cornerRadiusInDp)));
        }

        return option;
    }

    private void glideLoadWithOption(Context context, final ImageView imageView, LoadParam loadParam, ImageLoadingListener loadingListener) {
        RequestOptions options = generateGlideRequestOption(imageView, loadParam);

        Glide.with(context)
                .load(loadParam.imgUri)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadingListener != null) {
                            loadingListener.onLoadingFailed();
                            loadingListener.onLoadingFinish();
                        }
                        // Returning false lets Glide still show the error drawable in the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadingListener != null) {
                            loadingListener.onLoadingSuccess();
                            loadingListener.onLoadingFinish();
                        }
                        // Returning false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * Asks ImageUtils for the file's detected type and returns true only for GIF.
     */
    private boolean isGif(File file){
        ImageUtils.ImageType imageType = ImageUtils.getImageType(file);
        if (imageType == ImageUtils.ImageType.TYPE_GIF)
            return true;
        return false;
    }

    @Override
    public void display(Context context, final ImageView imageView, LoadParam loadParam, final ImageLoadingListener loadingListener) {
        if (loadingListener != null) {
            loadingListener.onLoadingStarted();
        }

        // Without a Context no Glide request can be made, so the load is reported as failed and
        // finished right away.
        if (context == null ) {
            if (loadingListener != null) {
                loadingListener.onLoadingFailed();
                loadingListener.onLoadingFinish();
            }
            return;
        }

        glideLoadWithOption(context, imageView, loadParam, loadingListener);

    }

    @Override
    public void setOnlyWifiDownloadImage(boolean onlyWifiDownloadImage) {
        mIsOnlyWifiDownloadImage = onlyWifiDownloadImage;
    }
}
