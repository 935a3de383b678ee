/*
 * Shows a provided port in compact form under the linked-port category of a sender-receiver,
 * client-server or calibration parameter interface. It takes its icon from the same port API as
 * the full port item. It offers no children or actions of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PPortPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

/**
 * Class for Model class PPortPrototype UI (tree panel representation).
 */
@Tree(parents = {
    "{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,"
        + "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}",
        "{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,"
        + "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}",
        "{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,"
        + "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}"}, extendedClasses = PPortPrototype.class)
public class PPortPrototypeSimpleItem extends AbstractItem {

	/**
	 * ID for PPortPrototypeSimpleItem class
	 */
  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem";

	@Override
	public String getText(Object object) {
		// Builds "shortName (component)" from the reference name of the owning component type, for
		// example "Out (Engine)".
		PPortPrototype rport = (PPortPrototype) object;
		// A port with no component type shows "?" instead, so "Out" without an owner becomes "Out
		// (?)".
		String label = (rport.getComponentType() == null) ? "?" : IdentifiableUtil30.getRefName(rport.getComponentType());
		return rport.getShortName() + " (" + label + ")";
	}

	@Override
	public String getImageName(Object element) {
		// The port API chooses the icon per port, as it does for the full port item.
		return PortPrototype_ExtendedApi.getImageName((PPortPrototype) element);
	}
}
