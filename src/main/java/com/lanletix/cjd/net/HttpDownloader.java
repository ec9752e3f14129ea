/*
 * Downloads a URL into a file on a new background thread and reports the outcome to the caller's
 * Handler as a CHECKBRAND message. The message's ResultObject result is 0 for success, -1 when
 * writing returned no file, or 1 when the target already existed. getInputStream does the HTTP GET
 * and returns a stream only on a 200 reply, otherwise null. The downfile overloads hand that
 * stream to FileUtils for writing. An IOException during the write is only printed, and no message
 * is sent for it.
 */
package com.lanletix.cjd.net;

import android.os.Handler;
import android.os.Message;

import com.lanletix.cjd.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
	private URL url = null;
	FileUtils fileUtils = new FileUtils();

	/**
	 * 根据URL下载文件，结果通过 handler 发送
	 * 
	 * 结果：-1：文件下载出错，0：文件下载成功，1：文件已经存在
	 */
	public void downfile(final String urlStr, final String path, final String fileName, final Handler handler) {
		Thread thread = new Thread() {
			public void run() {
				super.run();
				ResultObject ro = new ResultObject();
				int result = 0;
				// Path and fileName are joined with no separator added, so path must end with one
				// to match the written file.
				if (fileUtils.isFileExist(path + fileName)) {
					result = 1;
					ro.setResult(result);
					Message msg = new Message();
					msg.what = MessageDefine.CHECKBRAND;
					msg.obj = ro;
					handler.sendMessage(msg);
				} else {
					InputStream input;
					try {
						// May be null after a failed request; the null is still passed to the
						// writer, and only the close is skipped.
						input = getInputStream(urlStr);
						File resultFile = fileUtils.write2SDFromInput(path, fileName, input);
						if (input != null) {
							input.close();
						}
						// result stays 0 on the success branch, so 0 means the file was written.
						if (resultFile == null) {
							result = -1;
							ro.setResult(result);
							Message msg = new Message();
							msg.what = MessageDefine.CHECKBRAND;
							msg.obj = ro;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MessageDefine.CHECKBRAND;
							ro.setResult(result);
							msg.obj = ro;
							handler.sendMessage(msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		};
		thread.start();
	}

	private int fileSize;
	private int downLoadFileSize;

	public InputStream getInputStream(String urlStr) throws IOException {
		InputStream is = null;
		// Every exception is caught here, so callers see failure only as a null return, despite
		// the throws clause.
		try {
			URL url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			// 设置请求方式：GET或POST
			urlConn.setRequestMethod("GET");
			// 获得文件长度
			int i = urlConn.getContentLength();
			// The length is only logged; HttpURLConnection gives -1 when the server sends none.
			System.out.println("长度 :" + i);
			// 当前返回码
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// 取得返回数据
				is = urlConn.getInputStream();
			} else {
				// On a 200 reply the connection stays open behind the returned stream, which the
				// caller closes.
				urlConn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return is;
	}

	public void downfile(final String urlStr, final String fileName, final Handler handler) {
		Thread thread = new Thread() {
			public void run() {
				super.run();
				ResultObject ro = new ResultObject();
				int result = 0;
				// When the file exists, it is deleted and the thread ends with no download and no
				// message; the download runs only when the file is absent.
				if (fileUtils.isFileExist("mnt/sdcard/cjd/" + fileName)) {
					File file = new File("mnt/sdcard/cjd/" + fileName);
					file.delete();

				} else {
					InputStream input;
					try {
						input = getInputStream(urlStr);
						// Writes under the relative directory "cjd/" through FileUtils, then
						// reports 0 or -1 like the other overload.
						File resultFile = fileUtils.write2SDFromInput("cjd/", fileName, input);
						if (input != null) {
							input.close();
						}
						if (resultFile == null) {
							result = -1;
							ro.setResult(result);
							Message msg = new Message();
							msg.what = MessageDefine.CHECKBRAND;
							msg.obj = ro;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = MessageDefine.CHECKBRAND;
							ro.setResult(result);
							msg.obj = ro;
							handler.sendMessage(msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}
		};
		thread.start();
	}
}
