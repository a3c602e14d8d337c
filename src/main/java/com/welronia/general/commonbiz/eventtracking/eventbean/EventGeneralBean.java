/*
 * Wraps one tracked event: a type string plus references to a launch entity, a location entity and
 * a behaviour entity. Setters store the references as given. Nothing checks that eventType agrees
 * with which entities are set, or that only one of them is set.
 */
package com.welronia.general.commonbiz.eventtracking.eventbean;

import com.welronia.general.common.database.AppBehaviorEventEntity;
import com.welronia.general.common.database.AppLocationEventEntity;
import com.welronia.general.common.database.AppStartEventEntity;

public class EventGeneralBean {

    //事件类型
    private String eventType;

    //app启动对象
    private AppStartEventEntity appStartEventEntity;

    //app location 事件对象
    private AppLocationEventEntity locationEventBean;

    //app 事件对象
    private AppBehaviorEventEntity appBehaviorEventEntity;

    public AppBehaviorEventEntity getAppBehaviorEventEntity() {
        return appBehaviorEventEntity;
    }

    public AppStartEventEntity getAppStartEventEntity() {
        return appStartEventEntity;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * The property is named locationEventBean even though it holds an AppLocationEventEntity, so
     * callers must use getLocationEventBean and setLocationEventBean.
     */
    public AppLocationEventEntity getLocationEventBean() {
        return locationEventBean;
    }

    public void setAppBehaviorEventEntity(AppBehaviorEventEntity appBehaviorEventEntity) {
        this.appBehaviorEventEntity = appBehaviorEventEntity;
    }

    public void setAppStartEventEntity(AppStartEventEntity appStartEventEntity) {
        this.appStartEventEntity = appStartEventEntity;
    }

    /**
     * Any string is accepted, and no set of event types is defined here.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLocationEventBean(AppLocationEventEntity locationEventBean) {
        this.locationEventBean = locationEventBean;
    }
}
