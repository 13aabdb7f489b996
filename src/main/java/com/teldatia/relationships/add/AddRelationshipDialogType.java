package com.teldatia.relationships.add;

import com.teldatia.util.dialog.DialogType;

/**
 * The child screens of the add-relationship dialog. The ordinal is the int stored under
 * "dialog_type", so reordering the constants changes what stored ints mean.
 */
public enum AddRelationshipDialogType implements DialogType {
    ADD_PERSON_OR_ANIMAL,
    CHOOSE_RELATIONSHIP_TYPE,
    BEACON_INFO;

    public static AddRelationshipDialogType fromInt(int id) {
        return values()[id];
    }

    @Override
    public int getInt() {
        return ordinal();
    }
}
