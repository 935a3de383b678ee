/*
 * Contract that the provider of each node definition fulfils for a ContextItemProvider. It
 * receives its node through setContextItemProvider and answers text, image, actions and commands
 * for the node's value.
 */
package com.calveria.emf.extras.treeviewer;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * The item provider of a node definition ({@link com.calveria.treeviewer.tree.Item}): one
 * instance per node, told its {@link ContextItemProvider}. Its children are given by a public
 * method <code>getChildren(Object)</code> returning a collection.
 */
public interface ItemProvider {

	ContextItemProvider getContextItemProvider();

	void setContextItemProvider(ContextItemProvider contextItemProvider);

	String getText(Object object);

	/**
	 * @return an image, an image URL or descriptor, or <code>null</code>.
	 */
	Object getImage(Object object);

	/**
	 * Actions of the node's context menu; ContextItemProvider also gathers the actions of category
	 * nodes into submenus.
	 */
	List<IAction> getActions(Object object);

	/**
	 * Command for an edit on owner; DefaultItemProvider defers it to the owner's business item
	 * provider.
	 */
	Command createCommand(Object owner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter);
}
