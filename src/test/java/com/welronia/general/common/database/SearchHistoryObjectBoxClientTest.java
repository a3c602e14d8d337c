package com.welronia.general.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryObjectBoxClientTest {

    @Before
    public void setUp() {
        if (ObjectBoxClient.boxStore == null) {
            ObjectBoxClient.getInstance().init(RuntimeEnvironment.getApplication());
        }
        ObjectBoxClient.getInstance().deleteAll(SearchHistoryEntity.class);
    }

    private static SearchHistoryEntity history(String text, long time) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.searchText = text;
        entity.searchTimeMillis = time;
        return entity;
    }

    @Test
    public void sameTextTwiceKeepsOneRowWithTheNewerTime() {
        SearchHistoryObjectBoxClient client = SearchHistoryObjectBoxClient.getInstance();
        client.createOrUpdate(history("社保", 100L), "社保");
        client.createOrUpdate(history("社保", 200L), "社保");

        List<SearchHistoryEntity> rows = ObjectBoxClient.getInstance().queryAll(SearchHistoryEntity.class);
        assertEquals(1, rows.size());
        assertEquals(200L, rows.get(0).searchTimeMillis);
    }

    @Test
    public void first20AreNewestFirstAndDeleteAllEmpties() {
        SearchHistoryObjectBoxClient client = SearchHistoryObjectBoxClient.getInstance();
        for (int i = 0; i < 25; i++) {
            client.createOrUpdate(history("词" + i, 1000L + i), "词" + i);
        }
        List<SearchHistoryEntity> rows = client.queryFirst20AllWithTimeDesc();
        assertEquals(20, rows.size());
        assertEquals("词24", rows.get(0).searchText);
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).searchTimeMillis > rows.get(i).searchTimeMillis);
        }

        ObjectBoxClient.getInstance().deleteAll(SearchHistoryEntity.class);
        assertTrue(ObjectBoxClient.getInstance().queryAll(SearchHistoryEntity.class).isEmpty());
    }
}
