/*
 * Process-wide factory that builds view models needing constructor arguments. Its single instance
 * keeps the Application and hands it to each UserViewModel together with a new MineApi.
 */
package com.welronia.general.mine.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.mine.mvvm.model.MineApi;
import com.welronia.general.mine.mvvm.viewmodel.UserViewModel;

/**
 * Creates view models that need constructor arguments.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Storing the Application statically is allowed because it lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory instance;
    private final Application application;

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Double-checked locking with the volatile field builds the instance once; later calls ignore
     * their argument and keep the first Application.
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

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches UserViewModel or any supertype of it, so a request for ViewModel.class also gets
        // a UserViewModel.
        if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(application, new MineApi(application));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
