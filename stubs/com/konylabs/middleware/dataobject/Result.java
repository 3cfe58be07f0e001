// Stand-in for the middleware server's Result: keeps the Params it is given, in order.
package com.konylabs.middleware.dataobject;

import java.util.ArrayList;
import java.util.List;

public class Result {

	private final List<Param> params = new ArrayList<Param>();

	public void setParam(Param param) {
		params.add(param);
	}

	public List<Param> getParams() {
		return params;
	}
}
