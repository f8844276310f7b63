// Stand-in for the app's server: one request as the handlers see it (method, path, query, JSON body, signed-in
// member) and its answer (HTTP 200 + JSON, or non-2xx + {"code":N,"message":"..."} thrown as Exchange.Failure).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Exchange {

    /** An error answer: HTTP status, the server's code and its message. */
    static class Failure extends RuntimeException {
        final int status;
        final int code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    final HttpExchange http;
    final String method;
    /** The path under its base (/bike/api or /system), e.g. "/me/orders". */
    final String path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final byte[] body;
    private final State state;

    Exchange(HttpExchange http, String path, State state) throws IOException {
        this.http = http;
        this.method = http.getRequestMethod();
        this.path = path;
        this.state = state;
        String raw = http.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        try (InputStream in = http.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
    }

    /** A value that does not decode (the app puts some queries together as given, unencoded) is taken as it is. */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return text;
        }
    }

    /** The first non-empty value of a query parameter, or null. */
    String param(String name) {
        List<String> values = query.get(name);
        if (values != null) {
            for (String value : values) {
                if (!value.isEmpty() && !"null".equals(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    /** Every value of a parameter, comma-separated lists split (lockCodes="a,b" and repeated names alike). */
    List<String> params(String name) {
        List<String> result = new ArrayList<>();
        for (String value : query.getOrDefault(name, new ArrayList<>())) {
            for (String part : value.split(",")) {
                if (!part.trim().isEmpty()) {
                    result.add(part.trim());
                }
            }
        }
        return result;
    }

    double doubleParam(String name, double fallback) {
        String value = param(name);
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, 400, "参数 " + name + " 格式不正确");
        }
    }

    /** The body as a JSON element (an object for most calls, an array for @RequestModelArray models). */
    JsonElement json() {
        try {
            JsonElement element = State.READ.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (element == null || element.isJsonNull()) {
                throw new Failure(400, 400, "请求内容为空");
            }
            return element;
        } catch (JsonParseException e) {
            throw new Failure(400, 400, "请求内容不是JSON");
        }
    }

    JsonObject object() {
        JsonElement element = json();
        if (!element.isJsonObject()) {
            throw new Failure(400, 400, "请求内容不是JSON对象");
        }
        return element.getAsJsonObject();
    }

    static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static double number(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /** The signed-in member's id from the sessionId parameter, or 0. */
    long memberId() {
        String session = param("sessionId");
        Long id = session == null ? null : state.sessions.get(session);
        return id == null ? 0 : id;
    }

    /** The signed-in member; HTTP 401 for a missing or unknown session (the sign-in library then signs out). */
    State.Member member() {
        State.Member member = state.members.get(memberId());
        if (member == null) {
            throw new Failure(401, 401, "请先登录");
        }
        return member;
    }

    void reply(Object model) throws IOException {
        send(200, State.WRITE.toJson(model));
    }

    void fail(Failure failure) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", failure.code);
        error.addProperty("message", failure.getMessage());
        send(failure.status, error.toString());
    }

    void send(int status, String json) throws IOException {
        sendBytes(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    void sendBytes(int status, String contentType, byte[] bytes) throws IOException {
        http.getResponseHeaders().set("Content-Type", contentType);
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }
}
