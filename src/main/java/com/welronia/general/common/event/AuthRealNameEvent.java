/*
 * Field-less event class, so receivers can tell it apart only by its type.
 */
package com.welronia.general.common.event;

public class AuthRealNameEvent {
}
