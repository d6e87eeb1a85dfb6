package com.mobile.kadian.util;

public class ValueOf {
	/**
	 * Returns "" for null, since the NullPointerException is caught.
	 */
	public static String toString(Object mCase) {
		String str = "";
		try {
			str = mCase.toString();
		} catch (Exception e) {
		}
		return str;
	}
	
	public static double toDouble(Object mCase) {
		return toDouble(mCase, 0);
	}
	
	public static double toDouble(Object mCase, int defaultValue) {
		// A null input or unparseable text returns defaultValue.
		if(mCase == null) return defaultValue;
		try {
			return Double.parseDouble(mCase.toString().trim());
		} catch (Exception e) {
		}
		return defaultValue;
	}
	
	public static long toLong(Object mCase, long defaultValue) {
		if(mCase == null) return defaultValue;
		long i = defaultValue;
		try {
			String str = mCase.toString().trim();
			// Text after the last dot is dropped, e.g. "12.9" gives 12 and "-3.7" gives -3.
			// "1.2.3" leaves "1.2", fails, and returns defaultValue.
			if (str.contains(".")) {
				i = Long.parseLong(str.substring(0, str.lastIndexOf(".")));
			} else {
				i = Long.parseLong(str);
			}
		} catch (Exception e) {
		}
		return i;
	}
	
	public static long toLong(Object mCase) {
		return toLong(mCase, 0);
	}

	public static float toFloat(Object mCase, long defaultValue) {
		if (mCase == null) {
			return defaultValue;
		}
		float f = defaultValue;
		try {
			String str = mCase.toString().trim();
			f = Float.parseFloat(str);
		} catch (Exception e) {
		}
		return f;

	}

	public static float toFloat(Object mCase) {
		return toFloat(mCase, 0);
	}
	
	public static int toInt(Object mCase, int defaultValue) {
		if(mCase == null) return defaultValue;
		int i = defaultValue;
		try {
			String str = mCase.toString().trim();
			if (str.contains(".")){
				i = Integer.parseInt(str.substring(0,str.lastIndexOf(".")));
			} else {
				i = Integer.parseInt(str);
			}
		} catch (Exception e) {
		}
		return i;
		
	}
	
	public static int toInt(Object mCase) {
		return toInt(mCase, 0);
	}
	
	public static boolean toBoolean(Object mCase) {
		return toBoolean(mCase, false);
	}
	
	public static boolean toBoolean(Object mCase, boolean defaultValue) {
		// Null returns false whatever defaultValue is.
		if(mCase == null) return false;
		boolean result = defaultValue;
		try {
			String str = mCase.toString().trim().trim();
			// Anything but exactly "false" is true, e.g. "0" or "False".
			result = !"false".equals(str);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static <T> T to(Object org, T defValue) {
		if (org == null) return defValue;
		// Unchecked cast; a wrong type fails only where the caller uses the result.
		return (T) org;
	}
}
