/*
 * Replacement for the RxHttp library (not served by any registry): a POST with a JSON body, an
 * object of the added parameters, or for postJsonArray an array holding that object.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxHttpJsonParam extends RxHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final boolean array;

    RxHttpJsonParam(String url, boolean array) {
        super(url, "POST");
        this.array = array;
    }

    @Override
    RequestBody buildBody() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (KeyValue kv : params) {
            map.put(kv.key, kv.value);
        }
        Object body = array ? (map.isEmpty() ? Collections.emptyList() : Collections.singletonList(map)) : map;
        return RequestBody.create(JSON, new Gson().toJson(body));
    }
}
