/*
 * Data-binding mapper for a module with no binding layouts of its own. The layout table is empty
 * and the BR table holds only id 0, so neither getDataBinder overload ever returns a binding.
 * collectDependencies names the three other mappers: the library base adapters, the adapter
 * library and the commonbiz module.
 */
package com.welronia.general.property;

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
  /**
   * The table is created with capacity 0 and nothing is added, so get returns 0 for every id and
   * the tag checks below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP=new SparseIntArray(
          0
  );

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result=new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welronia.general.commonbiz.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
          View view, int layoutId) {
    // For any layoutId this is 0, so the method falls through to return null.
    int localizedLayoutId=INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if( localizedLayoutId>0) {
      final Object tag=view.getTag();
      if(tag==null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
          View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0)  {
      return null;
    }
    int localizedLayoutId=INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if( localizedLayoutId>0) {
      final Object tag=views[0].getTag();
      if(tag==null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from the empty map, gives layout id 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

      private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);
        static {
          // Only id 0 is named; SparseArray.get returns null for any other id.
          sKeys.put(0, "_all");
        }
    }

      private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
