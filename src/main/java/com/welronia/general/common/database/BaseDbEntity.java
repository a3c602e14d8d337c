/*
 * Common superclass whose single @Id long field holds each entity's store id.
 */
package com.welronia.general.common.database;

import io.objectbox.annotation.BaseEntity;
import io.objectbox.annotation.Id;

@BaseEntity
public class BaseDbEntity {
    @Id
    public long id;
}
