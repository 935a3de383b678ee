/*
 * Compact tree node for a receiver port listed under an interface's linked-port category. It is
 * labelled with the port name and the reference name of the component type that owns the port. It
 * overrides only the label and the icon, and takes the icon from PortPrototype_ExtendedApi, as
 * RPortPrototypeItem does.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.RPortPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}"},
		extendedClasses = RPortPrototype.class,
		priority = 100)
public class RPortPrototypeSimpleItem extends AbstractItem {
	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem";
	

	@Override
	public String getText(Object object) {
		RPortPrototype rport = ((RPortPrototype) object);
		// A port named Speed whose component type is null reads Speed (?); otherwise the component
		// type's reference name fills the parentheses.
		return rport.getShortName()+" ("+
		((rport.getComponentType()!=null) ?  IdentifiableUtil30.getRefName(rport.getComponentType()):"?")
		+")";
	}

	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype)element);
	}
}
