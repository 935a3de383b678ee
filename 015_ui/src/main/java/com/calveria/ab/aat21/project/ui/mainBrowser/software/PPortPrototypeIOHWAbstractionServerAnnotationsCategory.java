/*
 * Adds an "IO HW Abstraction Server Annotations" folder node under provided-port items, listing
 * the port's IoHwAbstractionServerAnnotation annotations as children. getActions offers the create
 * action only for a port whose provided interface is a ClientServerInterface marked as a service
 * that has an operation named GET or SET. The handler creates the annotation through the EMF
 * factory, points it at the port and passes it to showObjectsInView.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(
		parents = {
				"{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeItem"
		},
		priority = 100
)
public class PPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeIOHWAbstractionServerAnnotationsCategory"; //$NON-NLS-1$
	
	@Override
	public Collection<?> getChildren(Object pPortPrototypeObject) {
		// The cast is unchecked, so a non-PPortPrototype element throws ClassCastException;
		// getActions makes the same assumption.
		PPortPrototype pPortPrototype = (PPortPrototype)pPortPrototypeObject;
		List<IoHwAbstractionServerAnnotation> result = new ArrayList<IoHwAbstractionServerAnnotation>();
		for( PortAnnotation pa : pPortPrototype.getAnnotations() ){
			// Other PortAnnotation subtypes are skipped, and a new list is returned on every call.
			if( pa instanceof IoHwAbstractionServerAnnotation ){
				result.add( (IoHwAbstractionServerAnnotation)pa );
			}
		}
		return result;
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {
		PPortPrototype port = (PPortPrototype) pPortPrototypeObject;
		if(port.getProvidedInterface() != null && port.getProvidedInterface() instanceof ClientServerInterface){
			ClientServerInterface csi = (ClientServerInterface)port.getProvidedInterface();
			// Boolean.TRUE.equals treats a null isService like false, so no action is offered in
			// that case.
			if( Boolean.TRUE.equals(csi.getIsService())){
				// on suppose que si get ou set existe l'autre existe
				for (OperationPrototype op : csi.getOperations()){
					// Names are compared case-sensitively and the loop returns on the first match;
					// for example, operations [INIT, SET] yield the action once SET is reached,
					// while [get, set] yield none.
					if (op.getShortName().equals("GET") || op.getShortName().equals("SET")){
						return Arrays.asList(action("Create IO HW Abstraction Server Annotation", "createIOHWAbstractionServerAnnotation"));
					}
				}
			}
		}
		return Arrays.asList(); // Always return an empty collection and never null
	}
	
	// ----------------------------------------------------------------------------------
	
	public void createIOHWAbstractionServerAnnotation( PPortPrototype currentPPortPrototype ){
		IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE.createIoHwAbstractionServerAnnotation();
		// The port reference is the only property this method sets on the new annotation.
		newIoHwAbstractionServerAnnotation.setPortPrototype(currentPPortPrototype);
		// Wrapped in a one-element set because showObjectsInView takes a collection.
		showObjectsInView( Collections.singleton( newIoHwAbstractionServerAnnotation ));
	}
	
	// ----------------------------------------------------------------------------------
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	// ----------------------------------------------------------------------------------

	@Override
	public String getText(Object element) {
		// The label is constant and independent of the element.
		return "IO HW Abstraction Server Annotations";
	}
}
