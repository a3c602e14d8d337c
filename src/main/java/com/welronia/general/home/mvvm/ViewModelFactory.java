/*
 * Builds the home screen's view models from one factory that lives for the whole process and holds
 * the Application, so each view model it creates gets that Application and its own new
 * HomeRepository.
 */
package com.welronia.general.home.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.home.mvvm.model.HomeRepository;
import com.welronia.general.home.mvvm.viewmodel.HomeViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private volatile static ViewModelFactory instance;
    private final Application application;

    private ViewModelFactory(@NonNull Application application) {
        this.application = application;
    }

    /**
     * Double-checked locking on the volatile field builds the factory once. The Application from
     * the first call is kept, and the argument of any later call is ignored.
     */
    public static ViewModelFactory getInstance(@NonNull Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NonNull
    <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for HomeViewModel and for any of its supertypes, so asking for
        // ViewModel.class also returns a HomeViewModel. Any other class throws.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(application, new HomeRepository(application));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
