/*
 * Reads and writes dialing settings kept as encoded files in a folder on external storage.
 * isNeed2Syc reports whether the setting2_0 file is still absent. getOldParamJSONObject scans the
 * folder for per-SSID files named with "_setting", decodes each into gateway and param fields, and
 * gathers them under "data" beside "ver" 1.3. saveConfig2 encodes a string with the same fixed key
 * and overwrites setting2_0, which getConfigJsonobj reads back, decodes and parses as JSON.
 */
package com.lib.DrCOMWS.Tool.dial;

import android.os.Environment;

import com.lib.Tool.Des.DES_Tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingManager {
	
	private String Tag="oldfile";
	/**
	 * Name of the newer config file; its absence is what isNeed2Syc reports.
	 */
	private String CONFIGFILENAME2_0="setting2_0";
	
	private String FILEPATH="/QuadaFen/";
	
	/**
	 * Separates the gateway from the parameters in a decoded old file.
	 */
	private String mSplitor="#";

	public boolean isNeed2Syc(){
		boolean need2syc=false;
		String dirpath=Environment.getExternalStorageDirectory().toString()+ FILEPATH;
		String configfilepath2_0=dirpath+CONFIGFILENAME2_0;
		File file = new File(configfilepath2_0);
		if (!file.exists()) {
			need2syc=true;
		}
		return need2syc;
	}
	
	public JSONObject getOldParamJSONObject(){
		JSONObject jsonobj=new JSONObject();
		try {
			jsonobj.put("ver", 1.3);
			String FileName = Environment.getExternalStorageDirectory() + FILEPATH;
			File file1 = new File(FileName);
			File[] files = file1.listFiles();
			
			// listFiles returns null when the folder is missing, and then no "data" key is added.
			if(files != null){
				JSONArray ja=new JSONArray();
				String filename = null;
				for (int i = 0; i < files.length; i++) {
					filename = files[i].getName();
					// Needs at least one character before "_setting", so "lab_setting" gives SSID
					// "lab" while "_setting" alone is skipped.
					if((filename.indexOf(".txt") == -1)&&(filename.indexOf("_setting")>0)){
						String str = filename.substring(0, filename.indexOf("_setting"));
						ja.put(getOldGatewayParamsettingJSONObject(str));
					}
				}
				jsonobj.put("data", ja);
			}
		} catch (Exception e) {
			
		}		
		return jsonobj;
	}	

	private JSONObject getOldGatewayParamsettingJSONObject(String ssid){
		JSONObject jsonobj=new JSONObject();
		try {
			jsonobj.put("strSSID", ssid);
			
			String FileName = ssid + "_setting"; 
			File file = new File(Environment.getExternalStorageDirectory() + FILEPATH, FileName);
			BufferedReader br = new BufferedReader(new FileReader(file));
			String readline = "";
			StringBuffer sb = new StringBuffer();
			// Lines are joined without separators before decoding.
			while ((readline = br.readLine()) != null) {
				sb.append(readline);
			}
			br.close();
			
			String content = sb.toString();
			String tempIpAndParameters = "";
			
			tempIpAndParameters=DES_Tool.decodeValue("Dr.COM14", content);
			// Without the separator, only strSSID is set.
			if (tempIpAndParameters.indexOf(mSplitor) > -1) {
				String[] ipAndParameters = tempIpAndParameters.split(mSplitor);
				jsonobj.put("gateway", ipAndParameters[0]);
				jsonobj.put("param", ipAndParameters[1]);
			} 
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
		return jsonobj;
	}


	public void saveConfig2(String paramstr) {
		String paramstrencode="";
		try {
			paramstrencode=DES_Tool.encode("Dr.COM14", paramstr);
		} catch (Exception e1) {
			
			e1.printStackTrace();
		}
		// If encoding failed, paramstrencode stays empty and an empty file is written.
		try {
			byte[]buf = paramstrencode.getBytes();
	
			String dirpath = Environment.getExternalStorageDirectory().toString() + FILEPATH;
			File dir2 = new File(dirpath);			
			String configfilepath2_0=dirpath+CONFIGFILENAME2_0;

			File file = new File(configfilepath2_0);

			// mkdir creates only the last folder, not missing parents.
			if (!dir2.exists()) {
				dir2.mkdir();

			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opening the stream truncates the file, so each save replaces its whole content.
			FileOutputStream fos = new FileOutputStream(file);
	
			fos.write(buf);
			fos.close();
		} catch (Exception e) {
		
			e.printStackTrace();

		}

	}


	public JSONObject getConfigJsonobj(){
	
		JSONObject configjsonobj=new JSONObject();

		try {
			File file = new File(Environment.getExternalStorageDirectory() + FILEPATH, CONFIGFILENAME2_0);
			BufferedReader br = new BufferedReader(new FileReader(file));
			String readline = "";
			StringBuffer sb = new StringBuffer();
			while ((readline = br.readLine()) != null) {
				sb.append(readline);
			}	
			br.close();
			String content = sb.toString();
			
			content=DES_Tool.decodeValue("Dr.COM14", content);

			// Any read, decode or parse failure leaves the empty object to be returned.
			configjsonobj = new JSONObject(content);
	
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		return configjsonobj;
	}
	
}
