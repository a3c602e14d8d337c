/*
 * Answers the data-binding lookups for this module. It lists five other mappers for the runtime to
 * consult as well. Its own tables hold no layouts, so it returns null for every binding and 0 for
 * every tag, and it names only binding id 0.
 */
package com.welronia.general.mine;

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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welronia.general.commonbiz.DataBinderMapperImpl());
    result.add(new com.welronia.general.web.DataBinderMapperImpl());
    result.add(new com.sensetime.sample.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Trying to find tag if necessary
    if(viewTagCounts.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would throw on
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Trying to find tag if necessary
    if(viewTagCounts.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as a tag that is not in the map.
    if(tag == null) {
      return 0;
    }
    // layoutIds starts empty and nothing adds to it, so every non-null tag also yields 0.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
    return BrIdNames.brIdNames.get(id);
  }

  private static class BrIdNames {
    static final SparseArray<String> brIdNames;

    static {
      SparseArray<String> map = new SparseArray<>(2);
      map.put(0, "_all");
      brIdNames = map;
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<>(0);
    }
  }

  private static final SparseIntArray viewTagCounts;

  static {
    viewTagCounts = new SparseIntArray(0);
  }
}
