/*
 * Supplies the tree node that groups a required port's IO hardware abstraction server annotations
 * and offers a command to create one. getChildren filters the port's annotation list by type,
 * getActions decides from the required interface whether the create command applies, and
 * createIOHWAbstractionServerAnnotation builds the annotation when that command runs.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar20.swcomponent.applicationattributes.PortAnnotation;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class RPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {

	/**
	 * Keeps only IoHwAbstractionServerAnnotation entries, in their original order; a port without
	 * annotations yields an empty list.
	 */
	@Override
	public Collection<?> getChildren(Object rPortPrototypeObject) {
		RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;
		List<IoHwAbstractionServerAnnotation> result = new ArrayList<IoHwAbstractionServerAnnotation>();
		for(PortAnnotation pa : rPortPrototype.getAnnotations())
			if(pa instanceof IoHwAbstractionServerAnnotation)
				result.add((IoHwAbstractionServerAnnotation)pa);
		return result;
	}

	@Override
	public List<IAction> getActions(Object rPortPrototypeObject) {
		RPortPrototype port = (RPortPrototype)rPortPrototypeObject; 
		// The command needs a required client-server interface flagged as a service; any other
		// interface, or none, gives no command.
		if(port.getRequiredInterface() != null && port.getRequiredInterface() instanceof ClientServerInterface && ((ClientServerInterface)port.getRequiredInterface()).getIsService()){
			ClientServerInterface csi = (ClientServerInterface)port.getRequiredInterface();
			// only offered when the service interface has a GET or SET operation
			for(OperationPrototype op : csi.getOperations())
				if(op.getShortName().equals("GET") || op.getShortName().equals("SET"))
					return Arrays.asList(action("Create IO HW Abstraction Server Annotation","createIOHWAbstractionServerAnnotation"));
		}
		// Also reached when the service interface has no operation named exactly GET or SET; with
		// both present, still only one action is returned.
		return Arrays.asList();
	}
	
	/**
	 * Creates the annotation and links it to the port only through its port reference, then shows
	 * it, without asking the user for any value.
	 */
	public void createIOHWAbstractionServerAnnotation(RPortPrototype currentRPortPrototype) {
		IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE.createIoHwAbstractionServerAnnotation();
		
		newIoHwAbstractionServerAnnotation.setPortPrototype(currentRPortPrototype);
		
		showObjectsInView(Collections.singleton(newIoHwAbstractionServerAnnotation));
	}
}
