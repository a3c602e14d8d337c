/*
 * Binds one nearby-service row: name, distance in kilometres, and address. The navigation button
 * converts the item's coordinates and passes them, with the address, to MapNavigator. A click on
 * the row itself goes to the listener given through setOnServiceClickListener.
 */
package com.welronia.general.here.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.commonbiz.location.CoordinateConverter;
import com.welronia.general.here.R;
import com.welronia.general.here.http.vo.MapListServiceItemVo;
import com.welronia.general.here.navigation.MapNavigator;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MapServiceRecyclerAdapter extends BaseQuickAdapter<MapListServiceItemVo, BaseViewHolder> {

    /**
     * This is called on every row click without a null check, so it must be set before rows can be
     * clicked.
     */
    private OnItemClickListener clickListener;

    public MapServiceRecyclerAdapter() {
        super(R.layout.map_list_service_item);
    }

    public void setOnServiceClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @NotNull final MapListServiceItemVo item) {
        helper.setText(R.id.item_title, item.getName());
        // The distance string is taken as metres and divided by 1000. The result is cut off, not
        // rounded: 12345 gives 12.345, which is cut to "12.3km". 100000 gives "100.0", which is
        // cut to "100." and then the trailing dot is removed, giving "100km".
        if (Float.parseFloat(item.getDistance()) / 1000 >= 10) {
            helper.setText(R.id.distance_num, String.valueOf(Float.parseFloat(item.getDistance()) / 1000).substring(0, 4).replaceAll("\\.$", "") + "km");
        } else {
            // Below 10 km, three characters are kept, so 2345 gives "2.3km" and 500 gives "0.5km".
            helper.setText(R.id.distance_num, String.valueOf(Float.parseFloat(item.getDistance()) / 1000).substring(0, 3) + "km");
        }
        helper.setText(R.id.distance_location, item.getAddress());

        helper.getView(R.id.map_go_container).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Index 0 of the converted array is read as latitude and index 1 as longitude, as
                // the two puts below show.
                double[] gcj02LatLng = CoordinateConverter.convert(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("lng", String.valueOf(gcj02LatLng[1]));
                paramMap.put("lat", String.valueOf(gcj02LatLng[0]));
                paramMap.put("destination", item.getAddress());
                MapNavigator.navigate(getContext(), paramMap);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener receives the bound item itself, not its position.
                clickListener.onItemClick(item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(MapListServiceItemVo item);
    }
}
