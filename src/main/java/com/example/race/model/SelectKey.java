/*
 * Immutable answer option pairing an option name with its content text.
 */
package com.example.race.model;

/**
 * 选项：选项名(A-D)和内容
 */
public class SelectKey {

	private final String keyName;

	private final String keyContent;

	public SelectKey(String keyName, String keyContent) {
		this.keyName = keyName;
		this.keyContent = keyContent;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getKeyContent() {
		return keyContent;
	}
}
