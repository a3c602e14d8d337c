/*
 * Gives every item in a RecyclerView the same bottom gap and equal left and right gaps, with the
 * sizes given in dp and turned into pixels once in the constructor.
 */
package com.welronia.general.news.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class NewsColumnSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpace;
    private int sideSpace;

    /**
     * Arguments are in dp; for example, a sideSpace of 6 yields 12dp between two neighbouring
     * items, since each contributes its own side gap.
     */
    public NewsColumnSpaceItemDecoration(int bottomSpace, int sideSpace, int topSpace) {
        this.bottomSpace = SizeUtils.dp2px(bottomSpace);

        this.sideSpace = SizeUtils.dp2px(sideSpace);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = bottomSpace;
        outRect.right = outRect.left = sideSpace;
    }
}
