/*
 * Callback interface that hands a single int to its implementer.
 */
package com.welronia.general.common.interfaces;

public interface OnDoIntListener {

    void doSomething(int num);

}
