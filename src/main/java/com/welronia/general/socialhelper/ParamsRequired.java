/*
 * Marks parameters, has no members, and is invisible to runtime reflection.
 */
package com.welronia.general.socialhelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface ParamsRequired {
}
