package com.teldatia.misc;

public class MetricImperialConversion {
	
	/**
	 * 30 ml is a rounded ounce, so round trips drift: 250 ml -> 8.33 -> 8 oz -> 240 ml.
	 */
	private static final int ML_IN_FL_OZ = 30;
	
	public static int convertMlToFlOz(int ml) {
		// Wikipedia:
		// US legal fluid ounce 	imperial fluid ounce
		// 29.5735 ml 	                28.4130625 ml
		// divide by 30 and round to the nearest whole ounce
		return Math.round((float)ml / (float)ML_IN_FL_OZ);
	}
	
	public static int convertFlOzToMl(int flOz) {
		return flOz * ML_IN_FL_OZ;
	}
	
	public static float convertMlToFlOzExact(float ml) {
		return (float)ml / ML_IN_FL_OZ;
	}
	
}
