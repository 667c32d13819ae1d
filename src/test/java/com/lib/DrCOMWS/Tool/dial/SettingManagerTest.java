/*
 * Robolectric tests of SettingManager's dial configuration, kept in a folder on external storage.
 * They save a JSON config and read it back through getConfigJsonobj. They check that a file
 * encoded with a different key is ignored. They also check that old per-SSID setting files are
 * gathered into one JSON array by getOldParamJSONObject.
 */
package com.lib.DrCOMWS.Tool.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.lib.Tool.Des.DES_Tool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The dial configuration file: saved DES-encoded under "Dr.COM14" and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingManagerTest {

    /**
     * A version plus one network entry; the SSID doubles as a plain-text marker the saved file
     * must not contain.
     */
    private static final String CONFIG = "{\"ver\":\"1.3\",\"data\":[{\"strSSID\":\"Campus\",\"gateway\":\"10.0.0.1\"}]}";

    /**
     * Writes the bytes unchanged into the folder SettingManager reads, so a test can plant files
     * for it; mkdirs just returns false when the folder already exists.
     */
    private File write(String name, String content) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "QuadaFen");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void savedConfigIsStoredEncodedAndReadBack() throws Exception {
        SettingManager manager = new SettingManager();
        // Nothing saved yet, so a sync is reported as needed.
        assertTrue(manager.isNeed2Syc());

        manager.saveConfig2(CONFIG);

        // A save clears the need to sync.
        assertFalse(manager.isNeed2Syc());
        File file = new File(Environment.getExternalStorageDirectory(), "QuadaFen/setting2_0");
        // The saved file does not hold the SSID in plain text, so the content is encoded on disk.
        assertFalse(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("Campus"));
        JSONObject config = manager.getConfigJsonobj();
        assertEquals("1.3", config.getString("ver"));
        assertEquals("10.0.0.1", config.getJSONArray("data").getJSONObject(0).getString("gateway"));
    }

    @Test
    public void configWrittenUnderAnotherKeyIsNotRead() throws Exception {
        // Same file name that saveConfig2 writes, with the same config encoded under a different
        // key.
        write("setting2_0", DES_Tool.encode("YOUR_KEY", CONFIG));

        // A file that does not decode under the expected key gives an empty JSONObject rather than
        // an exception.
        assertEquals(0, new SettingManager().getConfigJsonobj().length());
    }

    @Test
    public void oldPerSsidSettingsAreCollected() throws Exception {
        // Old format: a file named after the SSID with a "_setting" suffix, holding gateway and
        // param joined by '#', encoded.
        write("Campus_setting", DES_Tool.encode("Dr.COM14", "10.0.0.1#p=1"));
        // A file without that suffix, which the collector must skip.
        write("notes.txt", "x");

        JSONObject old = new SettingManager().getOldParamJSONObject();

        JSONArray data = old.getJSONArray("data");
        // Only the one matching file is collected: strSSID comes from the file name, gateway and
        // param from the decoded content.
        assertEquals(1, data.length());
        assertEquals("Campus", data.getJSONObject(0).getString("strSSID"));
        assertEquals("10.0.0.1", data.getJSONObject(0).getString("gateway"));
        assertEquals("p=1", data.getJSONObject(0).getString("param"));
    }
}
