/*
 * Callbacks for a data request: success with a result, failure with a message, and loading.
 */
package com.ralvirix.app.baselibrary.http;

public interface DataListener<T> {

    void onSuccess(T data);

    void onFailure(String msg);

    void onLoading();
}
