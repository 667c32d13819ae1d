/*
 * Gives the device a stable UUID and derives a token from it. The constructor takes the ID from
 * SharedPreferences, otherwise from a backup file through FileUtils, otherwise builds one from
 * device strings, and keeps both stores in step. getTokenid passes the UUID and a package name to
 * DrPushServiceJni.GetTokenId.
 */
package com.quadafen.quanovex.objs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.quadafen.quanovex.Tool.FileUtils;
import com.quadafen.quanovex.Tool.service.DrPushServiceJni;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuidFactory {

	protected static final String PREFS_FILE = "drcomdevice_id";
	protected static final String PREFS_DEVICE_ID = "device_id";
	
	private final  String dir="Mobileinfo/data";
	private final  String filename="myuuid";
	/**
	 * Kept per instance, so every constructor call starts with it null; the class-level lock only
	 * stops two constructors from running the lookup at the same time.
	 */
	private  UUID uuid;

	public DeviceUuidFactory(Context context){

		if( uuid ==null ){
			synchronized (DeviceUuidFactory.class) {
				if( uuid == null) {
					final SharedPreferences prefs = context.getSharedPreferences( PREFS_FILE, 0);
					final String id = prefs.getString(PREFS_DEVICE_ID, "" );
					// The preferences take precedence over the file: the file is rewritten when it
					// is empty, missing or holds another value.
					if (!id.equals("")) {
						Log.i("tokenid","from sp");
						// Use the ids previously computed and stored in the prefs file
						uuid = UUID.fromString(id);
						String idFromFile = FileUtils.readFileByLines(context,dir, filename);
						if(idFromFile == null || "".equals(idFromFile) ){
							FileUtils.save2File(context,dir, filename, id, true);
						}else{
							if(!idFromFile.equals(id)){
								FileUtils.save2File(context, dir, filename, id, true);
							}
						}
					} else {
						Log.i("tokenid","from file");
						String idfromfile=FileUtils.readFileByLines(context, dir, filename); 
							if(idfromfile != null && !"".equals(idfromfile))
							{
								uuid = UUID.fromString(idfromfile);
								// commit writes synchronously, so a constructor that runs
								// afterwards finds the ID in the preferences.
								prefs.edit().putString(PREFS_DEVICE_ID, idfromfile).commit();
							}
							else {
								Log.i("tokenid","new uuid");
								// Need to build the id
								try {

									String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
									String macstr=new DrPushServiceJni().GetFirstMacAddress();
									String devstr=android.os.Build.BOARD;
									String devicestr=android.os.Build.DISPLAY; 
									StringBuilder macandroiddev = new StringBuilder();
									Log.i("tokenid", "androidId= "+androidId);
									Log.i("tokenid", "board= "+devstr);
									Log.i("tokenid", "display= "+devicestr);
									// The source text is androidId unless it is null or equal to
									// this excluded literal, then the MAC string, Build.BOARD, a
									// fixed ABI name and Build.DISPLAY, each skipped when null.
									if(null != androidId && !"9774d56d682e549c".equals(androidId))
									{
										macandroiddev.append(androidId);
									}
									if (null!= macstr) 
									{
										macandroiddev.append(macstr);	
									}
									if (null!= devstr) 
									{
										macandroiddev.append(devstr);
									}
									macandroiddev.append("armeabi-v7a");
									if (null!= devicestr) 
									{
										macandroiddev.append(devicestr);
									}
									Log.i("tokenid", "totalStr= "+macandroiddev.toString());


									// nameUUIDFromBytes is deterministic, so the same device
									// strings give the same UUID again even if both stores are
									// cleared.
									uuid = !macandroiddev.toString().equals("") ? UUID.nameUUIDFromBytes(macandroiddev.toString().getBytes("utf8")) : UUID.randomUUID();
								} catch (UnsupportedEncodingException e) {
									throw new RuntimeException(e);
								}catch (Exception e){
									uuid = UUID.randomUUID();
								}

								// Write the value out to the prefs file and the backup file

								prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString() ).commit();
								FileUtils.save2File(context, dir, filename, uuid.toString(), true);
							}
						}
				}
			}
		}
	}

	/**
	 * Returns the UUID identifying the current device, as loaded or built in the constructor.
	 */
	public UUID getDeviceUuid() {
		return uuid;
	}

	public String getTokenid(String packagename){
		DrPushServiceJni serviceJni=new DrPushServiceJni();
		// The constructor sets uuid on every path that completes normally, so it is non-null here.
		Log.i("tokenid", "Uuid:"+getDeviceUuid().toString()+","+"packagename:"+packagename);
		return serviceJni.GetTokenId(getDeviceUuid().toString(), packagename);
	}

}
