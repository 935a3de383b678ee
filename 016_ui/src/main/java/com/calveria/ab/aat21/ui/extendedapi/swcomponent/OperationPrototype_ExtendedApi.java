/*
 * Creates an operation prototype for a client-server interface in a dialog backed by an
 * ABCompoundController that combines an IdentifiableController and an
 * OperationPrototypeController. On OK the new operation is linked to the interface. On cancel its
 * interface link is cleared and OperationCanceledException is thrown, so callers get either a
 * linked object or an exception, never null.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.swcomponent.OperationPrototypeController;
import com.calveria.ab.aat21.ui.extendedapi.genericstructure.Identifiable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class OperationPrototype_ExtendedApi {

	public static OperationPrototype createOperationPrototype(
			ClientServerInterface currentClientServerInterface) throws OperationCanceledException {

		ABCompoundController<OperationPrototype> controller = new ABCompoundController<OperationPrototype>(
				new IdentifiableController(),
				new OperationPrototypeController());

		controller.setContext(currentClientServerInterface);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentClientServerInterface));
		ABControllerDialog dialog = new ABControllerDialog("Create Operation Prototype", controller);

		dialog.setSubject(Autosar21Factory.eINSTANCE.createOperationPrototype());
		if (dialog.open() == Window.OK) {
			OperationPrototype newOperationPrototype = controller.getSubject();
			// The link to currentClientServerInterface is set only after OK, once the dialog has
			// finished editing the subject.
			newOperationPrototype.setClientServerInterface(currentClientServerInterface);
			return newOperationPrototype;
		} else {
			// The subject's interface reference is reset to null before the cancel exception is
			// thrown, in case it was set while editing.
			controller.getSubject().setClientServerInterface(null);
			throw new OperationCanceledException();
		}
	}

}
