/*
 * ItemTouchHelper callback that supports dragging only. Long-press drag and swipe are both off, so
 * a drag has to be started through ItemTouchHelper.startDrag. Grid layouts may move items in four
 * directions and other layouts only vertically. Each move between holders of the same view type is
 * forwarded to a DragAdapter, and holders implementing ItemDragViewHolder are told when they are
 * picked up and when they are released.
 */
package com.welronia.general.commonbiz.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int movementFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Swipe flags are 0 in both branches, in line with isItemViewSwipeEnabled returning
            // false.
            movementFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            movementFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return movementFlags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // Returning false rejects the swap, so items of different view types never trade places.
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            return false;
        }
        if (recyclerView.getAdapter() instanceof DragAdapter) {
            final DragAdapter adapter = (DragAdapter) recyclerView.getAdapter();
            adapter.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        }
        // true is returned even when the adapter is not a DragAdapter; in that case no data moves.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state marks the holder as selected; clearView reverses this when the
        // interaction ends.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemDragViewHolder) {
                ((ItemDragViewHolder) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemDragViewHolder) {
            ((ItemDragViewHolder) viewHolder).onItemClear();
        }
        // super resets the default translation and elevation applied to the item view during the
        // drag.
        super.clearView(recyclerView, viewHolder);
    }
}
