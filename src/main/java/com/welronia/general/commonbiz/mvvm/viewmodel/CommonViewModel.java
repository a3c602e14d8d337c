package com.welronia.general.commonbiz.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.welronia.general.commonbiz.mvvm.model.CommonRepository;

public class CommonViewModel extends BaseViewModel<CommonRepository> {

    public CommonViewModel(@NonNull Application application, CommonRepository repository) {
        super(application, repository);
    }
}
