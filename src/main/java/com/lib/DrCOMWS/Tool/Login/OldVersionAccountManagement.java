/*
 * Reads the account saved by the earlier app version from drsetting.txt in the external files
 * directory, once, in the constructor. Lines are joined without separators and then split on ';'.
 * A missing file, or text without ';', leaves both fields "", so isHasUser returns false.
 */
package com.lib.DrCOMWS.Tool.Login;

import com.lib.Tool.FileGlobal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 原来版本的账号管理
 *
 */
public class OldVersionAccountManagement {
    private final String DEFAULT_FILENAME = "drsetting.txt";
    private String username = "";
    private String password = "";
    public String getUsername() {
        return username;
    }
    public String getPassword() {
        return password;
    }
    public boolean isHasUser() {
        return !username.equals("");
    }
    public OldVersionAccountManagement() {
        Read();
    }
    private void Read() {
        try {
            File file = new File(FileGlobal.externalFilesDir, DEFAULT_FILENAME);
            BufferedReader bufferedReader = new BufferedReader(new FileReader(
                    file));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }bufferedReader.close();
            String text = sb.toString();
            // split drops trailing empty parts, so "abc;" yields one part: user "abc" with
            // password "".
            if(text.indexOf(";")>-1)
            {
                String[] str=text.split(";");
                if(str.length>1)
                {
                    username=str[0];
                    password=str[1];
                }
                else
                {
                    username=str[0];
                    password="";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
