package com.teldatia.server;

import static com.teldatia.server.Store.map;
import static com.teldatia.server.Store.str;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stands in for the app's backend (www.app-server.example), which can't be had here. It answers
 * the app's POST /rr_supporter/... calls from what it stores and what it is sent, following
 * SAHTTPRequest's reply rules: "success" on success, "error" with "error_message", "auth_failed",
 * "needs_reauth". State lives in memory, loaded at start from the seed file. It listens on
 * 127.0.0.1 only. /admin/... calls do what the user would do by email or on the patient's side.
 */
public final class Server {
    /** Route flags: answers calls with null credentials; answers a device that needs reauth. */
    static final int OPEN = 1, REAUTH = 2;

    interface Handler {
        Map<String, Object> handle(Call call);
    }

    interface Page {
        String html(Map<String, Object> query);
    }

    /** One request: its body, and the caller's account and device (null before an account exists). */
    record Call(Map<String, Object> body, Map<String, Object> account, Map<String, Object> device) {
        String str(String key) {
            return Store.str(body, key);
        }

        long num(String key) {
            return Store.num(body, key);
        }

        Object id() {
            return account.get("id");
        }
    }

    private record Route(int flags, Handler handler) {
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();
    private final HttpServer http;

    private Server(Store store, int port) throws IOException {
        this.store = store;
        Accounts.register(this);
        Links.register(this);
        Activity.register(this);
        Triggers.register(this);
        Background.register(this);
        Tracking.register(this);
        Support.register(this);
        Settings.register(this);
        Checkins.register(this);
        OwnLogs.register(this);
        Tools.register(this);
        Messages.register(this);
        Feelings.register(this);
        Affirmations.register(this);
        Relationships.register(this);
        Meditations.register(this);
        Home.register(this);
        Meetings.register(this);
        Logs.register(this);
        Planning.register(this);
        on("/admin/verify_email", OPEN, c -> map("verified", verifyEmail(c.str("email"))));
        on("/admin/share_patient_log", OPEN, c -> map("events", sharePatientLog(c.str("log_type"), c.num("log_id"), Boolean.TRUE.equals(c.body().get("shared")))));
        on("/admin/patient_message", OPEN, c -> map("id", store.add("comment", map("patient_id", c.num("patient_id"), "from_patient", true, "text", c.str("text"))).get("id")));
        on("/admin/deleted_log", 0, c -> map("id", store.add("deleted_log", map("supporter_id", c.id(), "log_type", c.str("log_type"), "log_id", c.num("log_id"))).get("id")));
        pages.put("/rr_clinician/terms_of_use", q -> document("terms_of_use", q));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/media/", this::media);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) with the seed named by property "seed". */
    public static Server start(int port) throws IOException {
        return new Server(new Store(Path.of(System.getProperty("seed", "stubs/server/seed.json"))), port);
    }

    public static void main(String[] args) throws IOException {
        Server server = start(Integer.getInteger("port", 3000));
        System.out.println("Replacement server on " + server.url() + ", until stopped");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Copies of the stored rows of a type, e.g. "account", "thought", "gdpr_request". */
    public List<Map<String, Object>> rows(String type) {
        synchronized (store) {
            List<Map<String, Object>> copy = new ArrayList<>();
            store.list(type).forEach(r -> copy.add(new LinkedHashMap<>(r)));
            return copy;
        }
    }

    public Map<String, Object> account(String email) {
        synchronized (store) {
            Map<String, Object> a = store.find("account", "email", Accounts.norm(email));
            return a == null ? null : new LinkedHashMap<>(a);
        }
    }

    /** What following the link in the emails sent to this address does; returns how many it verified. */
    public int verifyEmail(String email) {
        synchronized (store) {
            List<Map<String, Object>> found = store.where("account", "email", Accounts.norm(email));
            found.addAll(store.where("password_reset", "email", Accounts.norm(email)));
            found.forEach(r -> r.put(r.containsKey("token") ? "verified" : "email_verified", true));
            return found.size();
        }
    }

    /** The patient sharing (or unsharing) one of its logs with its supporters; returns the events made. */
    public int sharePatientLog(String type, long logId, boolean shared) {
        synchronized (store) {
            Map<String, Object> log = store.find(type, "id", logId);
            if (log == null || log.get("patient_id") == null) {
                throw new IllegalArgumentException("No patient log " + type + " " + logId);
            }
            log.put("shared", shared);
            List<Map<String, Object>> supporters = store.where("account", "patient_id", log.get("patient_id"));
            supporters.forEach(a -> Links.syncable(store, a, type, log, !shared));
            return supporters.size();
        }
    }

    /** Answers a call as if it came over HTTP, for a test's setup (e.g. an earlier login). */
    public Map<String, Object> post(String name, Map<String, Object> body) {
        synchronized (store) {
            return answer(routes.get(name.startsWith("/") ? name : "/rr_supporter/" + name), new LinkedHashMap<>(body));
        }
    }

    /** An endpoint's handler, for an area that adds to another area's answer. */
    Handler handler(String name) {
        return routes.get("/rr_supporter/" + name).handler();
    }

    /** Adds an endpoint; a name without a leading slash goes under /rr_supporter/, as in SAHTTPRequest. */
    void on(String name, int flags, Handler handler) {
        routes.put(name.startsWith("/") ? name : "/rr_supporter/" + name, new Route(flags, handler));
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Page page = pages.get(path);
        Route route = routes.get(path);
        if (page != null) {
            send(ex, 200, "text/html", page.html(form(ex.getRequestURI().getRawQuery())));
            return;
        }
        if (route == null) {
            send(ex, 404, "application/json", "{\"error\":true,\"error_message\":\"Unknown endpoint " + path + "\"}");
            return;
        }
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean isForm = !raw.isBlank() && !raw.trim().startsWith("{");
        Map<String, Object> reply;
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            body = isForm ? form(raw) : raw.isBlank() ? body : Store.JSON.readValue(raw, LinkedHashMap.class);
            synchronized (store) {
                reply = answer(route, body);
            }
        } catch (IOException | RuntimeException e) {
            reply = map("error", true, "error_message", e instanceof IllegalArgumentException ? e.getMessage() : e.toString());
        }
        String outcome = reply.keySet().iterator().next();
        System.err.println("POST " + path + " -> " + outcome + (reply.containsKey("error") ? ": " + reply.get("error_message") : ""));
        // SaveToServerTask's uploads (form bodies, or JSON carrying offline_local_id) expect plain text.
        if (isForm || body.containsKey("offline_local_id")) {
            send(ex, 200, "text/plain", outcome.equals("error") ? str(reply, "error_message") : outcome);
        } else {
            send(ex, 200, "application/json", Store.JSON.writeValueAsString(reply));
        }
    }

    /** The media files it ships (stubs/server/media/...), beside the seed. */
    private void media(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path file = Path.of(System.getProperty("seed", "stubs/server/seed.json")).resolveSibling(path.substring(1));
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found " + path);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private Map<String, Object> answer(Route route, Map<String, Object> body) {
        store.purgeDeletedAccounts();
        String uuid = blankToNull(str(body, "account_device_uuid"));
        String secret = blankToNull(str(body, "account_long_lived_secret"));
        Map<String, Object> device = uuid == null ? null : store.find("device", "uuid", uuid);
        if ((uuid != null || secret != null) && (device == null || !Objects.equals(secret, device.get("secret")))) {
            return map("auth_failed", true);
        }
        Map<String, Object> account = device == null ? null : store.find("account", "id", device.get("account_id"));
        if (account == null && (route.flags & OPEN) == 0) {
            return map("auth_failed", true);
        }
        if (device != null && Boolean.TRUE.equals(device.get("needs_reauth")) && (route.flags & REAUTH) == 0) {
            return map("needs_reauth", true);
        }
        try {
            Map<String, Object> reply = map("success", true);
            reply.putAll(route.handler.handle(new Call(body, account, device)));
            return reply;
        } catch (IllegalArgumentException | IllegalStateException e) {
            return map("error", true, "error_message", e.getMessage());
        }
    }

    /** A page of the seed's content (title and paragraphs) under the given key. */
    String document(String key, Map<String, Object> query) {
        @SuppressWarnings("unchecked")
        Map<String, Object> terms = (Map<String, Object>) store.content.get(key);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"" + escape(Objects.toString(query.get("locale"), "en"))
                + "\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(str(terms, "title")) + "</title></head><body><h1>" + escape(str(terms, "title")) + "</h1>");
        ((List<?>) terms.get("paragraphs")).forEach(p -> html.append("<p>").append(escape(p.toString())).append("</p>"));
        return html.append("</body></html>").toString();
    }

    static IllegalArgumentException fail(String message) {
        return new IllegalArgumentException(message);
    }

    private static Map<String, Object> form(String raw) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static String blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
