/*
 * Declares an empty class that holds no fields and defines no behaviour.
 */
package com.mobile.kadian.bean;

public class FirebasePurchaseItem {
}
