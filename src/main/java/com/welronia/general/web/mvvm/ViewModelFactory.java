/*
 * Creates the news module's view models and hands each one its repository, built from the
 * Application. A single factory is shared process-wide and created lazily with double-checked
 * locking. create chooses a view model by testing the requested class against the known types.
 */
package com.welronia.general.web.mvvm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.commonbiz.mvvm.viewmodel.BaseViewModel;
import com.welronia.general.web.mvvm.model.NewsRepository;
import com.welronia.general.web.mvvm.viewmodel.NewsViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {


  /**
   * Holding an Application in a static field is suppressed as a lint warning; the field keeps the
   * first Application it is given.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile ViewModelFactory instance;

  private final Application application;

  private ViewModelFactory(Application application) {
    this.application = application;
  }

  /**
   * The volatile field plus a second null check inside the lock make concurrent first calls build
   * exactly one factory; the application passed to later calls is ignored.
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
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // This passes for NewsViewModel and for any of its supertypes, so requesting
    // BaseViewModel.class or ViewModel.class also yields a NewsViewModel.
    if (modelClass.isAssignableFrom(NewsViewModel.class)) {
      return (T) new NewsViewModel(application, new NewsRepository(application));

    } else if (modelClass.isAssignableFrom(BaseViewModel.class)) {
      return (T) new BaseViewModel<CommonRepository>(application, new CommonRepository(application) {});
    }

    // Reached for any class unrelated to NewsViewModel.
    throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
  }
}
