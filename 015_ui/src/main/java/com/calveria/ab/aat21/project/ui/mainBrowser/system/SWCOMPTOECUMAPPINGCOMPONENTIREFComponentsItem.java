/*
 * Labels a software-component-to-ECU mapping entry with its target prototype, the prototype type's
 * name and path, its context prototypes and its software composition. A remove method lets the
 * user pick context prototypes to drop, while the action list is empty.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" }, extendedClasses = { SwCompToEcuMappingComponent.class })
public class SWCOMPTOECUMAPPINGCOMPONENTIREFComponentsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SWCOMPTOECUMAPPINGCOMPONENTIREFComponentsItem";

	// Example label: "comp (Type path) - context:  p1 p2 - software composition: Comp". With no
	// context prototypes it reads "- context: none" instead; the double space comes from the
	// leading space added for each prototype.
	public String getText(Object object) {
		SwCompToEcuMappingComponent swc = (SwCompToEcuMappingComponent) object;
		String result = swc.getTargetComponentPrototype().getShortName() + " ("
				+ IdentifiableUtil21.getNameAndPath(swc.getTargetComponentPrototype().getType()) + ")" +
						" - context: ";
		if(swc.getComponentPrototypes().isEmpty())
		{
			result = result + "none";
		}
		for (ComponentPrototype cp : swc.getComponentPrototypes()) {
			result = result + " " + cp.getShortName();
		}
		result = result + " - software composition: " + swc.getSoftwareComposition().getShortName();
		return result;
	}

	@Override
	public List<IAction> getActions(Object sWCOMPTOECUMAPPINGCOMPONENTIREFObject) {
		// Returns an empty list, so this node offers no actions.
		return new ArrayList<IAction>();
	}

	// Offers the mapping's own context prototypes and removes each one the user picks; an empty
	// pick changes nothing.
	public void remove(SwCompToEcuMappingComponent currentSWCOMPTOECUMAPPINGCOMPONENTIREF) {
		List<ComponentPrototype> elts = getDialogUtil().inputfrommlist(
				currentSWCOMPTOECUMAPPINGCOMPONENTIREF.getComponentPrototypes(),
				"Component Prototypes");
		for (ComponentPrototype cp : elts) {
			currentSWCOMPTOECUMAPPINGCOMPONENTIREF.getComponentPrototypes()
					.remove(cp);
		}
	}


	public String getImageName(Object elt) {
		return "/icons/full/obj16/trelement.gif";
	}

}
