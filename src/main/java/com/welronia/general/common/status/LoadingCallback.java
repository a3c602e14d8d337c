/*
 * LoadSir status view built from common_layout_loading; because onReloadEvent returns true, taps
 * on it never reach the page's reload listener.
 */
package com.welronia.general.common.status;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.welronia.general.common.R;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_loading;
    }

    /**
     * A tap while loading does not start another load.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
