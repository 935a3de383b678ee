/*
 * Shows each CalprmInterface in the main browser with its short name and its calibration element
 * prototypes as children. It offers one action that creates a new prototype through the extended
 * API's dialog and then shows it. The icon changes when the interface is flagged as a service.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Eleven parent entries: "default", the two port items as single IDs, and eight braced strings,
 * each joining three item IDs with commas. Two of the braced strings contain this class's own ID,
 * so they must stay identical to the ID constant below.
 */
@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}", //$NON-NLS-1$
		"default", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}", //$NON-NLS-1$
		"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem", //$NON-NLS-1$
		"com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory,com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem}", //$NON-NLS-1$
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem}", //$NON-NLS-1$
}, extendedClasses = {CalprmInterface.class}, priority = 500)
public class CalprmInterfaceCalibrationParameterInterfacesItem extends AbstractItem {

	// Must equal the ID text inside the braced parent entries above that refer to this class.
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem"; //$NON-NLS-1$

	public String getText(Object object) {
		// Casts without a check, so a non-CalprmInterface argument throws ClassCastException.
		return ((CalprmInterface)object).getShortName();
	}	

	public Collection<?> getChildren(Object calprmInterfaceObject) {
		CalprmInterface calprmInterface = (CalprmInterface) calprmInterfaceObject;
		// Returns the list from getCalprmElements as it is, with no filtering or sorting.
		return calprmInterface.getCalprmElements();
	}

	public List<IAction> getActions(Object calprmInterfaceObject) {
		// The second argument is the same text as the method below, so renaming one needs the
		// other renamed too.
		return Arrays.asList(action("Create Cal. Param. Element Prototype", "createCalParamElementPrototype")); //$NON-NLS-1$ //$NON-NLS-2$
	}	

	public void createCalParamElementPrototype(CalprmInterface currentCalprmInterface) throws OperationCanceledException {
		// The extended API gets the shared dialog utility and builds the prototype. The method
		// declares OperationCanceledException, so a cancelled dialog stops here before anything is
		// shown.
		CalprmElementPrototype newCalParamElementPrototype = CalprmInterface_ExtendedApi.createCalParamElementPrototype(currentCalprmInterface,getDialogUtil());
		showObjectsInView(Collections.singleton(newCalParamElementPrototype));
	}

	public String getImageName(Object element) {
		// Boolean.TRUE.equals treats a null isService like false. A null or false flag gives
		// CalprmInterface.gif, and only true gives the service icon.
		return Boolean.TRUE.equals(((CalprmInterface)element).getIsService())
				? "/icons/full/obj16/CalprmInterfaceService.gif" //$NON-NLS-1$
				: "/icons/full/obj16/CalprmInterface.gif"; //$NON-NLS-1$
	}
}
