/*
 * Describes a remote image as host, folder and file name, optionally filled with a name, kind and
 * value from JSON. getPath joins the three parts on each call, and both toString and equals go
 * through it. Two files are therefore equal when their names and joined paths match. The
 * single-string constructor splits at the last slash: "a/b/c.png" gives host "a/b/", folder "" and
 * name "c.png", so the joined path equals the input. The completed flag can be set but never
 * cleared.
 */
package com.braviren.client.yidai.loan;

import com.braviren.client.yidai.account.AppConfig;
import com.braviren.client.yidai.security.AppInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFile {

	public final static int KIND_NONE = 0;
	public final static int KIND_FILE = 1;
	public final static int KIND_URL = 2;

	private String host = null;
	private String folder = null;
	private String name = "";
	private int type = KIND_NONE;
	private String value = "";

	/**
	 * getPath returns this value only when it is non-empty or when a part is null; otherwise it
	 * joins host, folder and name.
	 */
	private String fullPath = null;

	private boolean completed = false;

	public RemoteFile(String imagePath) {
		if (!AppInfoUtil.isEmptyOrNull(imagePath)) {
			// With no slash, lastIndexOf gives -1, so host becomes "" and the name is the whole
			// string.
			int lastSepPos = imagePath.lastIndexOf("/");
			host = imagePath.substring(0, lastSepPos + 1);
			folder = "";
			name = imagePath.substring(lastSepPos + 1, imagePath.length());
		}
	}

	/**
	 * Leaves the name as "", so getPath yields host + folder until parseJson supplies picFileName.
	 */
	public RemoteFile(String host, String folder) {
		this.host = host;
		this.folder = folder;
	}

	public RemoteFile(String host, String folder, String name) {
		this.host = host;
		this.folder = folder;
		this.name = name;
	}

	public void parseJson(JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}

		if (json.has("picFileName")) {
			// Replaces the name, so a two-argument instance gets its file name here.
			name = json.getString("picFileName");
		}

		if (json.has("type")) {
			type = json.getInt("type");
		}

		if (json.has("value")) {
			value = json.getString("value");
		}
	}

	public String getPath() {
		if (AppInfoUtil.isEmptyOrNull(fullPath)) {
			if (host != null && folder != null && name != null) {
				AppConfig.log("------mHost:" + host + ",mFolder:" + folder + ",mName:"
						+ name);
				return new StringBuilder().append(host).append(folder).append(name).toString();
			}
		}

		return fullPath;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void markCompleted() {
		completed = true;
	}

	/** Called on a banner tap; a file keeps no progress, so there is nothing to reset. */
	public void resetProgress() {
	}

	@Override
	public String toString() {
		return getPath();
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (o != null && o instanceof RemoteFile) {
			RemoteFile other = (RemoteFile) o;

			// The names are compared first; the path check runs only when the names match.
			if (getName().equals(other.getName()) && getPath().equals(other.getPath())) {
				result = true;
			}
		}

		return result;
	}
}
