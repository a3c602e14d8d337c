package com.welronia.general.commonbiz.news;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welronia.general.commonbiz.R;
import com.welronia.general.commonbiz.http.object.vo.NewsItemVo;

/**
 * Once the list comes to rest, plays the first fully visible video row (NEWS_TYPE_TOP_VIDEO and
 * NEWS_TYPE_BOTTOM_VIDEO, the big video cards) muted and looping over its cover, in prepare_view. stop() ends the playback.
 */
class VideoAutoPlayHelper {
    private final Context context;
    private final NewsMultipleAdapter adapter;
    private VideoView videoView;

    VideoAutoPlayHelper(Context context, NewsMultipleAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Rows are recycled while the list moves, so playback stops until it rests again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFirstVisible(rv);
                } else {
                    stop();
                }
            }
        });
    }

    private void playFirstVisible(RecyclerView rv) {
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        int last = manager.findLastCompletelyVisibleItemPosition();
        for (int pos = manager.findFirstCompletelyVisibleItemPosition(); pos >= 0 && pos <= last; pos++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
            NewsItemVo item = adapter.getItemOrNull(pos - adapter.getHeaderLayoutCount());
            if (holder == null || item == null || (holder.getItemViewType() != NewsMultipleAdapter.NEWS_TYPE_TOP_VIDEO
                    && holder.getItemViewType() != NewsMultipleAdapter.NEWS_TYPE_BOTTOM_VIDEO)) {
                continue;
            }
            String url = item.getOneTitleOneRecordVideo().getVideoUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            stop();
            videoView = new VideoView(context);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0f, 0f);
                    mp.setLooping(true);
                }
            });
            ((ViewGroup) holder.itemView.findViewById(R.id.prepare_view)).addView(videoView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
            return;
        }
    }

    void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
    }
}
