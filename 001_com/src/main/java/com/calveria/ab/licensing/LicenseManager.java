/*
 * Tracks licence checkouts in one shared instance. The checkout methods build a License for a
 * feature, version and token count against the licence location, call checkout, and record each
 * attempt as a LicenseStatus in the licenses collection. The query, checkin and error methods find
 * entries through getLicenseStatus by product, the license's feature name, version and token
 * count. The licence location is resolved at construction from a preference file, falling back to
 * "licenses" and then "."; openMessage lets the user pick another location, which is persisted and
 * sets recheck so the next failed checkout retries once.
 */
package com.calveria.ab.licensing;

import com.calveria.ab.licensing.internal.LicenseDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import velderex.License;

import mad.core.ui.widget.ICloseListener;
import mad.core.ui.widget.IView;
import mad.engine.ui.swt.widget.XView;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * LicenseManager can be used to check out a license. License manager is
 * singleton
 * 
 */
public class LicenseManager {

	private final boolean debug = false;

	/**
	 * Created eagerly at class load, so the constructor's location lookup runs before getInstance
	 * first returns.
	 */
	private static LicenseManager instance = new LicenseManager();

	public static LicenseManager getInstance() {
		return instance;
	}

	/**
	 * Holds LicenseStatus entries: checkout methods append without looking for an existing match,
	 * and checkin removes one, so equal keys can repeat and lookups see only the first.
	 */
	@SuppressWarnings({ "unchecked" })
	public Collection licenses = new Vector();

	/**
	 * Path handed to every new License; replaced by checkLicenceFile at construction and by the
	 * dialog's close listener in openMessage.
	 */
	private File licenceFile;

	/**
	 * Set only when the user picks a different location in openMessage; every checkout attempt
	 * that gets past building its License resets it, so it grants at most one retry.
	 */
	protected boolean recheck = false;

	/**
	 * Plain-text file in the plugin state location whose whole content is the licence path.
	 */
	private static final String licenceDirPref = "licence.pref";

	/**
	 * Outcome of one checkout attempt; the base isChecked always answers false, so
	 * LicenseNotChecked entries never count as checked out.
	 */
	public class LicenseStatus {

		public String product = null;

		public String version = null;

		public int numLic = 0;

		public License license = null;

		public String autosarFeature = null;

		LicenseStatus(String product, String version, License license, int n,
				String autosarFeature) {
			super();
			this.product = product;
			this.version = version;
			this.numLic = n;
			this.license = license;
			this.autosarFeature = autosarFeature;
		}

		boolean isChecked() {
			return false;
		}
	}

	/**
	 * Asks its License on every call instead of caching, so isCheckedOut and getErrors reflect the
	 * License's current answer.
	 */
	class LicenseChecked extends LicenseStatus {

		LicenseChecked(String product, String version, License license, int n,
				String autosarFeature) {
			super(product, version, license, n, autosarFeature);
		}

		@Override
		boolean isChecked() {
			return license.isAlreadyChecked();
		}
	}

	/**
	 * Keeps a failed attempt in the list so getErrors can report it; its license is null when the
	 * file was missing or the native library failed to load.
	 */
	class LicenseNotChecked extends LicenseStatus {

		LicenseNotChecked(String product, String version, License license,
				int n, String autosarFeature) {
			super(product, version, license, n, autosarFeature);
		}
	}

	public LicenseManager() {
		checkLicenceFile();
	}

	/**
	 * Search for an existing License
	 * 
	 * @return the matching license status, or null if there is none
	 */
	private LicenseStatus getLicenseStatus(String product, String feature,
			String version, int n) {
		// Linear scan returning the first match; entries whose license is null are skipped, so a
		// failed attempt without a License is never found by the lookup methods.
		Iterator i = licenses.iterator();
		while (i.hasNext()) {
			LicenseStatus licenseStatus = (LicenseStatus) i.next();
			if (product.equals(licenseStatus.product)
					&& licenseStatus.license != null
					&& feature.equals(licenseStatus.license.getFeatureName())
					&& version.equals(licenseStatus.version)
					&& licenseStatus.numLic == n) {
				return licenseStatus;
			}
		}
		return null;
	}

	public String getLicenseInfo(String product, String feature,
			String version, int n) {
		// Expects a matching entry; the result is the error info, a newline, then the feature
		// info.
		LicenseStatus licenseStatus = getLicenseStatus(product, feature,
				version, n);
		String message = licenseStatus.license.getErrorInfo();
		message += "\n";
		message += licenseStatus.license.infoFeature();
		return message;
	}

	/**
	 * return the features errors
	 */
	public String getErrors() {
		String message = "";
		Iterator i = licenses.iterator();
		while (i.hasNext()) {
			LicenseStatus licenseStatus = (LicenseStatus) i.next();
			// Only entries whose license does not report checked contribute. For product "P",
			// autosarFeature "F" and 2 tokens the block is "Product: P Feature: F Tokens: 2\n"
			// then the error info and "\n\n".
			if (licenseStatus.isChecked())
				continue;
			message += "Product: " + licenseStatus.product + " Feature: "
					+ licenseStatus.autosarFeature + " Tokens: "
					+ licenseStatus.numLic + "\n";
			message += (licenseStatus.license == null ? ""
					: licenseStatus.license.getErrorInfo()) + "\n\n";

		}

		return message;
	}

