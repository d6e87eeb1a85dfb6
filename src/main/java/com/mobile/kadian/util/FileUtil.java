/*
 * Resolves the app's working folders and creates each one on request. They sit under external app
 * storage, falling back to internal files when that is unavailable, or under the cache folder or
 * the public pictures folder. The rest are stateless helpers: existence and delete checks, stream
 * copies through an 8 KB buffer, path splitting, size and duration readers, extension tests, an
 * MD5 and a Base64 of a file's bytes, and uri-to-path mapping. Most failures come back as false,
 * 0, "" or null rather than as exceptions.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.mobile.kadian.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app's working directories and plain file operations. Directories that callers join a file
 * name to end in a separator; the others don't. Every directory is created on first use.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and the internal files
     * folder is used instead.
     */
    private static String root() {
        File ext = App.instance.getExternalFilesDir(null);
        return (ext != null ? ext : App.instance.getFilesDir()).getAbsolutePath();
    }

    /**
     * mkdirs also creates missing parents, and an existing folder is returned as it is.
     */
    private static String dir(String parent, String name) {
        File folder = new File(parent, name);
        if (!folder.exists()) folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * Gives <root>/camera_face/ with the separator, so callers append only a file name; the same
     * holds for the folders below.
     */
    public static String getCameraFacePath() { return dir(root(), "camera_face") + File.separator; }

    public static String getPhotoDanceFacePath() { return dir(root(), "photo_dance_face") + File.separator; }

    public static String getAlbumFacePath() { return dir(root(), "album_face") + File.separator; }

    public static String getAiFacePath() { return dir(root(), "ai_face") + File.separator; }

    public static String getDefaultWatermark() { return dir(root(), "watermark") + File.separator; }

    public static String getDefaultIcon() { return dir(root(), "icon") + File.separator; }

    public static String getTempPath() { return dir(root(), "temp") + File.separator; }

    public static String getCustomSwapVideoPath() { return dir(root(), "custom_swap_video") + File.separator; }

    /** Folder for downloaded result videos; callers add the separator and the file name. */
    public static String getMp4Path() { return dir(root(), "mp4"); }

    /**
     * The cache folders have no trailing separator and live under the cache directory, which the
     * system may clear when space runs low.
     */
    public static String getPicCachePath() { return dir(App.instance.getCacheDir().getAbsolutePath(), "pic"); }

    public static String getVideoPicPath() { return dir(App.instance.getCacheDir().getAbsolutePath(), "video_pic"); }

    public static String getFrameTempPath() { return dir(App.instance.getCacheDir().getAbsolutePath(), "frame_temp"); }

    public static String getHttpCachePath() { return dir(App.instance.getCacheDir().getAbsolutePath(), "http"); }

    /**
     * getCacheDir creates the folder itself, so no dir() call is needed here.
     */
    public static String getCacheDir() { return App.instance.getCacheDir().getAbsolutePath(); }

    /** The public pictures folder of the app, where saved results go. */
    public static String getGallaryPath() {
        // The AiFace folder inside the public pictures directory, with no trailing separator.
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "AiFace");
    }

    public static boolean isFileExists(String path) {
        // Null and empty paths count as missing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        // A file that is already gone counts as deleted and gives true. False comes only from an
        // empty path or a failed delete, which includes a directory that still has content.
        return !file.exists() || file.delete();
    }

    /** Empties the directory, keeping the directory itself. */
    public static boolean deleteAllInDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) return false;
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null for a missing path or a plain file, and that counts as nothing to
        // delete.
        if (files == null) return true;
        boolean ok = true;
        for (File f : files) {
            // Subfolders are emptied first because File.delete only removes empty directories. ok
            // turns false if any single delete fails, but the loop goes on.
            if (f.isDirectory()) ok &= deleteAllInDir(f.getPath());
            ok &= f.delete();
        }
        return ok;
    }

    public static boolean copyFile(File src, File dst) {
        // A missing source or a directory returns false before the target is touched.
        if (src == null || dst == null || !src.isFile()) return false;
        File parent = dst.getParentFile();
        // The target's parent folders are made first, so a copy into a new folder works.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // try-with-resources closes both streams even on failure. An existing target is
        // overwritten, and a failed copy may leave it partly written.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyAssets(Context context, String assetName, String dstPath) {
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        AssetManager assets = context.getAssets();
        // An unknown asset name fails at open, before the target file is created, and gives false.
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1, writing only the n bytes actually read each
        // time.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
    }

    /** The directory part of a path, without the trailing separator. */
    public static String getParentByPath(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // For example, "/a/b/c.png" gives "/a/b". A path with no separator, or with one only at
        // index 0 such as "/c.png", gives "".
        int sepIndex = path.lastIndexOf(File.separatorChar);
        return sepIndex > 0 ? path.substring(0, sepIndex) : "";
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        // lastIndexOf returns -1 without a separator, so the whole path comes back; "/a/b/" gives
        // "".
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    public static long getFileLength(String path) {
        // A missing file reads as 0, the same as an empty one.
        return isFileExists(path) ? new File(path).length() : 0L;
    }

    /** Total size of the files under a directory, as text such as "1.5MB". */
    public static String getDirSize(String dirPath) {
        // Thresholds step by 1024: 1,572,864 bytes is under 1024³, so it prints 1572864/1024/1024
        // = 1.5MB. A missing folder prints 0B, and Locale.US keeps the dot as the decimal mark.
        long size = sizeOf(new File(dirPath));
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        return String.format(Locale.US, "%.1fGB", size / 1024f / 1024f / 1024f);
    }

    private static long sizeOf(File f) {
        // Recurses into folders. A missing path is neither a file nor listable, so it adds 0.
        if (f.isFile()) return f.length();
        long total = 0;
        File[] files = f.listFiles();
        if (files != null) for (File c : files) total += sizeOf(c);
        return total;
    }

    /** Duration in milliseconds, or 0 when it can't be read. */
    public static long getMediaDuration(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a bad path or an unreadable file, and that returns 0.
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string of milliseconds.
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (Exception e) {
            return 0L;
        } finally {
            try {
                // release is in finally, so the native retriever is freed on every path; its own
                // errors are ignored.
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isImgDocument(String path) {
        // Only the extension is checked, without regard to case, so "A.JPG" counts as an image;
        // the file is never opened. Locale.ROOT keeps the lowercasing the same whatever the device
        // language.
        String p = path == null ? "" : path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".webp") || p.endsWith(".gif") || p.endsWith(".bmp");
    }

    public static boolean isVideoDocument(String path) {
        // The same extension test for video; a null path gives false.
        String p = path == null ? "" : path.toLowerCase(Locale.ROOT);
        return p.endsWith(".mp4") || p.endsWith(".3gp") || p.endsWith(".mov") || p.endsWith(".mkv") || p.endsWith(".avi") || p.endsWith(".webm");
    }

    public static String getFileMD5Value(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Feeds the file to the digest in 8 KB chunks, so a large file is never held in memory
            // whole.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // Lower-case hex, two digits per byte, giving 32 characters; SignUtils uses upper case
            // for its digest.
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // A missing or unreadable file gives "".
            return "";
        }
    }

    public static String fileBase64String(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // The whole file is read into memory before encoding, so memory use grows with the
            // file's size.
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            // NO_WRAP leaves out line breaks, giving one continuous Base64 string.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /** A content uri of the app's FileProvider for sharing the file. */
    public static Uri getFileUri(Context context, String type, File file) {
        // The authority is the package name plus ".fileProvider". getUriForFile throws if no
        // provider is declared with that authority, or if the file lies outside the paths that
        // provider shares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /** The file path behind a content or file uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // file uris carry the path directly.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Otherwise the DATA column is asked of the content resolver. A provider without that
        // column, an empty result or a failed query gives null.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }
}
