/*
 * Binds dynamic card items as image-only cells showing the item's icon, with img_default as
 * fallback, and routes a tap to the item's page.
 */
package com.welronia.general.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.home.R;
import com.welronia.general.home.http.appdynamic.HomeCardChildItemVo;

public class HomeScenarioServiceAdapter extends BaseQuickAdapter<HomeCardChildItemVo, BaseViewHolder> {
    public HomeScenarioServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCardChildItemVo item) {
        ImageLoaderClient.display((ImageView) holder.getView(R.id.scenario_service_img), item.getIconUrl(), R.drawable.img_default);

        // Set on each bind, so a recycled cell acts for the item it now shows. pageRouter is
        // passed on even when empty.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.navigate(item.getPageRouter(), item.getPageParams());
            }
        });
    }
}
