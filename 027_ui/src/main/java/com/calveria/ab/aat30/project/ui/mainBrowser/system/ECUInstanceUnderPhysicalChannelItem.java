/*
 * Tree item for an EcuInstance shown under a physical channel item, labelled by its short name. It
 * offers Disconnect, which removes the instance from the channel found one level up the tree path.
 * It also offers the same com processing period computation as the main instance item.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.PhysicalChannelItem" }, extendedClasses = EcuInstance.class)
public class ECUInstanceUnderPhysicalChannelItem extends AbstractItem
{

    public final static String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.ECUInstanceUnderPhysicalChannelItem";

    @Override
    public String getText(Object object) {
        return ((EcuInstance) object).getShortName();
    }
    
	@Override
	public List<IAction> getActions(Object aUTOSARObject)
	{
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Disconnect", "disconnectEcuInstance"));
		actions.add(action("Compute Com Processing Period", "computeComProcessingPeriod"));
		return actions;
	}


	
	// Does nothing unless the item one level up is a PhysicalChannel. After disconnecting, it
	// refreshes the parent so the listing is rebuilt.
	public void disconnectEcuInstance(EcuInstance ecuinst) {
		
		if (getParentValue(1) instanceof PhysicalChannel)
		{
			PhysicalChannel pc = (PhysicalChannel) getParentValue(1);

			EcuInstance_ExtendedApi.disconnectFromPhysicalChannel(ecuinst, pc);

			refreshParent();
		}
	}

	public void computeComProcessingPeriod(
			EcuInstance ecuinst) {

		EcuInstance_ExtendedApi.computeComProcessingPeriod(ecuinst);

	}
    

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/EcuInstance.gif";
	}

}
