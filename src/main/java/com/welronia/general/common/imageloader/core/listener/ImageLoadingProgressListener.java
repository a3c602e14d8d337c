/*
 * Callback for the download progress of one image, as current of total.
 */
package com.welronia.general.common.imageloader.core.listener;

import android.view.View;

public interface ImageLoadingProgressListener {

	void onProgressUpdate(String imageUri, View view, int current, int total);
}
