/*
 * Builds the field map of a behaviour report with one entry, myServiceJson, holding Gson's JSON
 * array of the given services in list order; a null list gives the text null.
 */
package app.common.convert;

import com.google.gson.Gson;
import com.welronia.general.home.http.vo.HomeTabServiceItemVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the services chosen as "my services" into the form fields of the behaviour report that
 * saves them: myServiceJson, the JSON array of the services in their order.
 */
public class EventSerializer {
    public Map<String, String> serialize(List<HomeTabServiceItemVo> services) {
        Map<String, String> fields = new HashMap<>();
        fields.put("myServiceJson", new Gson().toJson(services));
        return fields;
    }
}
