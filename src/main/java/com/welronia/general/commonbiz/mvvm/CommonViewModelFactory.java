/*
 * Hands out one shared NewInstanceFactory that builds CommonViewModel instances, each with its own
 * CommonRepository around the same Application. The Application given to the first getInstance
 * call is kept for all later ones.
 */
package com.welronia.general.commonbiz.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.commonbiz.mvvm.viewmodel.CommonViewModel;

/**
 * ViewModel工厂类
 * 用于创建CommonViewModel实例
 */
public class CommonViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile CommonViewModelFactory instance;
    private final Application application;

    private CommonViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * 获取工厂实例（单例模式）
     *
     * @param application Application实例
     * @return CommonViewModelFactory实例
     */
    public static CommonViewModelFactory getInstance(Application application) {
        // Double-checked locking on a volatile field: after the first call no lock is taken, and
        // the argument to any later call is ignored.
        if (instance == null) {
            synchronized (CommonViewModelFactory.class) {
                if (instance == null) {
                    instance = new CommonViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom passes for CommonViewModel itself or any supertype, so asking for
        // ViewModel.class also yields a CommonViewModel; a subclass or an unrelated class throws.
        if (modelClass.isAssignableFrom(CommonViewModel.class)) {
            return (T) new CommonViewModel(application, new CommonRepository(application));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
