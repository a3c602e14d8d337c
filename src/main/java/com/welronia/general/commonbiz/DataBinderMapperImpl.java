/*
 * Data binding mapper for a module that registers no binding layouts. Its tables are empty except
 * BR id 0, which maps to "_all", so layout lookups give 0 and binder lookups give null.
 * collectDependencies hands the framework the mappers of the base adapters library and of
 * com.chad.library.
 */
package com.welronia.general.commonbiz;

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
    public String convertBrIdToString(int localId) {
        // Only id 0 is present, and SparseArray.get returns null for any other id.
        return BrIdHolder.brIds.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> deps = new ArrayList<>(2);
        deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        deps.add(new com.chad.library.DataBinderMapperImpl());
        return deps;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and this map is empty, so
        // localizedLayoutId is 0, the tag check is skipped and null is returned.
        final int localizedLayoutId = bindingIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                         int layoutId) {
        // A null or empty array returns null before view[0] is read.
        if(view == null || view.length == 0) {
            return null;
        }
        final int localizedLayoutId = bindingIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // With the empty map, any tag such as "layout/main_0" gives null, which the ternary turns
        // into 0 without unboxing null.
        final Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Created with capacity 0 and never filled, so every lookup falls back to the default value.
     */
    private static final SparseIntArray bindingIdMap = new SparseIntArray(0);

    private static class LayoutIdHolder {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    private static class BrIdHolder {
        static final SparseArray<String> brIds;
        static {
            brIds = new SparseArray<String>(2);
            brIds.put(0, "_all");
        }
    }
}
