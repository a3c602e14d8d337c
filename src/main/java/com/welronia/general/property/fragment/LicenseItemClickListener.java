/*
 * Click handler for one licence card: a tap hands UserSession.perform a new RouteNavigationTask,
 * which reads the card's item back through this listener's item field.
 */
package com.welronia.general.property.fragment;

import android.view.View;

import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.mine.http.vo.LicenceCardItemVo;

class LicenseItemClickListener implements View.OnClickListener {

    final LicenceCardItemVo item;

    LicenseItemClickListener(LicenceCardItemVo item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        UserSession.perform(new RouteNavigationTask(this));
    }
}
