/*
 * Models a stored daily hygiene checklist record and renders it as styled text. Checked items and
 * the item configuration are stored as lists of maps. Each accessor converts them to JSON and back
 * through SAMapper to get typed DailyHygieneData objects, and repeats that work on every call. The
 * count of checked items over enabled config entries feeds both the short summary and the centered
 * header of the full detail, which then lists each checked item with a checkmark.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.teldatia.R;
import com.teldatia.hygiene.DailyHygieneData;
import com.teldatia.jsonmapped.SAMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class DailyHygieneChecklist extends BaseModel implements IsFormatted {
    public DailyHygieneChecklist(DB db, String userId, int recordId) {
        super(db, userId, ModelType.DAILY_HYGIENE_CHECKLIST, recordId, true);
    }

    public DailyHygieneChecklist(DB db, String userId, int recordId, int savedServerVersion, Date localtime) {
        super(db, userId, ModelType.DAILY_HYGIENE_CHECKLIST, recordId, savedServerVersion);
        // Derives the day-only yyyy-MM-dd string from the given local time; Locale.US keeps the
        // digits ASCII.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
    }

    public DailyHygieneChecklist(Cursor cur, DB db, String userId) {
        super(cur, db, userId);
    }

    // The checklist recorded on a date, or null if there is none
    public static DailyHygieneChecklist checklistOnDate(Date date, DB db, String userId) {
        // Takes the first model that modelsOnDate returns for the date, passing null as its second
        // argument; any further checklists on the same date are ignored.
        ArrayList<BaseModel> models = modelsOnDate(date, null, ModelType.DAILY_HYGIENE_CHECKLIST, db, userId);
        if (models.isEmpty()) {
            return null;
        } else {
            return (DailyHygieneChecklist)models.get(0);
        }
    }

    // The most recently created record. Returns null if there are none.
    public static DailyHygieneChecklist latestDailyHygieneChecklist(DB db, String userId) {
        Integer latestId = latestDailyHygieneChecklistId(db);
        // An id of zero or less means there is no checklist yet, giving null.
        if (latestId > 0) {
            return new DailyHygieneChecklist(db, userId, latestId);
        } else {
            return null;
        }
    }

    public static int latestDailyHygieneChecklistId(DB db) {
        return latestIdByType(db, ModelType.DAILY_HYGIENE_CHECKLIST);
    }

    private SpannableString normalLine(String str) {
        return new SpannableString(String.format("  %s", str));
    }

    /* Attributes */

    // Items that were checked off.
    public ArrayList<DailyHygieneData.CheckedItem> checkedItems() {
        // The raw value is cast unchecked to a list of maps, serialised to JSON and parsed back so
        // Jackson can bind each map to a CheckedItem through the TypeReference. Nothing is cached,
        // so each call parses again.
        ArrayList<Map<String, Object>> value = (ArrayList<Map<String, Object>>) valueForKey("checked_items");

        if (value == null) {
            return new ArrayList<>();
        }
        String json = new SAMapper<ArrayList<Map<String, Object>>>().toJSON(value);
        return new SAMapper<ArrayList<DailyHygieneData.CheckedItem>>().fromJSON(json, new TypeReference<ArrayList<DailyHygieneData.CheckedItem>>(){});
    }

    public String checkedItemsString() {
        ArrayList<String> items = new ArrayList<>();
        for (DailyHygieneData.CheckedItem item : checkedItems()) {
            items.add(item.entryText);
        }
        // One entryText per line with no trailing newline; an empty checklist gives an empty
        // string.
        return TextUtils.join("\n", items);
    }

    // Configuration of checklist items.
    public ArrayList<DailyHygieneData.ConfigEntry> config() {
        ArrayList<Map<String, Object>> value = (ArrayList<Map<String, Object>>) valueForKey("checklist_config");

        if (value == null) {
            return new ArrayList<>();
        }
        // Uses the same map-to-JSON-to-typed round trip as checkedItems, this time for the
        // checklist_config key.
        String json = new SAMapper<ArrayList<Map<String, Object>>>().toJSON(value);
        return new SAMapper<ArrayList<DailyHygieneData.ConfigEntry>>().fromJSON(json, new TypeReference<ArrayList<DailyHygieneData.ConfigEntry>>(){});
    }

    // Id is only set when user has made an edit. Otherwise it is -1.
    public int editOfDailyHygieneChecklistId() {
        // The stored id is ignored unless the log is flagged as edited.
        if (!isEditedLog()) {
            return -1;
        }
        return intValueForKey("edit_of_daily_hygiene_checklist_id", -1);
    }

    // Number of enabled entries in config
    public int enabledConfigEntries() {
        int enabledCount = 0;
        // Only entries with enabled set are counted; five config entries with two disabled give 3.
        for (DailyHygieneData.ConfigEntry entry : config()) {
            if (entry.enabled) {
                enabledCount++;
            }
        }
        return enabledCount;
    }

    public boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
    }

    /* Formatted Detail */

    @Override
    public CharSequence formattedDetail(Context context) {
        SpannableString newLine = new SpannableString("\n");
        ArrayList<CharSequence> lines = new ArrayList<>();

        SpannableString empty = new SpannableString("");
        // A leading blank line sits above the centered fraction.
        lines.add(empty);

        SpannableString fractionString = fractionCheckedFormatted(context);
        // Centering is added here to the freshly built fraction, so formattedDetailShort, which
        // returns the fraction directly, stays uncentered.
        fractionString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fractionString.length(), 0);
        lines.add(fractionString);
        lines.add(empty);

        // Each checked item is followed by a blank entry, so the joined text ends with a newline.
        for (DailyHygieneData.CheckedItem item : checkedItems()) {
            lines.add(normalLine(String.format("\u2713  %s", item.entryText))); // checkmark
            lines.add(empty);
        }

        CharSequence spannedText;
        if (lines.isEmpty()) {
            spannedText = new SpannableString("");
        } else {
            spannedText = lines.get(0);
            for (int i = 1; i < lines.size(); i++) {
                spannedText = TextUtils.concat(spannedText, newLine, lines.get(i));
            }
        }
        return spannedText;
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        return fractionCheckedFormatted(context);
    }

    public SpannableString fractionCheckedFormatted(Context context) {
        int checkedItemsCount = checkedItems().size();
        int configCount = enabledConfigEntries();
        // The numerator is the number of checked items and the denominator the number of enabled
        // config entries; 3 checked with 5 enabled gives 3 / 5. The text is drawn 1.6 times larger
        // in a fixed colour.
        String str = String.format(Locale.US, "%d / %d", checkedItemsCount, configCount);
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new RelativeSizeSpan(1.6f), 0, spannable.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F5A915")), 0, spannable.length(), 0);
        return spannable;
    }

    @Override
    public CharSequence title(Context context) {
        return context.getString(R.string.hygiene);
    }
}
