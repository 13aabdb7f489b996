/*
 * Builds the tree of RelationshipType choices. The top level holds plain names plus Family, Work
 * and an optional Pet group, each of which expands into subtypes. isOther compares a name with the
 * localized "other" text. isPet compares it with fixed English pet names.
 */
package com.teldatia.relationships.add;

import android.content.Context;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The relationship types offered when adding a person or animal. "Other" under a super type stands
 * for the super type itself.
 */
public class RelationshipHelper {
    /**
     * Plain strings rather than resources, so isPet matches these exact English names.
     */
    private static final String PET = "Pet";
    private static final String[] PET_KINDS = {"Dog", "Cat", "Horse", "Bird"};

    private Context mContext;

    public RelationshipHelper(Context context) {
        mContext = context;
    }

    /**
     * A new list on each call; pets come second to last, before "Other".
     */
    public ArrayList<RelationshipType> getRelationshipTypes(boolean includePets) {
        ArrayList<RelationshipType> family = new ArrayList<>();
        // "Parent", "Family", "Friend" and "Work" are literal strings, while the other names come
        // from resources.
        family.add(new RelationshipType("Parent"));
        family.add(new RelationshipType(mContext.getString(R.string.who_with_sibling)));
        family.add(new RelationshipType(mContext.getString(R.string.who_with_child)));
        family.add(new RelationshipType(mContext.getString(R.string.who_with_relative)));
        family.add(new RelationshipType(mContext.getString(R.string.other)));

        ArrayList<RelationshipType> work = new ArrayList<>();
        work.add(new RelationshipType(mContext.getString(R.string.who_with_co_worker)));
        work.add(new RelationshipType(mContext.getString(R.string.boss)));
        work.add(new RelationshipType(mContext.getString(R.string.other)));

        ArrayList<RelationshipType> types = new ArrayList<>();
        types.add(new RelationshipType(mContext.getString(R.string.who_with_partner)));
        types.add(new RelationshipType(mContext.getString(R.string.who_with_spouse)));
        types.add(new RelationshipType("Family", family));
        types.add(new RelationshipType("Friend"));
        types.add(new RelationshipType("Work", work));
        types.add(new RelationshipType(mContext.getString(R.string.acquaintance)));
        // Without pets the list has 7 entries (six types, then Other); with pets it has 8.
        if (includePets) {
            ArrayList<RelationshipType> pets = new ArrayList<>();
            for (String kind : PET_KINDS) {
                pets.add(new RelationshipType(kind));
            }
            pets.add(new RelationshipType(mContext.getString(R.string.other)));
            types.add(new RelationshipType(PET, pets));
        }
        types.add(new RelationshipType(mContext.getString(R.string.other)));
        return types;
    }

    public boolean isOther(String relationship) {
        // The same localized text ends every level, so this matches Other at any depth.
        return mContext.getString(R.string.other).equals(relationship);
    }

    /**
     * True for "Pet" and each kind of pet offered.
     */
    public boolean isPet(String relationship) {
        // The Other entry under Pet uses the localized other text, not a pet name, so it does not
        // count here.
        return PET.equals(relationship) || Arrays.asList(PET_KINDS).contains(relationship);
    }
}
