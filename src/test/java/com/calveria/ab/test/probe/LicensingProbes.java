package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.util.stream.Collectors;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.osgi.framework.Bundle;

import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ab.licensing.LicenseManager;

/** Probes of the licensing plug-in, run inside the program. */
public final class LicensingProbes {

	private LicensingProbes() {
	}

	static String checkedOut(AutosarBuilderLicenseManagement plugin) {
		return plugin.getTokens().stream().filter(t -> t.checkout).map(t -> t.feature).collect(Collectors.joining(","));
	}

	/** Headless: the plug-in starts, checks nothing out, and the licence server refuses every checkout. */
	public static class Headless implements Runnable {
		public void run() {
			AutosarBuilderLicenseManagement plugin = AutosarBuilderLicenseManagement.getDefault();
			Bundle bundle = Platform.getBundle("com.calveria.ab.licensing");
			print("active", bundle.getState() == Bundle.ACTIVE && plugin != null);
			print("features", plugin.getTokens().stream().map(t -> t.feature).collect(Collectors.joining(",")));
			print("checkedOut", checkedOut(plugin));
			LicenseManager manager = LicenseManager.getInstance();
			print("single", manager.checkOutLicense("AUTOSAR_BUILDER", "AutosarBuilder", "2010.1", 3, "AAT"));
			print("singleTried", manager.haveTriedToCheckout("AUTOSAR_BUILDER", "AutosarBuilder", "2010.1", 3));
			print("errors", manager.getErrors());
			print("batch", manager.checkOutLicenses("AUTOSAR_BUILDER", "AutosarBuilder", "2010.1", new int[] { 2, 1 },
					new String[] { "GCE", "EEX" }));
			print("batchTried", manager.haveTriedToCheckout("AUTOSAR_BUILDER", "AutosarBuilder", "2010.1", 2));
			print("feature", plugin.checkOutLicenses("RTE", "DBC") + "," + checkedOut(plugin));
		}
	}

	/** Workbench: the licence preference page lists the features; OK asks for licences again. */
	public static class PreferencePage implements Runnable {
		public void run() {
			AutosarBuilderLicenseManagement plugin = AutosarBuilderLicenseManagement.getDefault();
			print("checkedOutAtStart", checkedOut(plugin));
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"com.calveria.ab.licensing.LicenseManagementPreferencePage", null, null);
			dialog.setBlockOnOpen(false);
			dialog.open();
			Probes.flush();
			print("checkboxes", find(dialog.getShell(), Button.class).stream()
					.filter(b -> (b.getStyle() & SWT.CHECK) != 0).map(b -> b.getText().trim())
					.collect(Collectors.joining("|")));
			String shot = System.getProperty("probe.screenshot");
			if (shot != null)
				Probes.screenshot(shot);
			Button aat = find(dialog.getShell(), Button.class).stream()
					.filter(b -> (b.getStyle() & SWT.CHECK) != 0 && b.getText().trim().startsWith("AAT")).findFirst()
					.get();
			aat.setSelection(true);
			aat.notifyListeners(SWT.Selection, new Event());
			Button ok = find(dialog.getShell(), Button.class).stream()
					.filter(b -> b.getText().replace("&", "").equals("Apply and Close")).findFirst().get();
			ok.notifyListeners(SWT.Selection, new Event());
			Probes.flush();
			print("closed", dialog.getShell() == null || dialog.getShell().isDisposed());
			print("afterOk", plugin.getPreferenceStore().getBoolean("AAT") + "," + checkedOut(plugin));
			print("errorsAfterOk", LicenseManager.getInstance().getErrors());
		}
	}
}
