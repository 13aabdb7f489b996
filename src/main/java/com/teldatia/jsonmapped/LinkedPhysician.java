/*
 * Carries one linked physician's messaging state as read by Jackson: the message list, disclaimer
 * text and flags, availability flags, identity, and unread and recency counts.
 */
package com.teldatia.jsonmapped;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class LinkedPhysician {

    public ArrayList<TxtMessage> messages;

    @JsonProperty("messaging_disclaimer")
    public String messagingDisclaimer;

    /**
     * These fields use wrapper types, so a key missing from the reply leaves null rather than
     * false or zero.
     */
    @JsonProperty("allow_dismiss_messaging_disclaimer")
    public Boolean allowDismissMessagingDisclaimer;

    @JsonProperty("can_patient_send_messages")
    public Boolean canPatientSendMessages;

    @JsonProperty("avatar_id")
    public Integer avatarId;

    @JsonProperty("is_currently_after_hours")
    public Boolean isCurrentlyAfterHours;

    @JsonProperty("is_currently_out_of_office")
    public Boolean isCurrentlyOutOfOffice;

    @JsonProperty("physician_name")
    public String physicianName;

    @JsonProperty("physician_id")
    public Integer physicianId;

    @JsonProperty("unread_count")
    public Integer unreadCount;

    @JsonProperty("last_message_seconds_ago")
    public Integer lastMessageSecondsAgo;

}
