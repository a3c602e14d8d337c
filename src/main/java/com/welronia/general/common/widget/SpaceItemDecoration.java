/*
 * Splits each gap between the two cells beside it and pads every row but the first at the top.
 */
package com.welronia.general.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid (spanCount 0 or 1: a list), none at the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceDp;
    private final int spanCount;

    public SpaceItemDecoration(int spaceDp, int spanCount) {
        this.spaceDp = spaceDp;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Converts dp to pixels, rounded: 10 dp at density 2 is 20 px.
        int space = (int) (spaceDp * parent.getResources().getDisplayMetrics().density + 0.5f);
        int column = position % spanCount;
        // With 20 px and 3 columns the left/right pairs are 0/14, 6/7 and 13/0, so each inner gap
        // is 14+6 or 7+13 = 20 and the edges get 0; the column assumes every item takes one span.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
