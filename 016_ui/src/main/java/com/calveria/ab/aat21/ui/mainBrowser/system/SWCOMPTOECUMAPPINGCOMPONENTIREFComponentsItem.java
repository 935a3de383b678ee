/*
 * Labels an instance reference of a component mapped to an ECU, and offers removal of its context
 * component prototypes. The label reads "target: T - context: A B - software composition: S", with
 * "none" when there are no context prototypes. The remove action offers the current context list
 * in a multi-select dialog and removes each pick.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class SWCOMPTOECUMAPPINGCOMPONENTIREFComponentsItem extends AbstractItem {

	public String getText(Object object) {
		final SwCompToEcuMappingComponent swc = (SwCompToEcuMappingComponent) object;
		String result = "target: "
				+ swc.getTargetComponentPrototype().getShortName()
				+ " - context: ";

		// With an empty list the text is "none"; otherwise each name gets a leading space, so
		// prototypes A and B give "context:  A B", with two spaces after the colon.
		if (swc.getComponentPrototypes().isEmpty())
			result += "none";
		for (final ComponentPrototype cp : swc.getComponentPrototypes())
			result += " " + cp.getShortName();

		result += " - software composition: "
				+ swc.getSoftwareComposition().getShortName();
		return result;
	}

	@Override
	public List<IAction> getActions(
			Object sWCOMPTOECUMAPPINGCOMPONENTIREFObject) {

		return Arrays.asList(action("Remove", "remove"));
	}

	// Removes the component prototypes the user selects from the context list.
	public void remove(
			final SwCompToEcuMappingComponent currentSWCOMPTOECUMAPPINGCOMPONENTIREF) {
		final List<ComponentPrototype> elts = dialogUtil.inputfrommlist(currentSWCOMPTOECUMAPPINGCOMPONENTIREF
				.getComponentPrototypes(), "Component Prototypes");
		// Each pick is removed with List.remove, which drops the first equal entry.
		for (final ComponentPrototype cp : elts) {
			currentSWCOMPTOECUMAPPINGCOMPONENTIREF.getComponentPrototypes()
					.remove(cp);
		}
	}
}
