/*
 * Serializable pair of a color string and an action name, both empty by default, which toString
 * renders as comma-separated key=value text.
 */
package com.elraro.system.data;

import java.io.Serializable;

public class OneKeyData implements Serializable {
	private static final long serialVersionUID = -6761051988232075571L;
	public String color;
	public String actionName;
	
	public OneKeyData() {
		super();
		this.color = "";
		this.actionName = "";
	}
	public OneKeyData(String color,String actionName){
		this.color = color;
		this.actionName = actionName;
	}
	@Override
	public String toString() {
		return "color=" + this.color +",actionName="+this.actionName;
	}
}
