/*
 * Tree item for an OperationPrototype that lists the operation's arguments as children. It offers
 * one action that creates an ArgumentPrototype for the operation. After creation, the new
 * prototype is passed to showObjectsInView. The label comes from UiUtil.getText.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ArgumentPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = OperationPrototype.class)
public class OperationPrototypeItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.OperationPrototypeItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	public Collection<?> getChildren(Object operationPrototypeObject) {
		OperationPrototype operationPrototype = (OperationPrototype) operationPrototypeObject;
		// Children are exactly the operation's arguments, in the order that list holds them.
		return operationPrototype.getArguments();
	}

	@Override
	public List<IAction> getActions(Object operationPrototypeObject) {
		return Arrays.asList(
				action("Create Argument Prototype", "createArgumentPrototype"));
	}

	/** Create a new ArgumentPrototype */
	public void createArgumentPrototype(
			OperationPrototype currentOperationPrototype)
			throws OperationCanceledException {
		// Building the prototype and linking it to the operation are left to
		// ArgumentPrototype_ExtendedApi. If that call throws OperationCanceledException, nothing
		// is shown.
		ArgumentPrototype newArgumentPrototype = ArgumentPrototype_ExtendedApi
				.createArgumentPrototype(currentOperationPrototype);
		// Wraps the single new prototype in a one-element set, because showObjectsInView takes a
		// collection.
		showObjectsInView(Collections.singleton(newArgumentPrototype));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/OperationPrototype.gif";
	}
}
