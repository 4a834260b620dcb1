/*
 * Declares a class in the mgr package that has no fields or methods.
 */
package com.pritenor.brgpt.mgr;

public class MgrPayPal {
}
