/*
 * Tree category that lists a composition type's delegation connections as their outer ports,
 * sorted by short name. createCommand blocks removal when a port is selected. getActions offers a
 * single context-menu action, and that action reaches createDelegationConnectorPrototype by its
 * method name. That handler builds a connector from the choices made in the dialog. It attaches
 * the connector to the composition only when both ports were chosen, then computes its identifiers
 * and shows it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/*
 * AAT - TreeItem Declaration
 */
@Tree(
	parents={CompositionTypeCompositeComponentsItem.ID},
	priority=300
	)
public class CompositionTypeDelegationConnectionsCategory extends AbstractItem {
	// This is the string by which @Tree annotations refer to tree items, as the annotation above
	// does for its parent.
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeDelegationConnectionsCategory";
	
	// Children are already sorted by short name in getChildren, so this flag and that sort should
	// agree.
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	/**
	 * Forbid removal when child connections are selected.
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter) {
		//get selected elements
		if (commandClass==RemoveCommand.class) {
			// The children of this category are outer ports, so any selected ContextItemProvider
			// wrapping a PortPrototype counts here, whatever else is selected.
			boolean hasAssemblyConnection = false;
			// The loop checks every selected element without stopping at the first match, so the
			// outcome does not depend on selection order.
			for (Object target : commandParameter.getCollection() ) {
				if ( target instanceof ContextItemProvider && ((ContextItemProvider)target).getValue() instanceof PortPrototype) {
					hasAssemblyConnection = true;
				}
			}
			// One such port is enough to refuse the whole removal, including any other selected
			// elements.
			if (hasAssemblyConnection) {
				//if at least 1 assembly connection
				//remove command will not be executed
				return UnexecutableCommand.INSTANCE;
			}
		}
		//other command or no assembly connection, super method will be executed
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}
	
	/**
	 * List of delegation connection : {@link DelegationConnectorPrototype#getOuterPort()}.
	 */
	public Collection<?> getChildren(Object compositionTypeObject) {
		// The tree only passes composition types here; any other object fails this cast.
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		//new result list
		List<PortPrototype> result = new ArrayList<PortPrototype>();
		//add a port for each delegation connector (with outer port)
		for (ConnectorPrototype cp : compositionType.getConnectors()) {
			if (cp instanceof DelegationConnectorPrototype) {
				DelegationConnectorPrototype cpdeleg = (DelegationConnectorPrototype)cp;
				// Connectors without an outer port are skipped. A port used by several delegation
				// connectors is listed once per connector, so duplicates are kept.
				if (cpdeleg.getOuterPort() != null) {
					result.add(cpdeleg.getOuterPort());
				}
			}
		}
		//keep a sorted list
		Collections.sort(result, new Comparator<PortPrototype>() {
 			// The comparison is plain String.compareTo, so ordering is case-sensitive by character
 			// code. For example, "Zeta" sorts before "alpha", and ports named "b", "a", "a" come
 			// out as "a", "a", "b".
 			@Override
			public int compare(PortPrototype o1, PortPrototype o2) {
 				// A null port or a null short name compares as equal to any other port.
 				if (o1 != null && o1.getShortName() != null && o2 != null && o2.getShortName() != null) {
 					return o1.getShortName().compareTo(o2.getShortName());
 				}
				return 0;
			}
		});
		// A new list is built on every call. It is empty when no delegation connector has an outer
		// port.
		return result;
	}
	
	/**
	 * Create delegation connector prototype.
	 */
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		//new result list
		List<IAction> actions = new ArrayList<IAction>();
		// The second string names the handler method of this class that the action calls, so keep
		// it in step with the method name.
		actions.add(action("Create Delegation Connector Prototype", "createDelegationConnectorPrototype"));
		// A new list holding just this one action is returned on every call, whatever the
		// composition type.
		return actions;
	}
	
	/**
	 * method linked to context menu action.
	 * open a dialog allowing user to choose inner and outer port.
	 * @param currentCompositionType the composition type to create delegation connector prototype.
	 * @throws OperationCanceledException if user cancel the operation
	 */
	public void createDelegationConnectorPrototype(CompositionType currentCompositionType) throws OperationCanceledException {
		//create empty delegation connector prototype
		DelegationConnectorPrototype newDelegationConnectorPrototype = Autosar21Factory.eINSTANCE.createDelegationConnectorPrototype();
		//the dialog context
		AatConnectorUtil.DelegationConnectorPrototypeDialogContext context = new AatConnectorUtil.DelegationConnectorPrototypeDialogContext();
		//allow to enter a shortname
		context.withShortnameField = true;
		//set initial shortname
		context.shortname = newDelegationConnectorPrototype.getShortName();
		// The dialog fills the context. If the user cancels, the exception leaves this method and
		// the new connector is never attached to the model.
		AatConnectorUtil.delegationConnectorPrototypeDialog(currentCompositionType, newDelegationConnectorPrototype, getDialogUtil(), context);
		//fill object given context
		newDelegationConnectorPrototype.setShortName(context.shortname);
		// These fields are read only after the dialog returns, which is when the context holds the
		// user's choices.
		PortPrototype outerPort = context.outerPort;
		ComponentPrototype innerCompProto = context.innerComponent;
		PortPrototype innerPort = context.innerPort;
		// add delegation if both of port are not null.
		if (outerPort!=null && innerPort!=null) {
			// The outer port is set directly on the connector, while the inner side needs its own
			// object, built next.
			newDelegationConnectorPrototype.setOuterPort(outerPort);
			//inner port
			DelegationConnectorPrototypeInnerPort delegConnectorPrototypeInner = Autosar21Factory.eINSTANCE.createDelegationConnectorPrototypeInnerPort();
			// The inner end is an instance reference that pairs the chosen component prototype
			// with its port.
			delegConnectorPrototypeInner.setComponentPrototype(innerCompProto);
			delegConnectorPrototypeInner.setPortPrototype(innerPort);
			// The inner-port object is attached only after both of its references have been set.
			newDelegationConnectorPrototype.setInnerPort(delegConnectorPrototypeInner);
			//let's add it
			currentCompositionType.getConnectors().add(newDelegationConnectorPrototype);
			//compute identifiers
			IdentifiableUtil21.computeIdentifiers(newDelegationConnectorPrototype);
			// The connector is attached to the composition before its identifiers are computed and
			// before it is shown.
			showObjectsInView(Collections.<Object>singleton(newDelegationConnectorPrototype));
		} else {
			// Nothing is added here. The unattached connector is dropped and the user only gets
			// this message.
			Ops.INFO("the 2 ports must be filled : action canceled");
		}
	}

	/**
	 * The image name of the category representing delegation connectors.
	 */
	@Override
	public String getImageName(Object element) {
		// The same folder icon is used for every element this category shows.
		return "/icons/full/obj16/Folder.gif";
	}

	/**
	 * The text displayed in project browser is simply "Delegation Connections".
	 */
	@Override
	public String getText(Object element) {
		// The label is fixed and does not depend on the element or on how many connections exist.
		return "Delegation Connections";
	}
}
