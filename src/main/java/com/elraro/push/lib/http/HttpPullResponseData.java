/*
 * Holds the result of a pull request: whether the data is usable, defaulting to true, and a
 * display message, defaulting to an empty string.
 */
package com.elraro.push.lib.http;

import java.io.Serializable;

/**
 * 拉模式返回值
 */
public class HttpPullResponseData implements Serializable {

	/**
	 * 是否可用
	 */
	private boolean usable = true;
	
	/**
	 * 展示信息
	 */
	private String displayMsg = "";

	public String getDisplayMsg() {
		return displayMsg;
	}

	public boolean isUsable() {
		return usable;
	}

	public void setDisplayMsg(String displayMsg) {
		this.displayMsg = displayMsg;
	}

	public void setUsable(boolean usable) {
		this.usable = usable;
	}
	
}
