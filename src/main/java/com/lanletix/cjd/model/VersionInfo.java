/*
 * Write-only holder for a version string and download URL; no getters exist.
 */
package com.lanletix.cjd.model;

/**
 * 新版本信息
 */
public class VersionInfo {
	private String version;
	private String downloadUrl;

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
