// Stand-in for XPopup (com.lxj.xpopup): a bottom list of strings, in bound project layouts or built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public class BottomListPopupView extends BottomPopupView {
    private int bindLayoutId, bindItemLayoutId;
    private CharSequence title;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    public BottomListPopupView bindItemLayout(int itemLayoutId) {
        bindItemLayoutId = itemLayoutId;
        return this;
    }

    /**
     * This stub ignores iconIds, and bindItem() hides any iv_image view in an item. XPopup instead
     * shows the given icons next to the list items.
     */
    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View list;
        if (bindLayoutId != 0) {
            list = byName(this, "recyclerView");
            View titleView = byName(this, "tv_title");
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
                titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            }
            View cancel = byName(this, "tv_cancel");
            if (cancel != null) {
                cancel.setOnClickListener(v -> dismiss());
            }
        } else {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(title)) {
                box.addView(itemText(title));
            }
            list = new VerticalRecyclerView(getContext());
            box.addView(list);
            addView(box);
        }
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            if (rv.getLayoutManager() == null) {
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(createItem(parent)) { };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    bindItem(holder.itemView, position);
                }

                @Override
                public int getItemCount() {
                    return data.length;
                }
            });
        } else if (list instanceof ViewGroup) {
            for (int i = 0; i < data.length; i++) {
                View item = createItem((ViewGroup) list);
                bindItem(item, i);
                ((ViewGroup) list).addView(item);
            }
        }
    }

    private View createItem(ViewGroup parent) {
        if (bindItemLayoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(bindItemLayoutId, parent, false);
        }
        return itemText("");
    }

    private void bindItem(View item, int position) {
        View text = item instanceof TextView ? item : byName(item, "tv_text");
        if (text instanceof TextView) {
            ((TextView) text).setText(data[position]);
        }
        View image = byName(item, "iv_image");
        if (image != null) {
            image.setVisibility(GONE);
        }
        item.setOnClickListener(v -> {
            if (selectListener != null) {
                selectListener.onSelect(position, data[position]);
            }
            if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) {
                dismiss();
            }
        });
    }

    private TextView itemText(CharSequence s) {
        int dp = (int) getResources().getDisplayMetrics().density;
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 14 * dp, 0, 14 * dp);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private View byName(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
