/*
 * Creates a mode declaration group prototype through a dialog. A compound of the identifiable and
 * prototype controllers gets the sender-receiver interface as its context and an action executer
 * built for that interface. The dialog then edits a prototype fresh from the factory, and the
 * confirmed result is read back from the controller.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ModeDeclarationGroupPrototypeController;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.Dialog;

public class ModeDeclarationGroupPrototype_ExtendedApi {

	/**
	 * Opens a dialog to create a mode declaration group prototype for the given interface. It
	 * returns the prototype only when the user presses OK. Any other result clears its interface
	 * link and throws OperationCanceledException.
	 */
	public static ModeDeclarationGroupPrototype createModeDeclarationGroupPrototype(SenderReceiverInterface senderReceiverInterface) throws OperationCanceledException{
		// Two controllers are joined into one compound controller, and the dialog below works only
		// through this compound.
		ABCompoundController<ModeDeclarationGroupPrototype> controller = new ABCompoundController<ModeDeclarationGroupPrototype>(new IdentifiableController(), new ModeDeclarationGroupPrototypeController());
		controller.setContext(senderReceiverInterface);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(senderReceiverInterface));

		ABControllerDialog dialog = new ABControllerDialog("Create Mode Declaration Group Prototype", controller);
		// The prototype edited here is new and unattached. The result is read back below through
		// controller.getSubject(), not from this expression.
		dialog.setSubject(Autosar21Factory.eINSTANCE.createModeDeclarationGroupPrototype());
		if(dialog.open()!=Dialog.OK){
			// An unconfirmed prototype keeps no link to the interface.
			controller.getSubject().setSenderReceiverInterface(null);
			throw new OperationCanceledException();
		}else{
			// The link to the interface is set only after confirmation.
			controller.getSubject().setSenderReceiverInterface(senderReceiverInterface);
			return controller.getSubject();
		}
	}
}
