/*
 * Turns a reply body into T with Gson and receives the outcome; onFailure does nothing unless it
 * is overridden.
 */
package com.galvedor.icp.http;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.lang.reflect.ParameterizedType;

public abstract class JsonResultCallBack<T> {
	public abstract void onSuccess(T entity);

	public void onFailure(HttpException error, String msg) {
	}

	T parse(String json) {
		// T is read from the subclass's declared type argument, so a subclass must name T
		// directly, as in new JsonResultCallBack<LoginResult>() {}.
		return new Gson().fromJson(json, ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
	}
}
