/*
 * Edits a system signal's long name, length, primitive data type and initial value. The type and
 * the initial value are linked. Each type change clears the initial value, and initial value
 * choices, both in content assist and in the insert dialog, are limited to value specifications
 * whose type is the very same object as the signal's data type.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class SystemSignalController extends ARElementController {

	public String getInstanceName(SystemSignal currentSystemSignal) {
		return Methods.getLONGNAME(currentSystemSignal);
	}

	public void setInstanceName(SystemSignal currentSystemSignal, String currentString) {
		Methods.setLONGNAME(currentSystemSignal,currentString);
	}

	public String getLength(SystemSignal currentSystemSignal) {
		return String.valueOf(currentSystemSignal.getLength());
	}
	public void setLength(SystemSignal currentSystemSignal, Integer integ) {
		currentSystemSignal.setLength(integ);
	}

	/**
	 * The single point that sets which data type class this controller looks up, proposes and
	 * lists.
	 */
	protected Class<? extends PrimitiveType> getDataType (){
		return PrimitiveType.class;
	}

	public String getType(SystemSignal current) {
		return IdentifiableUtil30.getRefName(current.getDataType());
	}
	/**
	 * The type field always reports visibility 1.
	 */
	public int getTypeVisibility(SystemSignal current) {return 1;}
	public void setType(SystemSignal current, String currentString) {
		PrimitiveType val = getOrCreateObjectByReference(current, currentString, getDataType());
		// Non-empty text that resolves to nothing returns early, leaving the type and the initial
		// value untouched. Empty or null text clears the type.
		if (val == null && currentString != null && currentString.length() != 0) return;
		current.setDataType(val);
		// The old initial value may belong to the previous type, so it is dropped.
		current.setInitValue(null);
	}
	public IContentProposal[] getTypeContentAssistProposals(
	  		SystemSignal current, String input, int pos) {
	 	return getTypeBasedContentProposals(current, current.getDataType(),  input, pos, true, getDataType());
	}

	public void typeInsertAction(
			SystemSignal current) {
		List<? extends PrimitiveType> elems = ARPackageUtil.getAllElements(current, getDataType());
		PrimitiveType type  = (PrimitiveType)dialogUtil.inputfromlist(elems,"Types");
		if (type != null)	{
			current.setDataType(type);
			current.setInitValue(null);
		}
	}

	public String getInitValue(SystemSignal current) {
		return IdentifiableUtil30.getRefName(current.getInitValue());
	}
	public void setInitValue(SystemSignal current, String ref) {
		ValueSpecification value = getOrCreateObjectByReference(current, ref, ValueSpecification.class);
		// Like the type setter, an unresolved non-empty reference changes nothing. Empty text
		// clears the initial value.
		if (value == null && ref != null && ref.length() != 0) return;
		current.setInitValue(value);
	}
	public IContentProposal[] getInitValueContentAssistProposals(SystemSignal current, String input, int pos) {
		List<IContentProposal> ret = new ArrayList<IContentProposal>();
		for (IContentProposal pp : getTypeBasedContentProposals(current, current.getInitValue(),  input, pos, true, ValueSpecification.class)) {
			// Model-backed proposals are kept only when their type matches the signal's data type
			// by identity. Those with no model object are dropped, and other proposal kinds pass
			// through.
			if (pp instanceof AbstractController.Propal) {
				if (((AbstractController.Propal)pp).getModelObject() != null) {
					ValueSpecification spec = (ValueSpecification)((AbstractController.Propal)pp).getModelObject();
					if (spec.getType() == current.getDataType())
						ret.add(pp);
				}
			}
			else {
				ret.add(pp);
			}
		}
		return ret.toArray(new IContentProposal[ret.size()]);
	}  
	
	public void initValueInsertAction(
			SystemSignal current) {
		List<ValueSpecification> l = new ArrayList<ValueSpecification>();
		for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(current, ValueSpecification.class)) {
			// The dialog offers only sorted constants whose type is the signal's current data
			// type. With no type set, it offers those whose type is also null.
			if (spec.getType() == current.getDataType()) {
				l.add(spec);
			}
		}
		ValueSpecification value = dialogUtil.inputfromlist(l,"Constants");
		if (value != null)	{
			current.setInitValue(value);
			// The form is refreshed after a constant is chosen, so fields that depend on it
			// update.
			Methods.refreshCurrentForm(current);
		}
	}

}
