/*
 * Tree category node that lists a receiver port's IO hardware abstraction server annotations and
 * offers an action to create one. Children come from the port's annotation list. The create action
 * is offered only when three things hold: the required interface is a client-server interface, it
 * is flagged as a service, and at least one of its operations has the short name GET or SET
 * exactly. Creating an annotation builds it from the factory, points it at the port and passes it
 * to showObjectsInView.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * The fifth entry adds a parent path through a composition's required-ports category, which
 * RPortPrototypeComSpecsCategory does not list.
 */
@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem}"},
		priority = 100)
public class RPortPrototypeIOHWAbstractionServerAnnotationsCategory  extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeIOHWAbstractionServerAnnotationsCategory";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "IO HW Abstraction Server Annotations";
	}

	public Collection<?> getChildren(Object rPortPrototypeObject) {
		RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;
		return rPortPrototype.getIoHwAbstractionServerAnnotations();
	}

	@Override
	public List<IAction> getActions(Object rPortPrototypeObject) {
		RPortPrototype port = (RPortPrototype) rPortPrototypeObject;
		// getIsService is compared through Boolean.TRUE.equals, so a null flag counts as false and
		// does not fail on unboxing; only a true flag lets the action appear.
		if(
			port.getRequiredInterface() != null &&
			port.getRequiredInterface() instanceof ClientServerInterface &&
			Boolean.TRUE.equals(port.getRequiredInterface().getIsService())
		) {
			ClientServerInterface csi = (ClientServerInterface) port.getRequiredInterface();
			// Returns on the first operation named GET or SET. With operations READ, SET, GET the
			// loop skips READ and returns one action at SET. The match is case-sensitive, so an
			// operation named get does not count.
			for(OperationPrototype op:csi.getOperations()) {
				if (!(op.getShortName().equals("GET")) && !(op.getShortName().equals("SET"))) {
					continue;
				} else {
					return Arrays.asList(action("Create IO HW Abstraction Server Annotation","createIOHWAbstractionServerAnnotation"));
				}

			}
		}
		// Reached when the interface check fails or no operation matches; Arrays.asList() gives a
		// fixed-size empty list.
		return Arrays.asList();
	}
	
	public void createIOHWAbstractionServerAnnotation(RPortPrototype currentRPortPrototype)
	{
		IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation;
		newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE.createIoHwAbstractionServerAnnotation();
		// The new annotation is tied to the port through setPortPrototype before it is shown.
		newIoHwAbstractionServerAnnotation.setPortPrototype(currentRPortPrototype);

		this.showObjectsInView(Collections.singleton(newIoHwAbstractionServerAnnotation));
	}
}
