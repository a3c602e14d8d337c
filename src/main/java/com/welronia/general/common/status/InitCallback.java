/*
 * LoadSir status view whose content is the common_layout_init layout id from onCreateView.
 */
package com.welronia.general.common.status;

import com.kingja.loadsir.callback.Callback;
import com.welronia.general.common.R;

public class InitCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_init;
    }
}
