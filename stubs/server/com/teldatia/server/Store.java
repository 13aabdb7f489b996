package com.teldatia.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Everything the server holds, as rows keyed by type ("account", "device", "patient", "invite",
 * "thought", "comment", ...). Each row is a plain map with a server-wide unique "id", its
 * "created_at" (epoch seconds) and the fields it was given. The seed fills it at start.
 */
final class Store {
    static final ObjectMapper JSON = new ObjectMapper();

    final Map<String, Object> content;
    private final Map<String, List<Map<String, Object>>> rows = new HashMap<>();
    private long nextId = 1;

    @SuppressWarnings("unchecked")
    Store(Path seed) throws IOException {
        Map<String, Object> root = JSON.readValue(seed.toFile(), Map.class);
        content = (Map<String, Object>) root.get("content");
        ((Map<String, List<Map<String, Object>>>) root.get("rows")).forEach((type, list) -> {
            for (Map<String, Object> row : list) {
                nextId = Math.max(nextId, num(row, "id") + 1);
                row.putIfAbsent("created_at", now());
                list(type).add(row);
            }
        });
    }

    Set<String> types() {
        return new TreeSet<>(rows.keySet());
    }

    List<Map<String, Object>> list(String type) {
        return rows.computeIfAbsent(type, t -> new ArrayList<>());
    }

    Map<String, Object> add(String type, Map<String, Object> fields) {
        Map<String, Object> row = map("id", null, "created_at", null);
        row.putAll(fields);
        row.put("id", nextId++);
        row.put("created_at", now());
        list(type).add(row);
        return row;
    }

    /** Rows of type whose fields equal the given key/value pairs, in id order. */
    List<Map<String, Object>> where(String type, Object... keyValues) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : list(type)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= same(row.get((String) keyValues[i]), keyValues[i + 1]);
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    Map<String, Object> find(String type, Object... keyValues) {
        List<Map<String, Object>> found = where(type, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Drops the accounts whose deletion time has come, with everything that belongs to them. */
    void purgeDeletedAccounts() {
        for (Map<String, Object> a : new ArrayList<>(list("account"))) {
            if (a.get("delete_at") != null && num(a, "delete_at") <= now()) {
                Object id = a.get("id");
                rows.values().forEach(l -> l.removeIf(r -> same(r.get("account_id"), id) || same(r.get("supporter_id"), id)));
                list("account").remove(a);
            }
        }
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static String str(Map<String, ?> m, String key) {
        Object v = m.get(key);
        return v == null ? null : v.toString();
    }

    static long num(Map<String, ?> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number n) {
            return n.longValue();
        }
        return v instanceof String s && !s.isBlank() ? Long.parseLong(s.trim()) : 0;
    }

    /** Ids arrive as Integer, Long or (from forms) String, so values are compared as text. */
    static boolean same(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
