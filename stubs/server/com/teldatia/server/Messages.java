package com.teldatia.server;

import static com.teldatia.server.Server.OPEN;
import static com.teldatia.server.Store.map;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Team chat and direct messages: comments with no log. They are sent with
 * add_comment (Logs), a direct message with "physician_id", which the comment keeps as
 * "clinician_id", not shared with the treatment team. The notifications poll lists them, after
 * the other notices, as the newest "team_chat_messages" (or "patient_message") of the chat and
 * the newest "new_note" of each clinician.
 */
final class Messages {
    private Messages() {
    }

    @SuppressWarnings("unchecked")
    static void register(Server s) {
        Server.Handler poll = s.handler("notifications");
        s.on("notifications", OPEN, c -> {
            Map<String, Object> reply = poll.handle(c);
            List<Map<String, Object>> notes = (List<Map<String, Object>>) reply.get("notifications");
            if (notes == null) {
                return reply;
            }
            // The newest of the chat, and of each clinician's direct messages.
            Map<String, Map<String, Object>> newest = new LinkedHashMap<>();
            for (Iterator<Map<String, Object>> i = notes.iterator(); i.hasNext(); ) {
                Map<String, Object> note = i.next();
                if ("comment".equals(note.get("type")) && note.get("associated_type") == null) {
                    i.remove();
                    Map<String, Object> comment = s.store.find("comment", "id", note.get("comment_id"));
                    String key = "chat";
                    if (Boolean.FALSE.equals(comment.get("shared_with_treatment_team"))) {
                        key = "new_note " + comment.get("clinician_id");
                        note.putAll(map("type", "new_note", "physician_id", comment.get("clinician_id"), "physician_name", comment.get("clinician_name")));
                    } else {
                        note.put("type", Boolean.TRUE.equals(comment.get("from_patient")) ? "patient_message" : "team_chat_messages");
                    }
                    newest.remove(key);
                    newest.put(key, note);
                }
            }
            notes.addAll(newest.values());
            return reply;
        });
    }
}
