/*
 * Adds gaps to a two-column grid: half the spacing on the inner side of each cell and the full
 * spacing below every cell.
 */
package com.welronia.general.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class HomeScenarioServiceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public HomeScenarioServiceItemDecoration(int spacing) {
        this.spacing = SizeUtils.dp2px(spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Even positions form the left column. A spacing that converts to 36 px gives 18 px on
        // each side of the middle gap. A view with no adapter position gives -1 % 2 == -1, so it
        // gets only the bottom gap.
        int column = position % 2;
        if (column == 0) {
            outRect.right = spacing / 2;
        } else if (column == 1) {
            outRect.left = spacing / 2;
        }
        outRect.bottom = spacing;
    }
}
