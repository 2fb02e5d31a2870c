/*
 * Turns an HTTP response into a result of type T; may throw IOException.
 */
package com.elraro.push.lib.http.handle;

import com.elraro.push.lib.http.response.HttpResponse;

import java.io.IOException;

/**
 * 返回数据处理
 */
public interface DataHandler<T> {

	public T handle(HttpResponse response) throws IOException;
	
}
