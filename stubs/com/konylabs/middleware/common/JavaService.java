// Stand-in for the middleware server's interface that a Java service implements.
package com.konylabs.middleware.common;

public interface JavaService {

	Object invoke(String methodID, Object[] objectArray) throws Exception;
}
