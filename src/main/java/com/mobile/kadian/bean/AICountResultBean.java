/*
 * Empty serializable bean with no fields or methods of its own.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class AICountResultBean implements Serializable {
}
