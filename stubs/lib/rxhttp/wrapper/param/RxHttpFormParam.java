/*
 * Replacement for the RxHttp library (not served by any registry): a POST form; with files it
 * becomes multipart/form-data.
 */
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;

public class RxHttpFormParam extends RxHttp {

    private final List<UpFile> files = new ArrayList<>();

    RxHttpFormParam(String url) {
        super(url, "POST");
    }

    public RxHttpFormParam addFile(String key, File file) {
        return addFile(new UpFile(key, file));
    }

    public RxHttpFormParam addFile(String key, String path) {
        return addFile(new UpFile(key, path));
    }

    public RxHttpFormParam addFile(UpFile upFile) {
        if (upFile != null) {
            files.add(upFile);
        }
        return this;
    }

    public RxHttpFormParam addFile(List<UpFile> upFiles) {
        if (upFiles != null) {
            for (UpFile upFile : upFiles) {
                addFile(upFile);
            }
        }
        return this;
    }

    @Override
    RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (KeyValue kv : params) {
                if (kv.value == null) {
                    continue;
                }
                if (kv.encoded) {
                    builder.addEncoded(kv.key, String.valueOf(kv.value));
                } else {
                    builder.add(kv.key, String.valueOf(kv.value));
                }
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValue kv : params) {
            if (kv.value != null) {
                builder.addFormDataPart(kv.key, String.valueOf(kv.value));
            }
        }
        for (UpFile upFile : files) {
            File file = upFile.getFile();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            builder.addFormDataPart(upFile.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return builder.build();
    }
}
