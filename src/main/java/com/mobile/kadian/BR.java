/*
 * Fixed int ids that data-binding code uses to name variables; _all, which is 0, stands for every
 * variable.
 */
package com.mobile.kadian;

/**
 * Ids of the data-binding variables (what the data-binding compiler generates as BR): vm of
 * activity_station_letter_ui.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
