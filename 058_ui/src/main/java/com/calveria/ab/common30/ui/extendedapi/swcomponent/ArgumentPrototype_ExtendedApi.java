/*
 * Opens a dialog that creates one ArgumentPrototype for a given OperationPrototype. It uses an
 * Identifiable plus ArgumentPrototype compound controller bound to the operation, and links the
 * result back to that operation.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.ArgumentPrototypeController;

import org.eclipse.jface.dialogs.Dialog;

public class ArgumentPrototype_ExtendedApi
{
	/**
	 * Returns null if the dialog is not confirmed with OK; in that case the new object is never
	 * linked to the operation.
	 */
	public static ArgumentPrototype createArgumentPrototype(OperationPrototype currentOperationPrototype)
	{

		ABCompoundController<ArgumentPrototype> controller = new ABCompoundController<ArgumentPrototype>(new IdentifiableController(), new ArgumentPrototypeController());
		controller.setContext(currentOperationPrototype);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentOperationPrototype));
		ABControllerDialog dialog = new ABControllerDialog("Create Argument Prototype", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createArgumentPrototype());
		if (dialog.open() != Dialog.OK) return null;

		ArgumentPrototype newArgumentPrototype = controller.getSubject();
		// The link is set only after OK, so a cancelled dialog leaves the operation unchanged.
		newArgumentPrototype.setOperationPrototype(currentOperationPrototype);
		return newArgumentPrototype;
	}
}
