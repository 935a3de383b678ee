/*
 * Edits an inter-runnable variable: its communication approach from the enum's VALUES list, its
 * type, and its init value. The init value is tied to the type. Both content assist and the insert
 * dialog offer only value specifications whose type is the very same object as the variable's
 * type, and choosing a new type through typeInsertAction clears the init value. After an init
 * value is picked from the dialog, the current form is refreshed.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.DataPrototypeController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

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
		// The range is the same fixed enum list for every variable, and the subject is not
		// consulted.
		return CommunicationApproachType.VALUES;
	}
	
	public String getInitValue(InterRunnableVariable currentInterRunnableVariable){
		// The reference name of the init value is shown, not the value itself.
		return IdentifiableUtil20.getRefName(currentInterRunnableVariable.getInitValue());
	}
	
	public void setInitValue(InterRunnableVariable currentInterRunnableVariable,	String ref) {
		if ((ref == null || ref.length() == 0)) {
			currentInterRunnableVariable.setInitValue(null);
		}
		// The typed reference is resolved to a ValueSpecification; a null result leaves the stored
		// init value as it was.
		ValueSpecification value = getOrCreateObjectByReference(currentInterRunnableVariable, ref, ValueSpecification.class);
		if (value != null) {
			currentInterRunnableVariable.setInitValue(value);
		}
	}
	
	// model proposals are kept only when their type matches the variable's type
	public IContentProposal[] getInitValueContentAssistProposals(InterRunnableVariable subject, String input, int pos){
		// For example, for a variable of type T, a proposal for constant C1 of type T is kept and
		// one for C2 of type U is dropped.
		List<IContentProposal> ret= new ArrayList<IContentProposal>();
		for (IContentProposal pp : getTypeBasedContentProposals(subject, subject.getInitValue(), input, pos, true, ValueSpecification.class)){
			if (pp instanceof AbstractController.Propal){
				// A Propal without a model object is dropped here, because only the else branch
				// keeps proposals without a type check.
				if (((AbstractController.Propal) pp).getModelObject()!=null){
					ValueSpecification spec = (ValueSpecification) ((AbstractController.Propal) pp).getModelObject();
					// The comparison is by object identity, so a different type with an equal name
					// does not match.
					if (spec.getType()==subject.getType()){
						ret.add(pp);
					}
				}
			} else {
				// Proposals that are not Propal carry no model object to check, so they pass
				// through unchanged.
				ret.add(pp);
			}
		}
		return ret.toArray(new IContentProposal[ret.size()]);
	}
	
	public void initValueInsertAction(InterRunnableVariable currentInterRunnableVariable){
		List<ValueSpecification> l = new ArrayList<ValueSpecification>();
		// The same identity test on the type as in content assist, so the dialog and completion
		// offer the same constants.
		for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(currentInterRunnableVariable, ValueSpecification.class)){
			if (spec.getType()==currentInterRunnableVariable.getType()){
				l.add(spec);
			}
		}
		ValueSpecification value = dialogUtil.inputfromlist(l, "Constants");
		if (value != null) {
			currentInterRunnableVariable.setInitValue(value);
			// The refresh happens only after a constant is actually chosen; a cancelled dialog
			// changes nothing.
			Methods.refreshCurrentForm(currentInterRunnableVariable);
		}
	}

	public String getType(InterRunnableVariable currentInterRunnableVariable){
		return IdentifiableUtil20.getRefName(currentInterRunnableVariable.getType());
	}
	
	public void typeInsertAction(InterRunnableVariable currentInterRunnableVariable){
		List<Datatype> l = ARPackageUtil.getAllIdentifiablesSorted(currentInterRunnableVariable, Datatype.class);
		// The current type is taken out of the candidate list, so the dialog offers only other
		// types.
		l.remove(currentInterRunnableVariable.getType());
		Datatype value = dialogUtil.inputfromlist(l, "Types");
		if (value != null) {
			currentInterRunnableVariable.setType(value);
			// the old init value may not fit the new type
			currentInterRunnableVariable.setInitValue(null);
		}
	}

}
