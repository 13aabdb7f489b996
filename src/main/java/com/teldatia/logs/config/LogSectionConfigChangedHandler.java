/*
 * Applies a server notification's log configuration to locally stored settings and tracks which
 * changes the server has not yet acknowledged. calculateChangesSinceAck must run first, because it
 * is the only place the pending-change map is assigned. It loads that map from a JSON preference,
 * writes per-section enable flags, then merges custom feeling and custom question definitions into
 * their local lists. handleChanges then either sends an acknowledgement request when nothing is
 * pending or saves the map back as JSON. shouldAddToLocalNotifications reports the same pending
 * condition that handleChanges tests.
 */
package com.teldatia.logs.config;

import android.content.SharedPreferences;

import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Notification;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class LogSectionConfigChangedHandler {
    /**
     * Set when this notification altered a previously stored section flag or added or removed a
     * custom definition; reset to false at the start of calculateChangesSinceAck.
     */
    private boolean mConfigChanged;
    /**
     * Keyed by a section name or a full "custom_feeling[...]" / "custom_question[...]" logConfig
     * key, holding the changed value; persisted under "log_section_changes_since_ack" and null
     * until calculateChangesSinceAck runs.
     */
    private HashMap<String, Boolean> mChangesSinceAck;
    private Notification mNotification;
    private SharedPreferences mConf;

    public LogSectionConfigChangedHandler(Notification notification, SharedPreferences conf) {
        mConfigChanged = false;
        mNotification = notification;
        mConf = conf;
    }

    private SharedPreferences conf() {
        return mConf;
    }

    /**
     * Each logConfig key of the form custom_feeling[name] is matched to the received definition
     * with that name. True replaces or adds the definition in the locally stored list, and false
     * removes the local copy. For example, "custom_feeling[Pain]" with "false" and a local "Pain"
     * removes it and records that key as false.
     */
    private void handleCustomFeelingsNotification() {
        String customFeelingLogEnableKeyPrefix = "custom_feeling";
        // The anchors make the whole key match, so "custom_feeling[Nausea]" yields group 1
        // "Nausea" while "xcustom_feeling[Nausea]" does not match.
        Pattern r = Pattern.compile("^" + customFeelingLogEnableKeyPrefix + "\\[(.*)\\]$");

        for (String key : mNotification.logConfig.keySet()) {
            Object newVal = mNotification.logConfig.get(key);
            boolean boolVal = false;
            // Values that are neither Boolean nor String, including null, skip the key; any string
            // other than "true" counts as false.
            if (newVal != null && newVal.getClass().equals(Boolean.class)) {
                boolVal = (Boolean) newVal;
            } else if (newVal != null && newVal.getClass().equals(String.class)) {
                boolVal = newVal.equals("true");
            } else {
                continue;
            }

            if (mNotification.customFeelingDefinitions == null) { continue; }

            Matcher m = r.matcher(key);
            if (m.find( )) {
                String customSymptomName = m.group(1);
                CustomFeelingDefinition receivedFeelingDef = null;
                for (CustomFeelingDefinition feelingDef : mNotification.customFeelingDefinitions) {
                    if (feelingDef.name != null && feelingDef.name.equals(customSymptomName)) {
                        // The flag is set on the received object itself, which is what gets stored
                        // locally below.
                        feelingDef.readOnly = true;
                        receivedFeelingDef = feelingDef;
                        break;
                    }
                }

                if (receivedFeelingDef == null) {
                    // An unmatched name skips only this key, and later keys in logConfig are
                    // still examined.
                    continue;
                }

                boolean customFeelingExistsLocally = false;
                // The local list is reloaded and saved once per matching key.
                CustomFeelingManager feelingManager = new CustomFeelingManager(conf());
                // Copied into an ArrayList so the list iterator can replace and remove entries.
                final List<CustomFeelingDefinition> customFeelingDefinitions = new ArrayList<>(feelingManager.getCustomFeelingDefns());
                for (ListIterator<CustomFeelingDefinition> it = customFeelingDefinitions.listIterator(); it.hasNext();) {
                    CustomFeelingDefinition localFeelingDef = it.next();
                    if (localFeelingDef.name != null && localFeelingDef.name.equals(receivedFeelingDef.name)) {
                        customFeelingExistsLocally = true;

                        // Replacing an existing definition is not recorded as a change; only
                        // removals and additions set mConfigChanged.
                        if (boolVal == true) {
                            // Update local definition
                            it.set(receivedFeelingDef);
                        } else {
                            // Remove local definition
                            it.remove();

                            // Record for sending notification
                            mChangesSinceAck.put(key, false);
                            mConfigChanged = true;
                        }

                        break;
                    }
                }

                // A false value for a definition that is not stored locally changes nothing,
                // though the list is still saved.
                if (!customFeelingExistsLocally && boolVal == true) {
                    // Add the feeling locally
                    customFeelingDefinitions.add(receivedFeelingDef);

                    // Record for sending notification
                    mChangesSinceAck.put(key, true);
                    mConfigChanged = true;
                }

                feelingManager.saveCustomFeelings(customFeelingDefinitions);
            }
        }
    }

    /**
     * Follows the same steps as the custom feelings handler, for keys of the form
     * custom_question[name] against the received question definitions and the question manager's
     * stored list.
     */
    private void handleCustomQuestionsNotification() {
        String customQuestionLogEnableKeyPrefix = "custom_question";
        Pattern r = Pattern.compile("^" + customQuestionLogEnableKeyPrefix + "\\[(.*)\\]$");

        for (String key : mNotification.logConfig.keySet()) {
            Object newVal = mNotification.logConfig.get(key);
            boolean boolVal = false;
            if (newVal != null && newVal.getClass().equals(Boolean.class)) {
                boolVal = (Boolean) newVal;
            } else if (newVal != null && newVal.getClass().equals(String.class)) {
                boolVal = newVal.equals("true");
            } else {
                continue;
            }

            if (mNotification.customQuestionDefinitions == null) { continue; }

            Matcher m = r.matcher(key);
            if (m.find( )) {
                // Custom question symptom log notification
                String customQuestionName = m.group(1);
                CustomQuestionDefinition receivedQuestionDef = null;
                for (CustomQuestionDefinition questionDef : mNotification.customQuestionDefinitions) {
                    if (questionDef.name != null && questionDef.name.equals(customQuestionName)) {
                        questionDef.readOnly = true;
                        receivedQuestionDef = questionDef;
                        break;
                    }
                }

                if (receivedQuestionDef == null) {
                    // An unmatched name skips only this key, and later keys in logConfig are
                    // still examined.
                    continue;
                }

                boolean customQuestionExistsLocally = false;
                CustomQuestionManager questionManager = new CustomQuestionManager(conf());
                final List<CustomQuestionDefinition> customQuestionDefinitions = new ArrayList<>(questionManager.getCustomQuestionDefns());
                for (ListIterator<CustomQuestionDefinition> it = customQuestionDefinitions.listIterator(); it.hasNext();) {
                    CustomQuestionDefinition localCustomQuestionDef = it.next();
                    if (localCustomQuestionDef.name != null && localCustomQuestionDef.name.equals(receivedQuestionDef.name)) {
                        customQuestionExistsLocally = true;

                        if (boolVal == true) {
                            // Update local definition
                            it.set(receivedQuestionDef);
                        } else {
                            // Remove local definition
                            it.remove();

                            // Record for sending notification
                            mChangesSinceAck.put(key, false);
                            mConfigChanged = true;
                        }

                        break;
                    }
                }

                if (!customQuestionExistsLocally && boolVal == true) {
                    // Add the question locally
                    customQuestionDefinitions.add(receivedQuestionDef);

                    // Record for sending notification
                    mChangesSinceAck.put(key, true);
                    mConfigChanged = true;
                }

                questionManager.saveCustomQuestions(customQuestionDefinitions);
            }
        }
    }

    /**
     * Acts only when the notification flags a log-section change and carries logConfig; otherwise
     * the pending map becomes empty, so a later handleChanges sends the acknowledgement.
     */
    public void calculateChangesSinceAck() {
        if (mNotification.isLogSectionConfigChanged() && mNotification.logConfig != null) {
            String logSectionChangesSinceAckPreferenceKey = "log_section_changes_since_ack";
            String changesJson = conf().getString(logSectionChangesSinceAckPreferenceKey, "{}");
            TypeReference typeRef = new TypeReference<HashMap<String, Boolean>>() {};
            try {
                SAMapper<HashMap<String, Boolean>> mapper = new SAMapper<>();
                // Stored JSON that fails to parse is replaced by an empty map rather than failing
                // the whole update.
                mChangesSinceAck = (HashMap<String, Boolean>) mapper.fromJSON(changesJson, typeRef);
            } catch (Exception e) {
                mChangesSinceAck = new HashMap<>();
            }
            mConfigChanged = false;

            // Log Sections
            for (String sectionName : Application.logSectionKeys()) {
                Object newVal = mNotification.logConfig.get(sectionName);
                boolean boolVal = false;
                if (newVal != null && newVal.getClass().equals(Boolean.class)) {
                    boolVal = (Boolean) newVal;
                } else if (newVal != null && newVal.getClass().equals(String.class)) {
                    boolVal = newVal.equals("true");
                } else {
                    continue;
                }

                String sectionConfKey = "full_form_enable_" + sectionName + "Section";

                // Check if this control has changed since last Acknowledged
                if (conf().contains(sectionConfKey) && conf().getBoolean(sectionConfKey, false) == boolVal) {
                    // If the section config hasn't changed since last storing, there's no need to store it again
                    continue;
                }

                // Read before the write below, because they decide whether this counts as a
                // change.
                boolean isExisting = conf().contains(sectionConfKey);
                boolean originalValue = conf().getBoolean(sectionConfKey, false);

                // Update the section settings
                SharedPreferences.Editor e = conf().edit();
                e.putBoolean(sectionConfKey, boolVal);
                e.apply();

                // Skip notifying if it's new
                if (isExisting && originalValue != boolVal) {
                    mConfigChanged = true;

                    // If we haven't yet seen a change of this type, remember it
                    if (!mChangesSinceAck.containsKey(sectionName)) {
                        mChangesSinceAck.put(sectionName, boolVal);

                        // If it is the same as its opposite, then the user reverted back to what they had before
                    } else if (mChangesSinceAck.get(sectionName) != boolVal) {
                        mChangesSinceAck.remove(sectionName);
                    }
                }
            }

            // Custom Feelings
            handleCustomFeelingsNotification();

            // Custom Questions
            handleCustomQuestionsNotification();
        } else {
            mChangesSinceAck = new HashMap<>();
        }
    }

    /**
     * Nothing pending sends the acknowledgement with the physician id. Otherwise the map is saved
     * so the next notification can detect reverts against it.
     */
    public void handleChanges(Application application) {
        if (!mConfigChanged && mChangesSinceAck.isEmpty()) {
            // Ack to the server that the notification has been seen, and we're not changing anything
            ObjectNode data = SAMapper.objectMapperInstance().createObjectNode();
            data.put("physician_id", mNotification.physicianId);
            new SAHTTPRequest<>("ack_log_section_config_change", data, application.devNullDelegate, 0, EmptyResponse.class, application);
        } else {
            SharedPreferences.Editor e = conf().edit();
            SAMapper<HashMap<String, Boolean>> mapper = new SAMapper<>();
            e.putString("log_section_changes_since_ack", mapper.toJSON(mChangesSinceAck));
            e.apply();
        }
    }

    /**
     * True exactly when handleChanges takes the saving branch rather than sending the
     * acknowledgement.
     */
    public boolean shouldAddToLocalNotifications() {
        return mConfigChanged || !mChangesSinceAck.isEmpty();
    }
}
