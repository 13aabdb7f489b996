/*
 * Holds a user's triggers, each tagged with a category id, and supplies preset options for each
 * category. Every instance method works in place on the one list mapped to the JSON property
 * my_triggers: appending, removing, inserting by position within a category, or replacing a whole
 * category. Preset options are built fresh on each call; optionsForCategoryId picks a per-category
 * builder, and each builder turns text pairs into MyTrigger objects through
 * createFromPrimaryAndSecondaryPairs. categoryIds and categoryNames list the five categories as
 * parallel lists.
 */
package com.teldatia.mytriggers;

import android.content.Context;
import android.util.Pair;

import com.teldatia.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyTriggers {
    /**
     * The no-argument constructor leaves this unset, so it must be filled from the mapped JSON
     * before any instance method runs.
     */
    @JsonProperty("my_triggers")
    private ArrayList<MyTrigger> myTriggers;

    public MyTriggers() {
    }

    // Category ids
    public static ArrayList<String> categoryIds() {
        // Same order as categoryNames, so index i in one list matches index i in the other.
        ArrayList<String> ids = new ArrayList<>();
        ids.add("internal_feelings_and_symptoms");
        ids.add("people");
        ids.add("places");
        ids.add("situations_or_activities");
        ids.add("things");
        return ids;
    }

    public static ArrayList<String> categoryNames(Context ctx) {
        // Labels come from string resources and so follow the device locale, while the ids stay
        // fixed.
        ArrayList<String> names = new ArrayList<>();
        names.add(ctx.getString(R.string.internal_feelings_and_symptoms));
        names.add(ctx.getString(R.string.people));
        names.add(ctx.getString(R.string.places));
        names.add(ctx.getString(R.string.situations_or_activities));
        names.add(ctx.getString(R.string.things));
        return names;
    }

    private static ArrayList<MyTrigger> createFromPrimaryAndSecondaryPairs(ArrayList<Pair<String,String>> pairs, String categoryId) {
        // Builds one MyTrigger per pair, in input order, all with the given categoryId; an empty
        // input list gives an empty result.
        ArrayList<MyTrigger> triggers = new ArrayList<>();
        for (Pair<String,String> pair : pairs) {
            String primaryText = pair.first;
            String secondaryText = pair.second;
            MyTrigger myTrigger = new MyTrigger();
            myTrigger.primaryText = primaryText;
            myTrigger.secondaryText = secondaryText;
            myTrigger.categoryId = categoryId;

            triggers.add(myTrigger);
        }
        return triggers;
    }

    private ArrayList<MyTrigger> optionsForFeelingAndSymptoms(Context ctx) {

        // feelings or emotions
        String feeling = ctx.getString(R.string.feeling);
        // The primary texts below are fixed English strings; only these two secondary labels come
        // from resources, shared by every feeling and every symptom.
        String symptoms = ctx.getString(R.string.symptom);

        ArrayList<Pair<String,String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("Guilt", feeling));
        pairs.add(new Pair<>("Disgust", feeling));
        pairs.add(new Pair<>("Anxious", feeling));
        pairs.add(new Pair<>("Sad", feeling));
        pairs.add(new Pair<>("Shame", feeling));
        pairs.add(new Pair<>("Bored", feeling));
        pairs.add(new Pair<>("Tired", feeling));
        pairs.add(new Pair<>("Physical pain", feeling));
        pairs.add(new Pair<>("Angry", feeling));
        pairs.add(new Pair<>("Irritable", feeling));
        pairs.add(new Pair<>("Intrusive thoughts", feeling));
        pairs.add(new Pair<>("Lonely", feeling));
        pairs.add(new Pair<>("Frustrated", feeling));
        pairs.add(new Pair<>("Stressed", feeling));
        pairs.add(new Pair<>("Numb", feeling));
        pairs.add(new Pair<>("Depressed", feeling));
        pairs.add(new Pair<>("Grateful", feeling));
        pairs.add(new Pair<>("Impulsive", feeling));
        pairs.add(new Pair<>("Fearful", feeling));
        pairs.add(new Pair<>("Needing energy boost", feeling));

        // symptoms
        pairs.add(new Pair<>("Withdrawal symptoms", symptoms));
        pairs.add(new Pair<>("Pain", symptoms));

        return createFromPrimaryAndSecondaryPairs(pairs, "internal_feelings_and_symptoms");
    }


    private ArrayList<MyTrigger> optionsForPlaces(Context ctx) {
        ArrayList<Pair<String,String>> pairs = new ArrayList<>();

        // Some primary texts begin with "h:" and are stored as given, since nothing in this class
        // reads that prefix; entries taken from resources alone get an empty secondary text.
        pairs.add(new Pair<>("h:Name of bar:Bar", ctx.getString(R.string.place_specific_bar)));
        pairs.add(new Pair<>(ctx.getString(R.string.place_all_bars), ""));
        pairs.add(new Pair<>("h:Name of club:Club", ctx.getString(R.string.place_specific_club)));
        pairs.add(new Pair<>(ctx.getString(R.string.place_all_clubs), ""));
        pairs.add(new Pair<>("h:Name of restaurant:Restaurant", ctx.getString(R.string.place_specific_restaurant)));
        pairs.add(new Pair<>(ctx.getString(R.string.place_all_restaurants), ""));
        pairs.add(new Pair<>("h:Specify friend's name", ctx.getString(R.string.place_friends_place)));
        pairs.add(new Pair<>(ctx.getString(R.string.place_concert), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.place_school), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.place_work), ""));
        pairs.add(new Pair<>("h:Name of neighbourhood", ctx.getString(R.string.place_neighbourhood)));
        pairs.add(new Pair<>("h:Name of suburb", ctx.getString(R.string.place_suburb)));
        pairs.add(new Pair<>("h:Describe location", ctx.getString(R.string.place_freeway_exit)));
        return createFromPrimaryAndSecondaryPairs(pairs, "places");
    }

    private ArrayList<MyTrigger> optionsForThings(Context ctx) {

        ArrayList<Pair<String,String>> pairs = new ArrayList<>();
        // None of these presets has a secondary text, and the Context goes unused.
        pairs.add(new Pair<>("Stashes of alchohol", ""));
        pairs.add(new Pair<>("Stashes of drugs", ""));
        pairs.add(new Pair<>("Shot glasses", ""));
        pairs.add(new Pair<>("Wine glasses", ""));
        pairs.add(new Pair<>("Beer glasses", ""));
        pairs.add(new Pair<>("Bongs", ""));
        pairs.add(new Pair<>("Pipes", ""));
        pairs.add(new Pair<>("Vapes", ""));
        pairs.add(new Pair<>("Drug paraphenalia", ""));

        return createFromPrimaryAndSecondaryPairs(pairs, "things");
    }

    private ArrayList<MyTrigger> optonsForSituationsOrActivities(Context ctx) {

        ArrayList<Pair<String,String>> pairs = new ArrayList<>();

        pairs.add(new Pair<>(ctx.getString(R.string.parties), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.gatherings), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.meeting_new_people), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.holidays), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.special_occasions), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.home_alone), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.dining_out), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.before_a_date), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.during_a_date), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.waking_up_in_morning), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.afer_work), ""));
        pairs.add(new Pair<>(ctx.getString(R.string.after_school), ""));
        return createFromPrimaryAndSecondaryPairs(pairs, "situations_or_activities");
    }

    public void addTrigger(MyTrigger myTrigger) {
        myTriggers.add(myTrigger);
    }

    // Inserts before the trigger reached once `spot` triggers of the same category have been passed
    public void insertTrigger(MyTrigger myTrigger, int spot) {
        // i counts triggers of the new trigger's category passed so far, and index is the list
        // position reached. Example: for [P1 people, L1 places, P2 people], a new people trigger
        // and spot 1, P1 is passed (i=1, index=1), then at L1 spot equals i, so it goes in at
        // index 1, giving [P1, new, L1, P2]. Spot 0 always inserts at the front.
        boolean inserted = false;
        int i = 0;
        int index = 0;
        for (MyTrigger otherTrigger : myTriggers) {
            if (spot == i) {
                // The break right after this add is needed, because changing the list inside a
                // for-each makes the next iteration throw ConcurrentModificationException.
                myTriggers.add(index, myTrigger);
                inserted = true;
                break;
            }
            // Only same-category triggers count towards spot; if spot is never reached, as with
            // spot 2 in the example above, the loop ends and the trigger is appended.
            if (otherTrigger.categoryId.equals(myTrigger.categoryId)) {
                i++;
            }
            index++;
        }
        // just append
        if (!inserted)
            myTriggers.add(myTrigger);
    }

    public ArrayList<MyTrigger> myTriggers() {
        // Returns the live list, not a copy, so a caller's changes alter this object.
        return myTriggers;
    }

    public ArrayList<MyTrigger> optionsForCategoryId(String categoryId, Context ctx) {
        // categoryId must be non-null, since equals is called on it; any id other than these four
        // gives a new empty list.
        if (categoryId.equals("internal_feelings_and_symptoms")) {
            return optionsForFeelingAndSymptoms(ctx);
        } else if (categoryId.equals("situations_or_activities")) {
            return optonsForSituationsOrActivities(ctx);
        } else if (categoryId.equals("things")) {
            return optionsForThings(ctx);
        } else if (categoryId.equals("places")) {
            return optionsForPlaces(ctx);
        }
        // 'people' has no preset options
        return new ArrayList<>();
    }

    public void removeTrigger(MyTrigger trigger) {
        // ArrayList.remove(Object) drops only the first element equal to trigger and does nothing
        // if none matches.
        myTriggers.remove(trigger);
    }

    public void setTriggersForCategory(String categoryId, ArrayList<MyTrigger> triggers) {
        // remove all triggers for category
        Iterator<MyTrigger> iterator = myTriggers.iterator();
        while(iterator.hasNext()){
            if (iterator.next().categoryId.equals(categoryId)) {
                iterator.remove();
            }
        }
        // The replacements are appended, so this category's triggers move to the end of the list
        // in the order given; an empty list just clears the category.
        myTriggers.addAll(triggers);
    }

    public ArrayList<MyTrigger> triggersForCategory(String categoryId) {
        // The new list holds the same MyTrigger objects in stored order, so editing an element
        // shows in myTriggers, but adding or removing here does not.
        ArrayList<MyTrigger> triggers = new ArrayList<>();
        for (MyTrigger myTrigger : myTriggers) {
            if (myTrigger.categoryId.equals(categoryId)) {
                triggers.add(myTrigger);
            }
        }
        return triggers;
    }
}
