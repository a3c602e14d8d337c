/*
 * Search record: a @Unique searchText and a long searchTimeMillis, plus the inherited id.
 */
package com.welronia.general.common.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Unique;

@Entity
public class SearchHistoryEntity extends BaseDbEntity {
    @Unique
    public String searchText;

    public long searchTimeMillis;
}
