/*
 * Integer request codes grouped by area: Common uses 501 to 503 and Patrol uses 4000 and 4001,
 * while Find, Main and News hold none.
 */
package com.welronia.general.common.event;

public interface RequestCode {

    public interface Common {

        public static final int PIKE_IMAGE = 501;

        public static final int PIKE_VIDEO = 502;

        public static final int VIDEO_TRIMMER = 503;
    }

    public interface Find {
    }

    public interface Main {
    }

    public interface News {
    }

    public interface Patrol {

        public static final int FACE_COMPARE = 4000;

        public static final int OUT_PATROL = 4001;
    }
}
