package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.CommunicationClusterController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class CommunicationCluster_ExtendedApi {
	/**
	 * Creates a new CommunicationCluster with the ABControllerDialog
	 * @param currentARPackage 
	 * 				the package in which to create the new object
	 * @return the created object or null if the creation was cancelled by the user
	 */
	public static CommunicationCluster createCommunicationCluster(final ARPackage currentARPackage) {
		// Single creation uses IdentifiableController, while creating several clusters uses
		// PackageableElementController.
		final ABCompoundController<CommunicationCluster> controller =new ABCompoundController<CommunicationCluster>(new IdentifiableController(),new CommunicationClusterController());
		controller.setContext(currentARPackage);
		// Actions run from the dialog are executed against this package.
		controller.setActionExecuter(DialogToolkit.<CommunicationCluster> createActionExecuter(currentARPackage));
		final ABControllerDialog dialog = new ABControllerDialog("Create CommunicationCluster",controller);
		CommunicationCluster newCommunicationCluster = Autosar3xFactory.eINSTANCE.createCommunicationCluster();
		dialog.setSubject(newCommunicationCluster);
		final int open = dialog.open();
		if (open != Window.OK) {
			// On cancel the factory-made cluster is dropped without being attached, so the package
			// is unchanged.
			return null;
		}
		// The controller's subject, not the local instance, is the one attached and returned.
		newCommunicationCluster = controller.getSubject();
		// Attaches the new CommunicationCluster to the current ARPackage
		currentARPackage.getElements().add(newCommunicationCluster);
		return newCommunicationCluster;
	}
	/**
	 * Creates some new CommunicationClusters with the MultipleCreationDialog
	 * @param currentARPackage 
	 * 				the package in which to create the new object
	 * @param dialogUtil
	 * 				a DialogToolkit for the interactions with the user
	 * @return a list of created objects
	 * @throws OperationCanceledException if the creation was cancelled by the user
	 */
	public static List<CommunicationCluster> createSeveralCommunicationClusters(
			final ARPackage currentARPackage, final DialogToolkit dialogUtil) {
		final ABCompoundController<CommunicationCluster> controller =new ABCompoundController<CommunicationCluster>(new PackageableElementController(),new CommunicationClusterController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.<CommunicationCluster> createActionExecuter(currentARPackage));
		final MultipleCreationDialog<CommunicationCluster> dialog = new MultipleCreationDialog<CommunicationCluster>(
				dialogUtil.getShell(), "Create CommunicationCluster",
				controller.createFields()) {
			@Override
			public String getText(final CommunicationCluster object) {
				return object.getShortName();
			}
	
			@Override
			public CommunicationCluster newObject() {
				final CommunicationCluster newCommunicationCluster = Autosar3xFactory.eINSTANCE
						.createCommunicationCluster();
				// Compute identifiers for the new object
				IdentifiableUtil30.computeIdentifiers(newCommunicationCluster);
				controller.setSubject(newCommunicationCluster);
				return newCommunicationCluster;
			}
	
			@Override
			public void refreshFields(final CommunicationCluster subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
	
			@Override
			public void updateObject(final CommunicationCluster subject, final IField field) {
				controller.updateModel(field);
			}
	
			public void addObjectsToModel() {
				// Only clusters not yet in a package are added, so repeated calls never add one
				// twice.
				for (CommunicationCluster cc : getCreatedObjectList()) {
					if (cc.getARPackage()==null)
						currentARPackage.getElements().add(cc);
				}
			}
		};
		final int open = dialog.open();
		if (open != Window.OK) {
			// RollBack
			for (CommunicationCluster cc : dialog.getCreatedObjectList()) {
					// Cancel detaches every created cluster, including any already added, so the
					// package is left as it was. Cancellation is then reported by exception, not
					// by an empty list.
					cc.setARPackage(null);
			}			
			throw new OperationCanceledException();
		}
		return dialog.getCreatedObjectList();
	}
}
