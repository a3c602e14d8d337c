/*
 * Shows dynamic card items as full-size, square-cornered background images in a banner, loading
 * each item's icon URL with Glide and sending a tap to the item's page. The data list and the
 * Context used for Glide are both given at construction.
 */
package com.welronia.general.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.home.R;
import com.welronia.general.home.http.appdynamic.HomeCardChildItemVo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeTopBackgroundBannerAdapter
        extends BannerAdapter<HomeCardChildItemVo, HomeTopBackgroundBannerAdapter.HomeTopBackgroundViewHolder> {

    private Context context;

    public HomeTopBackgroundBannerAdapter(Context context, List<HomeCardChildItemVo> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(HomeTopBackgroundViewHolder holder, HomeCardChildItemVo item, int position, int size) {
        // Loads iconUrl, not a banner picture field. img_default is shown while loading and when
        // the load fails.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .error(R.drawable.img_default)
                                .placeholder(R.drawable.img_default)
                                .fitCenter()
                )
                .load(item.getIconUrl())
                .into(holder.image);

        // Replaced on each bind, so a recycled slide navigates for its current item. pageRouter
        // and pageParams are passed on without an empty check, and there is no web-address
        // fallback as in the other banner adapters.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.navigate(item.getPageRouter(), item.getPageParams());
            }
        });
    }

    @Override
    public HomeTopBackgroundViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT for both sides. A plain ImageView is used, so the corners stay
        // square.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new HomeTopBackgroundViewHolder(imageView);
    }

    class HomeTopBackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public HomeTopBackgroundViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.image = imageView;
        }
    }
}
