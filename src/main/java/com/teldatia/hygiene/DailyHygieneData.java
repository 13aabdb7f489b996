package com.teldatia.hygiene;

import com.teldatia.jsonmapped.SAMapper;

import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Today's hygiene checklist: the configured entries and the ones checked off. Screens pass it
 * to each other as JSON.
 */
public class DailyHygieneData {
    public ArrayList<ConfigEntry> config = new ArrayList<>();

    @JsonProperty("checked_items")
    public ArrayList<CheckedItem> checkedItems = new ArrayList<>();

    public static DailyHygieneData fromJSON(String json) {
        return new SAMapper<DailyHygieneData>().fromJSON(json, DailyHygieneData.class);
    }

    public String toJSON() {
        return new SAMapper<DailyHygieneData>().toJSON(this);
    }

    public void checkItemForConfigEntry(ConfigEntry entry) {
        CheckedItem item = new CheckedItem();
        item.entryId = entry.entryId;
        item.entryText = entry.entryText;
        checkedItems.add(item);
    }

    public void uncheckItemWithId(String entryId) {
        for (Iterator<CheckedItem> it = checkedItems.iterator(); it.hasNext();) {
            if (it.next().entryId.equals(entryId)) {
                it.remove();
            }
        }
    }

    /**
     * One checklist entry. Disabled entries are configured but not shown.
     */
    public static class ConfigEntry {
        @JsonProperty("entry_id")
        public String entryId;

        @JsonProperty("entry_text")
        public String entryText;

        public boolean enabled;
    }

    /**
     * An entry checked off, with its text at the time.
     */
    public static class CheckedItem {
        @JsonProperty("entry_id")
        public String entryId;

        @JsonProperty("entry_text")
        public String entryText;
    }
}
