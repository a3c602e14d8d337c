/*
 * Process-wide singleton fed by the JPush result callbacks, keeping the last tags, alias and
 * mobile number that the server confirmed. Every callback first goes through succeeded, so a
 * failed operation is logged and leaves the stored values as they were. All reads and writes hold
 * the instance lock, and getTags hands out a copy.
 */
package com.welronia.general.push.jpush;

import android.content.Context;

import com.welronia.general.common.util.log.TLog;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushMessage;

/**
 * 处理极光标签、别名、手机号操作的结果：成功时记下服务端确认的值，失败时记日志。
 */
public class JPushOperatorHandler {
    private static final JPushOperatorHandler INSTANCE = new JPushOperatorHandler();

    /**
     * Insertion-ordered and free of duplicates; it changes only while the lock is held.
     */
    private final Set<String> tags = new LinkedHashSet<>();
    private String alias;
    private String mobileNumber;

    public static JPushOperatorHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void onTagResult(Context context, JPushMessage message) {
        if (succeeded("tag", message)) {
            // A successful tag result replaces the whole set, and a null tag list leaves it empty.
            tags.clear();
            if (message.getTags() != null) {
                tags.addAll(message.getTags());
            }
        }
    }

    public synchronized void onCheckTagResult(Context context, JPushMessage message) {
        if (succeeded("checkTag", message)) {
            // A true check state adds the checked tag and false removes it; the other tags stay as
            // they are.
            if (message.getTagCheckStateResult()) {
                tags.add(message.getCheckTag());
            } else {
                tags.remove(message.getCheckTag());
            }
        }
    }

    public synchronized void onAliasResult(Context context, JPushMessage message) {
        if (succeeded("alias", message)) {
            alias = message.getAlias();
        }
    }

    public synchronized void onMobileNumberResult(Context context, JPushMessage message) {
        if (succeeded("mobileNumber", message)) {
            mobileNumber = message.getMobileNumber();
        }
    }

    public synchronized Set<String> getTags() {
        // Returns a copy, so callers can neither change the stored set nor see later updates
        // through it.
        return new LinkedHashSet<>(tags);
    }

    public synchronized String getAlias() {
        return alias;
    }

    public synchronized String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Any non-zero error code counts as a failure: it is logged with the sequence number and false
     * is returned; code 0 returns true without logging.
     */
    private static boolean succeeded(String operation, JPushMessage message) {
        if (message.getErrorCode() != 0) {
            TLog.e("JPush " + operation + " failed, errorCode=" + message.getErrorCode() + ", sequence=" + message.getSequence());
        }
        return message.getErrorCode() == 0;
    }
}
