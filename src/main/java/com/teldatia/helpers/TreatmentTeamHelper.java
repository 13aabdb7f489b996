/*
 * Returns user-facing wording about the patient's treatment team, choosing for each phrase between
 * a standard string resource and a variant whose name ends in _b. The choice is made by
 * isBariatric on every call rather than cached. The strings are resolved through the context given
 * to the constructor, so they follow its resources and locale.
 */
package com.teldatia.helpers;

import android.content.Context;

import androidx.annotation.StringRes;

import com.teldatia.R;
import com.teldatia.misc.FlavorHelper;

// Convenience helper for returning Nourishly copy related to the patients's Treatment Team
// Centralizes the logic related to copy differing by Nourishly Variant
public class TreatmentTeamHelper {

    private Context mContext;

    public TreatmentTeamHelper(Context c) {
        mContext = c;
    }

    private Context getContext() { return mContext; }

    /**
     * Every public method resolves its text through here, so the constructor's context must be
     * non-null.
     */
    private String getString(@StringRes int id) { return getContext().getString(id); }

    // If true, display copy appropriate for a relationship with a bariatric surgery center
    private static boolean isBariatric() {
        // Both flavor checks must hold; a build where only the variant check is true still gets
        // the standard wording.
        return FlavorHelper.isNourishly() && FlavorHelper.isNourishlyVariantBariatric();
    }

    public String lcPluralTeamMembersLong() {
        // Each method follows this pattern: the _b resource when isBariatric holds, the plain one
        // otherwise.
        return isBariatric() ? getString(R.string.lc_plural_team_members_long_b) : getString(R.string.lc_plural_team_members_long);
    }
    public String lcPluralTeamMembersShort() {
        return isBariatric() ? getString(R.string.lc_plural_team_members_short_b) : getString(R.string.lc_plural_team_members_short);
    }
    public String lcSingMemberAccount() {
        return isBariatric() ? getString(R.string.lc_sing_member_account_b) : getString(R.string.lc_sing_member_account);
    }
    public String lcSingTeamMember() {
        return isBariatric() ? getString(R.string.lc_sing_team_member_b) : getString(R.string.lc_sing_team_member);
    }
    public String lcYourPluralTeamWb() {
        return isBariatric() ? getString(R.string.lc_your_plural_team_wb_b) : getString(R.string.lc_your_plural_team_wb);
    }
    public String lcYourSingPossessiveTeamMember() {
        return isBariatric() ? getString(R.string.lc_your_sing_possessive_team_member_b) : getString(R.string.lc_your_sing_possessive_team_member);
    }
    public String ucPluralTeamMembersShort() {
        return isBariatric() ? getString(R.string.uc_plural_team_members_short_b) : getString(R.string.uc_plural_team_members_short);
    }
    public String ucSingPossessiveTeamMember() {
        return isBariatric() ? getString(R.string.uc_sing_possessive_team_member_b) : getString(R.string.uc_sing_possessive_team_member);
    }
    public String ucSingTeamMember() {
        return isBariatric() ? getString(R.string.uc_sing_team_member_b) : getString(R.string.uc_sing_team_member);
    }
    public String ucSingTeamMemberShort() {
        // Unlike the others, this method and ucTeam return the same resource in every build.
        return getString(R.string.uc_sing_team_member_short);
    }
    public String ucTeam() {
        return getString(R.string.uc_team);
    }
    public String ucYourSingPossessiveTeamMember() {
        return isBariatric() ? getString(R.string.uc_your_sing_possessive_team_member_b) : getString(R.string.uc_your_sing_possessive_team_member);
    }
    public String ucYourSingTeamMember() {
        return isBariatric() ? getString(R.string.uc_your_sing_team_member_b) : getString(R.string.uc_your_sing_team_member);
    }
}
