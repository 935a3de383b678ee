/*
 * Tree item for a signal mapping, labeled "source -> target" with each signal's name and path. Its
 * delete action removes every selected signal mapping at once.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class SignalMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		final SignalMapping sigmap = (SignalMapping)object;
		return IdentifiableUtil30.getNameAndPath(sigmap.getSourceSignal())+" -> "+IdentifiableUtil30.getNameAndPath(sigmap.getTargetSignal());
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
	    return Arrays.asList(new IAction[]{action("Delete", "delete")});
	}

	public void delete(SignalMapping smap) {
		// If several signal mappings are selected, delete each one of them (actions applied on the selection).
		for (EObject eo : getSelectedObjects()) {
			// Other selected object types are ignored, so a mixed selection deletes only the
			// signal mappings.
			if (eo instanceof SignalMapping) {
				EcoreUtil.delete(eo);
			}
		}
		// One full refresh follows the loop, even when no object matched.
		refreshAll();
	}
}
