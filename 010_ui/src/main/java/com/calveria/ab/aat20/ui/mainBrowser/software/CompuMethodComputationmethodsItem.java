/*
 * Tree item for a CompuMethod, labelled with its short name, with up to two Compu children:
 * internal-to-physical first, then physical-to-internal, each shown only when set. Both create
 * actions are always offered. When that direction already holds a Compu, the user must confirm,
 * and the fresh Compu then takes the old one's place before it is revealed in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.computationmethod.Compu;
import autosar20.swcomponent.datatype.computationmethod.CompuMethod;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class CompuMethodComputationmethodsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CompuMethod)object).getShortName();
	}

	@Override
	public Collection<?> getChildren(Object compuMethodObject) {
		// A method with only a physical-to-internal Compu yields a one-element list, and one with
		// neither yields an empty list, never null.
		CompuMethod compuMethod = (CompuMethod)compuMethodObject;
		List<Compu> result = new ArrayList<Compu>();
		if (compuMethod.getCompuInternalToPhys()!=null) {
			result.add(compuMethod.getCompuInternalToPhys());
		}
		if (compuMethod.getCompuPhysToInternal()!=null) {
			result.add(compuMethod.getCompuPhysToInternal());
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object compuMethodObject) {
		return Arrays.asList(
				action("Create Physical to Internal","createPhysicaltoInternal"),
				action("Create Internal to Physical","createInternaltoPhysical")
		);
	}
	
	public void createPhysicaltoInternal(CompuMethod currentCompuMethod) {
		Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu();
		// Declining the confirmation returns before setCompuPhysToInternal, so the existing Compu
		// stays and the freshly built one goes unused.
		if (currentCompuMethod.getCompuPhysToInternal()!=null) {
			if(!MessageDialog.openConfirm(null, "Physical to internal creation", "Do you want to replace your current physical to internal ?")) {
				return;
			}
		}
		currentCompuMethod.setCompuPhysToInternal(newCompu);
		showObjectsInView(Collections.singleton(newCompu));
	}
	
	public void createInternaltoPhysical(CompuMethod currentCompuMethod) {
		Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu();
		// The same guard for the other direction: only a declined prompt over an existing Compu
		// stops the replacement.
		if (currentCompuMethod.getCompuInternalToPhys()!=null) {
			if(!MessageDialog.openConfirm(null, "Internal to physicak creation", "Do you want to replace your current internal to physical ?")) {
				return;
			}
		}
		currentCompuMethod.setCompuInternalToPhys(newCompu);
		showObjectsInView(Collections.singleton(newCompu));
	}
}
