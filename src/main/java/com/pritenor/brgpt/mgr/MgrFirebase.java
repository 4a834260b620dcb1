/*
 * Declares only a log tag and has no behaviour.
 */
package com.pritenor.brgpt.mgr;

public class MgrFirebase {
    private static final String TAG = "MgrFirebase";
}
