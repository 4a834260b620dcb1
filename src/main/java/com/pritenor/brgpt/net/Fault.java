/*
 * Unchecked exception that carries an integer error code alongside its message.
 */
package com.pritenor.brgpt.net;

public class Fault extends RuntimeException {

    private int errorCode;

    public Fault(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
