// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map view. It draws no tiles; its children are the
// markers of its BaiduMap. A custom style is "loaded" when its local style file exists.
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

import java.io.File;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    /**
     * The options, map type included, are ignored here; the Baidu SDK applies them.
     */
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public interface CustomMapStyleCallBack {
        boolean onPreLoadLastCustomMapStyle(String path);

        boolean onCustomMapStyleLoadSuccess(boolean hasUpdate, String path);

        boolean onCustomMapStyleLoadFailed(int status, String message, String path);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing here; the Baidu SDK shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void setMapCustomStyle(MapCustomStyleOptions options, CustomMapStyleCallBack callBack) {
        String path = options.localCustomStylePath;
        if (callBack == null) {
            return;
        }
        if (path != null && new File(path).isFile()) {
            callBack.onCustomMapStyleLoadSuccess(false, path);
        } else {
            callBack.onCustomMapStyleLoadFailed(-1, "style file not found", path);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
