/*
 * Wraps a native licensing library. An instance holds a feature name, version, policy, license
 * count and path, checks licenses out through a native call that returns a handle, and later
 * checks them back in. The handle is shared state: zero means nothing is held, and while it is
 * zero the info and error accessors return null or -1 without calling native code. The static
 * block loads the library when the class initializes, before any native method can run.
 */
package velderex;

import java.net.URL;

public class License {
	/**
	 * Policy codes run consecutively from 1 to 4 and are passed to the native checkout as the
	 * policy argument.
	 */
	public static int LM_RESTRICTIVE = 1;
	public static int LM_QUEUE = LM_RESTRICTIVE + 1;
	public static int LM_FAILSAFE = LM_QUEUE + 1;
	public static int LM_LENIENT = LM_FAILSAFE + 1;

	private long handle = 0;
	private String featureName = "";
	private int policy = 0;
	private String version;
	private int num_lic = 0;
	private String path;

	public License(String featureName, String version, int policy, int num_lic, String path) {
		this.featureName = featureName;
		this.policy = policy;
		this.version = version;
		this.num_lic = num_lic;
		this.path = path;
	}

	/**
	 * Returns true only when the native handle is non-zero and isChecked reports 1; the handle is
	 * kept even when that check fails.
	 */
	public boolean checkout() {
		handle = checkout(policy, featureName, version, num_lic, path);
		if (handle == 0) {
			return false;
		} else {
			if (isChecked(handle, featureName) == 1) {
				return true;
			} else {
				return false;
			}
		}
	}

	public boolean isAlreadyChecked() {
		if (isChecked(handle, featureName) == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With num_lic 3, checkin(2) leaves 1 and keeps the handle; a later checkin(1) reaches 0 and
	 * clears it.
	 */
	public void checkin(int num) {
		num_lic = num_lic - num;
		checkin(handle, featureName, num);
		if (num_lic <= 0)
			this.handle = 0;
	}

	public void checkin() {
		checkin(handle, featureName, num_lic);
		this.handle = 0;
	}

	public String getErrorInfo() {
		return handle == 0 ? null : getErrorInfo(handle);
	}

	public String infoFeature() {
		return handle == 0 ? null : infoFeature(handle);
	}

	public int getErrno() {
		return handle == 0 ? -1 : getErrno(handle);
	}

	public String getFeatureName() {
		return this.featureName;
	}

	private native long checkout(int policy, String featureName, String version, int num, String path);

	private native void checkin(long handle, String featureName, int num);

	private native String getErrorInfo(long handle);

	private native String infoFeature(long handle);

	private native int isChecked(long handle, String featureName);

	public native String getCurrentErrorDisplay();

	private native int getErrno(long handle);

	private static String libraryName = "velderex";
	// Prefer a native library bundled next to this class, else fall back to java.library.path
	static {
		URL resource;
		resource = License.class.getResource(libraryName + ".dll");
		if (resource == null) {
			resource = License.class.getResource(libraryName + ".so");
		}
		if (resource == null) {
			System.loadLibrary(libraryName);
		} else {
			// getFile gives the URL's path, which System.load needs as an absolute file path.
			System.load(resource.getFile());
		}
	}
}
