/*
 * Binds home tab service items into icon-and-title cells, with items flagged as more shown as a
 * fixed entry.
 */
package com.welronia.general.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.home.R;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;

public class HomeServiceAdapter extends BaseQuickAdapter<HomeTabServiceItemVo, BaseViewHolder> {

    public HomeServiceAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, HomeTabServiceItemVo item) {
        // Regular items load iconUrl with a transparent placeholder and show their name. Items
        // flagged as more ignore their own data and show moudle_08 and a fixed label. No tap
        // handling is set here.
        if (!item.isMore()) {
            ImageLoaderClient.display((ImageView) holder.getView(R.id.iconImg), item.getIconUrl(), R.color.transparent);
            holder.setText(R.id.title, item.getName());
        } else {
            holder.setImageResource(R.id.iconImg, R.drawable.moudle_08);
            holder.setText(R.id.title, "全部服务");
        }
    }

}
