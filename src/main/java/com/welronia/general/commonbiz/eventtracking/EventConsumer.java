/*
 * Uploads stored events. upLoad reads every database event through EventBroker and returns early
 * when there are none. Otherwise it serializes the list into one string with EventSerializer,
 * passes it to upLoad2Server and then empties the event tables.
 */
package com.welronia.general.commonbiz.eventtracking;

import lib.json.core.EventSerializer;

import com.blankj.utilcode.util.CollectionUtils;
import com.welronia.general.commonbiz.eventtracking.eventbean.EventGeneralBean;

import java.util.List;

/**
 * <p/>
 * 该类封装了所有消费端(to 生产端)的操作
 * |-<p>从数据库中读取暂存的数据</p>
 * |-<p>从暂存中删除已完成上传的数据</p>
 */
public class EventConsumer {
    private static EventConsumer consumer;

    private EventConsumer() {
    }

    public static EventConsumer getInstance() {
        if (consumer == null) {
            synchronized (EventConsumer.class) {
                if (consumer == null) {
                    consumer = new EventConsumer();
                }
            }
        }
        return consumer;
    }

    public void upLoad() {
        List<EventGeneralBean> recordList = EventBroker.getInstance().acquireFromDB();

        // Returning here avoids serializing an empty list and clearing tables that hold nothing.
        if (CollectionUtils.isEmpty(recordList)) {
            return;
        }

        String result = new EventSerializer().serialize(recordList);

        upLoad2Server(result);

        EventBroker.getInstance().releaseDB();
    }

    private void upLoad2Server(String json) {

    }
}
