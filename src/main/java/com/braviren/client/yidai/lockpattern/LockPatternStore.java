/*
 * Holds the first pattern string drawn during setup and judges whether an encoded pattern is long
 * enough.
 */
package com.braviren.client.yidai.lockpattern;

public class LockPatternStore {
	private String pattern = null;

	public String getPattern() {
		return this.pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}


	public boolean isTooShort(String patternToString) {
		return patternToString == null || patternToString.length() < 4;
	}
}
