// Stand-in for the app's server: the system base (SDKApiClient.BASE_SYSTEM_URL = ApiClient.BASE_ADS_URL): sign-in
// sessions, articles, ad groups with their ads, the latest version, messages, member files (uploads), member feedback,
// activities and the seed's files (ad images, the update package).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class SystemApi {
    private final BikeServer server;
    private final State state;

    SystemApi(BikeServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register(Map<String, BikeServer.Route> routes) {
        routes.put("POST /Sessions", this::postSession);
        routes.put("GET /Articles", this::getArticles);
        routes.put("GET /AdGroups", this::getAdGroups);
        routes.put("GET /Versions/Latest", this::getLatestVersion);
        routes.put("GET /Messages", this::getMessages);
        routes.put("GET /Messages/Stats", this::getMessageStats);
        routes.put("PUT /Messages", this::putMessage);
        routes.put("POST /MemberFiles", this::postFiles);
        routes.put("GET /MemberFiles/*", this::getFile);
        routes.put("POST /MemberFeedbacks", ex -> {
            state.report("memberFeedbacks", ex.json());
            JsonObject response = new JsonObject();
            response.addProperty("message", "提交成功");
            ex.reply(response);
        });
        routes.put("GET /Activities", ex -> {
            List<JsonObject> all = new ArrayList<>();
            state.list("activities").forEach(a -> all.add(a.getAsJsonObject()));
            ex.reply(MemberApi.page(ex, all));
        });
        routes.put("GET /files/*", this::getSeedFile);
    }

    /** Signs in by mobile number ({"mobile"}); an unknown number becomes a new member. Answers {data: {sessionId, memberId}}. */
    private void postSession(Exchange ex) throws IOException {
        String mobile = Exchange.string(ex.object(), "mobile");
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) {
            throw new Exchange.Failure(400, 4001, "请输入正确的手机号");
        }
        State.Member member = null;
        for (State.Member m : state.members.values()) {
            if (mobile.trim().equals(m.mobile)) {
                member = m;
            }
        }
        if (member == null) {
            member = State.READ.fromJson(state.settings.get("newMember"), State.Member.class);
            member.id = String.valueOf(state.nextId());
            member.mobile = mobile.trim();
            member.nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
            member.coupons = new ArrayList<>();
            member.transactions = new ArrayList<>();
            state.members.put(Long.parseLong(member.id), member);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(session, Long.parseLong(member.id));
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", session);
        data.addProperty("memberId", Long.parseLong(member.id));
        JsonObject response = new JsonObject();
        response.add("data", data);
        ex.reply(response);
    }

    /** Articles {data: {items: [{code, title, content}]}} by code (none: all). */
    private void getArticles(Exchange ex) throws IOException {
        String code = ex.param("code");
        JsonArray items = new JsonArray();
        for (JsonElement a : state.list("articles")) {
            if (code == null || code.equalsIgnoreCase(a.getAsJsonObject().get("code").getAsString())) {
                items.add(a);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject response = new JsonObject();
        response.add("data", data);
        ex.reply(response);
    }

    /** The ads of a position, by sortIndex; image paths of the seed become URLs of this server. */
    private JsonArray ads(String position) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement a : state.list("ads")) {
            if (position.equals(a.getAsJsonObject().get("position").getAsString())) {
                JsonObject ad = a.getAsJsonObject().deepCopy();
                server.served(ad.getAsJsonObject("data"), "imageUrl");
                found.add(ad);
            }
        }
        found.sort((a, b) -> Integer.compare(a.get("sortIndex").getAsInt(), b.get("sortIndex").getAsInt()));
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    /** AdGroupsResponse {data: {count, items: [{adTemplate, adPosition, ads}]}}: the group's positions, each with its ads. */
    private void getAdGroups(Exchange ex) throws IOException {
        String code = ex.param("code");
        JsonArray items = new JsonArray();
        for (JsonElement g : state.list("adGroups")) {
            JsonObject group = g.getAsJsonObject();
            if (code != null && !code.equals(group.get("code").getAsString())) {
                continue;
            }
            for (JsonElement p : group.getAsJsonArray("positions")) {
                JsonObject item = p.getAsJsonObject().deepCopy();
                item.add("ads", ads(item.get("adPosition").getAsString()));
                items.add(item);
            }
        }
        ex.reply(MemberApi.page(items));
    }

    /** VersionResponse: data = the seed's latest version (its file served here) when the asked version is older, else no data. */
    private void getLatestVersion(Exchange ex) throws IOException {
        JsonObject response = new JsonObject();
        String asked = ex.param("version");
        if (asked == null || compareVersions(asked, state.version.get("code").getAsString()) < 0) {
            JsonObject version = state.version.deepCopy();
            server.served(version, "url");
            response.add("data", version);
        }
        ex.reply(response);
    }

    /** A file of the seed (ad images, bike parking photos, the update package): server/files/ on the class path, else stubs/server/files/. */
    private void getSeedFile(Exchange ex) throws IOException {
        String name = ex.path.substring(ex.path.lastIndexOf('/') + 1);
        InputStream in = SystemApi.class.getResourceAsStream("files/" + name);
        File file = new File("stubs/server/files", name);
        if (in == null && file.isFile()) {
            in = new FileInputStream(file);
        }
        if (in == null) {
            throw new Exchange.Failure(404, 4047, "文件不存在");
        }
        try (InputStream input = in) {
            ex.sendBytes(200, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", input.readAllBytes());
        }
    }

    /** Dotted versions compared part by part, numerically where both parts are numbers ("2.4.1" < "2.10"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareToIgnoreCase(q);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** MessageResponse: a page (pageIndex from 1, pageSize) of the notices, newest first. */
    private void getMessages(Exchange ex) throws IOException {
        List<JsonObject> all = new ArrayList<>(state.messages.values());
        all.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
        ex.reply(MemberApi.page(ex, all));
    }

    /** MessageStatsResponse {data: {count, unreadCount}}. */
    private void getMessageStats(Exchange ex) throws IOException {
        int unread = 0;
        for (JsonObject message : state.messages.values()) {
            if (!message.get("isRead").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", state.messages.size());
        data.addProperty("unreadCount", unread);
        JsonObject response = new JsonObject();
        response.add("data", data);
        ex.reply(response);
    }

    /** Marks a message read (PutMessageRequest {id, isRead}, sent as query and body). */
    private void putMessage(Exchange ex) throws IOException {
        String id = ex.param("id");
        JsonObject body = ex.body.length > 0 ? ex.object() : new JsonObject();
        if (id == null) {
            id = Exchange.string(body, "id");
        }
        JsonObject message = id == null ? null : state.messages.get(id);
        if (message == null) {
            throw new Exchange.Failure(404, 4046, "消息不存在");
        }
        String isRead = ex.param("isRead") != null ? ex.param("isRead") : Exchange.string(body, "isRead");
        message.addProperty("isRead", isRead == null || Boolean.parseBoolean(isRead));
        ex.reply(new JsonObject());
    }

    /**
     * Stores uploaded files: the parts of a multipart/form-data body that carry a file name (or the whole body when
     * it is not multipart). Answers UploadFileResponse {data: {id, url}} for the first file; the url serves it.
     */
    private void postFiles(Exchange ex) throws IOException {
        String type = ex.http.getRequestHeaders().getFirst("Content-Type");
        List<String> ids = new ArrayList<>();
        if (type != null && type.toLowerCase().startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            for (byte[][] part : parts(ex.body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
                String headers = new String(part[0], StandardCharsets.UTF_8);
                if (headers.toLowerCase().contains("filename=")) {
                    ids.add(keep(part[1], header(headers, "content-type")));
                }
            }
        } else if (ex.body.length > 0) {
            ids.add(keep(ex.body, type));
        }
        if (ids.isEmpty()) {
            throw new Exchange.Failure(400, 4009, "没有上传文件");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", ids.get(0));
        data.addProperty("url", server.systemUrl() + "/MemberFiles/" + ids.get(0));
        JsonObject response = new JsonObject();
        response.add("data", data);
        ex.reply(response);
    }

    private String keep(byte[] content, String contentType) {
        String id = String.valueOf(state.nextId());
        state.files.put(id, content);
        state.fileTypes.put(id, contentType == null ? "application/octet-stream" : contentType);
        return id;
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** The parts between the boundaries, each as {header bytes, content bytes}. */
    private static List<byte[][]> parts(byte[] body, byte[] boundary) {
        List<byte[][]> parts = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') {
                break;
            }
            from += 2; // CRLF after the boundary
            int next = indexOf(body, boundary, from);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd >= 0 && headerEnd < next) {
                int contentEnd = Math.max(headerEnd + 4, next - 2); // CRLF before the boundary
                byte[] headers = Arrays.copyOfRange(body, from, headerEnd);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
                parts.add(new byte[][] {headers, content});
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The bytes of a stored upload. */
    private void getFile(Exchange ex) throws IOException {
        String id = ex.path.substring(ex.path.lastIndexOf('/') + 1);
        byte[] content = state.files.get(id);
        if (content == null) {
            throw new Exchange.Failure(404, 4047, "文件不存在");
        }
        ex.sendBytes(200, state.fileTypes.get(id), content);
    }
}
