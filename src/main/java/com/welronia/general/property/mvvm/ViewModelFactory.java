/*
 * Creates the app's one PropertyViewModel through a process-wide singleton factory. The singleton
 * is built lazily with double-checked locking, and every create call pairs a new PropertyViewModel
 * with a new PropertyService, both bound to the stored Application.
 */
package com.welronia.general.property.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.property.mvvm.model.PropertyService;
import com.welronia.general.property.mvvm.viewmodel.PropertyViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile makes a fully constructed instance visible to threads that read it outside the
     * synchronized block.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;

    private final Application application;

    /**
     * Only the first caller's Application is kept, and arguments from later calls are ignored.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check passes for PropertyViewModel or any of its supertypes, so requesting
        // ViewModel.class also yields a PropertyViewModel.
        if (modelClass.isAssignableFrom(PropertyViewModel.class)) {
            return (T) new PropertyViewModel(application, new PropertyService(application));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
