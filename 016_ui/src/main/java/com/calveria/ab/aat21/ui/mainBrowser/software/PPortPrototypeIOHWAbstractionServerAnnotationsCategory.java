/*
 * Supplies the tree node that lists a provided port's IO hardware abstraction server annotations
 * and offers to create a new one. getChildren filters the port's annotations by type. getActions
 * offers creation only for a service client-server interface that has an operation named GET or
 * SET. The create method builds the annotation and shows it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

public class PPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object pPortPrototypeObject) {
		PPortPrototype pPortPrototype = (PPortPrototype)pPortPrototypeObject;
		List<IoHwAbstractionServerAnnotation> result = new ArrayList<IoHwAbstractionServerAnnotation>();
		// Other annotation kinds on the same port are skipped, so a port with only sender
		// annotations yields an empty list.
		for (PortAnnotation pa : pPortPrototype.getAnnotations())
			if (pa instanceof IoHwAbstractionServerAnnotation)
				result.add((IoHwAbstractionServerAnnotation)pa);
		return result;
	}

	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {
		PPortPrototype port = (PPortPrototype)pPortPrototypeObject;
		// The action needs three things: a provided interface, that it is a ClientServerInterface,
		// and that the interface is flagged as a service.
		if (port.getProvidedInterface()!=null
		&& port.getProvidedInterface() instanceof ClientServerInterface
		&& ((ClientServerInterface)port.getProvidedInterface()).getIsService()) {
			ClientServerInterface csi = (ClientServerInterface)port.getProvidedInterface();
			for (OperationPrototype op : csi.getOperations()) {
				// The method returns at the first GET or SET, so the action appears at most once;
				// operations INIT, GET, SET still yield one action.
				if (op.getShortName().equals("GET")
				 || op.getShortName().equals("SET")) {
					return Arrays.asList(action("Create IO HW Abstraction Server Annotation", "createIOHWAbstractionServerAnnotation"));
				}
			}
		}
		// Returned for any other interface kind, or when no operation is named GET or SET.
		return Arrays.asList();
	}

	public void createIOHWAbstractionServerAnnotation(PPortPrototype currentPPortPrototype) {
		IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE.createIoHwAbstractionServerAnnotation();
		// The new annotation references the port; only that reference is set here.
		newIoHwAbstractionServerAnnotation.setPortPrototype(currentPPortPrototype);
		showObjectsInView(Collections.<EObject>singleton(newIoHwAbstractionServerAnnotation));
	}
	
}
