/*
 * Writes SearchHistoryEntity objects to the store through a cursor handle, sending both fields in
 * one collect313311 call. The nested Factory builds a cursor for the transaction it is given.
 */
package com.welronia.general.common.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link SearchHistoryEntity}. Implements modifying and accessing data.
 */
public final class SearchHistoryEntityCursor extends Cursor<SearchHistoryEntity> {
    private static final int __ID_searchText = SearchHistoryEntity_.searchText.id;
    private static final int __ID_searchTimeMillis = SearchHistoryEntity_.searchTimeMillis.id;
private static final SearchHistoryEntity_.SearchHistoryEntityIdGetter ID_GETTER = SearchHistoryEntity_.__ID_GETTER;

    public SearchHistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchHistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SearchHistoryEntity entity) {
        String searchText = entity.searchText;
        int __id1 = searchText != null ? __ID_searchText : 0;

        // A single call carries PUT_FLAG_FIRST and PUT_FLAG_COMPLETE together, along with
        // entity.id. A null searchText goes with number 0, while searchTimeMillis, a primitive
        // long, always goes with its own number. Every unused slot is filled with number 0 and a
        // zero or null value.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, searchText,0, null,0, null,0, null, __ID_searchTimeMillis, entity.searchTimeMillis,0, 0L,0, 0L,0, 0,0, 0,0, 0,0, 0.0F,0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SearchHistoryEntity> {
        @Override
        public Cursor<SearchHistoryEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryEntityCursor(tx, cursor, boxStore);
        }
    }
}
