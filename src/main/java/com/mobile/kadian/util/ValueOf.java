/*
 * Lenient converters from any object to a string, number or boolean. Each goes through toString(),
 * trims and parses, returning a default instead of throwing on null or bad input. The one-argument
 * forms delegate with a default of 0 or false.
 */
package com.mobile.kadian.util;

public class ValueOf {
	public static String toString(Object mCase) {
		String text = "";
		try {
			// A null argument throws here and is caught, giving "".
			text = mCase.toString();
		} catch (Exception e) {
		}
		return text;
	}
	
	public static double toDouble(Object mCase) {
		return toDouble(mCase, 0);
	}
	
	public static double toDouble(Object mCase, int defaultValue) {
		if(mCase == null) return defaultValue;
		try {
			return Double.parseDouble(mCase.toString().trim());
		} catch (Exception e) {
		}
		return defaultValue;
	}
	
	public static long toLong(Object mCase, long defaultValue) {
		if(mCase == null) return defaultValue;
		long result = defaultValue;
		try {
			String text = mCase.toString().trim();
			if (text.contains(".")) {
				// Cuts at the last dot with no rounding, so "12.7" → 12, while "1.2.3" keeps
				// "1.2", fails to parse and returns the default.
				result = Long.parseLong(text.substring(0, text.lastIndexOf(".")));
			} else {
				result = Long.parseLong(text);
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	public static long toLong(Object mCase) {
		return toLong(mCase, 0);
	}

	public static float toFloat(Object mCase, long defaultValue) {
		if (mCase == null) {
			return defaultValue;
		}
		float result = defaultValue;
		try {
			String text = mCase.toString().trim();
			result = Float.parseFloat(text);
		} catch (Exception e) {
		}
		return result;

	}

	public static float toFloat(Object mCase) {
		return toFloat(mCase, 0);
	}
	
	public static int toInt(Object mCase, int defaultValue) {
		if(mCase == null) return defaultValue;
		int result = defaultValue;
		try {
			String text = mCase.toString().trim();
			if (text.contains(".")){
				// Same truncation as toLong; values outside int range fail to parse and give the
				// default.
				result = Integer.parseInt(text.substring(0,text.lastIndexOf(".")));
			} else {
				result = Integer.parseInt(text);
			}
		} catch (Exception e) {
		}
		return result;
		
	}
	
	public static int toInt(Object mCase) {
		return toInt(mCase, 0);
	}
	
	public static boolean toBoolean(Object mCase) {
		return toBoolean(mCase, false);
	}
	
	public static boolean toBoolean(Object mCase, boolean defaultValue) {
		if(mCase == null) return false;
		boolean result = defaultValue;
		try {
			String text = mCase.toString().trim().trim();
			// Only the exact lowercase text "false" is false, so "0" and "False" give true.
			result = !"false".equals(text);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static <T> T to(Object org, T defValue) {
		if (org == null) return defValue;
		// Unchecked cast: a wrong type is not caught here and fails where the caller uses the
		// result.
		return (T) org;
	}
}
