/*
 * Supplies one process-wide factory that builds view models holding the Application. Each
 * HereViewModel it builds gets a new HereRepository made from that same Application. getInstance
 * creates the factory lazily with double-checked locking on the class, and the lifecycle provider
 * then calls create with the requested class.
 */
package com.welronia.general.here.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.here.mvvm.model.HereRepository;
import com.welronia.general.here.mvvm.viewModel.HereViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    // 持有一个ViewModelFactory单例对象
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory instance;

    // 持有一个Application对象
    private final Application application;

    // ViewModelFactory构造函数，为application赋值
    private ViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Only the first call's application is kept, and later calls return the existing instance
     * whatever they pass. The volatile field and the second null check inside the lock stop two
     * racing threads from each building a factory.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    /**
     * The check runs from the requested class toward HereViewModel, so asking for HereViewModel or
     * any of its supertypes, such as ViewModel itself, yields a HereViewModel. Each call builds a
     * new repository, so two view models never share one.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { // 实现create方法
        // 如果modelClass是HereViewModel的父类，则实例化HereViewModel，并传入需要的参数
        if (modelClass.isAssignableFrom(HereViewModel.class)) {
            // noinspection unchecked
            return (T) new HereViewModel(application, new HereRepository(application));
        }
        // Any requested class that a HereViewModel cannot be assigned to ends here.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
