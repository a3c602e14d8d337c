/*
 * Serializable base bean whose default transform() returns null until a subclass overrides it.
 */
package com.welronia.general.commonbiz.http.object.base;

import java.io.Serializable;

public abstract class BaseBean<T> implements Serializable,Mapping {

    @Override
    public T transform() {
        return null;
    }
}
