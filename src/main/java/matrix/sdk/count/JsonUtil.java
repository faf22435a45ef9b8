package matrix.sdk.count;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

class JsonUtil {

    /** The recorded events as a JSON array of objects; rows that could not be read are left out. */
    static JSONArray jsonEnclose(List<Map<String, String>> list) {
        JSONArray array = new JSONArray();
        for (Map<String, String> map : list) {
            if (map != null) {
                array.put(new JSONObject(map));
            }
        }
        return array;
    }
}
