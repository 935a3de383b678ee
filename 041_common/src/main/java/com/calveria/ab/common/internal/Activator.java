/*
 * Plugin lifecycle for the common bundle. Construction creates the validation target providers,
 * diagnostic creators and fixer. start publishes the instance and installs a listener that
 * switches off four GMF constraints whenever they are registered or enabled. It then adds the
 * helpers to ABDiagnostician's shared lists and, when the workbench is running, requests a
 * workspace model load. stop removes the same helpers and clears the instance, so getDefault
 * returns null outside the start–stop window.
 */
package com.calveria.ab.common.internal;

import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.common.validation.emf.EObjectDiagnosticCreator;
import com.calveria.ab.common.validation.emf.EObjectFixer;
import com.calveria.ab.common.validation.emf.EObjectTargetProvider;
import com.calveria.ab.common.validation.iresource.IResourceDiagnosticCreator;
import com.calveria.ab.common.validation.iresource.IResourceTargetProvider;

import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;

/**
 * This is the plugin activator class.
 * 
 * 
 */
public class Activator extends Plugin {

	/** the plugin id of this plugin */
	public static final String PLUGIN_ID = "com.calveria.ab.common"; //$NON-NLS-1$

	/**
	 * Set in start and cleared in stop, so it is null before start and after stop.
	 */
	private static Activator plugin;

	/**
	 * Created once per activator so that the very instances added in start are the ones removed in
	 * stop.
	 */
	private EObjectDiagnosticCreator eobjectDiagCreator;
	private IResourceDiagnosticCreator iresourceDiagCreator;
	private EObjectTargetProvider eobjectTargetProvider;
	private EObjectFixer eobjectFixer;
	private IResourceTargetProvider iresourceTargetProvider;

	/**
	 * Constructor
	 * 
	 */
	public Activator() {
		eobjectDiagCreator = new EObjectDiagnosticCreator();
		iresourceDiagCreator = new IResourceDiagnosticCreator();
		eobjectTargetProvider = new EObjectTargetProvider();
		eobjectFixer = new EObjectFixer();
		iresourceTargetProvider = new IResourceTargetProvider();
	}

	/** {@inheritDoc} */
	@Override
	public void start(BundleContext context) throws Exception {
		// The base start runs before the instance is published through getDefault.
		super.start(context);
		plugin = this;

		// Disabling GMF validation UUIDConstraint and associated fixups
		org.eclipse.emf.validation.service.ConstraintRegistry.getInstance()
				.addConstraintListener(
						new org.eclipse.emf.validation.service.IConstraintListener() {

							public void constraintChanged(
									org.eclipse.emf.validation.service.ConstraintChangeEvent event) {
								// The listener sees every constraint change. Each block matches
								// one GMF constraint id and reacts only to REGISTERED or ENABLED
								// events; other ids and event types pass through unchanged.
								org.eclipse.emf.validation.service.IConstraintDescriptor icd = event
										.getConstraint();
								if (icd
										.getId()
										.equals(
												"org.eclipse.gmf.runtime.emf.core.UUIDConstraint")
										&& (event.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.REGISTERED || event
												.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.ENABLED)) {
									// Because the listener also reacts to ENABLED, any later
									// re-enable of this constraint is switched off again, and an
									// error is attached to the descriptor as well.
									icd.setEnabled(false);
									icd.setError(new Exception("get off"));
								}
								if (icd
										.getId()
										.equals(
												"org.eclipse.gmf.runtime.emf.core.ActionNotAbandoned")
										&& (event.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.REGISTERED || event
												.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.ENABLED)) {
									icd.setEnabled(false);
									icd.setError(new Exception("get off"));
								}
								if (icd
										.getId()
										.equals(
												"org.eclipse.gmf.runtime.emf.core.ResourceFixup")
										&& (event.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.REGISTERED || event
												.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.ENABLED)) {
									icd.setEnabled(false);
									icd.setError(new Exception("get off"));
								}
								if (icd
										.getId()
										.equals(
												"org.eclipse.gmf.runtime.emf.core.IdFixup")
										&& (event.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.REGISTERED || event
												.getEventType() == org.eclipse.emf.validation.service.ConstraintChangeEventType.ENABLED)) {
									icd.setEnabled(false);
									icd.setError(new Exception("get off"));
								}
							}

						});

		// The lists are reached through ABDiagnostician's static accessors, so these helpers stay
		// visible to every user of it until stop removes them.
		ABDiagnostician.getTargetProviders().add(eobjectTargetProvider);
		ABDiagnostician.getTargetProviders().add(iresourceTargetProvider);

		ABDiagnostician.getDiagnosticCreators().add(eobjectDiagCreator);
		ABDiagnostician.getDiagnosticCreators().add(iresourceDiagCreator);

		ABDiagnostician.getFixers().add(eobjectFixer);

		// The workspace load is requested only while the workbench UI is running, so runs without
		// a workbench skip it.
		if (PlatformUI.isWorkbenchRunning()) {

			ModelLoadManager.INSTANCE.loadWorkspace(true, null);
		}

	}

	/** {@inheritDoc} */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Removes exactly the instances that start added, one per list entry.
		ABDiagnostician.getTargetProviders().remove(iresourceTargetProvider);
		ABDiagnostician.getTargetProviders().remove(eobjectTargetProvider);

		ABDiagnostician.getDiagnosticCreators().remove(eobjectDiagCreator);
		ABDiagnostician.getDiagnosticCreators().remove(iresourceDiagCreator);

		ABDiagnostician.getFixers().remove(eobjectFixer);

		// Cleared before the base stop, so getDefault already returns null while shutdown
		// proceeds.
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the default instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
