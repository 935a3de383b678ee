/*
 * Opens controller-driven dialogs that create SupervisedEntityNeeds objects, either one at a time
 * or several in a list. Both paths build the same compound controller from an
 * IdentifiableController and a SupervisedEntityNeedsController, bound to the given context. The
 * single path returns the controller's subject after OK. The multiple path shares one controller
 * across all list entries by re-pointing its subject whenever an entry is created or selected.
 */
package com.calveria.ab.common30.ui.extendedapi.commonstructure;

import static com.calveria.ab.common30.utils.IdentifiableUtil30.computeIdentifiers;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;
import autosar3x.commonstructure.serviceneeds.SupervisedEntityNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.commonstructure.SupervisedEntityNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

public class SupervisedEntityNeeds_ExtendedApi
{
	/**
	 * Returns null when the dialog is not confirmed with OK. This method does not set a package on
	 * the result itself.
	 */
	public static SupervisedEntityNeeds createSupervisedEntityNeeds(BswModuleDependency currentARPackage)
	{
		ABCompoundController<SupervisedEntityNeeds> controller = new ABCompoundController<SupervisedEntityNeeds>(new IdentifiableController(), new SupervisedEntityNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create SupervisedEntityNeeds", controller);
		// The subject is a fresh, empty model object, so the dialog always edits a new instance
		// rather than an existing one.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createSupervisedEntityNeeds());
		if (dialog.open() != Dialog.OK) return null;

		SupervisedEntityNeeds newSupervisedEntityNeeds = controller.getSubject();
		return newSupervisedEntityNeeds;
	}

	/**
	 * Returns whatever the dialog collected, which may be an empty list. addObjectsToModel is left
	 * empty, so this code never adds the created objects to currentARPackage.
	 */
	public static List<SupervisedEntityNeeds> createSeveralSupervisedEntityNeedss(final ARPackage currentARPackage, DialogToolkit dialogUtil)
	{
		final ABCompoundController<SupervisedEntityNeeds> controller = new ABCompoundController<SupervisedEntityNeeds>(new IdentifiableController(), new SupervisedEntityNeedsController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<SupervisedEntityNeeds> dialog = new MultipleCreationDialog<SupervisedEntityNeeds>(dialogUtil.getShell(), "Create SupervisedEntityNeeds",
				new IField[]{controller.createFields()})
		{
			public String getText(SupervisedEntityNeeds object)
			{
				return object.getShortName();
			}

			// Identifiers are computed before the controller takes the object, so the fields show
			// them as soon as the entry appears.
			public SupervisedEntityNeeds newObject()
			{
				SupervisedEntityNeeds newSupervisedEntityNeeds = Autosar3xFactory.eINSTANCE.createSupervisedEntityNeeds();
				computeIdentifiers(newSupervisedEntityNeeds);
				controller.setSubject(newSupervisedEntityNeeds);
				return newSupervisedEntityNeeds;
			}

			// The controller is shared by every entry, so its subject must be switched before
			// refreshing or the fields would show the previous entry.
			public void refreshFields(SupervisedEntityNeeds subject)
			{
				controller.setSubject(subject);
				controller.refreshFields();
			}

			// Relies on refreshFields having set the controller subject to this same entry; the
			// subject parameter is not used.
			public void updateObject(SupervisedEntityNeeds subject, IField field)
			{
				controller.updateModel(field);
			}

			public void addObjectsToModel()
			{
			}
		};
		dialog.open();
		return dialog.getCreatedObjectList();
	}

}
