/*
 * Extracts every file entry of a zip archive into a folder and returns the written files in
 * archive order. It creates that folder and any parent directories the entries need. Each entry
 * name is resolved against the folder and checked to stay inside it, then streamed out through a
 * buffer. Once all entries are written, the listener is called with the folder path.
 */
package com.mobile.kadian.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileHelper {

    /**
     * One megabyte, allocated anew for each entry.
     */
    private static final int BUFFER_SIZE = 1024 * 1024; // 1M Byte

    public static ArrayList<File> upZipFile(File zipFile, String folderPath, zipDoneListener listner)
            throws IOException {
        ArrayList<File> fileList = new ArrayList<>();

        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        // The trailing separator makes the prefix check reject siblings such as "out2" when the
        // target is "out".
        String desDirPath = desDir.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        Enumeration<?> entries = zf.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                continue; // skip directory entries
            }


            String desPath = folderPath + File.separator + entry.getName();
            // Re-reads the name's ISO-8859-1 bytes as UTF-8, so that names stored as raw UTF-8
            // bytes come out as those characters.
            desPath = new String(desPath.getBytes("8859_1"), "UTF-8");
            File desFile = new File(desPath);
            // skip entries that would be written outside the target folder
            if (!desFile.getCanonicalPath().startsWith(desDirPath)) {
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            if (!desFile.exists()) {
                File fileParentDir = desFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
                desFile.createNewFile();
            }
            // An existing file is truncated and overwritten.
            OutputStream out = new FileOutputStream(desFile);
            byte buffer[] = new byte[BUFFER_SIZE];
            int realLength;
            while ((realLength = in.read(buffer)) > 0) {
                out.write(buffer, 0, realLength);
            }
            out.flush();
            out.close();
            in.close();
            fileList.add(desFile);
        }
        // A null listener throws here, after all entries are already extracted.
        listner.isFinish(desDir.getPath());
        return fileList;
    }

    public interface zipDoneListener {
        void isFinish(String path);
    }
}
