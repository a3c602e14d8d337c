/*
 * Model contract with a single onCleared callback for implementers.
 */
package com.welronia.general.common.mvvm.model;

public interface IBaseModel {
    void onCleared();
}
