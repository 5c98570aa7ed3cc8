/*
 * Replacement for the RxHttp library (not served by any registry): a GET request whose
 * parameters go into the URL's query.
 */
package rxhttp.wrapper.param;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class RxHttpNoBodyParam extends RxHttp {

    RxHttpNoBodyParam(String url) {
        super(url, "GET");
    }

    @Override
    RequestBody buildBody() {
        return null;
    }

    @Override
    HttpUrl buildHttpUrl() {
        HttpUrl.Builder builder = super.buildHttpUrl().newBuilder();
        for (KeyValue kv : params) {
            if (kv.value == null) {
                continue;
            }
            if (kv.encoded) {
                builder.addEncodedQueryParameter(kv.key, String.valueOf(kv.value));
            } else {
                builder.addQueryParameter(kv.key, String.valueOf(kv.value));
            }
        }
        return builder.build();
    }
}
