/*
 * Mutable holder for one version entry: a title, a message, a url, two version codes and a name,
 * each a String set through its own setter.
 */
package com.example.race.model;

/**
 * 版本信息
 */
public class VersionCode {

	private String title;

	private String message;

	private String url;

	private String versionCode;

	private String IOSversionCode;

	private String name;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setIOSversionCode(String IOSversionCode) {
		this.IOSversionCode = IOSversionCode;
	}

	public void setName(String name) {
		this.name = name;
	}
}
