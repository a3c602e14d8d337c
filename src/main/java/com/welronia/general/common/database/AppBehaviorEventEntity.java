/*
 * Stores one user behaviour event row in ObjectBox, covering session and user ids, the page viewed
 * and its referrer, the action taken and its outcome, and timing. All fields are public strings,
 * and the id field is inherited from BaseDbEntity.
 */
package com.welronia.general.common.database;

import io.objectbox.annotation.Entity;

@Entity
public class AppBehaviorEventEntity extends BaseDbEntity {
    public String startupId;  //手机启动ID
    public String sessionID;  //session
    public String userID;

    public String pageTitle;
    public String pageUrl;
    public String pageInfo;
    public String referrer;  //来源页面

    public String actionId;    //埋点id
    public String actionType;  //行为动作，点击 长按 等
    public String actionValue; //上传非埋点id的一些数据，点击某个banner，他的banner_id_888…
    public String controlId;   //控件id


    public String viewTime;  //停留本页面的时间
    public String scrollRate;
    public String actionStatus;//点击后，点击动作的结果，处理成功，失败等
    public String actionTime; //记录每次点击的时间
}
