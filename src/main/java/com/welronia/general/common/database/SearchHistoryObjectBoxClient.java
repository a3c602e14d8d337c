/*
 * Keeps search history in ObjectBox through a lazily created singleton that takes the shared
 * BoxStore from ObjectBoxClient on every call. Writes upsert by search text, and reads return at
 * most the 20 newest entries.
 */
package com.welronia.general.common.database;

import io.objectbox.BoxStore;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class SearchHistoryObjectBoxClient {
    private static SearchHistoryObjectBoxClient client;

    /**
     * Not cached, so each operation uses whatever store ObjectBoxClient holds at that moment.
     */
    private BoxStore getBoxStore() {
        return ObjectBoxClient.getInstance().getBoxStore();
    }

    public static synchronized SearchHistoryObjectBoxClient getInstance() {
        if (client == null) {
            client = new SearchHistoryObjectBoxClient();
        }
        return client;
    }

    private SearchHistoryEntity queryHistoryByInputTxt(String inputTxt) {
        QueryBuilder<SearchHistoryEntity> histories = getBoxStore().boxFor(SearchHistoryEntity.class).query();
        histories.equal(SearchHistoryEntity_.searchText, inputTxt);
        // Returns the first entity whose searchText equals inputTxt, or null when none matches.
        return histories.build().findFirst();
    }

    public void createOrUpdate(SearchHistoryEntity entity, String inputTxt) {
        Box<SearchHistoryEntity> box = getBoxStore().boxFor(SearchHistoryEntity.class);
        SearchHistoryEntity history = queryHistoryByInputTxt(inputTxt);
        // When a match exists, its text and time are overwritten from entity and the stored object
        // is put back, so it keeps its id and no duplicate row is added.
        if (history != null) {
            history.searchText = entity.searchText;
            history.searchTimeMillis = entity.searchTimeMillis;
            box.put(history);
            return;
        }
        box.put(entity);
    }

    public List<SearchHistoryEntity> queryFirst20AllWithTimeDesc() {
        QueryBuilder<SearchHistoryEntity> histories = getBoxStore().boxFor(SearchHistoryEntity.class).query();
        histories.order(SearchHistoryEntity_.searchTimeMillis, QueryBuilder.DESCENDING);
        // Offset 0 and limit 20 over the descending time order give the 20 most recent searches,
        // or fewer if fewer are stored.
        return histories.build().find(0L, 20L);
    }
}
