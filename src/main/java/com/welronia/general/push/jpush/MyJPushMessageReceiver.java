/*
 * Receives JPush callbacks for the app. Results of tag, tag-check, alias and mobile-number
 * operations go to the singleton JPushOperatorHandler. The remaining callbacks defer to the
 * JPushMessageReceiver superclass, and most of them also format a bracket-tagged description of
 * the event. No state is kept between callbacks, so each one works only on its own arguments.
 */
package com.welronia.general.push.jpush;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = MyJPushMessageReceiver.class.getSimpleName();

    /**
     * Each forwarding override calls the handler first and then the base implementation with the
     * same context and message.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage message) {
        JPushOperatorHandler.getInstance().onTagResult(context, message);
        super.onTagOperatorResult(context, message);
    }

    /**
     * Tag-check results go to a separate handler method, onCheckTagResult, kept apart from the
     * tag-set results.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        JPushOperatorHandler.getInstance().onCheckTagResult(context, message);
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        // Alias results are forwarded the same way, to onAliasResult.
        JPushOperatorHandler.getInstance().onAliasResult(context, message);
        super.onAliasOperatorResult(context, message);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        // Mobile-number results are forwarded the same way, to onMobileNumberResult.
        JPushOperatorHandler.getInstance().onMobileNumberResult(context, message);
        super.onMobileNumberOperatorResult(context, message);
    }

    /**
     * 注册极光推送成功回调
     * @param context 应用上下文
     * @param registrationId 极光内部注册ID
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // The description is the callback name in brackets followed by the ID, such as
        // "[onRegister] abc".
        String log = "[onRegister] " + registrationId;
    }

    /**
     * 命令执行结果回调
     * @param context 应用上下文
     * @param cmdMessage 命令参数
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        String log = "[onCommandResult] " + cmdMessage;
    }

    /**
     * 收到通知提示到状态栏回调
     * @param context 应用上下文
     * @param notificationMessage 通知参数
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        String log = "[onNotifyMessageArrived] " + notificationMessage;
    }

    /**
     * 推送打开回调
     * @param context 应用上下文
     * @param notificationMessage 通知参数
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    /**
     * 收到通知栏被清除回调
     * @param context 应用上下文
     * @param notificationMessage 通知参数
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        String log = "[onNotifyMessageDismiss] " + notificationMessage;
    }

    /**
     * 长连接状态的通知回调
     * @param context 应用上下文
     * @param connected true-连接状态，false-断开状态
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        String log = "[onConnected] " + connected;
    }
}
