/*
 * Binds message list rows: each MsgListItemVo is drawn with the item_msg_mine_list layout under
 * view type 0, which fills in time, title and content. When the item carries a page route, the "go
 * see detail" area is shown, and tapping the whole row calls PageRouter with the item's route and
 * parameters. Otherwise that area is hidden and the row's click listener is cleared.
 */
package com.welronia.general.mine.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.mine.R;
import com.welronia.general.mine.http.vo.MsgListItemVo;

import java.util.List;

/**
 * 消息列表 多类型适配器
 *
 */
public class MsgListMultipleAdapter extends BaseMultiItemQuickAdapter<MsgListItemVo, BaseViewHolder> {

    /**
     * The data list is handed to the base adapter. Types must be registered here, before any row
     * is bound, because convert picks its branch from the registered view type.
     */
    public MsgListMultipleAdapter(Context context, List<MsgListItemVo> data) {
        super(data);
        registerItemTypes();
    }

    private void registerItemTypes() {
        // ========== 设置多类型 ==========
        /**
         * 条目类型的意义/作用
         * 1.可以标识条目的布局，适配器才能帮助展开复用布局，以提升效率和性能
         * 2.方便调用者根据条目类型区分点击事件，以提升交互体验
         */
        addItemType(0, R.layout.item_msg_mine_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgListItemVo item) {

        // Only rows whose view type is 0 reach a branch; no other branch fills views.
        switch (helper.getItemViewType()) {

            case 0:
                // ========== 我的消息 ==========
                // 赋值
                helper.setText(R.id.tvTime, item.getDateTime());
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getContent());

                // 判断是否需要路由
                if (!TextUtils.isEmpty(item.getPageRouter())) {
                    // 需要打开路由
                    helper.setGone(R.id.llGoSeeDetail, false);

                    // The listener captures the item of this bind. Rebinding the row replaces it,
                    // so a tap always follows the route of the message currently shown.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 根据路由 & 参数跳转
                            PageRouter.navigate(item.getPageRouter(), item.getPageParams());
                        }
                    });

                } else {
                    // 不需要打开路由
                    helper.setGone(R.id.llGoSeeDetail, true);
                    // A recycled row must not keep the click of the message it showed before.
                    helper.itemView.setOnClickListener(null);
                }

                break;
        }
    }
}
