/*
 * Uploads one local file with an HTTP PUT to the host URL plus "upload/" plus cloudPath, streaming
 * the file through ProgressBody so each written chunk posts a progress event. Callers set
 * localPath and cloudPath, add callbacks, then call upload. The request runs asynchronously on
 * OkHttp threads. Every progress, success and failure callback is posted to the main thread
 * through post, which drops it once cancel has set the shared canceled flag.
 */
package com.elvatra.mvpframework.cloudFile;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvatra.mvpframework.http.HttpException;
import com.elvatra.mvpframework.http.MyInterceptor;
import com.elvatra.mvpframework.utils.XUriUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * 上传一个本地文件到云存储: PUT 文件内容到 &lt;host&gt;upload/&lt;cloudPath&gt;.
 * 成功后 getUrl() 为服务器返回的 data(字符串), 没有返回地址时为上传地址本身
 */
public class CloudFileTask {

    /**
     * Static client shared by all tasks, so MyInterceptor runs on every upload.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new MyInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Callback lists are walked only inside runnables posted here, on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String cloudPath;
    private String localPath;
    private String url;
    /**
     * Set by upload so cancel can abort the request in flight; null until upload sends.
     */
    private Call call;
    /**
     * Written by cancel on any thread and read on the main thread inside post, hence volatile.
     */
    private volatile boolean canceled;
    private final List<ProgressCallback> progressCallbacks = new ArrayList<>();
    private final List<CompletedCallback> completedCallbacks = new ArrayList<>();

    /**
     * Package-private, so tasks are obtained through CloudFile.creatTask.
     */
    CloudFileTask() {
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * 上传成功后的文件地址
     */
    public String getUrl() {
        return url;
    }

    public void addProgressCallback(ProgressCallback callback) {
        progressCallbacks.add(callback);
    }

    public void addCompletedCallback(CompletedCallback callback) {
        completedCallbacks.add(callback);
    }

    /**
     * localPath and cloudPath must be set first; callbacks added before this call see every event.
     */
    public void upload() {
        final File file = new File(localPath);
        // A missing path or a directory fails through the completed callbacks without sending
        // anything.
        if (!file.isFile()) {
            fail(new IOException("文件不存在: " + localPath));
            return;
        }
        // cloudPath is appended as given, e.g. host H and cloudPath a/b.png give Hupload/a/b.png.
        final String uploadUrl = XUriUtil.getHostUrl() + "upload/" + cloudPath;
        // Guessed from the file name; a name with no known mapping falls back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Request request = new Request.Builder()
                .url(uploadUrl)
                .put(new ProgressBody(file, MediaType.parse(type == null ? "application/octet-stream" : type)))
                .build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so an error body is consumed too;
                    // finally closes the response on every path.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // Thrown into the catch below, so a non-2xx status reaches the failure
                        // callbacks just like a network error.
                        throw new HttpException(response.request().url(), response.headers(), response.code(), "上传失败(" + response.code() + ")");
                    }
                    // url is written on the OkHttp thread before the success runnable is posted,
                    // so getUrl already holds it inside onSuccess.
                    url = parseUrl(body, uploadUrl);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (CompletedCallback callback : completedCallbacks) {
                                callback.onSuccess(CloudFileTask.this);
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * 取消上传, 之后不再回调
     */
    public void cancel() {
        // The flag is set before cancelling, so both the failure OkHttp reports for the cancelled
        // call and any callbacks already queued are dropped by post.
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 服务器可返回 {"code":200,"data":"文件地址"}; 其他内容时用上传地址
     */
    private static String parseUrl(String body, String uploadUrl) {
        // e.g. {"code":200,"data":"x"} gives x and data 7 gives "7"; an empty data string, a
        // non-object, or text Gson cannot parse gives uploadUrl.
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonElement data = ((JsonObject) element).get("data");
                if (data != null && data.isJsonPrimitive() && !TextUtils.isEmpty(data.getAsString())) {
                    return data.getAsString();
                }
            }
        } catch (Exception ignored) {
            // 不是 JSON: 用上传地址
        }
        return uploadUrl;
    }

    /**
     * Failures go only to the completed callbacks' onFailure; progress callbacks hear nothing.
     */
    private void fail(final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                for (CompletedCallback callback : completedCallbacks) {
                    callback.onFailure(CloudFileTask.this, e);
                }
            }
        });
    }

    /**
     * canceled is checked when the runnable runs, not when it is posted, so a cancel landing in
     * between still suppresses it.
     */
    private void post(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * 文件请求体, 每写出一段报告一次进度
     */
    private class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType mediaType;

        ProgressBody(File file, MediaType mediaType) {
            this.file = file;
            this.mediaType = mediaType;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            // A known length lets OkHttp send a fixed Content-Length.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long written = 0;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int read;
                // e.g. a 20000-byte file read in full chunks reports 8192, 16384, then 20000, each
                // of 20000.
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    written += read;
                    // A final copy gives each posted runnable the count for its own chunk.
                    final long current = written;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (ProgressCallback callback : progressCallbacks) {
                                callback.onProgress(CloudFileTask.this, current, total);
                            }
                        }
                    });
                }
            } finally {
                // Closed even when writing to the sink fails.
                in.close();
            }
        }
    }
}
