/*
 * Turns the stored tracking events into the upload body's JSON text, using Gson with its default
 * settings, which leave null fields out.
 */
package lib.json.core;

import com.google.gson.Gson;
import com.welronia.general.commonbiz.eventtracking.eventbean.EventGeneralBean;

import java.util.List;

/**
 * The upload body of the stored tracking events: a JSON array with one object per event, holding its
 * filled entity slot (appStartEventEntity or appBehaviorEventEntity); empty slots are left out.
 */
public class EventSerializer {

    /**
     * A new Gson is built on every call, so no state is kept between serializations.
     */
    public String serialize(List<EventGeneralBean> events) {
        return new Gson().toJson(events);
    }
}
