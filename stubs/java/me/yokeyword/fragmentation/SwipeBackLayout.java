// Stand-in for Fragmentation swipeback (me.yokeyword.fragmentation.SwipeBackLayout): the frame a page's view is wrapped in (no swipe gesture).
package me.yokeyword.fragmentation;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }
}
