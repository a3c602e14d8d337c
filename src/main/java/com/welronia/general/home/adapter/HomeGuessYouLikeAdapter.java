/*
 * Binds dynamic card items as text-only rows, with a name and a remark, in the layout passed in,
 * and routes a tap to the item's page.
 */
package com.welronia.general.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.home.R;
import com.welronia.general.home.http.appdynamic.HomeCardChildItemVo;

public class HomeGuessYouLikeAdapter extends BaseQuickAdapter<HomeCardChildItemVo, BaseViewHolder> {
    public HomeGuessYouLikeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCardChildItemVo item) {
        holder.setText(R.id.guessYouLikeItemTitle, item.getName());
        holder.setText(R.id.guessYouLikeItemDesc, item.getRemark());

        // Set again on each convert, so a recycled row navigates for its current item. The route
        // is not checked for empty first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.navigate(item.getPageRouter(), item.getPageParams());
            }
        });
    }
}
