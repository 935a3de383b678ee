/*
 * Edits the two value lists of a nominator/denominator: plain strings (Vs) and formula values
 * (Vfs). Each list has a getter for display, a setter that appends and an add action that opens a
 * one-field dialog. It also has a remove action that deletes the entries the user picks from a
 * multi-select list. Reading the string list also purges null entries from the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar3x.swcomponent.datatype.valuemodel.ValuemodelFactory;
import autosar3x.swcomponent.datatype.valuemodel.Vf;

import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CompuNominatorDenominatorController extends ARObjectController {

	/**
	 * Returns the non-null values; null entries are removed from the model.
	 */
	public List<String> getV(CompuNominatorDenominator currentCompuNominatorDenominator) {
		List<String> result = new ArrayList<String>();
		boolean foundNull=false;
		for(String val:currentCompuNominatorDenominator.getVs()){
			if(val!=null){
				result.add(val);
			}else{
				foundNull = true;
			}
		}
		// The model list is rewritten only when a null was seen, so a clean list is left alone;
		// for example [a, null, b] becomes [a, b] both in the model and in the result.
		if(foundNull){
			currentCompuNominatorDenominator.getVs().clear();
			currentCompuNominatorDenominator.getVs().addAll(result);
		}
		return result;
	}

	/**
	 * Returns the given text unchanged.
	 */
	public String getVText(String text) {
		return text;
	}

	public void setV(CompuNominatorDenominator currentCompuNominatorDenominator,
			String currentString) {
		// Appends rather than replacing an entry, so each call grows the list by one.
		currentCompuNominatorDenominator.getVs().add(currentString);
	}

	public void vAddVAction(CompuNominatorDenominator currentCompuNominatorDenominator) throws OperationCanceledException {
		String newStr = null;
		TextField fV = new TextField("v", newStr);
		fV.setValidator(new ValueValidator<String>(){
			@Override
			public boolean isValid(String value){
				// Whitespace-only input such as "   " trims to length 0 and fails validation.
				return (value.trim().length() >0); 
			}
			protected String getDefaultMessage() {
				return "value is blank or empty";
			}
		});
		openDialog(DO_DLG, "Add v", fV);
		newStr =  fV.getValue();
		newStr = fV.getValue();
		// The value is stored as typed, not trimmed, so leading and trailing spaces are kept in
		// the model.
		if(newStr != null && newStr.length() >0) {
			currentCompuNominatorDenominator.getVs().add(newStr);
		}
	}

	public void vRemoveAction(CompuNominatorDenominator currentCompuNominatorDenominator) {
		// remove(Object) drops the first entry equal to each selected string, so when equal
		// strings occur twice, selecting one removes only the first.
		for (Iterator<String> iterator = dialogUtil.inputfrommlist(currentCompuNominatorDenominator.getVs(), "v").iterator(); iterator //$NON-NLS-1$
		.hasNext();) {
			String item = iterator.next();
			currentCompuNominatorDenominator.getVs().remove(item);
		}
	}

	public List<Vf> getVF(CompuNominatorDenominator currentCompuNominatorDenominator) {
		return currentCompuNominatorDenominator.getVfs();
	}

	public String getVFText(Vf vf) {
		return vf.getText();
	}

	public void setVF(CompuNominatorDenominator currentCompuNominatorDenominator,
			Vf currentVf) {
		currentCompuNominatorDenominator.getVfs().add(currentVf);
	}

	public void vFAddVfAction(CompuNominatorDenominator currentCompuNominatorDenominator) throws OperationCanceledException {
		String newStr = null;
		TextField fValue = new TextField("value", newStr);
		fValue.setValidator(new ValueValidator<String>(){
			@Override
			public boolean isValid(String value){
				return (value.trim().length() >0); 
			}
			protected String getDefaultMessage() {
				return "value is blank or empty";
			}
		});
		openDialog(DO_DLG, "Add vf", fValue);
		newStr =  fValue.getValue();
		if(newStr != null && newStr.length() >0) {
			// Each added formula is wrapped in a new Vf, whereas setVF appends a Vf supplied by
			// the caller.
			Vf newVf =  ValuemodelFactory.eINSTANCE.createVf();
			newVf.setText(newStr);
			currentCompuNominatorDenominator.getVfs().add(newVf);
		}
	}

	public void vFRemoveVfsAction(CompuNominatorDenominator currentCompuNominatorDenominator) {
		// Each selected Vf is removed with remove(Object), which drops the first element equal to
		// it.
		for (Iterator<Vf> iterator = dialogUtil.inputfrommlist(currentCompuNominatorDenominator.getVfs(), "vf").iterator(); iterator //$NON-NLS-1$
		.hasNext();) {
			Vf item = iterator.next();
			currentCompuNominatorDenominator.getVfs().remove(item);
		}
	}

}
