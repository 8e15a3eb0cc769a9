/*
 * Callback contract for DataProvider requests: result, failure message, or loading notice.
 */
package com.rennovio.yswapp.data.provider;

public interface DataListener<T>
{
	void onSuccess(T data);
	void onFailure(String msg);
	void onLoading();
}
