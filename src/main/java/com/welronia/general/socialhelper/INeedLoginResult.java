/*
 * Lets an activity report and switch whether it receives login results.
 */
package com.welronia.general.socialhelper;

/**
 * 标记需要接收登录结果的 activity
 */
public interface INeedLoginResult {
    boolean isNeedLoginResult();

    void setNeedLoginResult(boolean needLoginResult);
}
