package com.welronia.general.common.database;

import io.objectbox.BoxStore;
import io.objectbox.a_2;
import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * Lazily created singleton. Every box lookup fetches the store from ObjectBoxClient again.
 */
public class SearchHistoryObjectBoxClient {
    private static SearchHistoryObjectBoxClient client;

    private BoxStore getBoxStore() {
        return ObjectBoxClient.getInstance().getBoxStore();
    }

    public static synchronized SearchHistoryObjectBoxClient getInstance() {
        if (client == null) {
            client = new SearchHistoryObjectBoxClient();
        }
        return client;
    }

    /**
     * Looks for a stored row whose searchText equals inputTxt. The caller treats null as no match.
     */
    private SearchHistoryEntity queryHistoryByInputTxt(String inputTxt) {
        QueryBuilder<SearchHistoryEntity> histories = getBoxStore().a(SearchHistoryEntity.class).h();
        histories.a(SearchHistoryEntity_.searchText, inputTxt);
        return (SearchHistoryEntity) histories.a().o();
    }

    /**
     * When a row for inputTxt exists, the new text and time are copied onto it and that row is
     * saved instead of the argument. Otherwise the argument itself is stored.
     */
    public void createOrUpdate(SearchHistoryEntity entity, String inputTxt) {
        a_2<SearchHistoryEntity> box = getBoxStore().a(SearchHistoryEntity.class);
        SearchHistoryEntity history = queryHistoryByInputTxt(inputTxt);
        if (history != null) {
            history.searchText = entity.searchText;
            history.searchTimeMillis = entity.searchTimeMillis;
            box.a(history);
            return;
        }
        box.a(entity);
    }

    /**
     * Orders on searchTimeMillis and reads from position 0 with a count of 20.
     */
    public List<SearchHistoryEntity> queryFirst20AllWithTimeDesc() {
        QueryBuilder<SearchHistoryEntity> histories = getBoxStore().a(SearchHistoryEntity.class).h();
        histories.a(SearchHistoryEntity_.searchTimeMillis, 1);
        return histories.a().a(0L, 20L);
    }
}
