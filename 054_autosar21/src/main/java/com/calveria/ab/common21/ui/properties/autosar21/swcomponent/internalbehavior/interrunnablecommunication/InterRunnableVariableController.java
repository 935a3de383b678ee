/*
 * Backs the property form of an InterRunnableVariable with accessors for its communication
 * approach, text renderers for its type, initial value and measurable, and dialog-driven insert
 * actions. Initial-value candidates, from content assist or from the list dialog, are kept only
 * when their type is the same Datatype object as the variable's. Picking a new type clears the
 * initial value, so a value of the old type never stays attached. Creating a measurable builds a
 * new model element, names it through a dialog and attaches it, after a confirmation if one
 * already exists.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.internalbehavior.interrunnablecommunication;

import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyFactory;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes.DataPrototypeController;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Controller for an {@link InterRunnableVariable}.
 */
public class InterRunnableVariableController extends DataPrototypeController {
	
	public CommunicationApproachType getCommunicationApproach(InterRunnableVariable irv) {
		return irv.getCommunicationApproach();
	}

	public void setCommunicationApproach(InterRunnableVariable irv, CommunicationApproachType value) {
		irv.setCommunicationApproach(value);
	}

	/**
	 * The range is the full enum value list whatever the subject, so every approach is offered.
	 */
	public List<CommunicationApproachType> getCommunicationApproachRange(InterRunnableVariable subject) {
		return CommunicationApproachType.VALUES;
	}
	
	public String getInitValue(InterRunnableVariable currentInterRunnableVariable) {
		return IdentifiableUtil21.getRefName(currentInterRunnableVariable.getInitValue());
	}
	
	public void setInitValue(InterRunnableVariable currentInterRunnableVariable, String ref) {
		// A null or empty reference clears the initial value.
		if ((ref == null) || (ref.length() == 0)) {
			currentInterRunnableVariable.setInitValue(null);
		}
		// A non-empty name is resolved to a ValueSpecification, or one is created for it, and it
		// is assigned only when that lookup yields an object.
		ValueSpecification value  = getOrCreateObjectByReference(currentInterRunnableVariable, ref, ValueSpecification.class);
		if (value != null) {
			currentInterRunnableVariable.setInitValue(value);
		}
    }
	
	public IContentProposal[] getInitValueContentAssistProposals(InterRunnableVariable subject, String input, int pos) {
		List<IContentProposal> ret = new ArrayList<IContentProposal>(); 
		// keep only the constants whose type matches the variable's type
		for (IContentProposal pp : getTypeBasedContentProposals(subject,subject.getInitValue(), input, pos, true, ValueSpecification.class)) {
			if (pp instanceof AbstractController.Propal) {
				if (((AbstractController.Propal)pp).getModelObject() != null) {
					ValueSpecification spec = (ValueSpecification)((AbstractController.Propal)pp).getModelObject();
					if (spec.getType() == subject.getType())
						ret.add(pp);
				}
			}
			else {
				ret.add(pp);
			}
		}
		return ret.toArray(new IContentProposal[ret.size()]);
	}

	public void initValueInsertAction(InterRunnableVariable currentInterRunnableVariable) {
		List<ValueSpecification> l = new ArrayList<ValueSpecification>();
		// Uses the same type-identity filter as content assist, so the dialog and the assist offer
		// the same constants.
		for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(currentInterRunnableVariable, ValueSpecification.class)) {
			if (spec.getType() == currentInterRunnableVariable.getType()) {
				l.add(spec);
			}
		}
		ValueSpecification value = dialogUtil.inputfromlist(l,"Constants");
		// A null result leaves the initial value and the form untouched; the form is refreshed
		// only after an actual change.
		if (value != null) {
			currentInterRunnableVariable.setInitValue(value);
			Methods.refreshCurrentForm(currentInterRunnableVariable);
		}
	}

	public String getType(InterRunnableVariable currentInterRunnableVariable) {
		return IdentifiableUtil21.getRefName(currentInterRunnableVariable.getType());
	}

	public void typeInsertAction(InterRunnableVariable currentInterRunnableVariable) {
		List<Datatype> l = ARPackageUtil.getAllIdentifiablesSorted(currentInterRunnableVariable, Datatype.class);
		// The current type is taken out of the candidates, so picking it again cannot happen.
		l.remove(currentInterRunnableVariable.getType());
		Datatype value = dialogUtil.inputfromlist(l, "Types");
		if (value != null) {
			currentInterRunnableVariable.setType(value);
			// The old initial value was filtered against the previous type, so it is cleared to
			// keep value and type consistent.
			currentInterRunnableVariable.setInitValue(null);
		}

	}  

	public int getMesurableVisibility(InterRunnableVariable ignored) {
		return 1;
	}

	public String getMeasurable(InterRunnableVariable subject) {
		return PrintService.instance.print(subject.getMeasurable());
	}

	public void measurableCreateMeasurableAction(InterRunnableVariable currentInterRunnableVariable) throws OperationCanceledException {
		Boolean doIt = true;
		// With no measurable attached, doIt stays true and no question is asked; otherwise
		// Ops.OK's answer decides whether the existing one is replaced.
		if (currentInterRunnableVariable.getMeasurable() != null) {
			doIt = Ops.OK("A measurable linked to this inter runnable variable already exists:\n"+
						  "do you want to replace it ?");
		}

		if (doIt) {
			Measurable newMeasurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
			// The short-name field gets the identifiables of the internal behavior's package, so
			// the new name can be checked against names already in use there.
			TextField fShortName = UiUtil.createShortNameTextField(newMeasurable.getShortName(), IdentifiableUtil21.getIdentifiables(currentInterRunnableVariable.getInternalBehavior().getARPackage()));
			openDialog(CREATE_DLG, "Create Measurable",fShortName);

			newMeasurable.setShortName(fShortName.getValue());
			// Identifiers are computed after the short name is set, because they are derived from
			// the element as named.
			IdentifiableUtil21.computeIdentifiers(newMeasurable);
			currentInterRunnableVariable.setMeasurable(newMeasurable);
			Methods.refreshCurrentForm(currentInterRunnableVariable);
		}
	}
}
