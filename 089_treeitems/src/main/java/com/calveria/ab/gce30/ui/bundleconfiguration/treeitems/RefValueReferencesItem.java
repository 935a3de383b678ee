/*
 * Represents one reference value in the tree: it chooses the icon from removability and upper
 * cardinality, offers delete, and can duplicate the value within its container while the
 * definition's upper cardinality allows.
 */
package com.calveria.ab.gce30.ui.bundleconfiguration.treeitems;

import autosar3x.ecucdescription.ConfigReferenceValue;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * item handling REFERENCE VALUE
 * 
 */
public class RefValueReferencesItem extends AbstractItem {

	@Override
	protected String getImageName(Object object) {
		ConfigReferenceValue rv = (ConfigReferenceValue) object;
		// No case for a missing definition exists here; the two helpers alone decide removable
		// versus mandatory and the More suffix.
		if (GceUtil30.canBeRemoved(rv))
			return GceUtil30.isUpperMore(rv) ? "trelementRemovableMore" : "trelementRemovable";
		else
			return GceUtil30.isUpperMore(rv) ? "trelementMandatoryMore" : "trelementMandatory";
	}

	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	public List<IAction> getActions(Object refValueObject) {
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	public void duplicateReferenceValue(ConfigReferenceValue currentReference) {
		int cnt = 0;
		for(ConfigReferenceValue crv : currentReference.getContainer().getReferenceValues()) {
			// Every reference value with an equal definition is counted, whatever its subtype, and
			// the current value's definition must not be null.
			if (currentReference.getDefinition().equals(crv.getDefinition()))
				cnt++;
		}
		int upperCard = GceUtil30.getUpperCard(currentReference.getDefinition());
		// -1 means unbounded; with a bound of 2 and two matching values, cnt 2 is not below 2 and
		// the info message is shown instead.
		if (cnt < upperCard || upperCard == -1) {
			ConfigReferenceValue newReference = GceUtil30.clone(currentReference);
			currentReference.getContainer().getReferenceValues().add(newReference);
			showObjectsInView(Collections.singleton(newReference));
		} else {
			Ops.INFO("Cannot duplicate: upper multiplicity already reached");
		}
	}

	public void delete(ConfigReferenceValue currentReference) {
		// Only removable values are taken out of the model; the others stay and the user gets an
		// info message.
		if (GceUtil30.canBeRemoved(currentReference)) {
			EcoreUtil.remove(currentReference);
		} else
			Ops.INFO("The reference lower multiplicity is > 0 : cannot delete");
	}
}
