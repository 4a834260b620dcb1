/*
 * Stand-in for the Facebook SDK's FacebookException (com.facebook). The stand-in never raises it.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
