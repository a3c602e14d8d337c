/*
 * Checks the event cache: nothing is stored while it holds up to 19 events, the next put writes
 * them all to the database, and the upload empties the database. Before each test the cache is
 * flushed and the database released, so counts start at zero.
 */
package com.welronia.general.commonbiz;

import static org.junit.Assert.assertEquals;

import com.welronia.general.AppTestBase;
import com.welronia.general.common.database.AppBehaviorEventEntity;
import com.welronia.general.common.database.AppStartEventEntity;
import com.welronia.general.common.database.ObjectBoxClient;
import com.welronia.general.commonbiz.eventtracking.EventBroker;
import com.welronia.general.commonbiz.eventtracking.EventConsumer;
import com.welronia.general.commonbiz.eventtracking.EventProducer;

import org.junit.Before;
import org.junit.Test;


public class EventTrackingTest extends AppTestBase {

    private static long stored(Class<?> entity) {
        return ObjectBoxClient.getInstance().getBoxStore().boxFor(entity).count();
    }

    @Before
    public void emptyCacheAndDb() {
        // Flushing first and then releasing the database leaves both the cache and the stored
        // events empty.
        EventBroker.getInstance().write2DB();
        EventBroker.getInstance().releaseDB();
    }

    /** The cache goes to the database once it holds 19 events, then the upload empties it. */
    @Test
    public void nineteenCachedEventsFlushToTheDatabase() {
        for (int i = 0; i < 18; i++) {
            EventBroker.getInstance().put(new AppBehaviorEventEntity());
        }
        // 18 behaviour events plus one start event make 19 cached events, still none stored.
        EventProducer.getInstance().produceStartOrExitEvent("1", true);
        assertEquals(0, stored(AppBehaviorEventEntity.class) + stored(AppStartEventEntity.class));

        // The 20th put stores all 19 behaviour events and the start event.
        EventBroker.getInstance().put(new AppBehaviorEventEntity());
        assertEquals(19, stored(AppBehaviorEventEntity.class));
        // The stored start event keeps "1", the first argument given to produceStartOrExitEvent.
        assertEquals("1", ObjectBoxClient.getInstance().getBoxStore().boxFor(AppStartEventEntity.class)
                .getAll().get(0).logType);

        // The counts are checked right after the call, so the upload must finish and clear both
        // boxes before it returns.
        EventConsumer.getInstance().upLoad();
        assertEquals(0, stored(AppBehaviorEventEntity.class) + stored(AppStartEventEntity.class));
    }
}