	public String getLicenseError(String product, String feature,
			String version, int n) {
		// Expects a matching entry; returns only the License's error info.
		LicenseStatus licenseStatus = getLicenseStatus(product, feature,
				version, n);
		String message = licenseStatus.license.getErrorInfo();
		return message;
	}

	/**
	 * Checks the license back in and forgets it; errors are ignored
	 */
	public void checkin(String product, String feature, String version, int n) {
		LicenseStatus licenseStatus = getLicenseStatus(product, feature,
				version, n);
		// The entry is removed only if checkin returns normally; if it throws, the entry stays and
		// the exception is dropped.
		if (licenseStatus != null) {
			try {
				licenseStatus.license.checkin(n);
				licenses.remove(licenseStatus);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * This function checks on the fly if a license is ok
	 * 
	 * @return if checked out
	 */
	public boolean isCheckedOut(String product, String feature,
			String version, int n) {
		LicenseStatus licenseStatus = getLicenseStatus(product, feature,
				version, n);
		// An unknown key yields false, the same as a failed checkout.
		return licenseStatus != null ? licenseStatus.isChecked() : false;
	}

	public boolean haveTriedToCheckout(String product, String feature,
			String version, int n) {
		// True for any recorded entry whose license is set, whether or not checkout succeeded.
		LicenseStatus licenseStatus = getLicenseStatus(product, feature,
				version, n);
		if (licenseStatus != null) {
			return true;
		}
		return false;
	}

	/**
	 * Checks out one License for the sum of all token counts and, on success, records one entry
	 * per array element sharing that License; autosarFeature is indexed alongside numLic. Failures
	 * are logged but not recorded.
	 */
	public boolean checkOutLicenses(String product, String feature,
			String version, int[] numLic, String[] autosarFeature) {
		try {
			String message = "";
			License license = null;
			boolean checkedOut = false;
			int totalNumLic = 0;
			// Example: numLic {2, 3} requests a single License with 5 tokens.
			for (int i : numLic) {
				totalNumLic += i;
			}
			if (licenceFile.exists()) {
				try {
					license = new License(feature, version,
							License.LM_RESTRICTIVE, totalNumLic, licenceFile
									.getAbsolutePath());

					checkedOut = license.checkout();
				} catch (UnsatisfiedLinkError e) {
					message = "Unable to load velderex.dll ";
				}
			} else {
				message = "You have to place a license files '*.lic' in folder "
						+ "'licenses' of eclipse installation";
			}

			// When no earlier step set a message, the License's own error info becomes the
			// message.
			if (!checkedOut) {
				if (message.equals("")) {
					message = license.getErrorInfo();
				}
				// Clearing recheck before the recursive call lets the retry, with the location
				// picked in the dialog, run only once.
				if (recheck) {
					recheck = false;
					return checkOutLicenses(product, feature, version, numLic,
							autosarFeature);
				} else {
					AutosarBuilderLicenseManagement
							.getDefault()
							.getLog()
							.log(
									new Status(
											IStatus.ERROR,
											"AutosarBuilder",
											message
													+ " "
													+ (license == null ? ""
															: license
																	.getErrorInfo())));
				}
			}

			// Each entry carries its own share of tokens, e.g. 2 and 3, so checkin and lookups use
			// the per-element count, not the total.
			if (checkedOut && license != null) {
				for (int i = 0; i < numLic.length; ++i) {
					licenses.add(new LicenseChecked(product, version, license,
							numLic[i], autosarFeature[i]));
				}
			}
			// Reached on success, or on failure without a pending retry; clears any flag so it
			// cannot trigger a later retry.
			recheck = false;
			return checkedOut;
		} catch (Exception e) {
			AutosarBuilderLicenseManagement
					.getDefault()
					.getLog()
					.log(
							new Status(IStatus.ERROR,
									"AutosarBuilder",
									"Problem occured when checkout Licence file : ",
									e));
		}
		return false;
	}

	/**
	 * Same flow as checkOutLicenses for a single token count, except that a failure is also
	 * recorded as a LicenseNotChecked entry.
	 */
	public boolean checkOutLicense(String product, String feature,
			String version, int numLic, String autosarFeature) {
		try {
			String message = "";
			License license = null;
			boolean checkedOut = false;
			if (licenceFile.exists()) {
				try {
					license = new License(feature, version,
							License.LM_RESTRICTIVE, numLic, licenceFile
									.getAbsolutePath());

					checkedOut = license.checkout();
				} catch (UnsatisfiedLinkError e) {
					message = "Unable to load velderex.dll ";
				}
			} else {
				message = "You have to place a license files '*.lic' in folder "
						+ "'licenses' of eclipse installation";
			}

			if (!checkedOut) {
				if (message.equals("")) {
					message = license.getErrorInfo();
				}
				if (recheck) {
					recheck = false;
					return checkOutLicense(product, feature, version, numLic,
							autosarFeature);
				} else {
					AutosarBuilderLicenseManagement
							.getDefault()
							.getLog()
							.log(
									new Status(
											IStatus.ERROR,
											"AutosarBuilder",
											message
													+ " "
													+ (license == null ? ""
															: license
																	.getErrorInfo())));
				}
			}

			// Recording both outcomes lets getErrors report this attempt even when it failed.
			if (checkedOut && license != null) {
				licenses.add(new LicenseChecked(product, version, license,
						numLic, autosarFeature));
			} else {
				licenses.add(new LicenseNotChecked(product, version, license,
						numLic, autosarFeature));
			}
			// Clears the flag once this attempt is settled so a later failure does not retry.
			recheck = false;
			return checkedOut;
		} catch (Exception e) {
			AutosarBuilderLicenseManagement
					.getDefault()
					.getLog()
					.log(
							new Status(IStatus.ERROR,
									"AutosarBuilder",
									"Problem occured when checkout Licence file : ",
									e));
		}
		return false;
	}

	/**
	 * Shows the message in a dialog that also lets the user change the
	 * licence directory; a changed directory is persisted and triggers a
	 * recheck on the next checkout.
	 * 
	 * @param message
	 */
	public void openMessage(String message) {
		// Without a running workbench there is no UI to show, so the text goes to standard error.
		if (!PlatformUI.isWorkbenchRunning()) {
			// accessed in non-UI context
			System.err.println(message);
			return;
		}

		// Uses the calling thread's display when it has one, else the default display.
		final Display display = Display.getCurrent() != null ? Display
				.getCurrent() : Display.getDefault();
		final LicenseDialog dialog = new LicenseDialog(licenceFile
				.getAbsolutePath(), message);
		final IView view = new XView(dialog);

		// Parented to the active shell so the dialog opens over the current window.
		final Shell shell = new Shell(display.getActiveShell(), 32768);

		((XView) view).createControl(shell);

		// The location is only replaced when the chosen path differs as an absolute file; Cancel
		// leaves the dialog's dirName unchanged, so nothing is persisted.
		dialog.addCloseListener(new ICloseListener() {

			public void hasClosed(final IView v) {
				File f = new File(dialog.getDirName());
				if(!f.getAbsoluteFile().equals(licenceFile.getAbsoluteFile())){
					licenceFile = new File(dialog.getDirName());
					persistLicenceFile(dialog.getDirName());
					recheck = true;
				}
			}
		});

		// Runs a nested event loop, so openMessage blocks its caller until the dialog control is
		// disposed; exceptions in the loop are dropped.
		dialog.render();
		try {
			while (!((XView) view).getSWTControl().isDisposed()) {
				if (!display.readAndDispatch())
					// If there are no events then sleep.
					display.sleep();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the preference file in 1024-char chunks into one string and uses it unchanged as the
	 * path.
	 */
	private void checkLicenceFile() {
		File licenceDirPrefFile = getLicenseDirPref();

		if (licenceDirPrefFile != null && licenceDirPrefFile.exists()) {
			StringWriter writer = new StringWriter();

			try {
				FileReader reader = new FileReader(licenceDirPrefFile);
				char[] buf = new char[1024];
				while (true) {
					int len = reader.read(buf);
					if (len < 0)
						break;
					writer.write(buf, 0, len);
				}
				reader.close();
			} catch (FileNotFoundException e) {
				AutosarBuilderLicenseManagement.getDefault().getLog().log(
						new Status(IStatus.ERROR, "AutosarBuilder",
								"Unexpected error", e));
			} catch (IOException e) {
				AutosarBuilderLicenseManagement.getDefault().getLog().log(
						new Status(IStatus.ERROR, "AutosarBuilder",
								"Unexpected error", e));
			}
			// Also reached after a logged read error, using whatever text was read before it.
			licenceFile = new File(writer.getBuffer().toString());

		}

		// Falls back to "licenses" and then "." when the stored path is absent or does not exist,
		// both relative to the working directory.
		if (licenceFile == null || !licenceFile.exists()) {
			licenceFile = new File("licenses");
			if (!licenceFile.exists()) {
				licenceFile = new File(".");
			}
		}
	}

	/**
	 * Returns null when getDefault() is null, which makes reading and persisting the preference a
	 * no-op.
	 */
	private File getLicenseDirPref() {
		if (AutosarBuilderLicenseManagement.getDefault() == null) {
			return null;
		}
		return AutosarBuilderLicenseManagement.getDefault()
				.getStateLocation().append(licenceDirPref).toFile();
	}

	/**
	 * Overwrites the whole preference file with the new path, so checkLicenceFile reads it back as
	 * is; errors are only logged.
	 */
	protected void persistLicenceFile(String dirName) {
		File licenceDirPrefFile = getLicenseDirPref();

		if (licenceDirPrefFile == null) {
			return;
		}

		try {
			FileWriter writer = new FileWriter(licenceDirPrefFile);

			writer.write(dirName);

			writer.close();
		} catch (IOException e) {
			AutosarBuilderLicenseManagement.getDefault().getLog().log(
					new Status(IStatus.ERROR, "AutosarBuilder",
							"Unexpected error", e));
		}
	}
}
