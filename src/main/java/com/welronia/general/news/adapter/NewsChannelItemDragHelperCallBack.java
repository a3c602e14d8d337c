/*
 * Lets channel items be reordered by dragging while swiping stays off. getMovementFlags picks the
 * drag directions from the layout manager. onMove turns down moves between view types and moves
 * onto a level "0" MyChannelHolder; otherwise it passes both adapter positions to a DragAdapter.
 * onSelectedChanged and clearView bracket each drag by telling an ItemDragViewHolder when it is
 * picked up and when it is released.
 */
package com.welronia.general.news.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welronia.general.commonbiz.adapter.DragAdapter;
import com.welronia.general.commonbiz.adapter.ItemDragViewHolder;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;

public class NewsChannelItemDragHelperCallBack extends ItemTouchHelper.Callback {
    /**
     * 滑动标识
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 当前的布局设置若是GridLayoutManager或StaggeredGridLayoutManager时监听上下左右滑动
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid layouts have neighbours to the side as well as above and below, so they get all
        // four directions; any other layout manager gets only vertical drag.
        int drag = 0;
        if ((layoutManager instanceof GridLayoutManager) || (layoutManager instanceof StaggeredGridLayoutManager)) {
            drag = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            // 否者只监听上下滑动
            drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags mean no swipe gesture is ever reported, which is why onSwiped does
        // nothing.
        int swipe = 0;

        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        //不同Type之间不移动
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false leaves the dragged item where it is, so a drag never crosses into
            // another section of the adapter.
            return false;
        }
        //固定栏目不可拖动
        if (target instanceof NewsChannelEditAdapter.MyChannelHolder) {
            // Relies on the target's nameView tag holding its NewsColumnItemVo; a level "0" target
            // keeps its slot, so nothing can be dropped onto it.
            if ("0".equals(((NewsColumnItemVo) ((NewsChannelEditAdapter.MyChannelHolder) target).nameView.getTag()).getLevel())) {
                return false;
            }
        }

        // True is returned even when the adapter is not a DragAdapter, in which case no data
        // moves.
        if (recyclerView.getAdapter() instanceof DragAdapter) {
            ((DragAdapter) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when ItemTouchHelper.startDrag is called
        // for a holder.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state marks the holder as selected; clearView undoes this when the
        // interaction ends.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemDragViewHolder) {
                ItemDragViewHolder itemViewHolder = (ItemDragViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }

        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        if (viewHolder instanceof ItemDragViewHolder) {
            ItemDragViewHolder itemViewHolder = (ItemDragViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }

        super.clearView(recyclerView, viewHolder);
    }


}
