/*
 * Backs the tree node of an operation prototype, labelled through UiUtil.getText, whose children
 * are its argument prototypes. Creating an argument is delegated to
 * ARPackagePortInterfacesCategory.createArgumentPrototype, and the result is then shown in the
 * view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class OperationPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public Collection<?> getChildren(Object operationPrototypeObject) {
		OperationPrototype operationPrototype = (OperationPrototype) operationPrototypeObject;
		return operationPrototype.getArguments();
	}

	@Override
	public List<IAction> getActions(Object operationPrototypeObject) {
		return Arrays.asList(new IAction[] { action("Create Argument Prototype", "createArgumentPrototype") });
	}

	public void createArgumentPrototype(OperationPrototype currentOperationPrototype) throws OperationCanceledException {
		// Passes along the dialog helper, the package of the operation's client-server interface
		// and the operation itself. This method only shows the returned argument.
		ArgumentPrototype newArgumentPrototype = ARPackagePortInterfacesCategory.createArgumentPrototype(dialogUtil,
				currentOperationPrototype.getClientServerInterface().getARPackage(), currentOperationPrototype);

		showObjectsInView(Collections.singleton(newArgumentPrototype));
	}
}
