// Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker, drawn as an ImageView in the MapView; a tap on it
// goes to the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final Bundle extraInfo;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        position = options.position;
        extraInfo = options.extraInfo;
        icon = options.icon;
        ImageView image = new ImageView(map.view.getContext());
        if (icon != null && icon.bitmap != null) {
            image.setImageBitmap(icon.bitmap);
        } else if (icon != null && icon.resId != 0) {
            image.setImageResource(icon.resId);
        }
        image.setTag(this);
        image.setOnClickListener(v -> map.clickMarker(this));
        view = image;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
