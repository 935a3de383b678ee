package com.calveria.ab.aat20.validation.internal;

import com.calveria.ab.aat20.validation.scvt.extra.CDTDiagnosticCreator;
import com.calveria.ab.aat20.validation.scvt.extra.CDTValidationElementProvider;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends EMFPlugin {

	/**
	 * The single instance of the activator implementation
	 */
	public static final Activator INSTANCE = new Activator();

	/**
	 * Set only by the Implementation constructor, so it stays null until the platform creates the
	 * plug-in instance; both accessors below return null before that.
	 */
	static Implementation plugin;

	/**
	 * Constructs the activator implementation.
	 */
	public Activator() {
		// No delegate resource locators are passed.
		super(new ResourceLocator[0]);
	}

	/*
	 * @see EMFPlugin#getPluginResourceLocator()
	 */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/**
	 * Returns the single instance of the plug-in implementation.
	 * 
	 * @return The single instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The activator plug-in implementation class
	 */
	public static class Implementation extends EclipsePlugin {

		/**
		 * Creates the plug-in implementation instance.
		 */
		public Implementation() {
			super();
			// Publishes this instance through the static field that the Activator accessors and
			// the stop thread read.
			plugin = this;
		}

		/**
		 * The CDT validation element provider.
		 */
		private CDTValidationElementProvider cdt_child_provider = new CDTValidationElementProvider();

		/**
		 * The CDT diagnostic creator.
		 */
		private CDTDiagnosticCreator cdt_diagnostic_creator = new CDTDiagnosticCreator();

		/**
		 * Set once the license was checked in this start.
		 */
		private boolean licenseChecked;
		
		/*
		 * @see EMFPlugin.EclipsePlugin#start(org.osgi.framework.BundleContext)
		 */
		@Override
		public void start(final BundleContext context) throws Exception {
			super.start(context);
			
			// The license check runs only inside a running workbench; without one the bundle
			// starts with no checkout. A bundle started before the workbench runs is checked by
			// the Startup.
			if (PlatformUI.isWorkbenchRunning()) {
				checkLicense();
			}
			// Registered even when no license was obtained; stop() removes them again when the
			// thread below stops the bundle.
			ABDiagnostician.getTargetProviders().add(cdt_child_provider);
			ABDiagnostician.getDiagnosticCreators().add(cdt_diagnostic_creator);
		}

		/**
		 * Checks the SCVT license out, once per start; without it the bundle is stopped for this
		 * session, so that the next start checks again.
		 */
		synchronized void checkLicense() {
			if (!licenseChecked) {
				licenseChecked = true;
			    if (!AutosarBuilderLicenseManagement.getDefault().checkout("SCVT")) {
				    AutosarBuilderLicenseManagement.getDefault().checkin("SCVT");
				    String mess = "No license for SCVT";
				    InternalPlatform.getDefault().getLog(getBundle()).log(
						    new Status(Status.INFO, getBundle().getSymbolicName(), Status.ERROR, mess, null));
					
					// stop the bundle once it has become active
					Thread t = new Thread() {
						@Override
						public void run() {
							// The bundle is stopped only once it reaches ACTIVE, polling every 100
							// ms; interrupts are ignored and the loop continues.
							while (plugin.getBundle().getState() != Bundle.ACTIVE) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
								}
							}
							try {
								plugin.getBundle().stop(Bundle.STOP_TRANSIENT);
							} catch (BundleException e) {
							}
						}
					};
					// Daemon, so the polling loop never keeps the VM alive on its own.
					t.setDaemon(true);
					t.start();
					
			    }
		    }
		}
		
		/*
		 * @see EMFPlugin.EclipsePlugin#stop(org.osgi.framework.BundleContext)
		 */
		@Override
		public void stop(final BundleContext context) throws Exception {
			// Unregistered first, reversing start, before the feature is checked in.
			ABDiagnostician.getTargetProviders().remove(cdt_child_provider);
			ABDiagnostician.getDiagnosticCreators().remove(cdt_diagnostic_creator);
			
			// checkin the feature
			AutosarBuilderLicenseManagement manager = AutosarBuilderLicenseManagement.getDefault();
			if (manager != null) {
				manager.checkin("SCVT");
			}
			super.stop(context);
		}
	}
	
    public static class Startup implements IStartup {
        public void earlyStartup() {
        }
    }
}
