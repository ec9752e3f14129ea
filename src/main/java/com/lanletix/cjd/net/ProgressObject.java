/*
 * Mutable holder pairing a total file size, a downloaded size and a status string, with plain
 * getters and setters and no checks between the values.
 */
package com.lanletix.cjd.net;

public class ProgressObject {
	private int fileSize;
	private int downLoadFileSize;
	private String status;

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public int getDownLoadFileSize() {
		return downLoadFileSize;
	}

	public void setDownLoadFileSize(int downLoadFileSize) {
		this.downLoadFileSize = downLoadFileSize;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
