// Stand-in for the middleware server's Param: a name and a value.
package com.konylabs.middleware.dataobject;

public class Param {

	private String name;
	private String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
