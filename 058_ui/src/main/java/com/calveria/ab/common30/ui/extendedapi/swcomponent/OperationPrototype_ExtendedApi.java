/*
 * Opens a creation dialog for an operation prototype within a client-server interface. It uses a
 * compound controller of identifiable and operation-prototype controllers, with the interface as
 * context and action executer. On OK the new prototype is linked to the interface and returned.
 * Otherwise its interface link is cleared and OperationCanceledException is thrown, so callers
 * never receive null.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.OperationPrototypeController;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.Dialog;

public class OperationPrototype_ExtendedApi {

	public static OperationPrototype createOperationPrototype(ClientServerInterface currentClientServerInterface) throws OperationCanceledException{
		ABCompoundController<OperationPrototype> controller = new ABCompoundController<OperationPrototype>(new IdentifiableController(), new OperationPrototypeController());
		controller.setContext(currentClientServerInterface);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentClientServerInterface));
		ABControllerDialog dialog = new ABControllerDialog("Create Operation Prototype", controller);
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createOperationPrototype());
		if(dialog.open()==Dialog.OK){
			OperationPrototype newOperationPrototype = controller.getSubject();
			newOperationPrototype.setClientServerInterface(currentClientServerInterface);
			return newOperationPrototype;
		}else{
			// Clearing the link on cancel leaves the discarded prototype detached from the
			// interface that the controller had as context.
			controller.getSubject().setClientServerInterface(null);
			throw new OperationCanceledException();
		}
	}

}
