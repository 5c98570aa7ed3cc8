package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on a localhost
 * port that answers the paths of Api/UserApi with the envelope {"code","msg","data"} that the
 * framework reads. Its state lives in memory, seeded from seed.json (tables of JSON rows); each
 * answer is computed from that state and the request. It also keeps the SMS codes it "sent",
 * stores uploaded files and serves them back by URL, and, as the proxy that runs and tests point
 * Java's proxy settings at (proxyPort), refuses every host but its own.
 */
public class BackendServer {

    /** A route: computes the envelope's data from the request, or throws ApiError. */
    public interface Route {
        Object answer(Request request) throws ApiError;
    }

    /** A refused request: answered with the envelope's error code and message. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(500, msg);
        }
    }

    /** One request: its path (without the leading /), form/query fields, uploaded files, token. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public String token;

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("缺少参数" + name);
            }
            return value.trim();
        }
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    /** Codes "sent" by SMS, per phone: a run reads them here as a user reads a text message. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Issued tokens and the user id each one stands for. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> storedFiles = new ConcurrentHashMap<>();
    /** Requests for outside hosts that came here through the proxy settings and were refused (request lines). */
    public final List<String> refused = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ServerSocket proxy;
    private int nextId = 1000;

    public BackendServer() {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(entry.getKey(), rows);
        }
        // the cloud storage behind X.cloudFile(): keeps the PUT bytes, answers the URL serving them
        route("upload/*", r -> store(r.path.substring("upload/".length()), r.files.getOrDefault("file", new byte[0])));
        Routes.registerAll(this);
    }

    /** Starts on a free localhost port; returns the base URL the app's host setting takes. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread refusal = new Thread(this::refuseOutside, "outside-host refusal");
        refusal.setDaemon(true);
        refusal.start();
        return url();
    }

    /** The port Java's proxy settings take (localhost bypasses them): only outside hosts come here. */
    public int proxyPort() {
        return proxy.getLocalPort();
    }

    /**
     * Answers every request sent through the proxy settings (an https CONNECT tunnel or an http
     * request for an absolute URL; the HttpServer can't read CONNECT) with 403, as a service
     * refuses a request without a valid key, and notes its target.
     */
    private void refuseOutside() {
        while (!proxy.isClosed()) {
            try (Socket socket = proxy.accept()) {
                socket.setSoTimeout(5000);
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String line = in.readLine();
                refused.add(line == null ? "" : line);
                while (line != null && !line.isEmpty()) {
                    line = in.readLine();
                }
                socket.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                // closed by stop(), or the client gave up
            }
        }
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        try {
            if (proxy != null) proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- state helpers for the routes ----

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized int newId() {
        return nextId++;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> filter(String table, Predicate<JsonObject> predicate) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (predicate.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The user that the request's userId names; refused when there is none, and 401 when the
     * request carries a token that was not issued for that user.
     */
    public JsonObject user(Request request) throws ApiError {
        JsonObject user = find("users", "id", request.get("userId", ""));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        if (request.token != null && !user.get("id").getAsString().equals(tokens.get(request.token))) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The user that the request's token stands for; 401 when the token is missing or unknown. */
    public JsonObject tokenUser(Request request) throws ApiError {
        String uid = request.token == null ? null : tokens.get(request.token);
        JsonObject user = uid == null ? null : find("users", "id", uid);
        if (user == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    /** Issues a token for the user and answers the user as the app's UserInfoEntity reads it. */
    public JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        JsonObject answer = userAnswer(user);
        answer.addProperty("token", token);
        return answer;
    }

    /**
     * Every user answer: the user record without its password and with isMerchant ("0" unless the
     * user is a merchant), as a real backend's record carries it; merchantStatus stays empty for a
     * user who never applied.
     */
    public static JsonObject userAnswer(JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        if (!answer.has("isMerchant")) answer.addProperty("isMerchant", "0");
        return answer;
    }

    /** Rows pageNo (from 1) of pageSize, as a JSON array. */
    public static JsonArray page(List<JsonObject> rows, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    public static int totalPages(int count, int pageSize) {
        return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    /** Keeps uploaded bytes under a name and answers the URL that serves them back. */
    public String store(String name, byte[] bytes) {
        String key = name.replaceAll("[^A-Za-z0-9._/-]", "_");
        storedFiles.put(key, bytes);
        return url() + "files/" + key;
    }

    public byte[] storedFile(String name) {
        return storedFiles.get(name);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] bytes = storedFiles.get(path.substring("files/".length()));
                if (bytes == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", bytes);
                }
                return;
            }
            Request request = new Request(path);
            request.token = exchange.getRequestHeaders().getFirst("token");
            parseQuery(uri.getRawQuery(), request.params);
            readBody(exchange, request);
            Route route = routes.get(path.startsWith("upload/") ? "upload/*" : path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = route.answer(request);
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "成功");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (ApiError error) {
                envelope.addProperty("code", error.code);
                envelope.addProperty("msg", error.getMessage());
            }
            send(exchange, 200, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                into.put(key, value);
            }
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else {
            request.files.put("file", body);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        // Latin-1 keeps one char per byte, so offsets in the string are offsets in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headersStart = at + delimiter.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (fileName != null) {
                request.files.put(name, content);
                request.fileNames.put(name, fileName);
            } else if (name != null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
