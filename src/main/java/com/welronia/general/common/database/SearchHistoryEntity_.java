package com.welronia.general.common.database;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.c_2;
import io.objectbox.h;
import io.objectbox.j.a_2;
import io.objectbox.j.b_2;

/**
 * Metadata for SearchHistoryEntity. Entity id 2 and the name "SearchHistoryEntity" appear both as
 * constants and as literals in the getters, so change them together.
 */
public final class SearchHistoryEntity_ implements c_2<SearchHistoryEntity> {
    public static final h<SearchHistoryEntity>[] __ALL_PROPERTIES;
    public static final h<SearchHistoryEntity> id;
    public static final SearchHistoryEntity_ __INSTANCE;
    public static final h<SearchHistoryEntity> __ID_PROPERTY;
    public static final a_2<SearchHistoryEntity> __CURSOR_FACTORY = new SearchHistoryEntityCursor.Factory();
    @Internal
    static final SearchHistoryEntityIdGetter __ID_GETTER = new SearchHistoryEntityIdGetter();
    public static final Class<SearchHistoryEntity> __ENTITY_CLASS = SearchHistoryEntity.class;
    public static final String __DB_NAME = "SearchHistoryEntity";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "SearchHistoryEntity";
    public static final h<SearchHistoryEntity> searchText;
    public static final h<SearchHistoryEntity> searchTimeMillis;

    @Internal
    static final class SearchHistoryEntityIdGetter implements b_2<SearchHistoryEntity> {
        SearchHistoryEntityIdGetter() {
        }

        public long getId(SearchHistoryEntity object) {
            return object.id;
        }
    }

    static {
        // The instance is created first because every property below takes it as its first
        // argument.
        SearchHistoryEntity_ searchHistoryEntity_ = new SearchHistoryEntity_();
        __INSTANCE = searchHistoryEntity_;
        // The index arguments run 0, 1, 2 and the second numbers run 1, 2, 3. This object is also
        // published as __ID_PROPERTY.
        h<SearchHistoryEntity> hVar = new h<>(searchHistoryEntity_, 0, 1, Long.TYPE, "id", true, "id");
        id = hVar;
        h<SearchHistoryEntity> hVar2 = new h<>(searchHistoryEntity_, 1, 2, String.class, "searchText");
        searchText = hVar2;
        h<SearchHistoryEntity> hVar3 = new h<>(searchHistoryEntity_, 2, 3, Long.TYPE, "searchTimeMillis");
        searchTimeMillis = hVar3;
        // Array order follows the index arguments 0, 1, 2.
        __ALL_PROPERTIES = new h[]{hVar, hVar2, hVar3};
        __ID_PROPERTY = hVar;
    }

    public h<SearchHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public a_2<SearchHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public h<SearchHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public Class<SearchHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        // Returns the literal rather than __ENTITY_NAME, so keep both equal.
        return "SearchHistoryEntity";
    }

    public String getDbName() {
        return "SearchHistoryEntity";
    }

    public b_2<SearchHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return 2;
    }
}
