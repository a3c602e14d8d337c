// Stand-in for XPopup (com.lxj.xpopup): a popup view shown in its own full-screen Dialog.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private static final int DISMISS = 0, SHOW = 1, DISMISSING = 2;

    public PopupInfo popupInfo;
    private int status = DISMISS;
    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    FrameLayout.LayoutParams getPopupLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Called once, on the first show, after getImplLayoutId() has been inflated into this view. */
    protected void onCreate() {
    }

    /** Called each time the dialog has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (status != DISMISS) {
            return this;
        }
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(0x7F000000);
        root.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, getPopupLayoutParams());
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> finishDismiss());
        status = SHOW;
        dialog.show();
        onShow();
        return this;
    }

    /**
     * This stub dismisses at once, with no animation, unlike XPopup, which plays the popup's
     * closing animation before onDismiss() runs. For the same reason, onShow() runs as soon as the
     * dialog is shown here, not after an opening animation.
     */
    public void dismiss() {
        if (status != SHOW) {
            return;
        }
        status = DISMISSING;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finishDismiss();
    }

    private void finishDismiss() {
        if (status == DISMISS) {
            return;
        }
        status = DISMISS;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = null;
        onDismiss();
    }

    public boolean isShow() {
        return status != DISMISS;
    }

    public boolean isDismiss() {
        return status == DISMISS;
    }
}
