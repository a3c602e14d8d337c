/*
 * Bottom popup that lets the user pick one of up to three map apps, then starts navigation in the
 * chosen app with the stored params. The caller passes the package names to offer. onCreate fills
 * one, two or three fixed slots in the layout with each app's icon and label. It also wires a
 * click that calls the matching MapNavigator method and then dismisses the popup. A name outside
 * the three recognised ones has no label or icon, and any such name makes onCreate stop before it
 * touches the slots.
 */
package com.welronia.general.here.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welronia.general.here.R;
import com.welronia.general.here.navigation.MapNavigator;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;
import java.util.Map;

public class MapNavigateChooseDialog extends BottomPopupView {
    
    /**
     * 需要展示的APP包名
     */
    private List<String> packageNames;
    
    /**
     * 地图定位需要的参数
     */
    private Map params;
    
    /**
     * 上下文
     */
    private Context context;
    
    public MapNavigateChooseDialog(@NonNull Context context, List<String> packageNames, Map params) {
        super(context);
        this.packageNames = packageNames;
        this.params = params;
        this.context = context;
    }
    
    /**
     * Gives the label shown under the icon for the three recognised package names and an empty
     * string for anything else; onCreate treats the empty string as unsupported. Matching is
     * exact, and a null name throws from the string switch.
     */
    private String getAppName(String packageName) {
        switch (packageName) {
            case "com.baidu.BaiduMap":
            	return "百度地图";
            case "com.tencent.map":
            	return "腾讯地图";
            case "com.autonavi.minimap":
            	return "高德地图";
            default:
            	return "";
        }
    }
    
    /**
     * Uses the same three names as getAppName and returns -1 as the not-found value, which
     * onCreate checks together with the empty label.
     */
    private int getIconRes(String packageName) {
        switch (packageName) {
            case "com.baidu.BaiduMap":
                return R.drawable.map_ic_baidumap;
            case "com.tencent.map":
                return R.drawable.map_ic_qqmap;
            case "com.autonavi.minimap":
                return R.drawable.map_ic_automap;
            default:
                return -1;
        }
    }
    
    /**
     * An unrecognised name matches no case and does nothing. Clicks are wired only after every
     * offered name has passed the label and icon checks, so each click reaches one of the three
     * calls.
     */
    private void navigateWith(String packageName) {
        switch (packageName) {
            case "com.baidu.BaiduMap":
                MapNavigator.navigateByBaiduMap(context, params);
	            break;
            case "com.autonavi.minimap":
                MapNavigator.navigateByAutoMap(context, params);
	            break;
            case "com.tencent.map":
                MapNavigator.navigateByTencentMap(context, params);
	            break;
        }
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.map_navigate_choose;
    }
    
