// Stand-in for AHBottomNavigation 2.3.4 (com.aurelhubert.ahbottomnavigation): builds the tabs from a menu resource.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigationAdapter {
    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    public void setupWithBottomNavigation(AHBottomNavigation ahBottomNavigation, int[] colors) {
        List<AHBottomNavigationItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int color = colors != null && i < colors.length ? colors[i] : 0;
            items.add(new AHBottomNavigationItem(String.valueOf(item.getTitle()), item.getIcon(), color));
        }
        ahBottomNavigation.removeAllItems();
        ahBottomNavigation.addItems(items);
    }
}
