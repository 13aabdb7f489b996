/*
 * Reports which flavor and application id this build is, from hard-coded values. The flavor checks
 * return fixed booleans, the variant checks compare applicationId() with fixed package names, and
 * tenantId and tenantSubId derive identifiers from both.
 */
package com.teldatia.misc;

import android.text.TextUtils;

public class FlavorHelper {
	
	public static boolean isNourishly() {
		return false; 
	}

	public static boolean isRecoveryPath() {
		return true; 
	}

	public static boolean isTeldaTia() {
		// True only when neither other flavor is set; with the values here it returns false.
		return !isNourishly() && !isRecoveryPath();
	}

	public static boolean isNourishlyVariantISB() {
		return applicationId().equals("com.nourishly.ibs"); 
	}

	public static boolean isNourishlyVariantFodmap() {
		return applicationId().equals("com.teldatia.fastfodmap");
	}

	public static boolean isNourishlyVariantDiabetes() {
		return applicationId().equals("com.nourishly.diabetes");
	}

	public static boolean isNourishlyVariantWeightManagement() {
		return applicationId().equals("com.nourishly.weightmanagement");
	}

	public static boolean isNourishlyVariantBariatric() {
		return applicationId().equals("com.nourishly.bariatric");
	}

	public static String tenantId() {
		// With isRecoveryPath() returning true, this yields "recoverypath".
		if (isNourishly())
			return "nourishly";
		else if(isRecoveryPath())
			return "recoverypath";
		else 
			return "teldatia";
	}
	
	public static String tenantSubId() {
		if (isNourishly()) {
			if (isNourishlyVariantFodmap()) {
				return "fodmap";
			} else if (applicationId().equals("com.nourishly")) {
				return "generic"; 
			}
		 	// For any other Nourishly variant, the sub id is the last dot-separated segment; for
		 	// example, com.nourishly.diabetes gives diabetes.
		 	String[] parts = TextUtils.split(applicationId(), "\\.");
		 	return parts[parts.length-1];
		}
		// Every non-Nourishly flavor gets "generic", whatever its application id.
		return "generic";
	}
	
	public static String applicationId() {
		return "com.recoverypath.familyandfriends"; 
	}
}
