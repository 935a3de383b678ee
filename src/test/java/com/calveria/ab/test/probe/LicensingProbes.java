package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.util.stream.Collectors;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.osgi.framework.Bundle;

import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ab.licensing.LicenseManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

/** Probes of the licensing plug-in, run inside the program. */
public final class LicensingProbes {

	private LicensingProbes() {
	}

	static String checkedOut(AutosarBuilderLicenseManagement plugin) {
		return plugin.getTokens().stream().filter(t -> t.checkout).map(t -> t.feature).collect(Collectors.joining(","));
	}

	/** The plug-ins that hold SCVT: each checks the SCVT licence when it starts in the workbench. */
	static final String[] SCVT_BUNDLES = { "com.calveria.ab.aat20.validation", "com.calveria.ab.aat21.validation",
			"com.calveria.ab.aat30.validation.scvt" };

	/** Waits (the UI running) until the SCVT check of this workbench start has refused and stopped the plug-in. */
	static Bundle awaitScvtRefusal(String name) {
		Bundle bundle = Platform.getBundle(name);
		for (int i = 0; i < 300 && bundle.getState() != Bundle.RESOLVED; i++)
			CommonUiProbes.settle(100);
		return bundle;
	}

	/**
	 * For a workbench probe that validates 2.0/2.1 models or runs SCVT: waits until the SCVT check of this start has
	 * refused and stopped the plug-in, then takes up what a granted check keeps: its scripts. The plug-in is stopped
	 * for good first, so that loading its classes does not start it (and check) again.
	 */
	public static void behindScvtCheck(String name) throws Exception {
		Bundle bundle = awaitScvtRefusal(name);
		bundle.stop();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(ScriptManager.EXTENSION_POINT_ID))
			if (name.equals(e.getContributor().getName()))
				ScriptManager.getInstance().register(e.createExecutableExtension("class"), name,
						e.getAttribute("idSuffix") == null ? "" : e.getAttribute("idSuffix"));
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

	/**
	 * Workbench: the plug-ins that hold SCVT are refused and stopped, with their scripts and C-file providers; the
	 * licence preference page lists the features and the refusals; OK asks for licences again.
	 */
	public static class PreferencePage implements Runnable {
		public void run() {
			AutosarBuilderLicenseManagement plugin = AutosarBuilderLicenseManagement.getDefault();
			print("checkedOutAtStart", checkedOut(plugin));
			for (String name : SCVT_BUNDLES)
				print("scvt " + name, (awaitScvtRefusal(name).getState() == Bundle.RESOLVED ? "stopped " : "running ")
						+ ScriptManager.getInstance().getRuleScriptContexts().stream().filter(c -> name.equals(c.getContributor())).count() + " rules "
						+ ScriptManager.getInstance().getActionScriptContexts().stream().filter(c -> name.equals(c.getContributor())).count() + " actions");
			print("cdtProviders", ABDiagnostician.getTargetProviders().stream().filter(p -> p.getClass().getName().contains(".scvt.extra.")).count());
			PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					"com.calveria.ab.licensing.LicenseManagementPreferencePage", null, null);
			dialog.setBlockOnOpen(false);
			dialog.open();
			Probes.flush();
			print("pageErrors", find(dialog.getShell(), Label.class).stream().map(Label::getText)
					.filter(t -> t.contains("Product:")).collect(Collectors.joining()));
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
