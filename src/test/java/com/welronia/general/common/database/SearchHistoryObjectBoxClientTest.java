/*
 * Tests the search history store. The start service opens the database. Saving the same text twice
 * keeps one row with the later time. The first-20 query returns the newest rows first, and
 * deleteAll empties the table. Each test starts from an empty history table.
 */
package com.welronia.general.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.ApplicationInitIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class SearchHistoryObjectBoxClientTest extends AppTestBase {

    @Before
    public void setUp() {
        // The store keeps rows between tests, so the table is emptied first and the counts below
        // start at zero.
        ObjectBoxClient.getInstance().deleteAll(SearchHistoryEntity.class);
    }

    /** The service that the app starts opens the database on its worker thread. */
    @Test
    public void theStartServiceOpensTheStore() {
        // Closes and drops the static store, so it can only be non-null again if the service opens
        // it.
        ObjectBoxClient.boxStore.close();
        ObjectBoxClient.boxStore = null;
        // Takes the first service the Application started, which must be the init service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApplicationInitIntentService.class.getName(), started.getComponent().getClassName());
        // The command runs on the IntentService's worker thread, so the test waits for the store
        // rather than checking at once.
        Robolectric.buildService(ApplicationInitIntentService.class, started).create().startCommand(0, 1);
        waitFor(() -> ObjectBoxClient.boxStore != null);
        assertFalse(ObjectBoxClient.boxStore.isClosed());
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
        // The second argument is the text used to find an existing row; the second call finds the
        // first row and updates its time to 200.
        client.createOrUpdate(history("社保", 100L), "社保");
        client.createOrUpdate(history("社保", 200L), "社保");

        List<SearchHistoryEntity> rows = ObjectBoxClient.getInstance().queryAll(SearchHistoryEntity.class);
        assertEquals(1, rows.size());
        assertEquals(200L, rows.get(0).searchTimeMillis);
    }

    @Test
    public void first20AreNewestFirstAndDeleteAllEmpties() {
        SearchHistoryObjectBoxClient client = SearchHistoryObjectBoxClient.getInstance();
        // 25 rows with times 1000 to 1024: the query keeps 词24 down to 词5 and drops 词0 to 词4, the
        // five oldest.
        for (int i = 0; i < 25; i++) {
            client.createOrUpdate(history("词" + i, 1000L + i), "词" + i);
        }
        List<SearchHistoryEntity> rows = client.queryFirst20AllWithTimeDesc();
        assertEquals(20, rows.size());
        assertEquals("词24", rows.get(0).searchText);
        for (int i = 1; i < rows.size(); i++) {
            // The order must be strictly descending, so equal times would also fail.
            assertTrue(rows.get(i - 1).searchTimeMillis > rows.get(i).searchTimeMillis);
        }

        ObjectBoxClient.getInstance().deleteAll(SearchHistoryEntity.class);
        assertTrue(ObjectBoxClient.getInstance().queryAll(SearchHistoryEntity.class).isEmpty());
    }
}
