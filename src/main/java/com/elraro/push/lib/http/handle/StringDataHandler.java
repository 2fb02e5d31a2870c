package com.elraro.push.lib.http.handle;

import com.elraro.push.lib.http.response.HttpResponse;

/**
 * 返回字符串内容
 */
public class StringDataHandler implements DataHandler<String> {

	public static StringDataHandler create() {
		return new StringDataHandler();
	}

	@Override
	public String handle(HttpResponse response) {
		return response.getData();
	}
}
