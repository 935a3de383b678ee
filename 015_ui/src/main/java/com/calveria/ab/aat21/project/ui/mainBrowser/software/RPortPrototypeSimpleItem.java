/*
 * Shows an R-port as a node beneath the linked-port category of sender-receiver, client-server and
 * calibration parameter interfaces. There it is labelled with its owning component type instead of
 * its interface. It declares priority 100 for the same class that RPortPrototypeItem also handles,
 * and it defines no children or actions of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.RPortPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

@Tree(
	parents={"{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}",
			 "{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}",
			 "{com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory}"},
	extendedClasses={RPortPrototype.class},
	priority = 100
)
public class RPortPrototypeSimpleItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem";

	public String getImageName(Object element)
	{
		return PortPrototype_ExtendedApi.getImageName((RPortPrototype)element);
	}
	
	public String getText(Object object)
	{
		RPortPrototype rport = (RPortPrototype)object;

		// For example, a port named Speed whose component type is unset reads "Speed (?)".
		return rport.getShortName() +
		       " (" +
		       (rport.getComponentType() != null ? 
			   IdentifiableUtil21.getRefName(rport.getComponentType())
			   : "?") + ")";
	}
}
