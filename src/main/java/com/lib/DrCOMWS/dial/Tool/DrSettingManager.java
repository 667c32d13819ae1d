/*
 * Keeps an encrypted JSON settings file in step across shared external storage, the app's private
 * files directory and the app-specific external directory, and reads older per-SSID setting files.
 * Callers reach one shared instance through getInstance; isNeed2Syc picks which file name later
 * reads use and reports whether no readable copy exists, so it should run before getConfigJsonobj.
 * saveConfig2 encrypts with DES_Tool and writes every location the SDK level and permissions
 * allow, and getConfigJsonobj decrypts whichever copy it picks. The legacy readers scan the shared
 * folder for "<ssid>_setting" files and split each decrypted body on "#".
 */
package com.lib.drcomws.dial.Tool;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.lib.Tool.Des.DES_Tool;
import com.lib.drcomws.dial.Obj.NativeParam;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置文件管理类
 */
public class DrSettingManager {
    private String Tag = "oldfile";
    private String TagYrx = "TagYrx";

    /**
     * One lazily created instance is shared by all callers, so the read/write file names chosen by
     * isNeed2Syc carry over to later save and read calls.
     */
    private static DrSettingManager mInstance = null;

    public static DrSettingManager getInstance() {
        if (mInstance == null) {
            mInstance = new DrSettingManager();
        }
        return mInstance;
    }

    /**
     * Two config file names are probed: the first is the one always written, and the second is
     * only a read fallback on external storage.
     */
    private String CONFIGFILENAME2_0 = "setting2_0";
    private String CONFIGFILENAME3_2_1 = "setting2.0";

    /**
     * Folder under the external storage root; it is joined straight to a file name, so it keeps
     * its trailing slash.
     */
    private String FILEPATH = "/QuadaFen/";
    private String mSplitor = "#";

