/*
 * Offers two dialog-driven ways to create FlexRay clusters inside a package: one at a time through
 * a controller dialog, or several at once through a multiple-creation dialog. Both combine the
 * generic packageable-element controller with a FlexRay cluster controller, give it the package as
 * context plus an action executer, and let the dialog drive the controller's subject. New clusters
 * are added to the package's elements only after the user confirms.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.FlexrayClusterController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class FlexrayCluster_ExtendedApi
{

	public static FlexrayCluster createFlexrayCluster(ARPackage currentARPackage)
	{
		ABCompoundController<FlexrayCluster> controller =
				new ABCompoundController<FlexrayCluster>(new PackageableElementController(),
					new FlexrayClusterController(ABStyles.PARENT_ONLY));

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog dialog = new ABControllerDialog("Create FlexrayCluster", controller);

		dialog.setSubject(Autosar3xFactory.eINSTANCE.createFlexrayCluster());

		// Any result other than OK returns null before the cluster is added, so the package is
		// left unchanged.
		if (dialog.open() != Window.OK)
			return null;

		final FlexrayCluster newFlexrayCluster = controller.getSubject();
		currentARPackage.getElements().add(newFlexrayCluster);

		return newFlexrayCluster;
	}

	/**
	 * Returns every cluster created in the dialog. On cancel, the clusters are instead detached
	 * from any package and OperationCanceledException is thrown.
	 */
	public static List<FlexrayCluster> createSeveralFlexrayClusters(final ARPackage currentARPackage,
			DialogToolkit dialogUtil)
	{
		ABCompoundController<FlexrayCluster> controller =
				new ABCompoundController<FlexrayCluster>(new PackageableElementController(),
					new FlexrayClusterController(ABStyles.PARENT_ONLY));

		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		MultipleCreationDialog<FlexrayCluster> dialog =
				new MultipleCreationDialog<FlexrayCluster>(dialogUtil.getShell(), "Create FlexrayCluster",
					new IField[] { controller.createFields() }) {
					public String getText(FlexrayCluster object)
					{
						return object.getShortName();
					}

					@Override
					public FlexrayCluster newObject()
					{
						// Each new cluster gets computed identifiers and becomes the controller's
						// subject, so the shared fields edit it next.
						FlexrayCluster newFlexrayCluster = Autosar3xFactory.eINSTANCE.createFlexrayCluster();

						IdentifiableUtil30.computeIdentifiers(newFlexrayCluster);

						controller.setSubject(newFlexrayCluster);

						return newFlexrayCluster;
					}

					@Override
					public void refreshFields(FlexrayCluster subject)
					{
						// The single controller is rebound to whichever cluster the dialog selects
						// before its fields are refreshed, which keeps the fields and the subject
						// in step.
						controller.setSubject(subject);
						controller.refreshFields();
					}

					@Override
					public void updateObject(FlexrayCluster subject, IField field)
					{
						controller.updateModel(field);
					}

					public void addObjectsToModel()
					{
						// Only clusters not yet in a package are added, so a cluster that is
						// already attached is not added twice.
						for (FlexrayCluster fc : getCreatedObjectList()) {
							if (fc.getARPackage() == null)
								currentARPackage.getElements().add(fc);
						}
					}

				};

		int open = dialog.open();

		if (open != Window.OK) {
			// Detaching undoes any attachment made while the dialog was open, before the cancel is
			// signalled.
			for (FlexrayCluster fc : dialog.getCreatedObjectList())
				fc.setARPackage(null);

			throw new OperationCanceledException();
		}

		return dialog.getCreatedObjectList();
	}

}
