// Stand-in for the Baidu map SDK (com.baidu.mapapi): something drawn on a map; its view is a child of the MapView.
package com.baidu.mapapi.map;

import android.view.View;

public abstract class Overlay {
    final BaiduMap map;
    View view;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
