/*
 * Serves the settings from a properties file under the middleware home to clients, and lets a
 * client skip the download when its copy is current. A static block loads the file once, at class
 * load, and stores the file's last-modified time as text. invoke compares the timestamp the client
 * sends with that text. It answers isModified false on a match; otherwise it returns every
 * property as one JSON string plus the timestamp. A failure, or any method ID other than
 * getConfigurables, gives opstatus -1.
 */
package com.wellato.services;

import com.konylabs.middleware.common.JavaService;
import com.konylabs.middleware.common.MiddlewareValidationListener;
import com.konylabs.middleware.dataobject.Param;
import com.konylabs.middleware.dataobject.Result;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;
import org.json.simple.JSONObject;

public class MohesrJavaService implements JavaService {

	private static final Logger LOG = Logger
			.getLogger(MohesrJavaService.class);

	public static Properties resbundle = new Properties();
	public static String lastModifiedTime ="";
	public static	Set<Object> allKeys = null;
	
	
	static {

		
		String propertyFilePath = null;
		FileInputStream fis = null;
		
		try {
			
			String middlewareHome = MiddlewareValidationListener
					.getMIDDLEWARE_HOME();
			propertyFilePath = middlewareHome
					+ "/middleware/middleware-bootconfig/MoHESR.properties";
			fis = new FileInputStream(propertyFilePath);
			File file = new File(propertyFilePath);
			
			// The millisecond time is read only here, so edits made to the file after class load
			// are not reported.
			lastModifiedTime = file.lastModified()+"";
			resbundle.load(fis);
		} catch (Exception e) {
			LOG.error(
					"Error in Initializing Util instance while loading properties file:"
							+ propertyFilePath, e);
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e1) {
					LOG.error(
							"Error in Initializing Util instance while closing properties file from fileStream:"
									+ propertyFilePath, e1);
				}
			}
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					LOG.error(
							"Error in Initializing Util instance while closing properties file from fileStream:"
									+ propertyFilePath, e);
				}
			}
		}
	}

	
	

	/**
	 * Wraps one name/value pair in a Param so the Result can carry it.
	 */
	public static Param getParam(String key, String value) {
		Param pm = new Param();
		pm.setName(key);
		pm.setValue(value);
		return pm;
	}

	
	public static String createJSONObject(){
		LOG.debug("inside the createJSONObject function");
		JSONObject jsonObj = new JSONObject();
		allKeys = resbundle.keySet();
		for (Object o : allKeys
             ) {
			 // The cast holds because Properties.load stores only String keys.
			 String key =(String) o;
			 jsonObj.put(key, resbundle.getProperty(key));
			 LOG.debug(key+"---------------------"+resbundle.getProperty(key));
		}
		LOG.debug("jsonObj in string format is---"+jsonObj.toJSONString());
		return jsonObj.toJSONString();
	}
	@Override
	public Object invoke(String methodID, Object[] objectArray) throws Exception {
		LOG.debug("file last modified time is======================"+lastModifiedTime);
		Result result = new Result();
		if("getConfigurables".equals(methodID)){
			try {
				// The caller passes its parameter map at index 1; if clientLastModifiedTime is
				// missing, toString throws and the catch gives opstatus -1.
				HashMap<String , Object> paramMap = (HashMap<String , Object>) objectArray[1];
				String clientModifiedTime = paramMap.get("clientLastModifiedTime").toString();
				LOG.debug("clientModifiedTime is ======================"+clientModifiedTime);
			// The client already has the current configuration if its timestamp matches the file's
			if(clientModifiedTime.length() > 0 && clientModifiedTime.equalsIgnoreCase(lastModifiedTime)){
				// Needing a non-empty client value stops an empty one from matching the empty time
				// left when loading failed.
				result.setParam(getParam("isModified", "false"));	
				result.setParam(getParam("opstatus", "0"));	
				return result;
			}
			else{
				String jsonString = createJSONObject();
				result.setParam(getParam("isModified", "true"));
				result.setParam(getParam("lastModifiedTime",lastModifiedTime));		
				result.setParam(getParam("JSONString", jsonString));
				result.setParam(getParam("opstatus", "0"));
				return result;
				
			}
			} catch (Exception e) {
				LOG.error("Error while loading configurations",e);
			}
			
		}
	
		result.setParam(getParam("opstatus", "-1"));
		return result;
	}

}
