package com.welronia.general.commonbiz.http.object.base;

/**
 * 转换成view层用的 vo
 * @param <T>
 */
public interface Mapping<T> {

    /**
     * This returns the view-layer object for the bean. BaseBean's default returns null.
     */
    T transform();
}
