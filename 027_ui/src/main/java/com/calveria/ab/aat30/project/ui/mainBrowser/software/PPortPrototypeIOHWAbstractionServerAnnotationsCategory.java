/*
 * Folder node labeled "IO HW Abstraction Server Annotations" placed under provided-port nodes.
 * getChildren lists the port's IoHwAbstractionServerAnnotations. A create action appears only for
 * a service client-server interface that has an operation named GET or SET. The action builds a
 * new annotation, links it to the port through setPortPrototype and passes it to
 * showObjectsInView.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Same parent paths as the Com Specs folder in a different order, with priority 100 instead of
 * 200.
 */
@Tree(
		parents = { 
				"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem," 
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem}"
		},
		priority = 100)
public class PPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeIOHWAbstractionServerAnnotationsCategory";

	// Copies the port's annotations into a new list.
	public Collection<?> getChildren(Object pPortPrototypeObject) {
		PPortPrototype pPortPrototype = (PPortPrototype) pPortPrototypeObject;
		List<IoHwAbstractionServerAnnotation> result = new ArrayList<IoHwAbstractionServerAnnotation>();

		for (IoHwAbstractionServerAnnotation pa : pPortPrototype
				.getIoHwAbstractionServerAnnotations()) {
			// The element is already typed as IoHwAbstractionServerAnnotation, so this check only
			// drops null entries, since instanceof is false for null.
			if (pa instanceof IoHwAbstractionServerAnnotation) {
				result.add(pa);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {

		PPortPrototype port = (PPortPrototype) pPortPrototypeObject;
		// All three conditions must hold. The provided interface must be a ClientServerInterface,
		// and isService must be exactly Boolean.TRUE. A null or FALSE flag gives no action.
		if (port.getProvidedInterface() != null
				&& port.getProvidedInterface() instanceof ClientServerInterface
				&& Boolean.TRUE.equals(port.getProvidedInterface().getIsService())) {
			ClientServerInterface csi = (ClientServerInterface) port
					.getProvidedInterface();
			for (OperationPrototype op : csi.getOperations()) {
				// Names are compared exactly and with case. An interface with operations "Init"
				// and "SET" gets the action, but one with only "set" does not.
				if (op.getShortName().equals("GET") || op.getShortName().equals("SET")) {
					// Returns at the first matching operation, so at most one action is offered
					// even when both GET and SET exist.
					return Arrays.asList(action("Create IO HW Abstraction Server Annotation",
							"createIOHWAbstractionServerAnnotation"));
				}
			}
		}
		// Returns an empty, fixed-size list when no condition matched.
		return Arrays.asList();
	}
	

	public void createIOHWAbstractionServerAnnotation(
			PPortPrototype currentPPortPrototype) {

		// Create IoHwAbstractionServerAnnotation and attach it to the port
		IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE
				.createIoHwAbstractionServerAnnotation();
		// setPortPrototype on the new annotation is the only link made to the port in this method.
		newIoHwAbstractionServerAnnotation.setPortPrototype(currentPPortPrototype);
		// Hands the new annotation to the view wrapped in a one-element set.
		showObjectsInView(Collections.singleton(newIoHwAbstractionServerAnnotation));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Fixed label; it does not show how many annotations the port has.
		return "IO HW Abstraction Server Annotations";
	}
}
