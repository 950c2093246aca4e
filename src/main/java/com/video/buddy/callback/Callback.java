/*
 * Generic single-method callback that receives one result of type T.
 */
package com.video.buddy.callback;

public interface Callback<T> {
    void onResult(T t);
}
