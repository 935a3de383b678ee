package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.CanClusterController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

/**
 * Creates CanClusters in a package through controller-driven dialogs.
 */
public class CanCluster_ExtendedApi {
	/**
	 * Creates a new CanCluster with the ABControllerDialog
	 * @param currentARPackage 
	 * 				the package in which to create the new object
	 * @return the created object or null if the creation was cancelled by the user
	 */
	public static CanCluster createCanCluster(final ARPackage currentARPackage) {
		final ABCompoundController<CanCluster> controller =new ABCompoundController<CanCluster>(new PackageableElementController(),new CanClusterController());
		controller.setContext(currentARPackage);
		// Actions run from the dialog are executed against this package.
		controller.setActionExecuter(DialogToolkit.<CanCluster> createActionExecuter(currentARPackage));
		final ABControllerDialog dialog = new ABControllerDialog("Create CanCluster",controller);
		CanCluster newCanCluster = Autosar3xFactory.eINSTANCE.createCanCluster();
		dialog.setSubject(newCanCluster);
		final int open = dialog.open();
		// On cancel the factory-made cluster is dropped without being attached, so the package is
		// unchanged.
		if (open != Window.OK) {
			return null;
		}
		// The controller's subject, not the local instance, is the one attached and returned.
		newCanCluster = controller.getSubject();
		// Attaches the new CanCluster to the current ARPackage
		currentARPackage.getElements().add(newCanCluster);
		return newCanCluster;
	}
	/**
	 * Creates some new CanClusters with the MultipleCreationDialog
	 * @param currentARPackage 
	 * 				the package in which to create the new object
	 * @param dialogUtil
	 * 				a DialogToolkit for the interactions with the user
	 * @return a list of created objects
	 * @throws OperationCanceledException if the creation was cancelled by the user
	 */
	public static List<CanCluster> createSeveralCanClusters(
			final ARPackage currentARPackage, final DialogToolkit dialogUtil) {
		final ABCompoundController<CanCluster> controller =new ABCompoundController<CanCluster>(new PackageableElementController(),new CanClusterController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.<CanCluster> createActionExecuter(currentARPackage));
		final MultipleCreationDialog<CanCluster> dialog = new MultipleCreationDialog<CanCluster>(
				dialogUtil.getShell(), "Create CanCluster",
				controller.createFields()) {
			@Override
			public String getText(final CanCluster object) {
				return object.getShortName();
			}
	
			@Override
			public CanCluster newObject() {
				final CanCluster newCanCluster = Autosar3xFactory.eINSTANCE
						.createCanCluster();
				// Compute identifiers for the new object
				IdentifiableUtil30.computeIdentifiers(newCanCluster);
				controller.setSubject(newCanCluster);
				return newCanCluster;
			}
	
			@Override
			public void refreshFields(final CanCluster subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
	
			@Override
			public void updateObject(final CanCluster subject, final IField field) {
				controller.updateModel(field);
			}
	
			public void addObjectsToModel() {
				for (CanCluster cc : getCreatedObjectList()) {
					// Only clusters not yet in a package are added, so repeated calls add each
					// cluster once.
					if (cc.getARPackage()==null)
						currentARPackage.getElements().add(cc);
				}
			}
		};
		final int open = dialog.open();
		if (open != Window.OK) {
			// RollBack
			for (CanCluster cc : dialog.getCreatedObjectList()) {
					// Cancel detaches every created cluster, including ones already added. It is
					// then reported by exception, not by an empty list.
					cc.setARPackage(null);
			}			
			throw new OperationCanceledException();
		}
		return dialog.getCreatedObjectList();
	}
}
