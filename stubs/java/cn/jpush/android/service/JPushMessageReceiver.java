// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): the SDK's callbacks as a broadcast
// receiver. Stand-in convention: action cn.jpush.android.intent.RECEIVE_MESSAGE, extra "message_type"
// (tag, check_tag, alias, mobile_number, register, connected, command, notification_arrived,
// notification_opened, notification_dismissed) and the message fields as extras (sequence, error_code,
// alias, tags (String[]), check_tag, tag_check_state, mobile_number, registration_id, connected).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = String.valueOf(intent.getStringExtra("message_type"));
        JPushMessage m = new JPushMessage();
        m.setSequence(intent.getIntExtra("sequence", 0));
        m.setErrorCode(intent.getIntExtra("error_code", 0));
        m.setAlias(intent.getStringExtra("alias"));
        String[] tags = intent.getStringArrayExtra("tags");
        m.setTags(tags == null ? null : new LinkedHashSet<>(Arrays.asList(tags)));
        m.setCheckTag(intent.getStringExtra("check_tag"));
        m.setTagCheckStateResult(intent.getBooleanExtra("tag_check_state", false));
        m.setMobileNumber(intent.getStringExtra("mobile_number"));
        switch (type) {
            case "tag": onTagOperatorResult(context, m); break;
            case "check_tag": onCheckTagOperatorResult(context, m); break;
            case "alias": onAliasOperatorResult(context, m); break;
            case "mobile_number": onMobileNumberOperatorResult(context, m); break;
            case "register": onRegister(context, intent.getStringExtra("registration_id")); break;
            case "connected": onConnected(context, intent.getBooleanExtra("connected", false)); break;
            // The command and notification callbacks get empty messages, with nothing read from
            // the intent, while the JPush SDK passes messages filled with the command result or
            // notification fields.
            case "command": onCommandResult(context, new CmdMessage()); break;
            case "notification_arrived": onNotifyMessageArrived(context, new NotificationMessage()); break;
            case "notification_opened": onNotifyMessageOpened(context, new NotificationMessage()); break;
            case "notification_dismissed": onNotifyMessageDismiss(context, new NotificationMessage()); break;
            default: break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {}
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {}
    public void onAliasOperatorResult(Context context, JPushMessage message) {}
    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {}
    public void onRegister(Context context, String registrationId) {}
    public void onCommandResult(Context context, CmdMessage message) {}
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {}
    public void onConnected(Context context, boolean connected) {}
}
