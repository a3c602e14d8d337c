/*
 * Drives a three-column channel editor in one RecyclerView. The rows are: the edit header, the
 * user's channels, the location header, then the other channels. Both lists, the sorted position
 * list and the edit-mode flag are shared state. Click handlers move items between the lists, fly a
 * bitmap copy of the tapped view to its new slot and call notifyItemMoved. Drags from
 * ItemTouchHelper come back through onItemMove. Every change is written through UserSession and
 * then reported to the OnOperateListener.
 */
package com.welronia.general.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.adapter.DragAdapter;
import com.welronia.general.commonbiz.http.object.vo.NewsColumnItemVo;
import com.welronia.general.commonbiz.location.LocateClient;
import com.welronia.general.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions are: 0 is the edit header, 1..m are my channels, m+1 is the location header,
 * and from m+2 on come the other channels, where m = myChannels.size().
 */
public class NewsChannelEditAdapter extends RecyclerView.Adapter implements DragAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ItemTouchHelper touchHelper;
    private List<NewsColumnItemVo> myChannels;
    private List<NewsColumnItemVo> otherChannels;
    /**
     * Holds the position values of the other channels in ascending order. insertPositionSorted
     * uses it to keep otherChannels in that order.
     */
    private List<Integer> positions;
    /**
     * Called without a null check when a channel is clicked outside edit mode and on every save,
     * so it must be set before the user interacts.
     */
    private OnOperateListener operateListener;
    /**
     * Changes only through enterEditMode and exitEditMode. Off-screen rows pick up the new state
     * in onBindViewHolder.
     */
    private boolean editMode = false;

    /**
     * Time of the last ACTION_DOWN while in edit mode, used to tell a drag from a tap.
     */
    private long lastDownTime;
    /**
     * Created on the constructing thread's looper. It only delays the move in
     * moveOtherChannelToMyAnimated.
     */
    private Handler handler = new Handler();


    public NewsChannelEditAdapter(Context context, ItemTouchHelper touchHelper, List<Integer> positions, List<NewsColumnItemVo> myChannels, List<NewsColumnItemVo> otherChannels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.touchHelper = touchHelper;
        this.positions = positions;
        this.myChannels = myChannels;
        this.otherChannels = otherChannels;
    }

    /**
     * The +2 counts the two header rows.
     */
    @Override
    public int getItemCount() {
        return myChannels.size() + otherChannels.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with m = 4: position 0 gives 0, positions 1..4 give 1, position 5 gives 2, and
        // position 6 onward gives 3.
        if (position == 0) {
            return 0;
        } else if (position == myChannels.size() + 1) {
            return 2;
        } else if (position > 0 && position < 1 + myChannels.size()) {
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Headers span 3 columns and channels span 1, so each header fills a full row when the
        // grid has 3 columns.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int viewType = getItemViewType(position);
                            return (viewType == 0 || 2 == viewType) ? 3 : 1;
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyChannelHolder) {
            MyChannelHolder myChannelHolder = (MyChannelHolder) holder;
            // Subtract 1 because the edit header sits at position 0. The tag stores the channel
            // for enterEditMode to read later.
            myChannelHolder.nameView.setText(myChannels.get(position - 1).getColumn_name());
            myChannelHolder.nameView.setTag(myChannels.get(position - 1));

            if ("0".equals(myChannels.get(position - 1).getLevel())) { //level=0的频道属于固定频道，不可编辑
                myChannelHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
                myChannelHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
                myChannelHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                myChannelHolder.itemView.setBackgroundResource(R.drawable.solid_ffffff_stroke_f2f2f2);
                myChannelHolder.nameView.setTextColor(Color.parseColor("#333333"));
            }

            // The edit icon is shown only for level "1" channels, and only while editMode is on.
            if ("1".equals(myChannels.get(position - 1).getLevel())) { //编辑模式下为可编辑频道显示编辑图标
                int res = editMode ? R.drawable.my_channel_edit : 0;
                myChannelHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            }
        } else if (holder instanceof OtherChannelHolder) {
            OtherChannelHolder otherHolder = (OtherChannelHolder) holder;
            // Two header rows come before the other channels. Example with m = 4: position 6 maps
            // to otherChannels index 0.
            otherHolder.channelNameView.setText(otherChannels.get(position - myChannels.size() - 2).getColumn_name());
            otherHolder.channelNameView.setTag(otherChannels.get(position - myChannels.size() - 2));
        } else if (holder instanceof EditHeaderHolder) {
            EditHeaderHolder headerHolder = (EditHeaderHolder) holder;
            if (editMode) {
                headerHolder.editButton.setText("完成");
            } else {
                headerHolder.editButton.setText("编辑");
            }
        } else if (holder instanceof LocationHeaderHolder) {
            LocationHeaderHolder headerHolder = (LocationHeaderHolder) holder;
            // Shows the district already cached by LocateClient. A fresh lookup starts only when
            // the header is clicked.
            headerHolder.locationView.setText(LocateClient.getInstance().getLocationInfo().getDistrict());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case wires its listeners once, when the holder is created. The handlers read the
        // current adapter position when they fire, so they stay correct after items move.
        switch (viewType) {
            case 0:
                final View editView = inflater.inflate(R.layout.news_my_channel_head, parent, false);
                final EditHeaderHolder editHolder = new EditHeaderHolder(editView);
                editHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving edit mode persists the lists. Entering it does not.
                        if (!editMode) {
                            enterEditMode((RecyclerView) parent);
                            editHolder.editButton.setText("完成");
                        } else {
                            exitEditMode((RecyclerView) parent);
                            editHolder.editButton.setText("编辑");
                            saveChannels();
                        }
                    }
                });
                return editHolder;
            case 1:
                final View myChannelView = inflater.inflate(R.layout.news_my_channel_item, parent, false);
                final MyChannelHolder myHolder = new MyChannelHolder(myChannelView);
                myHolder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getAdapterPosition gives the position at the time of the click,
                                // which can differ from the position at bind time after moves.
                                int position = myHolder.getAdapterPosition();
                                if (editMode) {
                                    if ("0".equals(myChannels.get(position - 1).getLevel())) { //level=0的频道属于固定频道，不可编辑
                                        return;
                                    }
                                    RecyclerView parentView = (RecyclerView) parent;
                                    RecyclerView.LayoutManager manager = parentView.getLayoutManager();
                                    // Looks up the first other channel, the slot the tapped item
                                    // flies toward. findViewByPosition returns null when that row
                                    // is not laid out, and indexOfChild(null) then gives -1.
                                    final View target = manager.findViewByPosition(myChannels.size() + 2);
                                    View current = manager.findViewByPosition(position);
                                    if (parentView.indexOfChild(target) >= 0) {
                                        int targetX = 0;
                                        int targetY = 0;
                                        int spanCount = ((GridLayoutManager) parentView.getLayoutManager()).getSpanCount();
                                        // Removing one item leaves m-1 channels. When that is a
                                        // multiple of the span count, the my-channel block loses a
                                        // row. The target then becomes the location header's
                                        // current top-left. Example: span 3, m = 4, so 3 % 3 == 0.
                                        if ((myChannels.size() - 1) % spanCount == 0) {
                                            View locationHeader = manager.findViewByPosition(myChannels.size() + 2 - 1);
                                            targetX = locationHeader.getLeft();
                                            targetY = locationHeader.getTop();
                                        } else {
                                            targetX = target.getLeft();
                                            targetY = target.getTop();
                                        }
                                        // The lists change before the flight starts. The fake
                                        // image covers the move while the real row animates into
                                        // place.
                                        moveMyChannelToOther(myHolder);
                                        animateFlyTo(parentView, current, targetX, targetY);
                                    } else {
                                        // The target row is off screen, so the item moves without
                                        // the flying image.
                                        moveMyChannelToOther(myHolder);
                                    }
                                } else {
                                    // Outside edit mode a tap reports the channel's index in
                                    // myChannels.
                                    operateListener.onItemClick(v, position - 1);
                                }
                            }
                        });

                myHolder.itemView.setOnLongClickListener(
                        new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                int position = myHolder.getAdapterPosition();
                                // Returning true consumes the long press, so fixed channels can
                                // never start a drag.
                                if ("0".equals(myChannels.get(position - 1).getLevel())) { //level=0的频道属于固定频道，不可编辑
                                    return true;
                                }
                                if (!editMode) {
                                    RecyclerView parentView = (RecyclerView) parent;
                                    enterEditMode(parentView);
                                    // Updates the header label directly only when the first
                                    // attached child really is position 0. Otherwise the header
                                    // gets its text when it is next bound.
                                    View firstItem = parentView.getChildAt(0);
                                    if (firstItem == parentView.getLayoutManager().findViewByPosition(0)) {
                                        ((TextView) firstItem.findViewById(R.id.tv_my_channel_edit)).setText("完成");
                                    }
                                }
                                touchHelper.startDrag(myHolder); //进入编辑模式的同时，让ItemHolder跟随手指进行位置切换
                                return true;
                            }
                        });

                myHolder.itemView.setOnTouchListener(
                        new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int position = myHolder.getAdapterPosition();
                                if ("0".equals(myChannels.get(position - 1).getLevel())) { //level=0的频道属于固定频道，不可编辑
                                    return false;
                                }
                                // Returning false below lets click and long-click handling go on.
                                // The handler only watches timing to start a drag once editing has
                                // begun.
                                if (editMode) {
                                    int action = MotionEventCompat.getActionMasked(event);
                                    switch (action) {
                                        case MotionEvent.ACTION_DOWN:
                                            lastDownTime = System.currentTimeMillis();
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            // A move more than 100 ms after the press starts a
                                            // drag, while a quick tap still reaches the click
                                            // listener.
                                            if (System.currentTimeMillis() - lastDownTime > 100) {
                                                touchHelper.startDrag(myHolder); //进入编辑模式之后，让ItemHolder跟随手指进行位置切换
                                            }
                                            break;
                                        case MotionEvent.ACTION_CANCEL:
                                        case MotionEvent.ACTION_UP:
                                            lastDownTime = 0;
                                            break;
                                    }
                                }
                                return false;
                            }
                        });
                return myHolder;
            case 2:
                final View locationView = inflater.inflate(R.layout.news_other_channel_head, parent, false);
                final LocationHeaderHolder locationHolder = new LocationHeaderHolder(locationView);
                locationHolder.locationView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The label updates with the district from a live fix or from the
                                // fallback info.
                                LocateClient.getInstance().startLocation(new LocateClient.LocateCallback() {
                                    @Override
                                    public void onLocationReceived(BDLocation bdLocation) {
                                        locationHolder.locationView.setText(bdLocation.getDistrict());
                                    }

                                    @Override
                                    public void onLocationFallback(LocateClient.LocationInfoEntity locationInfo) {
                                        locationHolder.locationView.setText(locationInfo.getDistrict());
                                    }
                                }, false);
                            }
                        });
                return locationHolder;
            // Tapping another channel adds it to my channels whether or not edit mode is on.
            case 3:
                final View otherChannelView = inflater.inflate(R.layout.news_other_channel_item, parent, false);
                final OtherChannelHolder otherHolder = new OtherChannelHolder(otherChannelView);
                otherHolder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RecyclerView parentView = (RecyclerView) parent;
                                RecyclerView.LayoutManager manager = parentView.getLayoutManager();
                                int position = otherHolder.getAdapterPosition();
                                final View current = manager.findViewByPosition(position);
                                // Position m holds the last of my channels.
                                final View target = manager.findViewByPosition(myChannels.size() - 1 + 1); //“我的频道”中的最后一项
                                if (parentView.indexOfChild(target) >= 0) {
                                    int targetX = target.getLeft();
                                    int targetY = target.getTop();

                                    // targetIndex = m+1 is the adapter slot the new channel will
                                    // take once it joins the end of my channels.
                                    int targetIndex = myChannels.size() - 1 + 2;
                                    int spanCount = ((GridLayoutManager) manager).getSpanCount();
                                    // When m is a multiple of the span count, the last row of my
                                    // channels is full. The new item then starts a row where the
                                    // location header now sits, so that view's top-left becomes
                                    // the target.
                                    if ((targetIndex - 1) % spanCount == 0) {
                                        View targetItem = manager.findViewByPosition(targetIndex);
                                        targetX = targetItem.getLeft();
                                        targetY = targetItem.getTop();
                                    } else {
                                        // Otherwise the target is the next cell to the right of
                                        // the last of my channels.
                                        targetX += target.getWidth();
                                        if (((GridLayoutManager) manager).findLastVisibleItemPosition() == getItemCount() - 1) {
                                            // The value o-1 is the last other channel's index.
                                            // When it starts its own row and the list is scrolled
                                            // to the end, removing an item shortens the list by a
                                            // row.
                                            if (((getItemCount() - 1 - myChannels.size() - 2) % spanCount) == 0) {
                                                // Shifts the target down by the hidden part of the
                                                // first row when position 0 is only partly visible,
                                                // by 0 when it is fully visible, and by one item
                                                // height when position 0 is off screen.
                                                targetY += ((GridLayoutManager) manager).findFirstVisibleItemPosition() == 0 ?
                                                        ((GridLayoutManager) manager).findFirstCompletelyVisibleItemPosition() == 0 ? 0 :
                                                                -parentView.getChildAt(0).getTop() - parentView.getPaddingTop() :
                                                        target.getHeight();
                                            }
                                        } else {
                                            System.out.println("current--No");
                                        }
                                    }

                                    // When the tapped item is the last visible one, is not first
                                    // in its row, and the target is not at the start of a row, the
                                    // list update waits for the flight to end.
                                    if (position == ((GridLayoutManager) manager).findLastVisibleItemPosition()
                                            && (position - myChannels.size() - 2) % spanCount != 0 && ((targetIndex - 1) % spanCount != 0)) {
                                        moveOtherChannelToMyAnimated(otherHolder);
                                    } else {
                                        moveOtherChannelToMy(otherHolder);
                                    }
                                    animateFlyTo(parentView, current, targetX, targetY);
                                } else {
                                    moveOtherChannelToMy(otherHolder);
                                }
                            }
                        });
                return otherHolder;
            default:
                return null;
        }
    }

    /**
     * Returns the adapter position the item had before the move, or -1 when the computed index is
     * past the end of otherChannels.
     */
    private int detachOtherChannel(OtherChannelHolder holder) {
        int fromPos = holder.getAdapterPosition();
        // Example with m = 4: adapter position 7 gives other index 1.
        int otherPos = fromPos - myChannels.size() - 2;
        if (otherPos > otherChannels.size() - 1) {
            return -1;
        }

        //1.取出要添加的频道，并标记为“我的频道”
        NewsColumnItemVo item = otherChannels.get(otherPos);
        // Level "1" marks a channel as one of my channels.
        item.setLevel("1");

        //2.从位置列表中移除该频道的位置
        for (int i = 0; i < positions.size(); i++) {
            // Removes the position entry that matches this channel's position value.
            if (item.getPosition() == positions.get(i)) {
                positions.remove(i);
            }
        }

        //3.从其他频道列表中删除该频道
        otherChannels.remove(otherPos);

        //4.添加到“我的频道”列表
        myChannels.add(item);

        // Callers move the row from this position to the new last slot of my channels.
        return fromPos;
    }

    private void moveOtherChannelToMyAnimated(final OtherChannelHolder holder) {
        // 360 ms equals the fly animation's duration, so rows move after the flight. The lists
        // change at the same time, so rows bound meanwhile still match them.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The holder's position is read only when the delayed task runs, after the
                        // flight.
                        final int position = detachOtherChannel(holder);
                        if (position == -1) {
                            return;
                        }
                        // myChannels has already grown by one, so size()-1+1 is the new last
                        // my-channel position. Example: m goes from 4 to 5, and the row moves to
                        // position 5.
                        notifyItemMoved(position, myChannels.size() - 1 + 1);
                        saveChannels();
                    }
                }, 360);
    }

    /**
     * Changes only the attached children. Rows bound later get their icons in onBindViewHolder.
     */
    private void enterEditMode(RecyclerView parent) {
        editMode = true;
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View current = parent.getChildAt(i);
            TextView channelTextView = current.findViewById(R.id.my_channel_name);
            // Only my-channel rows contain this TextView, so header and other-channel rows are
            // skipped.
            if (channelTextView != null) {
                NewsColumnItemVo columnEntity = (NewsColumnItemVo) channelTextView.getTag();
                // A row with no tagged channel gets the edit icon.
                if (columnEntity != null && "0".equals(columnEntity.getLevel())) { //level=0的频道属于固定频道，不可编辑
                    channelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    channelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_channel_edit, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Saves my channels first, then the others, as one combined list.
     */
    private void saveChannels() {
        List<NewsColumnItemVo> overallChannels = new ArrayList<>();
        overallChannels.addAll(myChannels);
        overallChannels.addAll(otherChannels);
        UserSession.saveChannels(overallChannels);
        operateListener.onChannelsChanged();
    }

    /**
     * The bitmap copy moves, not the real row. The real row is hidden until the animation ends,
     * and then it is shown again.
     */
    private void animateFlyTo(RecyclerView recyclerView, View startView, float toX, float toY) {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        final ImageView dragImage = createDragImage(parent, recyclerView, startView);
        // The deltas are in the RecyclerView's child coordinates, because both the target and
        // startView.getLeft/getTop come from its children.
        Animation flyAnimation = createMoveAnimation(
                toX - startView.getLeft(),
                toY - startView.getTop());
        startView.setVisibility(View.INVISIBLE);
        dragImage.startAnimation(flyAnimation);
        flyAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Detaching the copy from the RecyclerView's parent is what ends the
                        // visual flight. fillAfter only held it at the end point until now.
                        parent.removeView(dragImage);
                        if (startView.getVisibility() == View.INVISIBLE) {
                            startView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Removes a channel from my channels, marks it level "2" and inserts it into otherChannels in
     * position order.
     */
    private void moveMyChannelToOther(MyChannelHolder holder) {
        int position = holder.getAdapterPosition();
        int startPos = position - 1;
        // Guards against a holder whose position no longer points inside myChannels.
        if (startPos > myChannels.size() - 1) {
            return;
        }

        //1.移除被使用的频道
        NewsColumnItemVo item = myChannels.get(startPos);
        item.setLevel("2"); //重新标记频道分类，从“1”（我的频道）变更为“2”（次分类）
        myChannels.remove(startPos);

        //2.按位置顺序插入到其他频道列表中
        int posInserted = insertPositionSorted(item.getPosition());
        // -2 means the position value was the largest, so the item goes at the end of
        // otherChannels.
        if (-2 == posInserted) {
            otherChannels.add(item);
            // Example: m was 4 and is now 3, o is now 6, so the row moves to 3+2+6-1 = 10, the
            // last adapter position.
            notifyItemMoved(position, myChannels.size() + 2 + otherChannels.size() - 1);
        } else {
            otherChannels.add(posInserted, item);
            // Example: m is now 3 and the item is inserted at index 0, so the row moves to
            // position 5, just after the location header at 4.
            notifyItemMoved(position, myChannels.size() + 2 + posInserted);
        }

        //3.保存频道
        saveChannels();
    }

    /**
     * Inserts targetPosition before the first larger value and returns that index. Equal values
     * keep the new entry after the existing ones. Example: [2,5,9] with 6 inserts at index 2 and
     * returns 2. With 10 it appends and returns -2.
     */
    private int insertPositionSorted(int targetPosition) {
        for (int index = 0; index < positions.size(); index++) {
            if (targetPosition < positions.get(index)) {
                positions.add(index, targetPosition);
                return index;
            }
        }
        positions.add(targetPosition);
        return -2; //Appended at the end
    }

    /**
     * Moves the row right away. moveOtherChannelToMyAnimated does the same after a delay.
     */
    private void moveOtherChannelToMy(OtherChannelHolder holder) {
        int targetPos = detachOtherChannel(holder);
        if (targetPos == -1) {
            return;
        }
        notifyItemMoved(targetPos, myChannels.size() - 1 + 1);
        saveChannels();
    }

    /**
     * Builds a snapshot of the view and adds it to the parent at the view's spot so it can fly
     * over the list.
     */
    private ImageView createDragImage(ViewGroup parent, RecyclerView recyclerView, View view) {
        // The cache is destroyed first so the snapshot reflects how the view looks now.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true); //模拟拖拽物
        Context context = recyclerView.getContext();
        ImageView dragImage = new ImageView(context);

        // The cache is copied because disabling the cache on the next line releases it.
        Bitmap drawingCache = Bitmap.createBitmap(view.getDrawingCache());
        dragImage.setImageBitmap(drawingCache);
        view.setDrawingCacheEnabled(false);

        int[] startNums = new int[2];
        view.getLocationOnScreen(startNums);
        int[] recyclerNums = new int[2];
        recyclerView.getLocationOnScreen(recyclerNums);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(drawingCache.getWidth(), drawingCache.getHeight());
        // The left margin uses the view's screen x. The top margin uses the view's y measured from
        // the RecyclerView's top on screen.
        params.setMargins(startNums[0], startNums[1] - recyclerNums[1], 0, 0);
        parent.addView(dragImage, params);
        return dragImage;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions count the edit header, so subtract 1 to get list indexes. Each single step is
        // saved. A fixed (level "0") channel is never a drop target.
        if ("0".equals(myChannels.get(toPosition - 1).getLevel())) {
            return;
        }
        // Removing and then adding at the target index shifts the items in between. Example:
        // moving from 2 to 4 takes index 1 to index 3.
        NewsColumnItemVo startItem = myChannels.get(fromPosition - 1);
        myChannels.remove(fromPosition - 1);
        myChannels.add(toPosition - 1, startItem);
        notifyItemMoved(fromPosition, toPosition);
        saveChannels();
    }

    /**
     * Clears the icons only on attached rows. Rows bound later read editMode in onBindViewHolder.
     */
    private void exitEditMode(RecyclerView parent) {
        editMode = false;
        int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View current = parent.getChildAt(i);
            TextView channelTextView = current.findViewById(R.id.my_channel_name);
            if (channelTextView != null) {
                channelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    private TranslateAnimation createMoveAnimation(float toX, float toY) {
        // Moves from the image's own spot by the given absolute pixel offsets.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.ABSOLUTE, toX,
                Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.ABSOLUTE, toY);
        // 360 ms matches the delay in moveOtherChannelToMyAnimated.
        animation.setDuration(360);
        // fillAfter keeps the copy at the destination until onAnimationEnd removes it.
        animation.setFillAfter(true);
        return animation;
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.operateListener = onOperateListener;
    }

    /**
     * Holds the name view for a row in my channels. Its tag carries the bound channel.
     */
    class MyChannelHolder extends RecyclerView.ViewHolder {

        public MyChannelHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.my_channel_name);
        }

        public TextView nameView;
    }

    class OtherChannelHolder extends RecyclerView.ViewHolder {

        public OtherChannelHolder(View itemView) {
            super(itemView);
            channelNameView = itemView.findViewById(R.id.other_channel_name);
        }

        private TextView channelNameView;
    }

    class EditHeaderHolder extends RecyclerView.ViewHolder {

        private TextView editButton;

        public EditHeaderHolder(View itemView) {
            super(itemView);
            editButton = itemView.findViewById(R.id.tv_my_channel_edit);
        }
    }

    class LocationHeaderHolder extends RecyclerView.ViewHolder {

        TextView locationView;

        public LocationHeaderHolder(View itemView) {
            super(itemView);
            locationView = itemView.findViewById(R.id.other_channel_location);
        }
    }

    /**
     * onItemClick gets an index into myChannels. onChannelsChanged fires after every save.
     */
    public interface OnOperateListener {
        void onItemClick(View view, int i);

        void onChannelsChanged();
    }
}
