/*
 * Stores a device identifier in a hidden file on shared external storage so that it can be read
 * back later. Both reading and writing require the write-storage permission. readDeviceId2File
 * returns the file's first line, or an empty string when the permission is missing, the path is a
 * directory, the file is absent, or an I/O error occurs. writeDeviceId2File creates the folder and
 * the file as needed and then overwrites the content.
 */
package cn.nt.lib.analytics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NtDeviceIdFileUtils {

    private static final String TAG = "NTAnalytics";

    /**
     * Collects the permissions that are not granted and returns true only when that list is empty.
     * Only WRITE_EXTERNAL_STORAGE is checked, and both the read and the write paths depend on it.
     */
    public static boolean checkPermission(Context context) {
        ArrayList<String> permissionList = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissionList.size() == 0;
    }

    public static String readDeviceId2File(Context context ) {

        if (checkPermission(context)) {
            //获取本地文件存储的deviceId
            File deviceIdFile = new File("/sdcard/.ntanalysis/.device.txt");
            // A directory at the file path is treated the same as a missing id.
            if (deviceIdFile.isDirectory()) {
                return "";
            } else {
                try {
                    InputStream inputStream = new FileInputStream(deviceIdFile);
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    // Only the first line is used, which matches the single value that
                    // writeDeviceId2File stores.
                    String line = reader.readLine();
                    if (line != null) {
                        return line;
                    }
                    // This step is reached only when the file is empty, and the method then falls
                    // through to the final empty result.
                    inputStream.close();
                } catch (FileNotFoundException e) {
                    return "";
                } catch (IOException e) {
                    e.getMessage();
                    return "";
                }
            }
        }else {
            return "";
        }
        // Reached when the file exists but has no first line.
        return "";
    }

    public static void writeDeviceId2File(Context context, String deviceId) {
        if (checkPermission(context)) {
            File deviceIdFolder = new File("/sdcard/.ntanalysis");
            // Only the last folder level is created. If creating it fails, that shows up below as
            // an IOException, which is printed and swallowed.
            if (deviceIdFolder.exists()) {
            } else {
                deviceIdFolder.mkdir();
            }
            File deviceIdFile = new File("/sdcard/.ntanalysis/.device.txt");
            if (deviceIdFile.exists()) {
            } else {
                try {
                    deviceIdFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // FileWriter without append mode truncates the file, so each call replaces the
                // stored id instead of adding a line.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(deviceIdFile));
                bufferedWriter.write(deviceId);
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
