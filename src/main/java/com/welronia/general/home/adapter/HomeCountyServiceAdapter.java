/*
 * Binds dynamic card items into cells from the layout passed in, showing an icon and a name and
 * routing a tap to the item's page.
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

public class HomeCountyServiceAdapter extends BaseQuickAdapter<HomeCardChildItemVo, BaseViewHolder> {
    public HomeCountyServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCardChildItemVo item) {
        // The given layout must hold iconImg and title views. img_default is passed as the
        // fallback image.
        ImageLoaderClient.display((ImageView) holder.getView(R.id.iconImg), item.getIconUrl(), R.drawable.img_default);
        holder.setText(R.id.title, item.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route and params are passed on without an empty check, so an item with no route
                // still gets a navigate call.
                PageRouter.navigate(item.getPageRouter(), item.getPageParams());
            }
        });
    }
}
