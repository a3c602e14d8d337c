/*
 * ObjectBox metadata for SearchHistoryEntity: the static block builds the id, searchText and
 * searchTimeMillis Property descriptors against the single __INSTANCE, and every getter hands one
 * of these static values back to ObjectBox. Queries elsewhere use searchText and searchTimeMillis
 * as field handles for equality and ordering. Cursors come from SearchHistoryEntityCursor.Factory,
 * and ids are read straight from the entity's id field by the nested getter.
 */
package com.welronia.general.common.database;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Metadata for SearchHistoryEntity.
 */
public final class SearchHistoryEntity_ implements EntityInfo<SearchHistoryEntity> {
    public static final Property<SearchHistoryEntity>[] __ALL_PROPERTIES;
    public static final Property<SearchHistoryEntity> id;
    public static final SearchHistoryEntity_ __INSTANCE;
    public static final Property<SearchHistoryEntity> __ID_PROPERTY;
    public static final CursorFactory<SearchHistoryEntity> __CURSOR_FACTORY = new SearchHistoryEntityCursor.Factory();
    @Internal
    static final SearchHistoryEntityIdGetter __ID_GETTER = new SearchHistoryEntityIdGetter();
    public static final Class<SearchHistoryEntity> __ENTITY_CLASS = SearchHistoryEntity.class;
    public static final String __DB_NAME = "SearchHistoryEntity";
    /**
     * Numeric id of this entity type in the ObjectBox model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "SearchHistoryEntity";
    public static final Property<SearchHistoryEntity> searchText;
    public static final Property<SearchHistoryEntity> searchTimeMillis;

    @Internal
    static final class SearchHistoryEntityIdGetter implements IdGetter<SearchHistoryEntity> {
        SearchHistoryEntityIdGetter() {
        }

        /**
         * Reads the primitive id field directly, so a null object throws a NullPointerException
         * rather than returning a value.
         */
        public long getId(SearchHistoryEntity object) {
            return object.id;
        }
    }

    static {
        // __INSTANCE has to exist before the properties are built, because each Property is
        // constructed with a reference to it.
        __INSTANCE = new SearchHistoryEntity_();
        // The index arguments run 0, 1, 2 and the second numbers run 1, 2, 3. The id property is
        // also published as __ID_PROPERTY.
        id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        searchText = new Property<>(__INSTANCE, 1, 2, String.class, "searchText");
        searchTimeMillis = new Property<>(__INSTANCE, 2, 3, Long.TYPE, "searchTimeMillis");
        // The array order matches the index arguments 0, 1 and 2 passed to the constructors above.
        __ALL_PROPERTIES = new Property[]{id, searchText, searchTimeMillis};
        __ID_PROPERTY = id;
    }

    public Property<SearchHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public CursorFactory<SearchHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public Property<SearchHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public Class<SearchHistoryEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public IdGetter<SearchHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public int getEntityId() {
        return __ENTITY_ID;
    }
}
