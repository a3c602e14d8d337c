/*
 * Shows home banner items as rounded image slides, loading each picture with Glide and sending a
 * tap to an in-app route or a web address. The adapter starts with no data. It takes its Context
 * from the first parent it creates a holder for, so binding relies on a holder having been created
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
import com.welronia.general.home.http.vo.HomeModuleItemVo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

public class HomeBannerAdapter
        extends BannerAdapter<HomeModuleItemVo, HomeBannerAdapter.HomeBannerViewHolder> {

    /**
     * Stays null until onCreateHolder runs, and onBindView passes it to Glide.
     */
    private Context context;

    protected HomeBannerAdapter() {
        super(null);
    }

    @Override
    public void onBindView(HomeBannerViewHolder holder, HomeModuleItemVo item, int position, int size) {
        // The default options make img_default show while the picture loads and when it fails.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .error(R.drawable.img_default)
                                .placeholder(R.drawable.img_default)
                                .fitCenter()
                )
                .load(item.getBannerPic())
                .into(holder.image);

        // The listener is replaced on each bind, so a recycled slide taps through to the item it
        // now shows. A non-empty pageRouter wins and navigates with pageParams. Otherwise a
        // non-empty bannerUrl is opened. If both are null or empty, the tap does nothing.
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
    public HomeBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        // -1 is MATCH_PARENT, so the image fills the slide both ways. The 5 dp corner radius is
        // converted to pixels for the rounded view.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(SizeUtils.dp2px(5));
        return new HomeBannerViewHolder(imageView);
    }

    class HomeBannerViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;

        public HomeBannerViewHolder(@NonNull RoundedImageView imageView) {
            super(imageView);
            this.image = imageView;
        }
    }
}