    @Override
    protected void onCreate() {
        super.onCreate();
        // Slots are used by count: one app uses the middle slot 02, two apps use 01 and 02, and
        // three apps use all of them. INVISIBLE keeps the unused slots' space, so a single choice
        // stays in the middle position. A list of zero or more than three names matches no branch,
        // which leaves the layout's default slots with no click handlers. A null list throws here.
        if (1 == packageNames.size()){ //单选
            // Returns before any slot is changed, so the layout stays as inflated with nothing
            // clickable.
            if (TextUtils.isEmpty(getAppName(packageNames.get(0))) || -1 == getIconRes(packageNames.get(0))) return;
            findViewById(R.id.choice_container_01).setVisibility(View.INVISIBLE);
            findViewById(R.id.choice_container_02).setVisibility(View.VISIBLE);
            findViewById(R.id.choice_container_03).setVisibility(View.INVISIBLE);
            ((ImageView) ((LinearLayout)findViewById(R.id.choice_container_02)).getChildAt(0)).setImageResource(getIconRes(packageNames.get(0)));
            ((TextView) ((LinearLayout)findViewById(R.id.choice_container_02)).getChildAt(1)).setText(getAppName(packageNames.get(0)));
            // Each handler captures a fixed index, so slot 02 means index 0 in this branch but
            // index 1 in the two- and three-app branches.
            findViewById(R.id.choice_container_02).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWith(packageNames.get(0));
                    dismiss();
                }
            });
        } else if (2 == packageNames.size()){ //double
            // Both names are checked together, so one unknown package among two leaves neither
            // slot wired.
            if (TextUtils.isEmpty(getAppName(packageNames.get(0))) || TextUtils.isEmpty(getAppName(packageNames.get(1))) ||
                    -1 == getIconRes(packageNames.get(0)) || -1 == getIconRes(packageNames.get(1))) return;
            findViewById(R.id.choice_container_01).setVisibility(View.VISIBLE);
            findViewById(R.id.choice_container_02).setVisibility(View.VISIBLE);
            findViewById(R.id.choice_container_03).setVisibility(View.INVISIBLE);
            ((ImageView) ((LinearLayout)findViewById(R.id.choice_container_01)).getChildAt(0)).setImageResource(getIconRes(packageNames.get(0)));
            ((TextView) ((LinearLayout)findViewById(R.id.choice_container_01)).getChildAt(1)).setText(getAppName(packageNames.get(0)));
            ((ImageView) ((LinearLayout)findViewById(R.id.choice_container_02)).getChildAt(0)).setImageResource(getIconRes(packageNames.get(1)));
            ((TextView) ((LinearLayout)findViewById(R.id.choice_container_02)).getChildAt(1)).setText(getAppName(packageNames.get(1)));
            findViewById(R.id.choice_container_01).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWith(packageNames.get(0));
                    dismiss();
                }
            });
            findViewById(R.id.choice_container_02).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWith(packageNames.get(1));
                    dismiss();
                }
            });
        } else if (3 == packageNames.size()){//triple
            // All six checks must pass; for example, two recognised names plus one unknown name
            // return here and show no choices.
            if (TextUtils.isEmpty(getAppName(packageNames.get(0))) || TextUtils.isEmpty(getAppName(packageNames.get(1))) ||
                    TextUtils.isEmpty(getAppName(packageNames.get(2))) || -1 == getIconRes(packageNames.get(0)) ||
                    -1 == getIconRes(packageNames.get(1)) || -1 == getIconRes(packageNames.get(2))) return;
            findViewById(R.id.choice_container_01).setVisibility(View.VISIBLE);
            findViewById(R.id.choice_container_02).setVisibility(View.VISIBLE);
            findViewById(R.id.choice_container_03).setVisibility(View.VISIBLE);
            ((ImageView) ((LinearLayout)findViewById(R.id.choice_container_01)).getChildAt(0)).setImageResource(getIconRes(packageNames.get(0)));
            ((TextView) ((LinearLayout)findViewById(R.id.choice_container_01)).getChildAt(1)).setText(getAppName(packageNames.get(0)));
            ((ImageView) ((LinearLayout)findViewById(R.id.choice_container_02)).getChildAt(0)).setImageResource(getIconRes(packageNames.get(1)));
            ((TextView) ((LinearLayout)findViewById(R.id.choice_container_02)).getChildAt(1)).setText(getAppName(packageNames.get(1)));
            ((ImageView) ((LinearLayout)findViewById(R.id.choice_container_03)).getChildAt(0)).setImageResource(getIconRes(packageNames.get(2)));
            ((TextView) ((LinearLayout)findViewById(R.id.choice_container_03)).getChildAt(1)).setText(getAppName(packageNames.get(2)));
            findViewById(R.id.choice_container_01).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWith(packageNames.get(0));
                    dismiss();
                }
            });
            findViewById(R.id.choice_container_02).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWith(packageNames.get(1));
                    dismiss();
                }
            });
            // The third slot is wired only in this branch, so it never reacts to clicks when fewer
            // than three apps are offered.
            findViewById(R.id.choice_container_03).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateWith(packageNames.get(2));
                    dismiss();
                }
            });
        }
    }
    
    /**
     * Nothing runs here when the popup closes, because navigation was already started by the click
     * before dismiss.
     */
    @Override
    protected void onDismiss() {
        
    }
    
    @Override
    protected void onShow() {
        super.onShow();
    }
}
