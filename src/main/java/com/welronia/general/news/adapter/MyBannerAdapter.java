/*
 * Feeds a banner carousel with news cover images. onCreateHolder builds a rounded image view in
 * code and makes it fill the page. onBindView loads the banner's cover URL into it through Glide
 * and opens the news page when the image is tapped.
 */
package com.welronia.general.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welronia.general.commonbiz.http.object.vo.NewsItemBannerVo;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.news.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<NewsItemBannerVo, MyBannerAdapter.ImageViewHolder> {

    /**
     * Kept only so Glide can be started from it in onBindView.
     */
    private Context context;

    public MyBannerAdapter(Context context, List<NewsItemBannerVo> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(ImageViewHolder holder, NewsItemBannerVo banner, int position, int size) {
        // The default options show img_default while the image loads and again if the load fails.
        // fitCenter scales the image to fit inside the view.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .error(R.drawable.img_default)
                                .placeholder(R.drawable.img_default)
                                .fitCenter())
                .load(banner.getCoverImgUrl())
                .into(holder.imageView);

        // The listener is set again on every bind, so a recycled holder opens the banner it
        // currently shows, not an earlier one.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLauncher.openNews(banner.getH5Url(), banner.getNewsId(), "", true);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // The view is built in code, not inflated. MATCH_PARENT makes it fill the whole banner
        // page.
        RoundedImageView imageView = new RoundedImageView(parent.getContext());

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 5 dp radius is converted to pixels for the current screen density.
        imageView.setCornerRadius(SizeUtils.dp2px(5f));
        return new ImageViewHolder(imageView);
    }

    /**
     * Keeps a typed reference so onBindView can reach the RoundedImageView without casting
     * itemView.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;

        public ImageViewHolder(@NonNull RoundedImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
