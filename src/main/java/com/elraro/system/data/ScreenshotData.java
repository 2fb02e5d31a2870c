/*
 * Serializable record of a width and height fixed at construction, plus a path that stays null
 * until setPath assigns it. toString prints all three fields, with the path in quotes, or null
 * when it is unset.
 */
package com.elraro.system.data;

import java.io.Serializable;

public class ScreenshotData implements Serializable {
	private static final long serialVersionUID = -6199144838603418802L;

    private final int width;
    private final int height;
	private String path = null;
	
	public ScreenshotData(int w, int h) {
		width = w;
		height = h;
	}

	public int getHeight() {
		return height;
	}

	public String getPath() {
		return path;
	}

	public int getWidth() {
		return width;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return "ScreenshotData{" +
				"width=" + width +
				", height=" + height +
				", path='" + path + '\'' +
				'}';
	}
}
