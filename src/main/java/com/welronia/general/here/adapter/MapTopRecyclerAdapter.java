/*
 * Binds one top-service cell. A normal item loads its icon from a URL and shows its name, while an
 * item flagged as more shows a fixed drawable and a fixed label.
 */
package com.welronia.general.here.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.here.R;
import com.welronia.general.here.http.vo.MapTopServiceVo;

public class MapTopRecyclerAdapter extends BaseQuickAdapter<MapTopServiceVo, BaseViewHolder> {

    /**
     * Being protected, this can be created only from this package or from a subclass.
     */
    protected MapTopRecyclerAdapter(){
        super(R.layout.map_top_service_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MapTopServiceVo topServiceVo) {
        if(!topServiceVo.isMore()){
            // The image is centre-cropped, and the grey color is shown while loading and again if
            // the load fails.
            Glide.with(this.getContext()).load(topServiceVo.getIconUrl()).apply(new RequestOptions().centerCrop().error(R.color.color_999999).placeholder(R.color.color_999999)).into((ImageView) holder.getView(R.id.mapTopServiceIconImg));
            holder.setText(R.id.mapTopServiceTitle, topServiceVo.getName());
        }else{
            holder.setImageResource(R.id.mapTopServiceIconImg, R.drawable.moudle_08);
            holder.setText(R.id.mapTopServiceTitle, "更多");
        }
    }
}
