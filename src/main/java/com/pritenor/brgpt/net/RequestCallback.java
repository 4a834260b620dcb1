/*
 * Generic callback with success and failure hooks, both receiving a value of type T.
 */
package com.pritenor.brgpt.net;

public interface RequestCallback<T> {

    void onSuccess(T t);

    void onFail(T t);
}
