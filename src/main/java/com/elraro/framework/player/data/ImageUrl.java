package com.elraro.framework.player.data;

import java.io.Serializable;

/**
 * 一张图片：地址与样式
 */
public class ImageUrl implements Serializable {
	public String url;
	public String type;
}
