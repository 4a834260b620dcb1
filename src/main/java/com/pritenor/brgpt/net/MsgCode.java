/*
 * Status value a response's Tag must equal to count as success in RxSuccess.
 */
package com.pritenor.brgpt.net;

public class MsgCode {
    public static final int SUCCESS = 1;
}
