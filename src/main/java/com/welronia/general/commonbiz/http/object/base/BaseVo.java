/*
 * Serializable base for view objects; it declares no fields or methods of its own.
 */
package com.welronia.general.commonbiz.http.object.base;

import java.io.Serializable;

public class BaseVo implements Serializable {
}