    /**
     * Returns true only when no readable external config exists and the private copy is missing,
     * the SDK is below KitKat, or the check throws. When nothing is found, the read name keeps its
     * last value.
     */
    public boolean isNeed2Syc(Context context) {
        boolean isNeed2Syc = false;//默认是不需要同步
        
        mConfigFileInternal = false;
        File file;
        // 先读外部存储空间，再读内部存储空间
        file = new File(Environment.getExternalStorageDirectory().toString() + FILEPATH + CONFIGFILENAME2_0);
        // External copies win over the private one; the "setting2.0" name is only tried when
        // "setting2_0" is absent or unreadable.
        if (file.exists() && file.canRead()) {
            mConfigFilename_read = CONFIGFILENAME2_0;
        } else if (new File(Environment.getExternalStorageDirectory().toString() + FILEPATH + CONFIGFILENAME3_2_1).exists() && new File(Environment.getExternalStorageDirectory().toString() + FILEPATH + CONFIGFILENAME3_2_1).canRead()) {
            mConfigFilename_read = CONFIGFILENAME3_2_1;
        } else {// 外部空间读不到，判断是否用内部存储空间
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    File fileInternal = new File(context.getFilesDir(), CONFIGFILENAME2_0);
                    boolean fileIntenalExist = fileInternal.exists();
                    if (fileIntenalExist) { //内部空间存在配置文件，可以读
                        mConfigFilename_read = CONFIGFILENAME2_0;
                        mConfigFileInternal = true;
                    } else {// 需要做同步读操作，同步到内部空间
                        isNeed2Syc = true;
                    }
                } else {
                    isNeed2Syc = true;
                }

            } catch (Exception e) {
                isNeed2Syc = true;
                e.printStackTrace();
            }
        }
        // Whatever was found for reading, saves always go to the "setting2_0" name.
        mConfigFilename_write = CONFIGFILENAME2_0;

        return isNeed2Syc;
    }

    /**
     * 读取老的参数信息
     *
     * @return
     */
    public NativeParam.Param getOldParam() {
        // Version "1.3" marks this payload as built from the per-SSID legacy files.
        NativeParam.Param pm = new NativeParam.Param();
        pm.setVer("1.3");

        String path2 = Environment.getExternalStorageDirectory() + FILEPATH;
        File pahinfo = new File(path2);
        File[] s_temp = pahinfo.listFiles();
        if (s_temp != null) {
            for (int i = 0; i < s_temp.length; i++) {
                String apname = s_temp[i].getName();

                // Only names holding "_setting" after at least one character and no ".txt"
                // qualify. For example, "Lab_setting" gives SSID "Lab", while "_setting" (index 0)
                // and "Lab_setting.txt" are skipped.
                if (apname.indexOf(".txt") == -1 && apname.indexOf("_setting") > 0) {
                    String Itemp = apname.substring(0, apname.indexOf("_setting"));

                    Log.i(Tag, Itemp);

                    // Each match gets its own Data entry, even if decoding fails and only the SSID
                    // is set.
                    NativeParam.Data dt = getOldGatewayParamsetting(Itemp);

                    pm.addData(dt);
                }
            }

        }

        return pm;
    }

    /**
     * 获取费JSONObject格式
     *
     * @param ssid
     * @return
     */
    private NativeParam.Data getOldGatewayParamsetting(String ssid) {
        // Whole file is read as one string with line breaks dropped, then DES-decoded.
        NativeParam.Data dt = new NativeParam.Data();
        dt.setSsid(ssid);

        try {
            String str = ssid + "_setting";
            File file = new File(Environment.getExternalStorageDirectory()
                    + FILEPATH, str);
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = null;
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            str = DES_Tool.decodeValue("YOUR_KEY", sb.toString());

            if (str.indexOf(mSplitor) > -1) {
                String[] tempString = str.split(mSplitor);

                dt.setGatewayaddress(tempString[0]);

                dt.setParm(tempString[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dt;
    }

    /**
     * Performs the same folder scan as getOldParam but builds JSON {"ver":1.3,"data":[...]}. If
     * the folder cannot be listed, no "data" key is added, and any exception leaves whatever was
     * already put.
     */
    public JSONObject getOldParamJSONObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("ver", 1.3);

            String path2 = Environment.getExternalStorageDirectory() + FILEPATH;
            File pahinfo = new File(path2);
            File[] s_temp = pahinfo.listFiles();
            if (s_temp != null) {

                JSONArray dataArr = new JSONArray();

                for (int i = 0; i < s_temp.length; i++) {
                    String apname = s_temp[i].getName();

                    if (apname.indexOf(".txt") == -1 && apname.indexOf("_setting") > 0) {
                        String Itemp = apname.substring(0, apname.indexOf("_setting"));

                        Log.i(Tag, Itemp);

                        Log.i(TagYrx, "旧的ssid = " + Itemp);

                        JSONObject jobjData = getOldGatewayParamsettingJSONObject(Itemp);

                        dataArr.put(jobjData);
                    }
                }
                jobj.put("data", dataArr);
            }
        } catch (Exception e) {
        }

        Log.i(TagYrx, "传给拨号的参数：  " + jobj.toString());

        return jobj;
    }

    /**
     * Builds the JSON form of one legacy entry with keys "strSSID", "gateway" and "param",
     * following the same decode and "#" split as getOldGatewayParamsetting.
     */
    private JSONObject getOldGatewayParamsettingJSONObject(String ssid) {
        JSONObject jobjData = new JSONObject();
        try {
            jobjData.put("strSSID", ssid);

            String str = ssid + "_setting";
            File file = new File(Environment.getExternalStorageDirectory()
                    + FILEPATH, str);
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = null;
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            str = DES_Tool.decodeValue("YOUR_KEY", sb.toString());

            if (str.indexOf(mSplitor) > -1) {
                String[] tempString = str.split(mSplitor);

                jobjData.put("gateway", tempString[0]);

                jobjData.put("param", tempString[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TagYrx, "根据ssid取参数：  " + jobjData.toString());

        return jobjData;
    }

    /**
     * Set by isNeed2Syc; the write name is also used by getConfigJsonobj for its last fallback.
     */
    private String mConfigFilename_read = CONFIGFILENAME2_0;// 用来操作配置文件时的文件名，读
    private String mConfigFilename_write = CONFIGFILENAME2_0;// 用来操作配置文件时的文件名，写
    private boolean mConfigFileInternal = false;// 用来操作配置文件时的文件名所在位置


    /**
     * 保存进文件
     */
    public void saveConfig2(Context context, String dataStr) {
        // If encryption throws, str stays at its initial value and is still written below.
        String str = "";
        try {
            str = DES_Tool.encode("YOUR_KEY", dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = null;

        try {
            bytes = str.getBytes();

            // Shared storage is written below Android M, or from M up to before R when
            // WRITE_EXTERNAL_STORAGE is granted; otherwise this block is skipped.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M ||
                    ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) && // Android11中不允许随意操作存储空间了
                    (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {// 判断下权限

                String path = Environment.getExternalStorageDirectory().toString() + FILEPATH;
                File dir = new File(path);
                File file = new File(path + mConfigFilename_write);
                Log.i(Tag, "保存配置文件内容 ：path= " + file.getAbsolutePath());

                if (!dir.exists()) {//能见到他这个，说明有这个权限
                    dir.mkdirs();
                }

                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opening without append replaces the whole previous content.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(Tag, "保存配置文件内容 error：" + e.toString());
        } finally {
            Log.i(Tag, "保存配置文件内容 getFilesDir：" + context.getFilesDir().getAbsolutePath());


            // Runs even when the external write failed or was skipped, so the private and
            // app-specific copies are updated whenever getBytes succeeded.
            if (bytes != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // MODE_PRIVATE replaces the file in the app's files directory, which
                    // getConfigJsonobj reads by the same name.
                    try (FileOutputStream outputStream = context.openFileOutput(mConfigFilename_write, Context.MODE_PRIVATE)){
                        Log.i(Tag, "保存配置文件到沙盒");
                        outputStream.write(bytes);
                    } catch (Exception e) {
                        Log.i(Tag, "保存内部配置文件内容 error1：" + e.toString());
                    }


                    // Third copy in the app-specific external directory, written as text with the
                    // default charset; errors here are dropped silently.
                    try {
                        String externalDir = context.getExternalFilesDir(null).getAbsolutePath();
                        String path = externalDir + FILEPATH;
                        File dir = new File(path);
                        if (!dir.exists()) {//文件夹不存在就创建
                            dir.mkdirs();
                        }
                        File file = new File(path + mConfigFilename_write);// 这里不需要自己在创建了
                        Log.i(Tag, "保存配置文件到沙盒2: " + file.getAbsolutePath());
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false)));
                        bw.write(str);
                        bw.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public JSONObject getConfigJsonobj(Context context) {
        JSONObject jobj = new JSONObject();

        try {
            File file = null;
            // From R on, or on M+ without READ_EXTERNAL_STORAGE, only the private copy is
            // considered.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                    ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) || (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {// 判断下权限
                file = new File(context.getFilesDir(), mConfigFilename_read);
            } else {

                // 当sd和沙盒中同时存在配置文件时，谁新谁有效；
                // 只有沙盒中有配置文件时，取沙盒

                //取外部的
                file = new File(Environment.getExternalStorageDirectory() + FILEPATH,
                        mConfigFilename_read);
                //取内部的
                File fileInter = new File(context.getFilesDir(),
                        mConfigFilename_read);
                if (file.exists() && fileInter.exists()) {// 这两个都存在时，看看谁新谁有效
                    // The newer file wins. For example, external lastModified 1000 and internal
                    // 2000 selects the internal file; if the times are equal, the external one
                    // stays.
                    if (file.lastModified() < fileInter.lastModified()) {//内部较新
                        file = new File(context.getFilesDir(), mConfigFilename_read);
                    }
                } else if (!file.exists() && fileInter.exists()) {//外部不存在
                    file = new File(context.getFilesDir(), mConfigFilename_read);
                }
            }

            // Last fallback is the app-specific external copy written by saveConfig2 under the
            // write name.
            if (!file.exists()) {
                Log.i(Tag, "取配置文件：不存在,path= " + file.getAbsolutePath());

                String externalDir = context.getExternalFilesDir(null).getAbsolutePath();
                String path = externalDir + FILEPATH;
                file = new File(path + mConfigFilename_write);// 这里不需要自己在创建了

                if (!file.exists()) {
                    Log.i(Tag, "取配置文件2：不存在,path= " + file.getAbsolutePath());
                    return new JSONObject("");
                }
            }

            Log.i(Tag, "取配置文件：" + file.getAbsolutePath());

            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = null;
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            // Decryption or JSON parse failures are printed, and the empty JSONObject created at
            // the top is returned.
            String str = DES_Tool.decodeValue("YOUR_KEY", sb.toString());
            jobj = new JSONObject(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jobj;
    }
}
