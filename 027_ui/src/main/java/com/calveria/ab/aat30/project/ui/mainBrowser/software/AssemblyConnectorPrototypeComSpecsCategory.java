/*
 * Category node titled "Com Specs" under an assembly connector item, shown with a folder icon. It
 * returns no children and no actions, so its two create methods, which have empty bodies, are not
 * offered from its action list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Priority 200 sets this node apart from the provider category, which has no priority, and from
 * the requester category at 100.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeItem", priority = 200)
public class AssemblyConnectorPrototypeComSpecsCategory extends AbstractItem {

	public AssemblyConnectorPrototypeComSpecsCategory() {
		super();
	}

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeComSpecsCategory";

	/**
	 * Returns a new empty list on every call, so the node never has children; the cast connector
	 * is not read.
	 */
	public Collection<?> getChildren(Object assemblyConnectorPrototypeObject) {
		final AssemblyConnectorPrototype prototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		final List<?> result = new ArrayList<Object>();
		return result;
	}


	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		// Returns an empty list, so this category offers no menu entries.
		final List<IAction> actions = new ArrayList<IAction>();
		return actions;
	}

	public void createSenderReceiverConnectorComSpec(final AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
		// Does nothing; no com spec is created.
	}

	public void createClientServerConnectorComSpec(final AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
		// Does nothing; no com spec is created.
	}


	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Com Specs";
	}
}
