package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ArgumentPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;

import org.eclipse.core.runtime.OperationCanceledException;

public class OperationPrototypeController extends ABController<OperationPrototype> {

	protected ListField<ArgumentPrototype> args;

	public CompositeField createFields() {
		// Candidates are every ArgumentPrototype in the model reachable from the context's root
		// package, sorted, and gathered once when the fields are built.
		args = new ListField<ArgumentPrototype>("Arguments", ARPackageUtil.getAllIdentifiablesSorted(
				IdentifiableUtil21.getRootPackage(getARPackage()).getAUTOSAR(), ArgumentPrototype.class)) {
			public String getText(ArgumentPrototype element) { return UiUtil.getText(element); }
		};
		
		new ListFieldStandardActions<ArgumentPrototype>(args) {
			// A ClientServerInterface context links the operation to it only while the argument is
			// created; an ARPackage context keeps the operation's own interface. The link it had
			// before is restored when creation returns null or is cancelled.
			public ArgumentPrototype newElement() {

				ClientServerInterface owner = subject.getClientServerInterface();
				try {
					if (getControllerContext() instanceof ClientServerInterface) subject.setClientServerInterface((ClientServerInterface)getControllerContext());
					ArgumentPrototype newArgument = ArgumentPrototype_ExtendedApi.createArgumentPrototype(subject);
					if (newArgument == null) {
                        subject.setClientServerInterface(owner);
                    }
					return newArgument;
				} catch (OperationCanceledException e) {
					subject.setClientServerInterface(owner);
					return null;
				}
			}

		}.addNewButton().addRemoveButton().addUpDownButtons();
		
		args.setActionExecuter(getActionExecuter());

		installAutosarDocumentation(args, OperationPrototype.class, "arguments");

		CompositeField fields = new CompositeField("Operation Prototype", new IField[] { args });
		return fields;
	}

	public void refreshFields() {

		args.setValue(subject.getArguments());

		super.refreshFields();
	}

	/**
	 * Arguments are handled before the superclass and replaced wholesale, so the order set with
	 * the up/down buttons is kept.
	 */
	public boolean updateModel(IField field) {
		if (field == args) {
			subject.getArguments().clear();
			subject.getArguments().addAll(args.getValue());
			return true;
		}
		if (super.updateModel(field))
			return true;

		return false;
	}

	/**
	 * A ClientServerInterface context yields its own package; an ARPackage context yields itself;
	 * anything else yields null.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ClientServerInterface)
			return ((ClientServerInterface) getControllerContext()).getARPackage();
		else if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		return null;
	}

}
