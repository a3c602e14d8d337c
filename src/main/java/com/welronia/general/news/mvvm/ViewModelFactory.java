/*
 * Process-wide factory that builds the news view model from the stored Application and a new
 * repository made from it. getInstance uses double-checked locking on the volatile field. The
 * first caller's Application is kept, and later arguments are ignored.
 */
package com.welronia.general.news.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.news.mvvm.model.NewsRepository;
import com.welronia.general.news.mvvm.viewmodel.NewsViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory instance = null;
    private final Application application;

    private ViewModelFactory(Application application) {
        this.application = application;
    }

    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) instance = new ViewModelFactory(application);
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when NewsViewModel or one of its supertypes is requested; any
        // other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(NewsViewModel.class)) {
            // Every call builds its own repository, so two view models never share one.
            return (T) new NewsViewModel(application, new NewsRepository(application));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
    }
}
