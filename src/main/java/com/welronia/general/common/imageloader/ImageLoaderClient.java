/*
 * Static entry point for showing images: each display call builds or takes a LoadParam, resolves a
 * loader through LoaderFactory with GlideImageLoader as the class asked for, and passes that
 * loader the stored Application together with the view. The Application is held weakly and set
 * once, so getApplication returns null before setApplication is called or after the Application
 * has been collected. The String overloads choose placeholders: either the caller's drawable or
 * the transparent colour, used for both the loading and the failure image.
 */
package com.welronia.general.common.imageloader;

import android.app.Application;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.welronia.general.common.R;
import com.welronia.general.common.imageloader.core.ImageDisplay;
import com.welronia.general.common.imageloader.core.LoadParam;
import com.welronia.general.common.imageloader.core.LoaderFactory;
import com.welronia.general.common.imageloader.core.listener.ImageLoadingListener;
import com.welronia.general.common.imageloader.glide.GlideImageLoader;
import com.welronia.general.common.imageloader.universalimageloader.UniversalImageLoader;

import java.lang.ref.WeakReference;

public class ImageLoaderClient {
    private static WeakReference<Application> applicationReference;
    private static ImageDisplay imageDisplayer;

    public static void display(@NonNull ImageView imageView, @NonNull String imgUri, @DrawableRes int defaultPicId) {
        display(imageView, generateLoadParam(imgUri, defaultPicId), null);
    }

    /**
     * The same drawable id serves as both the loading and the failure placeholder.
     */
    private static LoadParam generateLoadParam(String imgUri, int defaultPicId) {
        LoadParam param = new LoadParam();
        param.setLoadingPicId(defaultPicId);
        param.setFailPicId(defaultPicId);
        param.setImgUri(imgUri);
        return param;
    }

    public static Application getApplication() {
        WeakReference<Application> weakReference = applicationReference;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Reassigns the shared imageDisplayer on every call. An InstantiationException from the
     * factory falls back to constructing GlideImageLoader directly, and an IllegalAccessException
     * falls back to UniversalImageLoader, so the resulting loader depends on which exception was
     * raised.
     */
    private static ImageDisplay getImageLoaderInstance() {
        try {
            imageDisplayer = LoaderFactory.getLoader(GlideImageLoader.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
            imageDisplayer = new GlideImageLoader();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            imageDisplayer = new UniversalImageLoader();
        }
        return imageDisplayer;
    }

    /**
     * Only the first call takes effect; later calls are ignored, even if they pass a different
     * Application.
     */
    public static void setApplication(Application application) {
        if (applicationReference == null) {
            applicationReference = new WeakReference<>(application);
        }
    }

    /**
     * The setting goes only to the loader that getImageLoaderInstance has just resolved, not to
     * every loader registered in LoaderFactory.
     */
    public static void setOnlyWifiDownloadImage(boolean onlyWifiDownloadImage) {
        getImageLoaderInstance();
        imageDisplayer.setOnlyWifiDownloadImage(onlyWifiDownloadImage);
    }

    public static void display(@NonNull ImageView imageView, @NonNull LoadParam params, @NonNull ImageLoadingListener listener) {
        // The return value is discarded; the call is made for its side effect of setting
        // imageDisplayer before it is used.
        getImageLoaderInstance();
        imageDisplayer.display(getApplication(), imageView, params, listener);
    }

    private static LoadParam generateLoadParam(String imgUri) {
        LoadParam param = new LoadParam();
        // Transparent placeholders, so nothing visible shows while the image loads or after it
        // fails.
        param.setLoadingPicId(R.color.transparent);
        param.setFailPicId(R.color.transparent);
        param.setImgUri(imgUri);
        return param;
    }

    public static void display(@NonNull ImageView imageView, @NonNull String imgUrl, @NonNull ImageLoadingListener imageLoadingListener) {
        display(imageView, generateLoadParam(imgUrl), imageLoadingListener);
    }

    public static void display(@NonNull ImageView imageView, @NonNull LoadParam params) {
        display(imageView, params, null);
    }
}
