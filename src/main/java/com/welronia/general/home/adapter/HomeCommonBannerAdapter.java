/*
 * Shows dynamic card items as rounded image slides in a banner, loading each picture with Glide
 * and sending a tap to an in-app route or a web address. The data list and the Context used for
 * Glide are both given at construction, so binding does not depend on a holder having been created
 * first.
 */
package com.welronia.general.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.home.R;
import com.welronia.general.home.http.appdynamic.HomeCardChildItemVo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeCommonBannerAdapter
        extends BannerAdapter<HomeCardChildItemVo, HomeCommonBannerAdapter.HomeCommonBannerViewHolder> {

    private Context context;

    public HomeCommonBannerAdapter(Context context, List<HomeCardChildItemVo> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(HomeCommonBannerViewHolder holder, HomeCardChildItemVo item, int position, int size) {
        // Options set on the request manager make img_default show while loading and on failure,
        // and the picture itself comes from bannerPic.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .error(R.drawable.img_default)
                                .placeholder(R.drawable.img_default)
                                .fitCenter()
                )
                .load(item.getBannerPic())
                .into(holder.image);

        // Replaced on each bind, so a recycled slide acts for its current item. A non-empty
        // pageRouter navigates with pageParams. Otherwise a non-empty bannerUrl is opened. With
        // both null or empty, nothing happens.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getPageRouter())) {
                    PageRouter.navigate(item.getPageRouter(), item.getPageParams());
                } else if (!TextUtils.isEmpty(item.getBannerUrl())) {
                    PageLauncher.openUrl(item.getBannerUrl());
                }
            }
        });
    }

    @Override
    public HomeCommonBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        // -1 is MATCH_PARENT in both directions. The 5 dp radius is turned into pixels before it
        // is set.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(SizeUtils.dp2px(5));
        return new HomeCommonBannerViewHolder(imageView);
    }

    class HomeCommonBannerViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;

        public HomeCommonBannerViewHolder(@NonNull RoundedImageView imageView) {
            super(imageView);
            this.image = imageView;
        }
    }
}
