/*
 * Turns a JSON object's text into nested Java values. parse builds a JSONObject, and toMap copies
 * its entries into a HashMap. toValue converts each value recursively: objects become maps, arrays
 * become lists in element order, and JSON null becomes Java null. Any parse error surfaces as an
 * IOException.
 */
package auth.token;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads a serialized token, a JSON object, into maps, lists and plain values.
 */
final class JsonTokenParser {

    private JsonTokenParser() {
    }

    static Map<String, Object> parse(String json) throws IOException {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            // Malformed input, or text that is not a JSON object, ends up here, wrapped so callers
            // handle a single checked exception type.
            throw new IOException(e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject)
            return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
                list.add(toValue(array.get(i)));
            return list;
        }
        // JSONObject.NULL is replaced by Java null, and every other plain value is returned as it
        // is.
        return value == JSONObject.NULL ? null : value;
    }
}
