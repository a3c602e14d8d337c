/*
 * Screen for arranging news columns. open copies the caller's column list, stores the listener and
 * starts the fragment on the given activity. loadData splits the columns by level into "my"
 * columns (level "0" first, then "1") and the rest, and initAdapter builds the drag helper and a
 * NewsChannelEditAdapter for them. An item click reports its position to the listener and closes
 * the screen, while a change to the columns calls the listener's dismiss and leaves the screen
 * open.
 */
package com.welronia.general.news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welronia.general.commonbiz.adapter.ItemDragHelperCallback;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseFragment;
import com.welronia.general.news.R;
import com.welronia.general.news.adapter.NewsChannelEditAdapter;
import com.welronia.general.news.adapter.NewsColumnSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目编辑
 */
@Route(path = "/news/editChannel")
public class NewsChannelEditFragment extends BaseFragment {
    private RecyclerView recyclerView;
    public List<NewsColumnItemVo> columnItems;
    public OnChannelEditListener listener;

    /**
     * 在指定的Activity上打开栏目编辑页
     */
    public static void open(BaseActivity topAct, List<NewsColumnItemVo> columnItems, OnChannelEditListener listener) {
        // Fields are set straight on the new instance rather than through arguments, so loadData
        // depends on open having been used to create the fragment.
        NewsChannelEditFragment editFragment = new NewsChannelEditFragment();
        // addAll copies only references: the list is new, but the NewsColumnItemVo objects are
        // shared with the caller.
        editFragment.columnItems = new ArrayList<>();
        editFragment.columnItems.addAll(columnItems);
        editFragment.listener = listener;
        topAct.start(editFragment);
    }

    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected void initContentView(View view) {

        recyclerView = findView(R.id.news_channel_recyclerview);

        // Three columns per row; the decoration adds 15dp under each item and 6dp on each side.
        recyclerView.setLayoutManager(new GridLayoutManager(attachedContext, 3));
        recyclerView.addItemDecoration(new NewsColumnSpaceItemDecoration(15, 6, 3));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void loadData() {
        //处理数据部分
        List<NewsColumnItemVo> myColumns = new ArrayList<>();
        List<NewsColumnItemVo> editableColumns = new ArrayList<>();
        List<NewsColumnItemVo> otherColumns = new ArrayList<>();
        // Levels "0" and "1" go into myColumns. Every other level goes into otherColumns, and
        // its position goes into positions at the same index.
        List<Integer> positions = new ArrayList<>();

        // Items are sorted in one pass, so the relative input order is kept inside each group.
        for (int i = 0; i < columnItems.size(); i++) {
            if ("0".equals(columnItems.get(i).getLevel())) {
                myColumns.add(columnItems.get(i));

            } else if ("1".equals(columnItems.get(i).getLevel())) {
                editableColumns.add(columnItems.get(i));
            } else {
                positions.add(columnItems.get(i).getPosition());
                otherColumns.add(columnItems.get(i));
            }
        }
        // Level "0" items come before level "1" items, each keeping its input order. For example,
        // levels 1,0,2,0 give myColumns [0,0,1] and otherColumns [2].
        myColumns.addAll(editableColumns);
        // Passes the other-column positions alongside the two groups so the adapter receives both.
        initAdapter(positions, myColumns, otherColumns);
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();
        findView(R.id.news_channel_edit_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSwipeBackEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_channel_edit;
    }

    private void initAdapter(List<Integer> positions, List<NewsColumnItemVo> myColumns, List<NewsColumnItemVo> otherColumns) {
        // The same ItemTouchHelper is attached to the list and handed to the adapter.
        ItemDragHelperCallback dragHelperCallBack = new ItemDragHelperCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragHelperCallBack);
        touchHelper.attachToRecyclerView(recyclerView);
        NewsChannelEditAdapter adapter = new NewsChannelEditAdapter(attachedContext, touchHelper, positions, myColumns, otherColumns);
        recyclerView.setAdapter(adapter);
        adapter.setOnOperateListener(new NewsChannelEditAdapter.OnOperateListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The position is passed through unchanged; the tab screen uses it as its page
                // index.
                listener.onClick(pos);
                pop();
            }

            @Override
            public void onChannelsChanged() {
                // Does not pop, so the editor stays open while the owner reacts to the change.
                listener.dismiss();
            }
        });
    }

    /**
     * Callback for the screen that opened the editor: onClick receives a chosen column position
     * and dismiss signals that the columns changed.
     */
    public interface OnChannelEditListener {
        /**
         * 点击栏目
         *
         * @param position 栏目位置
         */
        void onClick(int position);

        void dismiss();
    }
}
