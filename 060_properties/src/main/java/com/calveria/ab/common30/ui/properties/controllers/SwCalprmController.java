/*
 * Edits the array size of a calibration parameter for a properties form as two lists: plain v
 * strings and Vf objects. Getters return the live lists of the SwArraysize, or an empty list while
 * it is absent. Add actions create the SwArraysize on first use, and remove actions do nothing
 * without it. Each change that is applied refreshes the form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.calibrationparameter.SwCalprm;
import autosar3x.swcomponent.datatype.valuemodel.Vf;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class SwCalprmController extends ARElementController {

	// swArraysizeV, subnode, Swarraysizetype getterMethod = getSwArraysizeV
	// swArraysizeVFMixed, subnode, Swarraysizetype getterMethod = getSwArraysizeVFMixed

	public List<String> getSwArraysizeV(SwCalprm currentSwCalprm) {
		// Collections.emptyList is immutable, so callers must not add to the result while no array
		// size exists.
		List<String> r = Collections.emptyList();
		if (currentSwCalprm.getSwArraysize()!=null) {
			r = currentSwCalprm.getSwArraysize().getVs();
		}
		return r;
	}
	
	public int getSwArraysizeVVisibility(SwCalprm currentSwCalprm) {
		// Constant 1 for every parameter, whatever it holds.
		return 1;
	}
	
	public void swArraysizeVAddVAction(SwCalprm currentSwCalprm) throws OperationCanceledException {
		final TextField fVf = new TextField("v",null);
		openDialog(DO_DLG, "Add v", fVf);
		// A null field value skips the change, so no SwArraysize is created.
		if (fVf.getValue()!=null) {
			if (currentSwCalprm.getSwArraysize()==null) {
				currentSwCalprm.setSwArraysize(Autosar3xFactory.eINSTANCE.createSwArraysize());
			}
			currentSwCalprm.getSwArraysize().getVs().add(fVf.getValue());
			Methods.refreshCurrentForm(currentSwCalprm);
		}
	}
	
	public void swArraysizeVRemoveAction(SwCalprm currentSwCalprm) {
		if (currentSwCalprm.getSwArraysize()==null) {
			return;
		}
		List<String> l = dialogUtil.inputfrommlist(currentSwCalprm.getSwArraysize().getVs(), "Select the v(s) to remove");
		// removeAll drops every equal entry, so choosing "4" from ["4", "8", "4"] leaves ["8"].
		currentSwCalprm.getSwArraysize().getVs().removeAll(l);
		Methods.refreshCurrentForm(currentSwCalprm);
	}
	
	public List<Vf> getSwArraysizeVFMixed(SwCalprm currentSwCalprm) {
		List<Vf> r = Collections.emptyList();
		if (currentSwCalprm.getSwArraysize()!=null) {
			r = currentSwCalprm.getSwArraysize().getVfs();
		}
		return r;
	}
	
	public String getSwArraysizeVFMixedText(Vf obj) {
		// Each Vf row is shown as the text produced by the shared PrintService instance.
		return PrintService.instance.print(obj);
	}
	
	public int getSwArraysizeVFMixedVisibility(SwCalprm currentSwCalprm) {
		return 1;
	}
	
	public void swArraysizeVFMixedAddVfAction(SwCalprm currentSwCalprm) throws OperationCanceledException {
		final TextField fVf = new TextField("vf",null);
		openDialog(DO_DLG, "Add vf", fVf);
		// As with v, a null field value leaves the model untouched.
		if (fVf.getValue()!=null) {
			if (currentSwCalprm.getSwArraysize()==null) {
				currentSwCalprm.setSwArraysize(Autosar3xFactory.eINSTANCE.createSwArraysize());
			}
			Vf vf = Autosar3xFactory.eINSTANCE.createVf();
			vf.setText(fVf.getValue());
			// The Vf is linked through its own setSwArraysize call rather than by being added to
			// getVfs().
			vf.setSwArraysize(currentSwCalprm.getSwArraysize());
			Methods.refreshCurrentForm(currentSwCalprm);
		}
	}
	
	public void swArraysizeVFMixedRemoveAction(SwCalprm currentSwCalprm) {
		if (currentSwCalprm.getSwArraysize()==null) {
			return;
		}
		List<Vf> l = dialogUtil.inputfrommlist(currentSwCalprm.getSwArraysize().getVfs(), "Select the vf(s) to remove");
		// Every selected Vf is removed from the list of the existing array size.
		currentSwCalprm.getSwArraysize().getVfs().removeAll(l);
		Methods.refreshCurrentForm(currentSwCalprm);
	}
}
