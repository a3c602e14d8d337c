/*
 * Lets a drag helper move an adapter's row between two positions.
 */
package com.welronia.general.commonbiz.adapter;

/**
 * An adapter whose rows can be reordered by ItemDragHelperCallback.
 */
public interface DragAdapter {
    void onItemMove(int fromPosition, int toPosition);
}
