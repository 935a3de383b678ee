/*
 * Labels an operation prototype node via UiUtil.getText, lists the operation's arguments as
 * children and offers an action that creates an argument prototype. Creation is delegated to
 * ArgumentPrototype_ExtendedApi with the current operation, and the returned argument is then
 * revealed in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ArgumentPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class OperationPrototypeItem extends AbstractItem {
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}


	public Collection<?> getChildren(final Object operationPrototypeObject) {
		final OperationPrototype operationPrototype = (OperationPrototype) operationPrototypeObject;
		return operationPrototype.getArguments();
	}


	public List<IAction> getActions(final Object operationPrototypeObject) {
		return Arrays.asList(action("Create Argument Prototype", "createArgumentPrototype"));
	}


	public void createArgumentPrototype(final OperationPrototype currentOperationPrototype)
			throws OperationCanceledException {
		// This method does not touch the operation's argument list itself; it only reveals
		// whatever object the delegated call returns.
		final ArgumentPrototype newArgumentPrototype = ArgumentPrototype_ExtendedApi
				.createArgumentPrototype(currentOperationPrototype);
		showObjectsInView(Collections.singleton(newArgumentPrototype));
	}
}
