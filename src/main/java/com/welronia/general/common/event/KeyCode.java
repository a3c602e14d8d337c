/*
 * String keys grouped by screen area in nested interfaces; Home and Property hold constants, while
 * Main holds none.
 */
package com.welronia.general.common.event;

public interface KeyCode {

    public interface Home {

        public static final String SCANER_RESULT = "scanerResult";
    }

    public interface Main {
    }

    public interface Property {

        public static final String DETAIL_INDEX = "detail_index";

        public static final String DETAIL_TITLE = "detail_title";
    }
}
