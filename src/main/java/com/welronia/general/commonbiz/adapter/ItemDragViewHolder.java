/*
 * Lets a row's ViewHolder react when a drag of that row starts and ends.
 */
package com.welronia.general.commonbiz.adapter;

/**
 * A ViewHolder told when a drag of its row starts and ends.
 */
public interface ItemDragViewHolder {
    void onItemSelected();

    void onItemClear();
}
