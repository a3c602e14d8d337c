/*
 * Shows every service category as a four-column grid and lets the user reorder and save a personal
 * service list. HomeViewModel.loadAllServices feeds the all-service observer, which flattens the
 * categories through getDataList into header and item rows and then rebuilds the adapter and drag
 * helper in setupAdapter. Starting edit mode swaps the normal top bar for the edit bar. Save
 * serializes the adapter's chosen items and sends them to loadServiceBehavior, whose response is
 * toasted, broadcast as a ServiceEditEvent and followed by a reload. Back, cancel and each reload
 * return the bars to the normal state.
 */
package com.welronia.general.home.fragment;

import app.common.convert.EventSerializer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.welronia.general.common.event.LoginEvent;
import com.welronia.general.common.event.ServiceEditEvent;
import com.welronia.general.common.status.LoadingCallback;
import com.welronia.general.common.util.ToastUtil;
import com.welronia.general.common.widget.SpaceItemDecoration;
import com.welronia.general.commonbiz.adapter.ItemDragHelperCallback;
import com.welronia.general.commonbiz.mvvm.view.BaseActivity;
import com.welronia.general.commonbiz.mvvm.view.BaseMvvmFragment;
import com.welronia.general.home.R;
import com.welronia.general.home.adapter.AllServiceEditableAdapter;
import com.welronia.general.home.http.vo.HomeAllServiceItemVo;
import com.welronia.general.home.http.vo.HomeAllServiceVo;
import com.welronia.general.home.http.vo.HomeEditServiceItemVo;
import com.welronia.general.home.http.vo.HomeServiceBehaviorVo;
import com.welronia.general.home.mvvm.ViewModelFactory;
import com.welronia.general.home.mvvm.viewmodel.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/service/all")
public class HomeAllServiceFragment extends
        BaseMvvmFragment<HomeViewModel> {

    /**
     * Maps each category typeId to the position of its header row in the flattened list; it is
     * rebuilt together with myServiceList on every getDataList call and handed to the adapter.
     */
    private  HashMap<String,Integer> typeIndexMap;
    /**
     * Header and item rows offered to the adapter as the user's editable selection; historyService
     * rows are never added.
     */
    private List<HomeEditServiceItemVo> myServiceList;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout normalTopContainer;// 顶部状态栏
    private LinearLayout editTopContainer;// 顶部状态栏
    private AllServiceEditableAdapter adapter;

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected ViewModelProvider.Factory getViewModelFactory() {
        return ViewModelFactory.getInstance(application);
    }

    @Override
    protected void observeViewModel() {
        // Each new service list ends the refresh, restores the normal bar and replaces the adapter
        // with one built from the server data, so edits that were not saved are dropped on reload.
        viewModel.getAllServiceEvent().observe(this, new Observer<HomeAllServiceVo>() {
            @Override
            public void onChanged(HomeAllServiceVo dataVo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        findView(R.id.service_normal_top_container).setVisibility(View.VISIBLE);
                        findView(R.id.service_edit_top_container).setVisibility(View.GONE);
                        setupAdapter(dataVo.getListData());
                    }
                });
            }
        });

        // Serves both a save from the edit bar and a plain service click, since both call
        // loadServiceBehavior; either way the tip is toasted, the normal bar restored, a
        // ServiceEditEvent posted and the list reloaded.
        viewModel.getServiceBehaviorEvent().observe(this, new Observer<HomeServiceBehaviorVo>() {
            @Override
            public void onChanged(HomeServiceBehaviorVo dataVo) {
                showContent();

                ToastUtil.showToast(dataVo.getTips());
                findView(R.id.service_normal_top_container).setVisibility(View.VISIBLE);
                findView(R.id.service_edit_top_container).setVisibility(View.GONE);
                ServiceEditEvent serviceEditEvent = new ServiceEditEvent();
                EventBus.getDefault().post(serviceEditEvent);
                viewModel.loadAllServices();


            }
        });

    }

    @Override
    public boolean onBackPressedSupport() {

        // A back press while the loading callback is current only returns to content and is
        // consumed.
        if (loadService.getCurrentCallback() == LoadingCallback.class) {
            showContent();
            return true;
        } else {
            // In edit mode, back leaves editing instead of closing the page; the adapter is told
            // to exit edit mode before the bars swap.
            if (findView(R.id.service_edit_top_container).getVisibility() == View.VISIBLE) {//退出编辑模式
                adapter.exitEditMode(recyclerView);
                findView(R.id.service_normal_top_container).setVisibility(View.VISIBLE);
                findView(R.id.service_edit_top_container).setVisibility(View.GONE);
                return true;
            }
            return super.onBackPressedSupport();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        //登录状态有改变，重新加载全部服务
        viewModel.loadAllServices();

    }


    @Override
    protected boolean showsTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_service;
    }


    @Override
    protected void initContentView(View view) {
        refreshLayout = findView(R.id.refreshLayout);
        normalTopContainer = findView(R.id.service_normal_top_container);
        editTopContainer = findView(R.id.service_edit_top_container);

        recyclerView = findView(R.id.mRecyclerView);
        // Four cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(attachedContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20, 4));
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void loadData() {
        viewModel.loadAllServices();
    }

    @Override
    public void onLoadServiceReady() {
        super.onLoadServiceReady();

        // Pull-to-refresh refetches all services; the all-service observer ends the refresh
        // animation when the data arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadAllServices();
            }
        });

        // The normal bar's back button pops this fragment.
        normalTopContainer.findViewById(R.id.home_btn_service_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        // Save serializes the adapter's current selection with EventSerializer and submits it; the
        // loading tip stays until the behavior observer calls showContent.
        editTopContainer.findViewById(R.id.save_my_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventSerializer serializer = new EventSerializer();
                showLoadingTip("保存中");
                viewModel.loadServiceBehavior(serializer.serialize(adapter.getMyServiceItems()));

            }
        });

        // Cancel leaves edit mode without saving; nothing is sent to the view model.
        editTopContainer.findViewById(R.id.cancel_edit_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出编辑模式
                adapter.exitEditMode(recyclerView);
                findView(R.id.service_normal_top_container).setVisibility(View.VISIBLE);
                findView(R.id.service_edit_top_container).setVisibility(View.GONE);
            }
        });


    }


    /**
     * Pushes a fresh instance onto the given activity's fragment stack.
     */
    public static void open(BaseActivity activity) {
        HomeAllServiceFragment allServiceFragment = new HomeAllServiceFragment();
        activity.start(allServiceFragment);
    }



    /**
     * Kept across loads so the next setupAdapter can detach this helper before attaching its
     * replacement.
     */
    private ItemTouchHelper touchHelper;

    /**
     * A new ItemTouchHelper and a new adapter are built on every load; the helper of the load
     * before is detached first.
     */
    private void setupAdapter(List<HomeAllServiceItemVo> allServiceItemVos) {


        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();

        // Detaching first keeps the old helper, bound to the discarded adapter, from handling drag
        // gestures alongside the new one.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(itemDragHelperCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Arguments are evaluated left to right, so getDataList runs before myServiceList and
        // typeIndexMap are read, and the adapter receives the collections just rebuilt for this
        // load.
        adapter = new AllServiceEditableAdapter(attachedContext,touchHelper, getDataList(allServiceItemVos),myServiceList,typeIndexMap);

        recyclerView.setAdapter(adapter);

        adapter.setAdapterListener(new AllServiceEditableAdapter.AdapterListener() {

            // The params come from the adapter; the response arrives in the service behavior
            // observer, which reloads the list.
            @Override
            public void onServiceClicked(HashMap<String,String> params) {
                viewModel.loadServiceBehavior(params);
            }

            // The adapter reports that editing has started; only the top bars change here.
            @Override
            public void onEditStart() {
                findView(R.id.service_normal_top_container).setVisibility(View.GONE);
                findView(R.id.service_edit_top_container).setVisibility(View.VISIBLE);

            }



        });
    }


    /**
     * Flattens the categories into one row list: a header row for each category, followed by its
     * group items. Item types are 0 for the myService header, 1 for other headers, 2 for myService
     * items and 3 for other items. For example, with myService holding 2 items followed by
     * category "b" holding 3, dataList is header 0, items 1–2, header 3, items 4–6, and
     * typeIndexMap holds myService→0 and b→3.
     */
    private List<HomeEditServiceItemVo> getDataList(List<HomeAllServiceItemVo> listData) {

         typeIndexMap = new HashMap<>();
         myServiceList = new ArrayList<>();
         // Ids of the items seen so far in the myService category.
         List<String> mySeriviceTypeId = new ArrayList<>();
         List<HomeEditServiceItemVo> dataList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            HomeEditServiceItemVo homeEditServiceItemVo = new HomeEditServiceItemVo();

            homeEditServiceItemVo.setName(listData.get(i).getTypeName());
            homeEditServiceItemVo.setTypeId(listData.get(i).getTypeId());
            homeEditServiceItemVo.setItemType("myService".equals(listData.get(i).getTypeId()) ? 0 : 1);
            homeEditServiceItemVo.setMore(false);
            dataList.add(homeEditServiceItemVo);
            // Headers of every category except historyService join myServiceList, ahead of their
            // items.
            if (!"historyService".equals(listData.get(i).getTypeId())) {
                myServiceList.add(homeEditServiceItemVo);
            }
            // 记录分类索引
            typeIndexMap.put(listData.get(i).getTypeId(),dataList.size() - 1);

            for (int k = 0; k < listData.get(i).getGroupData().size(); k++) {

                HomeEditServiceItemVo homeEditServiceItemVo1 = new HomeEditServiceItemVo();

                homeEditServiceItemVo1.setId(listData.get(i).getGroupData().get(k).getId());
                homeEditServiceItemVo1.setName(listData.get(i).getGroupData().get(k).getName());
                homeEditServiceItemVo1.setIconUrl(listData.get(i).getGroupData().get(k).getIconUrl());
                homeEditServiceItemVo1.setLinkUrl(listData.get(i).getGroupData().get(k).getLinkUrl());
                homeEditServiceItemVo1.setMore(listData.get(i).getGroupData().get(k).isMore());
                homeEditServiceItemVo1.setTypeId(listData.get(i).getGroupData().get(k).getTypeId());
                homeEditServiceItemVo1.setTypeName(listData.get(i).getGroupData().get(k).getTypeName());
                homeEditServiceItemVo1.setShowHeader(listData.get(i).getGroupData().get(k).isShowHeader());
                homeEditServiceItemVo1.setItemType("myService".equals(listData.get(i).getTypeId()) ? 2 : 3);

                homeEditServiceItemVo1.setPageParams(listData.get(i).getGroupData().get(k).getPageParams());
                homeEditServiceItemVo1.setPageRouter(listData.get(i).getGroupData().get(k).getPageRouter());
                homeEditServiceItemVo1.setRecomStrength(listData.get(i).getGroupData().get(k).getRecomStrength());
                homeEditServiceItemVo1.setRealname(listData.get(i).getGroupData().get(k).getRealname());

                dataList.add(homeEditServiceItemVo1);
                // myService items are always kept and their ids recorded. Items of other
                // categories, except historyService, join only if their id has not been recorded,
                // so duplicates are skipped only for categories that come after myService in
                // listData.
                if ("myService".equals(listData.get(i).getTypeId())) {
                    mySeriviceTypeId.add(listData.get(i).getGroupData().get(k).getId());
                    myServiceList.add(homeEditServiceItemVo1);

                } else if (!"historyService".equals(listData.get(i).getTypeId()) && !mySeriviceTypeId.contains(listData.get(i).getGroupData().get(k).getId())) {
                    myServiceList.add(homeEditServiceItemVo1);
                }
            }
        }

        return dataList;
    }

}
