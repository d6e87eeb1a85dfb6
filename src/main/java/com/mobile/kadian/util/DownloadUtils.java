/*
 * Downloads files over HTTP into external storage, reporting progress through getProgress, and
 * fetches editing assets by type into folders under the app's external files directory, unzipping
 * archive types. A lazily created singleton keeps the most recently opened connection in conn so
 * breakConnection can interrupt the current transfer. downloadElement runs downloadMaterial on an
 * RxJava IO thread, while downloadElementUpdate does the same work on the calling thread. Both
 * first report an asset that already exists and refuse target paths that resolve outside the
 * type's folder.
 */
package com.mobile.kadian.util;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.mobile.kadian.custom.callback.CustomDownloadCallBack;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

	/**
	 * Every download method overwrites this, so breakConnection can only reach the connection
	 * opened most recently.
	 */
	private HttpURLConnection conn;
	/**
	 * Created on first getInstance call with no locking.
	 */
	static DownloadUtils dZip;
	/**
	 * Set by the type switch in downloadElement and downloadElementUpdate; each copies it into the
	 * final local unZip before starting work, so a later call resetting the field does not change
	 * what an earlier download does.
	 */
	boolean isUnZip = false;

	protected CompositeDisposable compositeDisposable;

	/**
	 * The container is created on first use, so rxDestroy before any add does nothing.
	 */
	public void addDisposable(Disposable disposable) {
		if(compositeDisposable == null) {
			compositeDisposable = new CompositeDisposable();
		}
		compositeDisposable.add(disposable);
	}

	/**
	 * clear disposes every subscription added so far, not just the one that finished, and leaves
	 * the container usable for later adds.
	 */
	public void rxDestroy() {
		if (compositeDisposable != null){
			compositeDisposable.clear();
		}
	}

	public static DownloadUtils getInstance() {
		if (dZip == null) {
			dZip = new DownloadUtils();
		}
		return dZip;
	}
	
	/**
	 * Writes the body to dirName/cache.zip, creating dirName if needed, and returns that file, or
	 * null when external storage is not mounted; any exception propagates.
	 */
	public File getFileFromServer(String path, String dirName, getProgress listener)
			throws Exception {
		// 如果相等的话表示sd卡存在且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File filePath = new File(dirName);
			// 如果目标文件夹不存在就创建
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			URL url = new URL(path);
			// The 5000 ms timeout limits connecting only; reads can still block for as long as the
			// server takes.
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// 获取文件大小
			float length = conn.getContentLength();
			// 创建输入流
			InputStream is = conn.getInputStream();

			File file = new File(dirName, "cache.zip");
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			float total = 0;
			// Progress is bytes so far times 100 over Content-Length; for example, 524288 bytes
			// read of 2097152 gives 25. The listener is called once per read of up to 1024 bytes.
			while ((len = bis.read(buffer)) != -1) {
				Message msg = new Message();
				fos.write(buffer, 0, len);
				total += len;
				msg.arg1 = (int) (total * 100f / length);
				msg.what = 100;
				listener.downProgress(msg.arg1, false, file.getPath());

			}
			// A final call with 100 and stage true marks completion; callers such as
			// downloadElement act only on this call.
			listener.downProgress(100, true, file.getPath());
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}

	/**
	 * Unlike getFileFromServer, dirName here is the full target file path, and only its parent
	 * directory is created.
	 */
	public File downloadSong(String path, String dirName, getProgress listener)
			throws Exception {
		// 如果相等的话表示sd卡存在且是可用的
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File filePath = new File(dirName);
			// 如果目标文件夹不存在就创建
			File parentDir = filePath.getParentFile();
			if (parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
			}

			URL url = new URL(path);

			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			// 获取文件大小

			float length = conn.getContentLength();
			// 创建输入流
			InputStream is = conn.getInputStream();

			File file = new File(dirName);
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			byte[] buffer = new byte[1024];
			int len;
			float total = 0;
			while ((len = bis.read(buffer)) != -1) {
				Message msg = new Message();
				fos.write(buffer, 0, len);
				total += len;
				msg.arg1 = (int) (total * 100f / length);
				msg.what = 100;
				listener.downProgress(msg.arg1, false, file.getPath());
			}
			listener.downProgress(100, true, file.getPath());
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}
	}
	/**
	 * Disconnecting interrupts the transfer using this connection; clearing the field makes a
	 * second call do nothing.
	 */
	public void breakConnection() {
		if(conn != null) {
			conn.disconnect();
			conn = null;
		}
	}
	/**
	 * Same steps as downloadSong, but any exception is caught and printed and null is returned, so
	 * callers see failure only as a null result.
	 */
	public File downloadVideo(String path, String dirName, getProgress listener)
			throws Exception {
		try {
			// 如果相等的话表示sd卡存在且是可用的
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File filePath = new File(dirName);
				// 如果目标文件夹不存在就创建
				if (filePath.getParentFile() != null){
					if (!filePath.getParentFile().exists()) {
						filePath.getParentFile().mkdirs();
					}
				}
				URL url = new URL(path);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				// 获取文件大小
				float length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();

				File file = new File(dirName);
				FileOutputStream fos = new FileOutputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				float total = 0;
				while ((len = bis.read(buffer)) != -1) {
					Message msg = new Message();
					fos.write(buffer, 0, len);
					total += len;
					msg.arg1 = (int) (total * 100f / length);
					msg.what = 100;
					listener.downProgress(msg.arg1, false, file.getPath());
				}
				listener.downProgress(100, true, file.getPath());
				fos.close();
				bis.close();
				is.close();
				return file;
			} else {
				return null;
			}
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Same as downloadVideo, but synchronized on the instance, so through the singleton only one
	 * material download runs at a time.
	 */
	public synchronized File downloadMaterial(String path, String dirName, getProgress listener)
			throws Exception {
		try {
			// 如果相等的话表示sd卡存在且是可用的
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File filePath = new File(dirName);
				// 如果目标文件夹不存在就创建
				if (filePath.getParentFile() != null){
					if (!filePath.getParentFile().exists()) {
						filePath.getParentFile().mkdirs();
					}
				}
				URL url = new URL(path);
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(5000);
				// 获取文件大小
				float length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();

				File file = new File(dirName);
				FileOutputStream fos = new FileOutputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				float total = 0;
				while ((len = bis.read(buffer)) != -1) {
					Message msg = new Message();
					fos.write(buffer, 0, len);
					total += len;
					msg.arg1 = (int) (total * 100f / length);
					msg.what = 100;
					listener.downProgress(msg.arg1, false, file.getPath());
				}
				listener.downProgress(100, true, file.getPath());
				fos.close();
				bis.close();
				is.close();
				return file;
			} else {
				return null;
			}
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reports through downloadFinish the unzipped folder for archive types, the file path for the
	 * others, or an empty string on failure. An unknown type or an empty url returns without
	 * calling the callback.
	 */
	public void downloadElement(Context context,int type,String name,String url,CustomDownloadCallBack customDownloadCallBack){
		//type 0背景、1转场、2滤镜、3字体、4自定义、5新增自定义字体

		isUnZip = false;
		String elementType ="";

		switch (type){
			case 0:
				elementType = "runCatch/custom_bg/";
				break;
			case 1:
				elementType = "runCatch/custom_tran/";
				isUnZip = true;
				break;
			case 2:
				elementType = "runCatch/custom_filter/";
				isUnZip = true;
				break;
			case 3:
				elementType = "runCatch/custom_font/";
				isUnZip = true;
				break;
			case 4:
				elementType = "runCatch/custom_effect/";
				isUnZip = true;
				break;
			case 5:
				elementType = "runCatch/edit_photo_font/";
				break;
		}

		if (TextUtils.isEmpty(elementType)){
			return;
		}

		if (TextUtils.isEmpty(url)){
			return;
		}
		// The extension runs from the last dot in the whole URL, so ".../b.zip" gives ".zip"; a
		// URL with no dot makes substring throw.
		String endStr = url.substring(url.lastIndexOf("."), url.length());

		// The download is stored as name plus extension, and archive types unzip into a folder
		// called just name.
		File file = new File(context.getExternalFilesDir(elementType),name+endStr);

		File unzipDir = new File(context.getExternalFilesDir(elementType),name);

		// These cache checks need a non-null callback; with a null callback the asset is
		// downloaded again even when it already exists.
		if (isUnZip && unzipDir.exists() && customDownloadCallBack != null) {
			customDownloadCallBack.downloadFinish(unzipDir.getPath());
			return;
		}

		if (!isUnZip && file.exists() && customDownloadCallBack != null){
			customDownloadCallBack.downloadFinish(file.getPath());
			return;
		}
		File elementDir = context.getExternalFilesDir(elementType);
		// Canonical path checks stop a name containing ".." from placing the file or folder
		// outside the type's folder.
		if (!isInDir(elementDir, file) || !isInDir(elementDir, unzipDir)) {
			return;
		}
		final boolean unZip = isUnZip;
		try {
			addDisposable(Observable
					.create((ObservableOnSubscribe<String>) emitter -> {
						// The listener and customDownloadCallBack run on the IO thread inside this
						// call, not on the main thread, because downloadMaterial is synchronous
						// and observeOn only moves emissions. A null result means the download
						// failed, so the partial file is removed and an empty path reported.
						if (DownloadUtils.getInstance().downloadMaterial(url,file.getPath(), (progress, stage, path) -> {
						Log.e("DownloadUtils","string = "+progress);
						if (stage){
							if (customDownloadCallBack != null){
								if (unZip) {
									try {
										// The archive is deleted and the folder reported only once
										// upZipFile invokes its callback.
										ZipFileHelper.upZipFile(file, unzipDir.getPath(), unzipPath -> {
											if (file.exists()){
												file.delete();
											}
											if (customDownloadCallBack != null){
												customDownloadCallBack.downloadFinish(unzipDir.getPath());
											}
										});
									} catch (IOException e) {
										e.printStackTrace();
										if (file.exists()){
											file.delete();
										}
										// On an unzip error both the archive and any partly
										// extracted folder are removed before an empty path is
										// reported.
										FileUtils.delete(unzipDir);
										customDownloadCallBack.downloadFinish("");
									}
								} else {
									customDownloadCallBack.downloadFinish(file.getPath());
								}
							}
						}
					}) == null) {
						if (file.exists()){
							file.delete();
						}
						if (customDownloadCallBack != null){
							customDownloadCallBack.downloadFinish("");
						}
					}
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(string -> rxDestroy(), throwable -> {
						rxDestroy();
					}));
		}catch (Exception e){
			e.printStackTrace();
			customDownloadCallBack.downloadFinish("");
		}

	}

	/**
	 * Same lookup and path checks as downloadElement, but the download runs on the calling thread,
	 * so it cannot run on Android's main thread. Type 5 is not handled and returns early, no
	 * progress is reported, and failures delete the partial file without calling the callback.
	 */
	public synchronized void downloadElementUpdate(Context context, int type, String name, String url, CustomDownloadCallBack customDownloadCallBack){
		//type 0背景、1转场、2滤镜、3字体、4自定义

		isUnZip = false;
		String elementType ="";

		switch (type){
			case 0:
				elementType = "runCatch/custom_bg/";
				break;
			case 1:
				elementType = "runCatch/custom_tran/";
				isUnZip = true;
				break;
			case 2:
				elementType = "runCatch/custom_filter/";
				isUnZip = true;
				break;
			case 3:
				elementType = "runCatch/custom_font/";
				isUnZip = true;
				break;
			case 4:
				elementType = "runCatch/custom_effect/";
				isUnZip = true;
				break;
		}

		if (TextUtils.isEmpty(elementType)){
			return;
		}

		if (TextUtils.isEmpty(url)){
			return;
		}
		String endStr = url.substring(url.lastIndexOf("."), url.length());

		File file = new File(context.getExternalFilesDir(elementType),name+endStr);

		File unzipDir = new File(context.getExternalFilesDir(elementType),name);

		if (isUnZip && unzipDir.exists() && customDownloadCallBack != null) {
			customDownloadCallBack.downloadFinish(unzipDir.getPath());
			return;
		}

		if (!isUnZip && file.exists() && customDownloadCallBack != null){
			customDownloadCallBack.downloadFinish(file.getPath());
			return;
		}
		File elementDir = context.getExternalFilesDir(elementType);
		if (!isInDir(elementDir, file) || !isInDir(elementDir, unzipDir)) {
			return;
		}
		final boolean unZip = isUnZip;
		try {
			File targetFile = null;
			// 如果相等的话表示sd卡存在且是可用的
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				targetFile = new File(file.getPath());
				// 如果目标文件夹不存在就创建
				if (targetFile.getParentFile() != null){
					if (!targetFile.getParentFile().exists()) {
						targetFile.getParentFile().mkdirs();
					}
				}
				URL ul = new URL(url);

				conn = (HttpURLConnection) ul.openConnection();
				conn.setConnectTimeout(5000);
				// 获取文件大小
				float length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();

				File outputFile = new File(file.getPath());
				FileOutputStream fos = new FileOutputStream(outputFile);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				float total = 0;
				while ((len = bis.read(buffer)) != -1) {
					Message msg = new Message();
					fos.write(buffer, 0, len);
					total += len;
					msg.arg1 = (int) (total * 100f / length);
					msg.what = 100;
				}
				fos.close();
				bis.close();
				is.close();

				// The callback fires only after the whole body has been written and the streams
				// closed.
				if (outputFile.exists() && customDownloadCallBack != null){
					if (unZip) {
						try {
							ZipFileHelper.upZipFile(file, unzipDir.getPath(), unzipPath -> {
								if (file.exists()){
									file.delete();
								}
								customDownloadCallBack.downloadFinish(unzipDir.getPath());
							});
						} catch (IOException e) {
							e.printStackTrace();
							if (file.exists()){
								file.delete();
							}
							FileUtils.delete(unzipDir);
						}
					} else {
						customDownloadCallBack.downloadFinish(file.getPath());
					}
				}

			}
		}catch (Exception e){
			e.printStackTrace();
			if (file.exists()){
				file.delete();
			}
		}

	}

	/**
	 * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
	 * Appending the separator stops a sibling folder such as custom_bg2/a from matching base
	 * custom_bg. A null dir is treated as the current directory, and a path that cannot be
	 * resolved counts as outside.
	 */
	private static boolean isInDir(File dir, File file) {
		try {
			String base = (dir != null ? dir : new File("")).getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * progress is a percentage of Content-Length, stage is true only on the final call, and path
	 * is the file being written.
	 */
	public interface getProgress {
		public void downProgress(int progress, boolean stage, String path);
	}
}
