/*
 * Acts as the app module's data binding mapper. It holds no layouts of its own: the tag table and
 * the layout map are empty, so both binding lookups return null, getLayoutId returns 0, and only
 * binding id 0 has a name. collectDependencies supplies the eleven library and feature module
 * mappers this one depends on.
 */
package com.welronia.general;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewTagIds;

  static {
    viewTagIds = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view,
      int viewTagResId) {
    // SparseIntArray.get returns 0 for an absent key, and the table is empty, so the exception
    // branch is not reached and every call returns null.
    if(viewTagIds.get(viewTagResId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view,
      int viewTagResId) {
    // The same empty table makes the third test true for any id, so the array form also returns
    // null, including for a null or empty array.
    if(view == null || view.length == 0 || viewTagIds.get(viewTagResId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 before the map is touched; an unknown tag also gives 0 because get
    // returns null for it.
    if (tag == null) {
      return 0;
    }
    Integer cachedResId = LayoutIds.layoutIdMap.get(tag);
    return cachedResId != null ? cachedResId : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for every id except 0, which maps to "_all".
    return BrIds.brNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the number of mappers added below, and the list keeps them in this
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welronia.general.commonbiz.DataBinderMapperImpl());
    result.add(new com.welronia.general.here.DataBinderMapperImpl());
    result.add(new com.welronia.general.home.DataBinderMapperImpl());
    result.add(new com.welronia.general.main.DataBinderMapperImpl());
    result.add(new com.welronia.general.mine.DataBinderMapperImpl());
    result.add(new com.welronia.general.news.DataBinderMapperImpl());
    result.add(new com.welronia.general.property.DataBinderMapperImpl());
    result.add(new com.welronia.general.web.DataBinderMapperImpl());
    result.add(new com.sensetime.sample.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialised only when first used, so each table is built on its
   * first lookup rather than when the mapper class loads.
   */
  private static class BrIds {
    static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
