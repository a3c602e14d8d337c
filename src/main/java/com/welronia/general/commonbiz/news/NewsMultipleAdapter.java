/*
 * Binds a news feed list to RecyclerView rows, choosing one of sixteen item layouts for each row
 * by its view type. The constructor works out the small-image size once and registers the layouts,
 * and convert() then fills each recycled row from the sub-object of NewsItemVo that matches its
 * type. Taps on rows, comment counts, special-topic cards and the "more" link all go through
 * openNewsDetail() or openSpecialTopic() to PageLauncher. A VideoAutoPlayHelper is created with
 * this adapter, receives the RecyclerView when the adapter is attached, and is stopped only
 * through stopVideoHelper().
 */
package com.welronia.general.commonbiz.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.common.util.TypefaceUtil;
import com.welronia.general.common.widget.DynamicHeightRoundedImageView;
import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.http.object.vo.NewsItemSpecialVo;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewsMultipleAdapter extends BaseMultiItemQuickAdapter<NewsItemVo, BaseViewHolder> {
    // item view types, each bound to a layout in registerItemLayouts()
    private final static int NEWS_TYPE_LEFT_PIC = 0;
    private final static int NEWS_TYPE_RIGHT_PIC = 1;
    private final static int NEWS_TYPE_TOP_PIC = 2;
    private final static int NEWS_TYPE_BOTTOM_PIC = 3;

    /**
     * These two video types are package-private rather than private, so other classes in this
     * package can refer to them.
     */
    final static int NEWS_TYPE_TOP_VIDEO = 4;
    final static int NEWS_TYPE_BOTTOM_VIDEO = 5;
    private final static int NEWS_TYPE_LIVE = 6;

    private final static int NEWS_TYPE_THREE_PICS_TOP = 7;
    private final static int NEWS_TYPE_THREE_PICS_BOTTOM = 8;

    private final static int NEWS_TYPE_LEFT_AD = 9;
    private final static int NEWS_TYPE_RIGHT_AD = 10;
    private final static int NEWS_TYPE_TOP_AD = 11;
    private final static int NEWS_TYPE_BOTTOM_AD = 12;

    private final static int NEWS_TYPE_LEFT_VIDEO = 13;
    private final static int NEWS_TYPE_RIGHT_VIDEO = 14;
    private final static int NEWS_TYPE_SPECIAL = 15;


    /**
     * Constructor context, used for the three-picture Glide requests and for inflating
     * special-topic cards, while the video and live rows use the base class's getContext().
     */
    private Context context;
    /**
     * Scratch reference, reused across bindings, to the LayoutParams of whichever view is being
     * resized inside the current convert() call; it holds no state between rows.
     */
    private ViewGroup.LayoutParams itemLayoutParams;
    /**
     * Pixel size of the small side image, set once in computeItemSizes() and not updated later, so
     * a later change in screen width is not picked up by this adapter.
     */
    private int itemWidth, itemHeight;
    private int screenWidth;

    /**
     * Created in the constructor with a reference to this adapter; it only gets a RecyclerView
     * once onAttachedToRecyclerView() runs.
     */
    private VideoAutoPlayHelper videoHelper;

    /**
     * Order matters: super(data) must run first, the helper needs this, and itemWidth/itemHeight
     * must be set before any row is bound, because convert() reads them for the left/right
     * picture, ad and video rows.
     */
    public NewsMultipleAdapter(Context context, List<NewsItemVo> data) {
        super(data);
        this.context = context;
        this.videoHelper = new VideoAutoPlayHelper(context, this);
        computeItemSizes();
        registerItemLayouts();
    }

    /**
     * Maps the live status code to the drawable shown left of the status text: "1" gives
     * ic_live_status_01, "2" gives _03, "3" gives _02, and any other code falls back to _01. A
     * null status throws NullPointerException, because Java switches on a String call its
     * hashCode().
     */
    private int getLiveStatusIcon(String status) {
        switch (status) {
            case "1":
                return R.drawable.ic_live_status_01;
            case "2":
                return R.drawable.ic_live_status_03;
            case "3":
                return R.drawable.ic_live_status_02;
        }
        return R.drawable.ic_live_status_01;
    }

    /**
     * Switches on the same status codes as getLiveStatusIcon(), with the same behaviour on a null
     * status.
     */
    private String getLiveStatusText(String status) {
        switch (status) {
            case "1":
                return "";
            case "2":
                return "";
            case "3":
                return "";
        }
        return "";
    }

    /**
     * The ints passed here must equal the item type each NewsItemVo reports, because
     * BaseMultiItemQuickAdapter inflates the layout registered for that type, and convert() looks
     * up view ids that exist only in the matching layout.
     */
    private void registerItemLayouts() {
        addItemType(NEWS_TYPE_LEFT_PIC, R.layout.news_left_pic_item);
        addItemType(NEWS_TYPE_RIGHT_PIC, R.layout.news_right_pic_item);
        addItemType(NEWS_TYPE_TOP_PIC, R.layout.news_top_pic_item);
        addItemType(NEWS_TYPE_BOTTOM_PIC, R.layout.news_down_pic_item);
        addItemType(NEWS_TYPE_THREE_PICS_BOTTOM, R.layout.news_down_three_pics_item);
        addItemType(NEWS_TYPE_THREE_PICS_TOP, R.layout.news_top_three_pics_item);

        addItemType(NEWS_TYPE_LEFT_VIDEO, R.layout.news_left_video_item);
        addItemType(NEWS_TYPE_RIGHT_VIDEO, R.layout.news_right_video_item);
        addItemType(NEWS_TYPE_TOP_VIDEO, R.layout.news_top_video_item);
        addItemType(NEWS_TYPE_BOTTOM_VIDEO, R.layout.news_down_video_item);

        addItemType(NEWS_TYPE_LEFT_AD, R.layout.news_left_ad_item);
        addItemType(NEWS_TYPE_RIGHT_AD, R.layout.news_right_ad_item);
        addItemType(NEWS_TYPE_TOP_AD, R.layout.news_top_ad_item);
        addItemType(NEWS_TYPE_BOTTOM_AD, R.layout.news_down_ad_item);

        addItemType(NEWS_TYPE_LIVE, R.layout.news_live_item);
        addItemType(NEWS_TYPE_SPECIAL, R.layout.news_special_container_item);
    }

    /**
     * Fits three images across the screen after 50dp of total padding, at a 4:3 ratio. Example: a
     * screen 1080px wide at density 3 gives dp2px(50)=150, so itemWidth=(1080-150)/3=310 and
     * itemHeight=310*3/4=232, with integer division dropping the .5.
     */
    private void computeItemSizes() {
        screenWidth = ScreenUtils.getScreenWidth();
        itemWidth = (screenWidth - SizeUtils.dp2px(50))/3 ;
        itemHeight = itemWidth * 3 / 4;
    }

    /**
     * Passes the whole item view tree and the monospace typeface to TypefaceUtil.replaceFont;
     * convert() calls it on every bind, before any text is set.
     */
    public void applyMonospaceFont(View itemView) {
        TypefaceUtil.replaceFont(itemView, Typeface.MONOSPACE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The base class is called first so its own attachment work runs, then the same
        // RecyclerView is handed to the video helper.
        super.onAttachedToRecyclerView(recyclerView);
        videoHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Delegates to the helper; callers must invoke this themselves, since nothing in this adapter
     * stops the helper on detach.
     */
    public void stopVideoHelper(){
        videoHelper.stop();
    }

    /**
     * Called by the base adapter for each row bound or re-bound. Because holders are recycled,
     * every branch sets every field it shows, including visibility, so no values remain from an
     * earlier item of the same type.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final NewsItemVo item) {
        // Applied on every bind, before the type-specific text is set.
        applyMonospaceFont(holder.itemView);

        // The view type picks both the layout's view ids and which getter of item holds the data:
        // getOnePicOneTitle for pictures, getOneTitleOneRecordVideo for videos, getLiveVideo,
        // getThreePicOneTitle, getAdvertise, or getSpecial for the special container.
        switch (holder.getItemViewType()) {
            case NEWS_TYPE_LEFT_PIC: {
                // The LayoutParams object is changed in place and then set back with
                // setLayoutParams so that the view requests a new layout; only changing the fields
                // would not trigger one.
                itemLayoutParams = holder.<RoundedImageView>getView(R.id.single_img).getLayoutParams();
                itemLayoutParams.width = itemWidth;
                itemLayoutParams.height = itemHeight;
                holder.<RoundedImageView>getView(R.id.single_img).setLayoutParams(itemLayoutParams);
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.single_img),
                        item.getOnePicOneTitle().getCoverImgUrl(), R.drawable.img_default);
                // Titles go through Html.fromHtml so any HTML markup in them is shown as styled
                // text instead of raw tags.
                holder.setText(R.id.news_title, Html.fromHtml(item.getOnePicOneTitle().getTitle()));
                holder.setText(R.id.news_desc, item.getOnePicOneTitle().getDesc());
                // The description row is hidden for a null or empty description, so the title area
                // does not keep a blank line.
                holder.getView(R.id.news_desc).setVisibility(
                        TextUtils.isEmpty(item.getOnePicOneTitle().getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getOnePicOneTitle().getLabelContent());
                // parseColor() adds the "#" prefix and substitutes a default when the label colour
                // is missing.
                holder.setTextColor(R.id.news_label, parseColor(item.getOnePicOneTitle().getLabelColor()));
                break;
            }
            // Same binding as the left-picture row; only the registered layout puts the image on
            // the other side.
            case NEWS_TYPE_RIGHT_PIC: {
                itemLayoutParams = holder.<RoundedImageView>getView(R.id.single_img).getLayoutParams();
                itemLayoutParams.width = itemWidth;
                itemLayoutParams.height = itemHeight;
                holder.<RoundedImageView>getView(R.id.single_img).setLayoutParams(itemLayoutParams);
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.single_img),
                        item.getOnePicOneTitle().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getOnePicOneTitle().getTitle()));
                holder.setText(R.id.news_desc, item.getOnePicOneTitle().getDesc());
                holder.getView(R.id.news_desc).setVisibility(
                        TextUtils.isEmpty(item.getOnePicOneTitle().getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getOnePicOneTitle().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOnePicOneTitle().getLabelColor()));
                break;
            }
            // The large-image layouts keep the size from their XML; only the side-image rows use
            // itemWidth and itemHeight.
            case NEWS_TYPE_TOP_PIC: {
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.news_huge_img),
                        item.getOnePicOneTitle().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getOnePicOneTitle().getTitle()));
                holder.setText(R.id.news_desc, item.getOnePicOneTitle().getDesc());
                holder.getView(R.id.news_desc).setVisibility(
                        TextUtils.isEmpty(item.getOnePicOneTitle().getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getOnePicOneTitle().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOnePicOneTitle().getLabelColor()));
                break;
            }
            case NEWS_TYPE_BOTTOM_PIC: {
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.news_huge_img),
                        item.getOnePicOneTitle().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getOnePicOneTitle().getTitle()));
                holder.setText(R.id.news_desc, item.getOnePicOneTitle().getDesc());
                holder.getView(R.id.news_desc).setVisibility(
                        TextUtils.isEmpty(item.getOnePicOneTitle().getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getOnePicOneTitle().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOnePicOneTitle().getLabelColor()));
                break;
            }
            case NEWS_TYPE_TOP_VIDEO: {
                // The thumbnail, duration and play count sit inside the prepare_view child, so
                // they are found with findViewById on that view instead of through the holder's
                // cached lookup.
                Glide.with(getContext())
                        .load(item.getOneTitleOneRecordVideo().getCoverImgUrl())
                        .placeholder(android.R.color.darker_gray)
                        .into((ImageView) holder.getView(R.id.prepare_view).findViewById(R.id.thumb));
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.video_duration))
                        .setText(item.getOneTitleOneRecordVideo().getDurationStr());
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.video_play_count))
                        .setText(item.getOneTitleOneRecordVideo().getPlayCount());
                holder.setText(R.id.news_title, Html.fromHtml(item.getOneTitleOneRecordVideo().getTitle()));
                holder.setText(R.id.news_label, item.getOneTitleOneRecordVideo().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOneTitleOneRecordVideo().getLabelColor()));
                holder.setText(R.id.news_item_thumbup, item.getOneTitleOneRecordVideo().getDianzanCount());
                // The like count and the comment count are each hidden when their string is null
                // or empty, independently of each other.
                holder.getView(R.id.news_item_thumbup).setVisibility(
                        TextUtils.isEmpty(item.getOneTitleOneRecordVideo().getDianzanCount()) ?
                                View.GONE : View.VISIBLE);
                holder.setText(R.id.news_item_comment, item.getOneTitleOneRecordVideo().getCommentCount());
                holder.getView(R.id.news_item_comment).setVisibility(
                        TextUtils.isEmpty(item.getOneTitleOneRecordVideo().getCommentCount()) ?
                                View.GONE : View.VISIBLE);
                holder.getView(R.id.news_item_thumbup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // A tap on the comment count opens the detail page through the comments path
                // (toComments true); a tap elsewhere on the row uses the row-wide listener set
                // after the switch.
                holder.getView(R.id.news_item_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewsDetail(item.getOneTitleOneRecordVideo().getH5Url(),
                                item.getOneTitleOneRecordVideo().getNewsId(),
                                item.getOneTitleOneRecordVideo().getTitle(),
                                true);
                    }
                });
                break;
            }
            // Binds the same fields and listeners as the top-video row, with a different layout.
            case NEWS_TYPE_BOTTOM_VIDEO: {
                Glide.with(getContext())
                        .load(item.getOneTitleOneRecordVideo().getCoverImgUrl())
                        .placeholder(android.R.color.darker_gray)
                        .into((ImageView) holder.getView(R.id.prepare_view).findViewById(R.id.thumb));
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.video_duration))
                        .setText(item.getOneTitleOneRecordVideo().getDurationStr());
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.video_play_count))
                        .setText(item.getOneTitleOneRecordVideo().getPlayCount());
                holder.setText(R.id.news_title, Html.fromHtml(item.getOneTitleOneRecordVideo().getTitle()));
                holder.setText(R.id.news_label, item.getOneTitleOneRecordVideo().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOneTitleOneRecordVideo().getLabelColor()));
                holder.setText(R.id.news_item_thumbup, item.getOneTitleOneRecordVideo().getDianzanCount());
                holder.getView(R.id.news_item_thumbup).setVisibility(
                        TextUtils.isEmpty(item.getOneTitleOneRecordVideo().getDianzanCount()) ?
                                View.GONE : View.VISIBLE);
                holder.setText(R.id.news_item_comment, item.getOneTitleOneRecordVideo().getCommentCount());
                holder.getView(R.id.news_item_comment).setVisibility(
                        TextUtils.isEmpty(item.getOneTitleOneRecordVideo().getCommentCount()) ?
                                View.GONE : View.VISIBLE);
                holder.getView(R.id.news_item_thumbup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.getView(R.id.news_item_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewsDetail(item.getOneTitleOneRecordVideo().getH5Url(),
                                item.getOneTitleOneRecordVideo().getNewsId(),
                                item.getOneTitleOneRecordVideo().getTitle(),
                                true);
                    }
                });
                break;
            }
            // The live row reads getLiveVideo(); the status code drives both the status text and
            // its left compound drawable, so they always come from the same value.
            case NEWS_TYPE_LIVE: {
                Glide.with(getContext())
                        .load(item.getLiveVideo().getCoverImgUrl())
                        .placeholder(android.R.color.darker_gray)
                        .into((ImageView) holder.getView(R.id.prepare_view).findViewById(R.id.thumb));
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.title))
                        .setText(Html.fromHtml(item.getLiveVideo().getTitle()));
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.live_status))
                        .setText(getLiveStatusText(item.getLiveVideo().getStatus()));
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.live_status))
                        .setCompoundDrawablesWithIntrinsicBounds(getLiveStatusIcon(item.getLiveVideo().getStatus()), 0, 0, 0);
                ((TextView) holder.getView(R.id.prepare_view).findViewById(R.id.live_desc2))
                        .setText(item.getLiveVideo().getDesc2());
                // desc1 is a direct child of the row and uses the holder lookup, while desc2 is
                // inside prepare_view.
                holder.setText(R.id.live_desc1, item.getLiveVideo().getDesc1());
                break;
            }
            case NEWS_TYPE_THREE_PICS_TOP: {
                // The error and placeholder drawables are set as the request manager's default
                // options and load() builds the request from them. The size check keeps the index
                // inside the list: with two URLs, slots one and two load get(0) and get(1) and the
                // third slot is given an empty string instead of get(2).
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .fitCenter())
                        .load(item.getThreePicOneTitle().getCoverImgArray().size() > 0 ?
                                item.getThreePicOneTitle().getCoverImgArray().get(0) : "")
                        .into((DynamicHeightRoundedImageView) holder.getView(R.id.img_one));
                // Second slot; it needs at least two entries, otherwise it gets an empty string.
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .fitCenter())
                        .load(item.getThreePicOneTitle().getCoverImgArray().size() > 1 ?
                                item.getThreePicOneTitle().getCoverImgArray().get(1) : "")
                        .into((DynamicHeightRoundedImageView) holder.getView(R.id.img_two));
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .fitCenter())
                        .load(item.getThreePicOneTitle().getCoverImgArray().size() > 2 ?
                                item.getThreePicOneTitle().getCoverImgArray().get(2) : "")
                        .into((DynamicHeightRoundedImageView) holder.getView(R.id.img_three));
                // Title, description and label are bound as in the single-picture rows, from
                // getThreePicOneTitle().
                holder.setText(R.id.news_title, Html.fromHtml(item.getThreePicOneTitle().getTitle()));
                holder.setText(R.id.news_desc, item.getThreePicOneTitle().getDesc());
                holder.getView(R.id.news_desc).setVisibility(
                        TextUtils.isEmpty(item.getThreePicOneTitle().getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getThreePicOneTitle().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getThreePicOneTitle().getLabelColor()));
                break;
            }
            // Same image and text binding as the three-pictures-top row, with images below the
            // title in its layout.
            case NEWS_TYPE_THREE_PICS_BOTTOM: {
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .fitCenter())
                        .load(item.getThreePicOneTitle().getCoverImgArray().size() > 0 ?
                                item.getThreePicOneTitle().getCoverImgArray().get(0) : "")
                        .into((DynamicHeightRoundedImageView) holder.getView(R.id.img_one));
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .fitCenter())
                        .load(item.getThreePicOneTitle().getCoverImgArray().size() > 1 ?
                                item.getThreePicOneTitle().getCoverImgArray().get(1) : "")
                        .into((DynamicHeightRoundedImageView) holder.getView(R.id.img_two));
                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .fitCenter())
                        .load(item.getThreePicOneTitle().getCoverImgArray().size() > 2 ?
                                item.getThreePicOneTitle().getCoverImgArray().get(2) : "")
                        .into((DynamicHeightRoundedImageView) holder.getView(R.id.img_three));
                holder.setText(R.id.news_title, Html.fromHtml(item.getThreePicOneTitle().getTitle()));
                holder.setText(R.id.news_desc, item.getThreePicOneTitle().getDesc());
                holder.getView(R.id.news_desc).setVisibility(
                        TextUtils.isEmpty(item.getThreePicOneTitle().getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getThreePicOneTitle().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getThreePicOneTitle().getLabelColor()));
                break;
            }
            case NEWS_TYPE_LEFT_AD: {
                // Ad side images are resized to the same itemWidth by itemHeight as the news side
                // images, so ads and news line up in the feed.
                itemLayoutParams = holder.<RoundedImageView>getView(R.id.single_img).getLayoutParams();
                itemLayoutParams.width = itemWidth;
                itemLayoutParams.height = itemHeight;
                holder.<RoundedImageView>getView(R.id.single_img).setLayoutParams(itemLayoutParams);
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.single_img),
                        item.getAdvertise().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getAdvertise().getTitle()));
                // A null or empty label is replaced by an empty string, so the label view is
                // always set to a non-null value and keeps its place in the layout.
                holder.setText(R.id.news_ad_label, TextUtils.isEmpty(item.getAdvertise().getLabelContent()) ? "" : item.getAdvertise().getLabelContent());
                holder.setTextColor(R.id.news_ad_label, parseColor(item.getAdvertise().getLabelColor()));
                break;
            }
            case NEWS_TYPE_RIGHT_AD: {
                itemLayoutParams = holder.<RoundedImageView>getView(R.id.single_img).getLayoutParams();
                itemLayoutParams.width = itemWidth;
                itemLayoutParams.height = itemHeight;
                holder.<RoundedImageView>getView(R.id.single_img).setLayoutParams(itemLayoutParams);
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.single_img),
                        item.getAdvertise().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getAdvertise().getTitle()));
                holder.setText(R.id.news_ad_label, TextUtils.isEmpty(item.getAdvertise().getLabelContent()) ? "" : item.getAdvertise().getLabelContent());
                holder.setTextColor(R.id.news_ad_label, parseColor(item.getAdvertise().getLabelColor()));
                break;
            }
            // Large-image ad rows, like the large-image news rows, keep the image size from their
            // XML.
            case NEWS_TYPE_TOP_AD: {
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.news_huge_img),
                        item.getAdvertise().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getAdvertise().getTitle()));
                holder.setText(R.id.news_ad_label, TextUtils.isEmpty(item.getAdvertise().getLabelContent()) ? "" : item.getAdvertise().getLabelContent());
                holder.setTextColor(R.id.news_ad_label, parseColor(item.getAdvertise().getLabelColor()));
                break;
            }
            case NEWS_TYPE_BOTTOM_AD: {
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.news_huge_img),
                        item.getAdvertise().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getAdvertise().getTitle()));
                holder.setText(R.id.news_ad_label, TextUtils.isEmpty(item.getAdvertise().getLabelContent()) ? "" : item.getAdvertise().getLabelContent());
                holder.setTextColor(R.id.news_ad_label, parseColor(item.getAdvertise().getLabelColor()));
                break;
            }
            case NEWS_TYPE_LEFT_VIDEO: {
                // Here the size is applied to the RelativeLayout container that holds the image,
                // not to the ImageView itself.
                itemLayoutParams = holder.<RelativeLayout>getView(R.id.single_img_container).getLayoutParams();
                itemLayoutParams.width = itemWidth;
                itemLayoutParams.height = itemHeight;
                holder.<RelativeLayout>getView(R.id.single_img_container).setLayoutParams(itemLayoutParams);
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.single_img),
                        item.getOneTitleOneRecordVideo().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getOneTitleOneRecordVideo().getTitle()));
                // Concatenating with an empty string turns a null count into the text "null", but
                // isEmpty(null) is true so the view is hidden in that case.
                holder.setText(R.id.comment_num, item.getOneTitleOneRecordVideo().getCommentCount() + "");
                holder.getView(R.id.comment_num).setVisibility(
                        TextUtils.isEmpty(item.getOneTitleOneRecordVideo().getCommentCount()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getOneTitleOneRecordVideo().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOneTitleOneRecordVideo().getLabelColor()));
                break;
            }
            // Same binding as the left-video row, with the image container on the right.
            case NEWS_TYPE_RIGHT_VIDEO: {
                itemLayoutParams = holder.<RelativeLayout>getView(R.id.single_img_container).getLayoutParams();
                itemLayoutParams.width = itemWidth;
                itemLayoutParams.height = itemHeight;
                holder.<RelativeLayout>getView(R.id.single_img_container).setLayoutParams(itemLayoutParams);
                ImageLoaderClient.display(holder.<ImageView>getView(R.id.single_img),
                        item.getOneTitleOneRecordVideo().getCoverImgUrl(), R.drawable.img_default);
                holder.setText(R.id.news_title, Html.fromHtml(item.getOneTitleOneRecordVideo().getTitle()));
                holder.setText(R.id.comment_num, item.getOneTitleOneRecordVideo().getCommentCount() + "");
                holder.getView(R.id.comment_num).setVisibility(
                        TextUtils.isEmpty(item.getOneTitleOneRecordVideo().getCommentCount()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.news_label, item.getOneTitleOneRecordVideo().getLabelContent());
                holder.setTextColor(R.id.news_label, parseColor(item.getOneTitleOneRecordVideo().getLabelColor()));
                break;
            }
            case NEWS_TYPE_SPECIAL: {
                // The container title comes from the item's share title, which is also passed to
                // openSpecialTopic() when "more" is tapped.
                holder.setText(R.id.special_container_title, Html.fromHtml(item.getShareTitle()));
                holder.getView(R.id.special_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSpecialTopic(item.getShareUrl(), item.getShareTitle());
                    }
                });
                LinearLayout specialContainer = holder.getView(R.id.horizontal_special_container);
                // Cards are rebuilt on every bind; without removeAllViews a recycled holder would
                // keep the previous item's cards and add new ones after them.
                specialContainer.removeAllViews();
                // This return leaves convert() before the row-wide click listener below is set, so
                // an empty special container gets the title and "more" link but no fresh row
                // listener.
                if (CollectionUtils.isEmpty(item.getSpecial())) {
                    return;
                }
                for (int i = 0; i < item.getSpecial().size(); i++) {
                    final NewsItemSpecialVo specialVo = item.getSpecial().get(i);
                    // Inflated with a null parent, so the card has no LinearLayout params of its
                    // own, which is why they are built and set below.
                    View view = View.inflate(context, R.layout.news_special_item, null);
                    ImageLoaderClient.display(view.findViewById(R.id.special_pic),
                            specialVo.getCoverImgUrl(), R.drawable.img_default);
                    ((TextView) view.findViewById(R.id.special_title)).setText(Html.fromHtml(specialVo.getTitle()));
                    ((TextView) view.findViewById(R.id.special_date)).setText(specialVo.getDate());
                    // Each card is a fixed 184dp wide, so the horizontal row grows with the number
                    // of cards.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(184), ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Outer cards get 15dp at the row edges and inner gaps are 10dp. Example with
                    // three cards: card 0 has left 15, right 0; card 1 left 10, right 0; card 2
                    // left 10, right 15; all have top 20 and bottom 5. A single card gets 15 on
                    // both sides.
                    layoutParams.setMargins(i == 0 ? SizeUtils.dp2px(15) : SizeUtils.dp2px(10), SizeUtils.dp2px(20),
                            i == item.getSpecial().size() - 1 ? SizeUtils.dp2px(15) : 0, SizeUtils.dp2px(5));
                    view.setLayoutParams(layoutParams);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A card opens its own article with its content id, not the
                            // container's news id, and never through the comments path.
                            openNewsDetail(specialVo.getH5Url(), specialVo.getContentId(),
                                    specialVo.getTitle(), false);
                        }
                    });
                    specialContainer.addView(view);
                }
                break;
            }
            default:
                break;
        }
        // Set on every bind, so a recycled holder's listener always captures the current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Special containers handle taps through their cards and the "more" link, so a tap
                // on the row itself does nothing.
                if (holder.getItemViewType() == NEWS_TYPE_SPECIAL) {
                    return;
                }
                openNewsDetail(item.getNewsUrl(), item.getNewsId(), item.getNewsTitle(), false);
            }
        });
    }

    /**
     * The only route from this adapter to an article page; toComments chooses between
     * PageLauncher's comments entry and its plain news entry, and both receive true as their last
     * argument.
     */
    private void openNewsDetail(String h5Url, String newsId, String newsTitle, boolean toComments) {
        if (toComments) {
            PageLauncher.launchDetailAtComments(h5Url, newsId, newsTitle, true);
        } else {
            PageLauncher.openNews(h5Url, newsId, newsTitle, true);
        }
    }

    /**
     * Special topics have no news id, so an empty id is passed, and false as the last argument,
     * unlike openNewsDetail().
     */
    private void openSpecialTopic(String h5Url, String newsTitle) {
        PageLauncher.openNews(h5Url, "", newsTitle, false);
    }

    /**
     * Label colours come as hex without "#", so "ff3300" becomes "#ff3300"; null or empty falls
     * back to #999999. Any other string that Color.parseColor cannot read throws
     * IllegalArgumentException during binding.
     */
    private int parseColor(String color) {
        return Color.parseColor(TextUtils.isEmpty(color) ? "#999999" : "#" + color);
    }
}
