/*
 * Keeps one shared static map of common request fields and fills it from device info and stored
 * preferences. initParams refreshes the static fields (current time, device model, stored device
 * id, token and project code) and creates the map on first use. fillSignParams and getParams both
 * call it first, then, holding the map's lock, write those fields into the map. md5 produces an
 * uppercase hex MD5 digest.
 */
package app.net.params;

import app.core.AppContextHolder;
import app.util.DeviceUtils;
import app.util.StringUtils;
import app.util2.PrefsUtils;
import app.logging.Logger;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Random;

public class RequestParams
{
	public static String signToken;
	public static final String appVersion;
	public static String version;
	public static String deviceBrand;
	public static String deviceId;
	public static Long   ctime;
	public static String projectCode;
	
	static
	{
		// Read once at class load, so the app context must already be available when this class is
		// first used.
		appVersion = StringUtils.getAppVersion(AppContextHolder.getContext());
	}

	
	// Eight random digits, with 's' and 'k' placed at positions derived from the timestamp
	public static String buildNonce(Long start)
	{
		Random rd = new Random();
		String srcStr = "";
		String nonce  = "";
		// For a non-negative start, st is 0 to 7. For example, start 1003 gives st 3, so 's'
		// replaces index 3 and 'k' replaces index 4.
		int st = (int)(start % 8L);
		for(int i = 0; i< 8; ++i)
		{
			srcStr = srcStr + rd.nextInt(10);
		}
		
		for(int i = 0; i< 8; ++i)
		{
			String ch =  srcStr.substring(i, i+1);
			if(i == st)
				ch = "s";
			// Because 7 is odd, st never equals 7 - st, so for st from 0 to 7 the 's' and the 'k'
			// never overwrite each other.
			if(i == 7 - st) 
				ch = "k";
			nonce = nonce + ch;
		}
		
		return nonce;
	}
	
	public static void initParams()
	{
		// Created lazily here, because the callers synchronize on this map right after calling
		// initParams.
		if(params == null)
			params = new HashMap<>();
		
		ctime  = 0L;
		version = appVersion;
		deviceBrand = DeviceUtils.getDeviceModel();
		DeviceUtils.getSystemVersion();
		deviceId = PrefsUtils.getString(AppContextHolder.getContext(), "TAGS", "");
		ctime = System.currentTimeMillis();
		signToken = PrefsUtils.getString(AppContextHolder.getContext(), "REQ_TOKEN");
		PrefsUtils.getString(AppContextHolder.getContext(),"gt_cid");
		projectCode = PrefsUtils.getString(AppContextHolder.getContext(),"PRISON_ID");
		buildNonce(ctime);
	}
	
	public static String md5(String str)
	{
		StringBuffer buf = new StringBuffer();
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes("UTF-8"));
			byte[] by = messageDigest.digest();
		    for (int i = 0; i < by.length; i++)
		    {
		    	// Bytes below 0x10 give a single hex digit, so they are padded with '0'; each byte
		    	// yields two characters, 32 in all.
		    	if (Integer.toHexString(0xFF & by[i]).length() == 1)
		    	{
					buf.append("0" + Integer.toHexString(0xFF & by[i]));
		    	}
		    	else
		    	{
		    		buf.append(Integer.toHexString(0xFF & by[i]));
		    	}
		    }
		}
		catch (Throwable e)
		{
			// After a failure, whatever hex was built so far is still returned, possibly an empty
			// string.
			Logger.error("MD5=error", "error=" + e);
		}
		return buf.toString().toUpperCase();
	}
	
	public static void fillSignParams()
	{
		initParams();
		synchronized (params)
		{
			// Empty values are removed instead of written, so a value left by an earlier fill does
			// not linger in the shared map.
			if(StringUtils.isEmpty(signToken))
				params.remove("sign");
			else
				params.put("sign", signToken );
			
			if(StringUtils.isEmpty(projectCode))
				params.remove("projectCode");
			else
				params.put("projectCode",projectCode );
			
			// Set only when absent, so a value a caller already put in the map is kept.
			if(!params.containsKey("app_type"))
				params.put("app_type", "1");
			if(!params.containsKey("version"))
				params.put("version", appVersion);
			if(StringUtils.isEmpty(deviceBrand))
				params.remove("deviceBrand");
			else
				params.put("deviceBrand", deviceBrand);
			params.put("role", "1");
			if(StringUtils.isEmpty(deviceId))
				params.remove("deviceId");
			else
				params.put("deviceId", deviceId);
			if(StringUtils.isEmpty(ctime))
				params.remove("ctime");
			else
				params.put("ctime", ctime + "");
			
		}
	}

	public static HashMap<String, String> params;
	public static HashMap<String, String> getParams(boolean includeSign)
	{
		initParams();
		synchronized (params)
		{
			// Unlike fillSignParams, this branch writes every field even when it is null or empty.
			if(includeSign)
			{
				// Filled on every call, so each request goes out with the current ctime and token.
				params.put("sign", signToken);
				params.put("projectCode", projectCode);
				params.put("version", version);
				params.put("deviceBrand", deviceBrand);
				params.put("deviceId", deviceId);
				params.put("ctime", ctime + "");
				params.put("role", "1");
			}
			else {
				if(!StringUtils.isEmpty(params))
					params.clear();
			}
			// The shared static map itself is returned, so a caller's changes carry over into
			// later calls.
			return params;
		}

	}

}
