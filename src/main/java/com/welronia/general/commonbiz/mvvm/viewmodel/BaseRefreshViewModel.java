/*
 * Adds paging to BaseViewModel. Subclasses fetch pages in refresh and loadMore and post each
 * result to the matching LiveData. A posted null means the load failed and an empty list means
 * there is no more data.
 */
package com.welronia.general.commonbiz.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.welronia.general.common.mvvm.model.IBaseModel;

import java.util.List;

/**
 * A list page's ViewModel: BaseRefreshMvvmFragment calls refresh and loadMore and shows the pages
 * posted on getRefreshData / getLoadMoreData (null = failed, empty = no more).
 */
public abstract class BaseRefreshViewModel<M extends IBaseModel, T> extends BaseViewModel<M> {

    public BaseRefreshViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    /**
     * Loads the first page again and posts it to getRefreshData.
     */
    public abstract void refresh();

    /**
     * Loads the next page and posts it to getLoadMoreData.
     */
    public abstract void loadMore();

    public abstract LiveData<List<T>> getRefreshData();

    public abstract LiveData<List<T>> getLoadMoreData();
}
