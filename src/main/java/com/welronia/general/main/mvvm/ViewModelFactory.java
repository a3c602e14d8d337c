/*
 * Lazily created singleton ViewModelProvider factory that builds MainViewModel instances, each
 * with a new MainDataSource, using the Application it was first given.
 */
package com.welronia.general.main.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.main.mvvm.model.MainDataSource;
import com.welronia.general.main.mvvm.viewmodel.MainViewModel;

/**
 * Process-wide factory that supplies MainViewModel with its MainDataSource.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance; the lint warning is suppressed because the field holds an Application.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory instance;
    private final Application application;

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    public static ViewModelFactory getInstance(Application application) {
        // Only the first call's application is stored; once the instance exists, later arguments
        // are ignored.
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
        // This is true for MainViewModel or any of its supertypes, so asking for ViewModel itself
        // also yields a MainViewModel.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            //noinspection unchecked
            return (T) new MainViewModel(application,new MainDataSource(application));
        }
        // Any other class fails here instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
