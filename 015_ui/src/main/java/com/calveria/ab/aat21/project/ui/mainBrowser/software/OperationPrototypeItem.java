/*
 * Presents an OperationPrototype labelled through UiUtil.getText, lists its argument prototypes as
 * children, and offers one action that creates a new argument. The action string
 * createArgumentPrototype matches the public handler, which delegates creation to
 * ArgumentPrototype_ExtendedApi and then asks for the result to be shown in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ArgumentPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
		extendedClasses= OperationPrototype.class,
		parents="default"
)
public class OperationPrototypeItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.OperationPrototypeItem"; //$NON-NLS-1$

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public Collection<?> getChildren(Object operationPrototypeObject) {
		OperationPrototype operationPrototype = (OperationPrototype)operationPrototypeObject;
		// The operation's own argument list is returned directly, and its order is the order of
		// the child nodes.
		return operationPrototype.getArguments();
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public List<IAction> getActions(Object operationPrototypeObject) {
		return Arrays.asList(
			action("Create Argument Prototype", "createArgumentPrototype")
		);
	}
	
	// ----------------------------------------------------------------------------------
	
	public void createArgumentPrototype(OperationPrototype currentOperationPrototype) throws OperationCanceledException {
		// If creation throws OperationCanceledException, which this method declares,
		// showObjectsInView is never reached.
		ArgumentPrototype newArgumentPrototype = ArgumentPrototype_ExtendedApi.createArgumentPrototype(currentOperationPrototype);
		// The single new object is wrapped in an immutable one-element set because
		// showObjectsInView takes a collection.
		showObjectsInView( Collections.singleton( newArgumentPrototype ));
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/OperationPrototype.gif";
	}

}
