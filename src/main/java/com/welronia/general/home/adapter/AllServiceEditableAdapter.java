/*
 * Backs an editable grid of services split into a "my services" section and categorised "all
 * services" sections, using four view types: 0 and 1 are full-row headers, 2 and 3 are my-service
 * and other-service tiles. Outside edit mode the adapter shows the list passed to it, and tapping
 * a tile opens a page route or URL. A login-gated edit button or long press switches to a working
 * copy built from the second list. In edit mode taps move tiles between sections while a bitmap
 * overlay flies to the landing slot, and drags reorder through the ItemTouchHelper. Header
 * positions are kept by type id in a map shared with the caller and rebuilt after each
 * cross-section move.
 */
package com.welronia.general.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welronia.general.common.imageloader.ImageLoaderClient;
import com.welronia.general.commonbiz.adapter.DragAdapter;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.commonbiz.launchprovider.PageLauncher;
import com.welronia.general.home.R;
import com.welronia.general.home.http.vo.HomeEditServiceItemVo;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllServiceEditableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DragAdapter {
    /**
     * Started on a my-service holder by a long press or by a touch move in edit mode; its callback
     * comes back through onItemMove.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Maps a header's type id to its adapter position. The caller's map is changed in place, so
     * the caller sees every rebuild. Tile clicks look up their category header here and unbox the
     * result, so each my-service tile's type id needs an entry.
     */
    private HashMap<String, Integer> typeIdPositions;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Time of the last ACTION_DOWN on any my-service tile. It is shared by all holders and reset
     * to 0 on up or cancel.
     */
    private long touchDownTime;
    /**
     * The list currently shown. It points at originalItems outside edit mode and at a fresh copy
     * of sourceItems in edit mode.
     */
    private List<HomeEditServiceItemVo> items;
    /**
     * The same list object as items at construction. exitEditMode restores it, which drops every
     * change made to the edit copy.
     */
    private List<HomeEditServiceItemVo> originalItems;
    /**
     * Only read by resetEditableItems, which copies it field by field so edits never touch these
     * objects.
     */
    private List<HomeEditServiceItemVo> sourceItems;
    private boolean editMode = false;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter. moveItemWithDelay uses it.
     */
    private Handler handler = new Handler();

    /**
     * Must be set before any edit start or tile click, since both call it without a null check.
     */
    private AdapterListener listener;

    public AllServiceEditableAdapter(Context context, ItemTouchHelper itemTouchHelper,
                                     List<HomeEditServiceItemVo> allServices, List<HomeEditServiceItemVo> myServices, HashMap<String, Integer> typeIdPositions) {
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;
        this.inflater = LayoutInflater.from(context);
        // items and originalItems start as one shared reference; the edit copy is only made on
        // entering edit mode.
        this.items = allServices;
        this.originalItems = allServices;
        this.sourceItems = myServices;
        this.typeIdPositions = typeIdPositions;
    }

    /**
     * Callbacks to the host: onEditStart fires before the adapter switches into edit mode, and
     * onServiceClicked fires before it navigates.
     */
    public interface AdapterListener {
        void onEditStart();

        void onServiceClicked(HashMap<String, String> params);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type (0–3) doubles as the view type, so changing an item's type changes
        // the holder it is bound to.
        return items.get(position).getItemType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Only installed for a GridLayoutManager; other layout managers keep one cell per
            // item.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // headers take the whole row
                    if (viewType == 0 || viewType == 1) {
                        // A fixed span of 4 is returned, while the click handlers read the real
                        // span count from the layout manager.
                        return 4;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyServiceHolder) {  //我的服务item
            MyServiceHolder myServiceHolder = (MyServiceHolder) holder;
            // "More" placeholder tiles show a fixed drawable and an empty title instead of loading
            // an icon.
            if (!items.get(position).isMore()) {
                ImageLoaderClient.display(myServiceHolder.iconView, items.get(position).getIconUrl(), R.color.transparent);
                myServiceHolder.titleView.setText(items.get(position).getName());
            } else {
                myServiceHolder.iconView.setImageResource(R.drawable.moudle_08);
                myServiceHolder.titleView.setText("");
            }
            if (editMode) {
                // In edit mode a recomStrength of "1" shows a blank badge, marking a tile that
                // can't be moved; other tiles show the remove badge. The click handler rejects the
                // same items.
                if ("1".equals(items.get(position).getRecomStrength())) {
                    myServiceHolder.removeButton.setImageResource(R.drawable.home_btn_service_blank);
                    myServiceHolder.removeButton.setVisibility(View.VISIBLE);
                } else {
                    myServiceHolder.removeButton.setImageResource(R.drawable.home_btn_service_remove);
                    myServiceHolder.removeButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Holders are recycled, so the badge must be hidden explicitly outside edit mode.
                myServiceHolder.removeButton.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherServiceHolder) {  //全部服务item
            OtherServiceHolder otherServiceHolder = (OtherServiceHolder) holder;
            if (!items.get(position).isMore()) {
                ImageLoaderClient.display(otherServiceHolder.iconView, items.get(position).getIconUrl(), R.color.transparent);
                otherServiceHolder.titleView.setText(items.get(position).getName());
            } else {
                otherServiceHolder.iconView.setImageResource(R.drawable.moudle_08);
                otherServiceHolder.titleView.setText("");
            }
            if (editMode) {
                if ("1".equals(items.get(position).getRecomStrength())) {
                    otherServiceHolder.addButton.setImageResource(R.drawable.home_btn_service_blank);
                    otherServiceHolder.addButton.setVisibility(View.VISIBLE);
                } else {
                    otherServiceHolder.addButton.setImageResource(R.drawable.home_btn_service_add);
                    otherServiceHolder.addButton.setVisibility(View.VISIBLE);
                }
            } else {
                otherServiceHolder.addButton.setVisibility(View.GONE);
            }
        } else if (holder instanceof MyHeaderHolder) {  //我的服务头部
            MyHeaderHolder myHeaderHolder = (MyHeaderHolder) holder;
            // The header name is only set outside edit mode; in edit mode the edit container
            // replaces the normal one.
            if (editMode) {
                myHeaderHolder.normalTopContainer.setVisibility(View.GONE);
                myHeaderHolder.editTopContainer.setVisibility(View.VISIBLE);
            } else {
                myHeaderHolder.nameView.setText(items.get(position).getName());
                myHeaderHolder.normalTopContainer.setVisibility(View.VISIBLE);
                myHeaderHolder.editTopContainer.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherHeaderHolder) {  //全部服务头部
            OtherHeaderHolder otherHeaderHolder = (OtherHeaderHolder) holder;
            otherHeaderHolder.nameView.setText(items.get(position).getName());
            // Only the first "all services" header, the one right after the my-service section,
            // shows its top container, and only while editing.
            if (position == getLastMyServiceIndex() + 1) {
                otherHeaderHolder.topContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
            } else {
                otherHeaderHolder.topContainer.setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        //我的服务头部
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.service_my_header, parent, false);
            final MyHeaderHolder holder = new MyHeaderHolder(view);
            // The click casts parent to RecyclerView, which holds because onCreateViewHolder is
            // called with the RecyclerView as parent.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing needs a login. Without one it asks for login and does nothing more,
                    // as the cancel callback is empty and editing is not resumed afterwards.
                    if (UserSession.isLogin()) {
                        listener.onEditStart();
                        RecyclerView rv = (RecyclerView) parent;
                        enterEditMode(rv);
                    } else {
                        UserSession.requireLogin(new UserSession.LoginCallback() {
                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            });
            return holder;
        } else if (viewType == 1) {  //全部服务头部
            View view = inflater.inflate(R.layout.service_other_header, parent, false);
            return new OtherHeaderHolder(view);
        } else if (viewType == 2) {  //我的服务item
            View view = inflater.inflate(R.layout.service_my_item, parent, false);
            final MyServiceHolder holder = new MyServiceHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time because the tile may have moved
                    // since it was created.
                    int position = holder.getAdapterPosition();
                    if (editMode) {
                        if (!TextUtils.isEmpty(items.get(position).getRecomStrength()) && "1".equals(items.get(position).getRecomStrength())) {
                            Toast.makeText(context, "首页默认服务不可编辑", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        RecyclerView rv = (RecyclerView) parent;
                        // The target is the first slot after this tile's category header. If that
                        // view isn't laid out, findViewByPosition gives null, indexOfChild returns
                        // -1, and the move happens without animation.
                        View targetView = rv.getLayoutManager().findViewByPosition(typeIdPositions.get(items.get(position).getTypeId()) + 1);
                        View sourceView = rv.getLayoutManager().findViewByPosition(position);
                        if (rv.indexOfChild(targetView) >= 0) {
                            int targetX, targetY;
                            GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();
                            int spanCount = layoutManager.getSpanCount();
                            // (last - 1) % spanCount is the column of the last my-service tile,
                            // header at 0. When it is 0 that tile sits alone in its row. The
                            // header's own position is then the landing spot, as removing the tile
                            // collapses the row. Example: span 4 with tiles at 1..5 gives (5-1)%4
                            // = 0.
                            if ((getLastMyServiceIndex() - 1) % spanCount == 0) {
                                View tView = rv.getLayoutManager().findViewByPosition(typeIdPositions.get(items.get(position).getTypeId()));
                                targetX = tView.getLeft();
                                targetY = tView.getTop();
                            } else {
                                targetX = targetView.getLeft();
                                targetY = targetView.getTop();
                            }
                            // Coordinates are read before the move because they describe the
                            // current layout; the overlay then flies there while the list
                            // animates.
                            moveItemToOtherService(position, typeIdPositions.get(items.get(position).getTypeId()) + 1);
                            animateItemFly(rv, sourceView, targetX, targetY);
                        } else {
                            moveItemToOtherService(position, typeIdPositions.get(items.get(position).getTypeId()) + 1);
                        }
                    } else {
                        onItemClicked(position);
                    }
                }
            });
            // A long press on a my-service tile enters edit mode if needed and starts a drag at
            // once. Returning true stops a click from also firing.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (UserSession.isLogin()) {
                        if (!editMode) {
                            listener.onEditStart();
                            RecyclerView rv = (RecyclerView) parent;
                            enterEditMode(rv);
                        }
                        itemTouchHelper.startDrag(holder);
                    } else {
                        UserSession.requireLogin(new UserSession.LoginCallback() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    return true;
                }
            });
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // In edit mode a move more than 100 ms after the down starts a drag without
                    // waiting for the long press. Returning false leaves click and long-click
                    // handling to the view.
                    if (editMode) {
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (System.currentTimeMillis() - touchDownTime > 100) {
                                    itemTouchHelper.startDrag(holder);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                touchDownTime = 0;
                                break;
                        }
                    }
                    return false;
                }
            });
            return holder;
        } else if (viewType == 3) {  //全部服务item
            View view = inflater.inflate(R.layout.service_other_item, parent, false);
            final OtherServiceHolder holder = new OtherServiceHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView rv = (RecyclerView) parent;
                    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                    int position = holder.getAdapterPosition();
                    if (editMode) {
                        if (!TextUtils.isEmpty(items.get(position).getRecomStrength()) && "1".equals(items.get(position).getRecomStrength())) {
                            Toast.makeText(context, "首页默认服务不可编辑", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        View sourceView = layoutManager.findViewByPosition(position);
                        // The last my-service tile is the reference; the new tile lands in the
                        // slot just after it, at toPosition.
                        View targetView = layoutManager.findViewByPosition(getLastMyServiceIndex());
                        if (rv.indexOfChild(targetView) >= 0) {
                            int targetX = targetView.getLeft();
                            int targetY = targetView.getTop();
                            int toPosition = getLastMyServiceIndex() + 1;

                            GridLayoutManager manager = (GridLayoutManager) (rv.getLayoutManager());
                            int spanCount = manager.getSpanCount();
                            // Column of the landing slot, with the my-service header at position
                            // 0. Example with span 4: tiles at 1..4 give toPosition 5 and column
                            // (5-1)%4 = 0, so the tile starts a new row where the "all services"
                            // header now is.
                            int column = (toPosition - 1) % spanCount;

                            if (column == 0) {
                                View tarView = layoutManager.findViewByPosition(toPosition);
                                targetX = tarView.getLeft();
                                targetY = tarView.getTop();
                            } else {
                                // Otherwise the slot is one tile width to the right of the last
                                // my-service tile, in the same row.
                                targetX += targetView.getWidth();
                                // The Y adjustment applies only when the list shows its last item
                                // and the item count fills whole rows. If item 0 is on screen but
                                // cut off, its hidden part is added; if item 0 is off screen, one
                                // tile height is added.
                                if (manager.findLastVisibleItemPosition() == getItemCount() - 1) {
                                    if (getItemCount() % spanCount == 0) {

                                        if (manager.findFirstVisibleItemPosition() == 0) {
                                            if (manager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                View tarView = rv.getChildAt(0);
                                                int topOffset = -tarView.getTop() - rv.getPaddingTop();
                                                targetY += topOffset;
                                            }
                                        } else {
                                            targetY += targetView.getHeight();
                                        }
                                    }
                                } else {
                                    System.out.println("current--No");
                                }
                            }
                            // Most moves notify at once. The notify waits the 360 ms of the flight
                            // only when the tapped tile is the last visible item, is not in the
                            // last column, and the landing slot is not in column 0.
                            if (position != manager.findLastVisibleItemPosition() || (position + 1) % spanCount == 0 || column == 0) {
                                moveItemToMyService(position, toPosition);
                            } else {
                                moveItemWithDelay(position, toPosition);
                            }
                            animateItemFly(rv, sourceView, targetX, targetY);
                        } else {
                            // No animation when the reference tile isn't laid out; the item is
                            // still appended to the end of the my-service section.
                            moveItemToMyService(position, getLastMyServiceIndex() + 1);
                        }
                    } else {
                        onItemClicked(position);
                    }
                }
            });
            // Unlike a my-service tile, a long press here only enters edit mode and starts no
            // drag.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (UserSession.isLogin()) {
                        if (!editMode) {
                            listener.onEditStart();
                            RecyclerView rv = (RecyclerView) parent;
                            enterEditMode(rv);
                        }
                    } else {
                        UserSession.requireLogin(new UserSession.LoginCallback() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                    return true;
                }
            });
            return holder;
        }
        // Any view type other than 0 to 3 yields null, which RecyclerView does not accept.
        return null;
    }

    public void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The list and header index change at once, but the move notification is posted 360 ms later
     * to match the flight. The positions it reports are the ones captured at call time.
     */
    private void moveItemWithDelay(final int from, final int to) {
        HomeEditServiceItemVo moveItem = items.get(from);
        items.remove(from);
        // Type 2 makes the tile bind as a my-service holder after the move.
        moveItem.setItemType(2);
        items.add(to, moveItem);
        rebuildPositionIndex();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemMoved(from, to);
            }
        }, 360);
    }

    /**
     * The working copy must be in place before notifyDataSetChanged so the rebind shows the edit
     * list. The header map is then rebuilt for that list.
     */
    private void enterEditMode(RecyclerView recyclerView) {
        editMode = true;
        resetEditableItems();
        notifyDataSetChanged();
        rebuildPositionIndex();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            ImageView removeIcon = child.findViewById(R.id.bt_service_remove);
            ImageView addIcon = child.findViewById(R.id.bt_service_add);
        }
    }

    /**
     * Builds items anew from sourceItems, copying each field into a new object so moves and type
     * changes in edit mode never touch the source list.
     */
    private void resetEditableItems() {
        items = new ArrayList<>();
        for (int i = 0; i < sourceItems.size(); i++) {
            HomeEditServiceItemVo vo = new HomeEditServiceItemVo();
            vo.setId(sourceItems.get(i).getId());
            vo.setName(sourceItems.get(i).getName());
            vo.setIconUrl(sourceItems.get(i).getIconUrl());
            vo.setLinkUrl(sourceItems.get(i).getLinkUrl());
            vo.setTypeId(sourceItems.get(i).getTypeId());
            vo.setTypeName(sourceItems.get(i).getTypeName());
            vo.setItemType(sourceItems.get(i).getItemType());
            vo.setMore(sourceItems.get(i).isMore());
            vo.setShowHeader(sourceItems.get(i).isShowHeader());
            vo.setPageParams(sourceItems.get(i).getPageParams());
            vo.setPageRouter(sourceItems.get(i).getPageRouter());
            vo.setRecomStrength(sourceItems.get(i).getRecomStrength());
            vo.setRealname(sourceItems.get(i).getRealname());
            items.add(vo);
        }
    }

    /**
     * from is after the my-service section and to is the first "all services" header, so removal
     * doesn't shift to. Example: [H0, a, b, H1, c] with c at 4 and to 3 gives [H0, a, b, c, H1].
     */
    private void moveItemToMyService(final int from, final int to) {
        HomeEditServiceItemVo moveItem = items.get(from);
        items.remove(from);
        moveItem.setItemType(2);
        items.add(to, moveItem);
        rebuildPositionIndex();
        notifyItemMoved(from, to);
    }

    private void moveItemToOtherService(int from, int to) {
        HomeEditServiceItemVo moveItem = items.get(from);
        items.remove(from);
        moveItem.setItemType(3);
        // The caller passes the header position + 1 taken before removal. Because the tile was
        // above that header, removing it shifts the header up one, so to - 1 lands right after it.
        // Example: [H0, a, b, H1] with a at 1 and H1 at 3 gives to 4 and [H0, b, H1, a].
        items.add(to - 1, moveItem);
        rebuildPositionIndex();
        notifyItemMoved(from, to - 1);
    }

    @Override
    public void onItemMove(int from, int to) {
        HomeEditServiceItemVo tmpItem = items.get(from);
        items.remove(from);
        items.add(to, tmpItem);
        notifyItemMoved(from, to);
    }

    /**
     * Only header rows (types 0 and 1) are written. Entries for ids no longer present are never
     * removed, and when two headers share an id the later position wins.
     */
    private void rebuildPositionIndex() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == 0
                    || 1 == items.get(i).getItemType()) {
                typeIdPositions.put(items.get(i).getTypeId(), i);
            }

        }
    }

    public void exitEditMode(RecyclerView recyclerView) {
        editMode = false;
        // Switches back to the list given at construction, so moves made in edit mode disappear
        // from view. getMyServiceItems should be read before this call to keep them.
        items = originalItems;
        notifyDataSetChanged();
        rebuildPositionIndex();
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            ImageView removeIcon = child.findViewById(R.id.bt_service_remove);
            ImageView addIcon = child.findViewById(R.id.bt_service_add);

            LinearLayout normalTopContainer = child.findViewById(R.id.my_header_normal_top_container);
            LinearLayout editTopContainer = child.findViewById(R.id.my_header_edit_top_container);
        }
    }

    /**
     * Header of the my-service section. It holds the edit button and swaps its normal and edit top
     * containers.
     */
    class MyHeaderHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView editButton;
        private LinearLayout normalTopContainer;
        private LinearLayout editTopContainer;

        public MyHeaderHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.serviceHeaderName);
            normalTopContainer = itemView.findViewById(R.id.my_header_normal_top_container);
            editTopContainer = itemView.findViewById(R.id.my_header_edit_top_container);
            editButton = itemView.findViewById(R.id.home_btn_service_edit);
        }
    }

    /**
     * Header of each "all services" category; its top container is shown only on the first one
     * while editing.
     */
    class OtherHeaderHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private LinearLayout topContainer;

        public OtherHeaderHolder(View itemView) {
            super(itemView);
            topContainer = itemView.findViewById(R.id.other_header_top_container);
            nameView = itemView.findViewById(R.id.serviceHeaderName);
        }
    }

    /**
     * Tile in the my-service section; removeButton is the badge shown in edit mode.
     */
    class MyServiceHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;
        private ImageView removeButton;

        public MyServiceHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            iconView = view.findViewById(R.id.iconImg);
            removeButton = view.findViewById(R.id.bt_service_remove);
        }
    }

    /**
     * Tile in an "all services" category; addButton is the badge shown in edit mode.
     */
    class OtherServiceHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private ImageView addButton;

        public OtherServiceHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            iconView = view.findViewById(R.id.iconImg);
            addButton = view.findViewById(R.id.bt_service_add);
        }
    }

    // position right before the first "other service" header
    private int getLastMyServiceIndex() {
        // Example: [H0, a, b, c, H1, ...] returns 3. If no type-1 header exists, or it is at index
        // 0, the result is -1.
        for (int i = 0; i < items.size(); i++) {
            if (1 == items.get(i).getItemType()) {
                return i - 1;
            }
        }
        return -1;
    }

    private void animateItemFly(final RecyclerView recyclerView, final View view, float toXDelta, float toYDelta) {
        // The overlay is added to the RecyclerView's parent so it can draw outside the list's own
        // children.
        final ViewGroup rootView = (ViewGroup) recyclerView.getParent();
        final ImageView dragView = createDragView(rootView, recyclerView, view);
        // The deltas are relative to the tile's current position in the RecyclerView, so the
        // overlay ends at the target's left and top.
        TranslateAnimation ani = createTranslateAnimation(toXDelta - view.getLeft(), toYDelta - view.getTop());
        // The real tile is hidden during the flight; only the snapshot moves.
        view.setVisibility(View.INVISIBLE);
        dragView.startAnimation(ani);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is removed when the flight ends, and the tile is shown again only if
                // it is still the one hidden here.
                rootView.removeView(dragView);
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private ImageView createDragView(ViewGroup rootView, RecyclerView recyclerView, View itemView) {
        itemView.destroyDrawingCache();
        // The drawing cache is rebuilt and copied into a new bitmap, so the snapshot stays valid
        // after the cache is turned off.
        itemView.setDrawingCacheEnabled(true);
        ImageView imageView = new ImageView(recyclerView.getContext());
        final Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
        imageView.setImageBitmap(bm);
        itemView.setDrawingCacheEnabled(false);
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);

        int[] locationOnScreen = new int[2];
        recyclerView.getLocationOnScreen(locationOnScreen);

        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(bm.getWidth(), bm.getHeight());
        // The left margin is the tile's screen x. The top margin is its screen y minus the
        // RecyclerView's screen y, which puts the overlay over the tile when rootView and the list
        // share a top edge.
        params.setMargins(location[0], location[1] - locationOnScreen[1], 0, 0);
        rootView.addView(imageView, params);
        return imageView;
    }

    private TranslateAnimation createTranslateAnimation(float toXDelta, float toYDelta) {
        // The start is 0 relative to the view itself and the end is absolute pixel offsets.
        // fillAfter keeps the overlay at the end point until it is removed.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, toXDelta,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, toYDelta);
        // 360 ms, the same delay moveItemWithDelay uses.
        ta.setDuration(360);
        ta.setFillAfter(true);
        return ta;
    }

    /**
     * Exports the type-2 entries of the current list, in order, as tab items. In edit mode this is
     * the edited copy; otherwise it is the original list. The item type is not copied.
     */
    public List<HomeTabServiceItemVo> getMyServiceItems() {
        List<HomeTabServiceItemVo> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (2 == items.get(i).getItemType()) {
                HomeTabServiceItemVo vo = new HomeTabServiceItemVo();
                vo.setId(items.get(i).getId());
                vo.setName(items.get(i).getName());
                vo.setTypeId(items.get(i).getTypeId());
                vo.setTypeName(items.get(i).getTypeName());
                vo.setIconUrl(items.get(i).getIconUrl());
                vo.setLinkUrl(items.get(i).getLinkUrl());
                vo.setMore(items.get(i).isMore());
                vo.setShowHeader(items.get(i).isShowHeader());
                vo.setPageParams(items.get(i).getPageParams());
                vo.setPageRouter(items.get(i).getPageRouter());
                vo.setRecomStrength(items.get(i).getRecomStrength());
                vo.setRealname(items.get(i).getRealname());

                result.add(vo);
            }
        }
        return result;
    }

    private void onItemClicked(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", items.get(position).getId());
        params.put("typeId", items.get(position).getTypeId());
        params.put("typeName", items.get(position).getTypeName());
        params.put("name", items.get(position).getName());
        params.put("iconUrl", items.get(position).getIconUrl());
        params.put("linkUrl", items.get(position).getLinkUrl());
        params.put("hasHead", items.get(position).isShowHeader());
        params.put("pageRouter", items.get(position).getPageRouter());
        params.put("pageParams", items.get(position).getPageParams());
        params.put("realname", items.get(position).getRealname());
        params.put("recomStrength", items.get(position).getRecomStrength());
        // The listener is told before navigation. The page router wins when set; the link URL is
        // opened only when no router is set, and with neither nothing opens.
        listener.onServiceClicked(params);
        if (!TextUtils.isEmpty(items.get(position).getPageRouter())) {
            PageRouter.navigate(items.get(position).getPageRouter(), items.get(position).getPageParams());
        } else {
            if (!TextUtils.isEmpty(items.get(position).getLinkUrl())) {
                // showHeader is a string here; only "1" asks for a header on the opened page.
                PageLauncher.openUrl(items.get(position).getLinkUrl(), "1".equals(items.get(position).isShowHeader()));
            }
        }
    }
}
