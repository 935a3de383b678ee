/*
 * Backs the property form for an inter-runnable variable: its communication approach, its type and
 * its initial value. Initial-value choices, both in content assist and in the insert dialog, are
 * limited to value specifications whose type is the very same object as the variable's type.
 * Changing the type through the insert action clears the initial value so the two stay matched.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class InterRunnableVariableController extends DataPrototypeController {
	public CommunicationApproachType getCommunicationApproach(InterRunnableVariable irv) {
		return irv.getCommunicationApproach();
	}

	public void setCommunicationApproach(InterRunnableVariable irv, CommunicationApproachType value) {
		irv.setCommunicationApproach(value);
	}

	public List<CommunicationApproachType> getCommunicationApproachRange(InterRunnableVariable subject) {
		return CommunicationApproachType.VALUES;
	}

	public String getInitValue(InterRunnableVariable currentInterRunnableVariable) {
		return IdentifiableUtil30.getRefName(currentInterRunnableVariable.getInitValue());
	}

	public void setInitValue(final InterRunnableVariable currentInterRunnableVariable, String ref) {
		final ValueSpecification value = getOrCreateObjectByReference(
			currentInterRunnableVariable, ref, ValueSpecification.class);
		// A reference that resolves to null leaves the current initial value in place.
		if (value != null) {
			currentInterRunnableVariable.setInitValue(value);
		}
	}

	public IContentProposal[] getInitValueContentAssistProposals(final InterRunnableVariable subject, String input, int pos) {
		final List<IContentProposal> ret = new ArrayList<>();
		// Propal proposals are kept only when their model object's type is identical, by
		// reference, to the variable's type. Propal proposals without a model object are dropped,
		// and proposals of other kinds pass through unfiltered.
		for (IContentProposal pp : getTypeBasedContentProposals(subject, subject.getInitValue(), input, pos, true,
			ValueSpecification.class)) {
			if (pp instanceof AbstractController.Propal) {
				if (((AbstractController.Propal) pp).getModelObject() != null) {
					final ValueSpecification spec = (ValueSpecification) ((AbstractController.Propal) pp).getModelObject();
					if (spec.getType() == subject.getType()) {
						ret.add(pp);
					}
				}
			} else {
				ret.add(pp);
			}
		}
		return ret.toArray(new IContentProposal[ret.size()]);
	}

	public void initValueInsertAction(InterRunnableVariable currentInterRunnableVariable) {
		List<ValueSpecification> l = new ArrayList<ValueSpecification>();
		for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(currentInterRunnableVariable,
			ValueSpecification.class)) {
			// Same identity-based type filter as the content assist, so the dialog offers only
			// constants of the variable's current type.
			if (spec.getType() == currentInterRunnableVariable.getType()) {
				l.add(spec);
			}
		}
		final ValueSpecification value = dialogUtil.inputfromlist(l, "Constants");

		// A null choice changes nothing and skips the form refresh.
		if (value != null) {
			currentInterRunnableVariable.setInitValue(value);
			Methods.refreshCurrentForm(currentInterRunnableVariable);
		}
	}

	public String getType(InterRunnableVariable currentInterRunnableVariable) {
		return IdentifiableUtil30.getRefName(currentInterRunnableVariable.getType());
	}

	public void typeInsertAction(InterRunnableVariable currentInterRunnableVariable) {
		List<Datatype> l = ARPackageUtil.getAllIdentifiablesSorted(currentInterRunnableVariable, Datatype.class);
		// The current type is left out so the dialog offers only other types.
		l.remove(currentInterRunnableVariable.getType());
		final Datatype value = dialogUtil.inputfromlist(l, "Types");

		if (value != null) {
			currentInterRunnableVariable.setType(value);
			// The old initial value was picked to match the old type, so it is cleared rather than
			// left with a different type.
			currentInterRunnableVariable.setInitValue(null);
		}
	}

}
