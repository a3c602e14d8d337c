/*
 * Lists the page-state calls that activity and fragment bases share, so common code can drive
 * either one.
 */
package com.welronia.general.commonbiz.mvvm.view;

import android.content.Context;

/**
 * What BaseActivity and BaseFragment both offer: the page states and the data load.
 */
public interface ActivityContract {

    Context getContext();

    void showInitView();

    void showLoading(String msg);

    void showErrorMessage(String msg);

    void showContent();

    void loadData();
}
