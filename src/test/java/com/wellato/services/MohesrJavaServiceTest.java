/*
 * Tests the service end to end. A one-time setup writes a two-key properties file under a
 * temporary home and points MIDDLEWARE_HOME at it. Each test then calls invoke through a helper
 * that flattens the Result's Params into a name-to-value map. The tests check the output against
 * the file's contents and its modification time.
 */
package com.wellato.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.konylabs.middleware.dataobject.Param;
import com.konylabs.middleware.dataobject.Result;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONValue;
import org.junit.BeforeClass;
import org.junit.Test;

public class MohesrJavaServiceTest {

	private static File file;

	@BeforeClass
	public static void writeProperties() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		file = new File(home, "middleware/middleware-bootconfig/MoHESR.properties");
		file.getParentFile().mkdirs();
		// These two keys are what the first test expects back, so the JSON must have exactly two
		// entries.
		Files.write(file.toPath(), "url=http://localhost/a\nmaxSize=10\n".getBytes());
		System.setProperty("MIDDLEWARE_HOME", home.getPath());
	}

	private static Map<String, String> invoke(String methodID, String clientLastModifiedTime) throws Exception {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// A null time leaves the key out entirely, which the last test uses as bad input.
		if (clientLastModifiedTime != null) {
			paramMap.put("clientLastModifiedTime", clientLastModifiedTime);
		}
		// The first slot of the argument array is left null; only the second, the paramMap, is
		// filled.
		Result result = (Result) new MohesrJavaService().invoke(methodID, new Object[] { null, paramMap });
		Map<String, String> params = new HashMap<String, String>();
		for (Param param : result.getParams()) {
			params.put(param.getName(), param.getValue());
		}
		return params;
	}

	@Test
	public void newOrOutdatedClientGetsAllSettings() throws Exception {
		// Both an empty time and "1" must count as outdated against the file's timestamp.
		for (String clientTime : new String[] { "", "1" }) {
			Map<String, String> params = invoke("getConfigurables", clientTime);
			assertEquals("true", params.get("isModified"));
			assertEquals(file.lastModified() + "", params.get("lastModifiedTime"));
			Map<?, ?> json = (Map<?, ?>) JSONValue.parse(params.get("JSONString"));
			assertEquals(2, json.size());
			assertEquals("http://localhost/a", json.get("url"));
			assertEquals("10", json.get("maxSize"));
			assertEquals("0", params.get("opstatus"));
		}
	}

	@Test
	public void currentClientIsNotModified() throws Exception {
		// Sending the file's own timestamp back marks the client as current.
		Map<String, String> params = invoke("getConfigurables", file.lastModified() + "");
		assertEquals("false", params.get("isModified"));
		assertEquals("0", params.get("opstatus"));
		assertFalse(params.containsKey("JSONString"));
	}

	@Test
	public void otherMethodOrBadInputFails() throws Exception {
		// The method ID differs from "getConfigurables" in case and in its final letter.
		assertEquals("-1", invoke("getconfigurable", "").get("opstatus"));
		assertEquals("-1", invoke("getConfigurables", null).get("opstatus"));
	}
}
