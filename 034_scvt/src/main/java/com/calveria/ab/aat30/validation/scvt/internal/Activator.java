package com.calveria.ab.aat30.validation.scvt.internal;

import com.calveria.ab.aat30.validation.scvt.extra.CDTDiagnosticCreator;
import com.calveria.ab.aat30.validation.scvt.extra.CDTValidationElementProvider;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

public class Activator extends EMFPlugin {
	
	public final static Activator INSTANCE  =new Activator();

	static Implementation plugin;
	
	public Activator() {
		// No delegate resource locators, so lookups rely only on the shared plugin instance.
		super(new ResourceLocator[0]);
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}
	
	/**
	 * Runs in every workbench start: checks the license of a bundle started before the workbench
	 * ran.
	 */
	public static class Startup implements IStartup {
		
		@Override
		public void earlyStartup() 
		{
			plugin.checkLicense();
		}
	}

	public static class Implementation extends EclipsePlugin {
		private CDTValidationElementProvider cdt_child_provider;
		private CDTDiagnosticCreator cdt_diagnostic_creator;
		/**
		 * Set once the license was checked in this start.
		 */
		private boolean licenseChecked;
		
		/**
		 * Creates the validation contributors and registers this instance as the shared plug-in.
		 */
		public Implementation() {
			super();
			this.cdt_child_provider=new CDTValidationElementProvider();
			this.cdt_diagnostic_creator=new CDTDiagnosticCreator();
			
			// Until this constructor runs, getPlugin and getPluginResourceLocator return null.
			plugin = this;
		}
		
		@Override
		public void start(BundleContext context) throws Exception {
			super.start(context);
			// The license check runs only when the workbench is running, so headless starts skip
			// it. A bundle started before the workbench runs is checked by the Startup.
			if (PlatformUI.isWorkbenchRunning()) {
				checkLicense();
			}
			// Paired with the removals in stop, which run before the license checkin.
			ABDiagnostician.getTargetProviders().add(this.cdt_child_provider);
			ABDiagnostician.getDiagnosticCreators().add(this.cdt_diagnostic_creator);
		}

		/**
		 * Checks the SCVT license out, once per start; without it the bundle is stopped for this
		 * session, so that the next start checks again.
		 */
		synchronized void checkLicense() {
			if (!licenseChecked) {
				licenseChecked = true;
				if(!AutosarBuilderLicenseManagement.getDefault().checkout("SCVT")){
	                AutosarBuilderLicenseManagement.getDefault().checkin("SCVT");
	                String message = "No license for SCVT";
	                InternalPlatform.getDefault().getLog(getBundle()).log(new Status(IStatus.INFO, getBundle().getSymbolicName(), IStatus.ERROR, message, null));
					// stop the bundle once it has become active
					Thread thread = new Thread() {
						public void run() {
							// Polls every 100 ms with no limit, and an interrupt does not end the
							// wait. The thread is a daemon so it cannot keep the VM alive.
							while(plugin.getBundle().getState() != Bundle.ACTIVE) {
								try { Thread.sleep(100);} catch (InterruptedException e) {}      
							}
							try {
								plugin.getBundle().stop(Bundle.STOP_TRANSIENT);
							} catch (BundleException e) { }
						}
					};
					thread.setDaemon(true);
					thread.start();
				}
			}
		}
		
		@Override
		public void stop(BundleContext context) throws Exception {
			
			ABDiagnostician.getTargetProviders().remove(this.cdt_child_provider);
			ABDiagnostician.getDiagnosticCreators().remove(this.cdt_diagnostic_creator);
			
			AutosarBuilderLicenseManagement def = AutosarBuilderLicenseManagement.getDefault();
			if(def != null) {
				def.checkin("SCVT");
			}
			super.stop(context);
		}
	}
}
