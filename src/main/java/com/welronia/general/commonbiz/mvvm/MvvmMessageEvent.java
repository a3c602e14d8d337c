package com.welronia.general.commonbiz.mvvm;

/**
 * EventBus event: the app font changed, pages re-apply it on their next visit.
 */
public class MvvmMessageEvent {
}
