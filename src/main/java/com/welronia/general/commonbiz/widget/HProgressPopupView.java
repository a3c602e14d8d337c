/*
 * Shows a centered XPopup dialog with a progress bar, a percent label and optional title and
 * version texts for an update download. Texts can be set before or after the popup shows:
 * setTitleAndVersion stores them, and refreshTexts applies them once onShow has looked up the
 * views.
 */
package com.welronia.general.commonbiz.widget;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welronia.general.commonbiz.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 类描述 加载popup
 */
public class HProgressPopupView extends CenterPopupView {

    /**
     * These values are stored so that texts set before onShow can be applied once the views exist.
     */
    private String title;
    private String version;

    private TextView titleView;
    private TextView versionView;
    private TextView percentView;
    private ProgressBar progressBar;

    public HProgressPopupView(@NonNull Context context) {
        super(context);
    }

    public HProgressPopupView setTitleAndVersion(String title, String version) {
        this.title = title;
        this.version = version;
        // Before the popup shows, the view fields are still null, so this call only stores the
        // values.
        refreshTexts();
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_version_download_progress_dialog;
    }

    @Override
    protected void onShow() {
        super.onShow();
        titleView = findViewById(R.id.tvTitle);
        versionView = findViewById(R.id.tvVersion);
        percentView = findViewById(R.id.tvPercent);
        progressBar = findViewById(R.id.progressbar);
        refreshTexts();
    }

    /**
     * Must be called after onShow, because progressBar and percentView are only assigned there. A
     * progress of 35 shows "35%".
     */
    public void setShowProgress(int progress) {
        progressBar.setProgress(progress);
        percentView.setText(progress + "%");
    }

    /**
     * A null title or version leaves that view with whatever visibility the layout gave it.
     */
    protected void refreshTexts(){
        if (titleView != null && title != null){
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        if (versionView != null && version != null){
            versionView.setVisibility(VISIBLE);
            versionView.setText(version);
        }
    }
}
