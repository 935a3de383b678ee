/*
 * Lets a properties form list, add and remove the two value lists held by a calibration
 * parameter's array-size object: plain strings and Vf objects. The getters return an empty list
 * while no array size exists, so callers need no null check. The add actions create the array size
 * the first time a value is entered, and the remove actions return early when it is missing. Every
 * action that changes the model refreshes the current form afterwards.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.calibrationparameter;

import autosar21.swcomponent.datatype.valuemodel.Vf;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprm;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Class SwCalprmController gives access to services related to {@link SwCalprm}.
 */
public class SwCalprmController extends ARElementController {


	public List<String> getSwArraysizeV(final SwCalprm currentSwCalprm) {
		// The empty list is only a read fallback and is immutable, so the add actions write
		// through getSwArraysize() and never through this result.
		List<String> r = Collections.emptyList(); // Initialisation
		if (currentSwCalprm.getSwArraysize() != null) {
			r = currentSwCalprm.getSwArraysize().getVs();}
		return r;
	}


	public int getSwArraysizeVVisibility(final SwCalprm currentSwCalprm) {
		return 1;
	}


	public void swArraysizeVAddVAction(final SwCalprm currentSwCalprm) throws OperationCanceledException {
		TextField fVf = new TextField("v", null);
		openDialog(DO_DLG , "Add v", fVf );
		if (fVf.getValue() != null) {
			// The array size is created only when a value is actually entered, so opening the
			// dialog and entering nothing leaves the parameter unchanged.
			if (currentSwCalprm.getSwArraysize() == null) {
				currentSwCalprm.setSwArraysize( Autosar21Factory.eINSTANCE.createSwArraysize());
			}
			// Values are appended without a duplicate check, so the same string can appear more
			// than once.
			currentSwCalprm.getSwArraysize().getVs().add(fVf.getValue());
			Methods.refreshCurrentForm(currentSwCalprm);
		}
	}


	public void swArraysizeVRemoveAction(final SwCalprm currentSwCalprm) {
		if (currentSwCalprm.getSwArraysize() == null ) {
			return;
		}

		List<String> l = dialogUtil.inputfrommlist( currentSwCalprm.getSwArraysize().getVs(), "Select the v(s) to remove"	);
		// removeAll drops every equal occurrence of each selected string: for [a, b, a] with a
		// selected, the result is [b].
		currentSwCalprm.getSwArraysize().getVs().removeAll( l);
		Methods.refreshCurrentForm(currentSwCalprm);
	}


	public List<Vf> getSwArraysizeVFMixed(final SwCalprm currentSwCalprm) {
		List<Vf> r = Collections.emptyList(); // Initialisation
		if (currentSwCalprm.getSwArraysize() != null) {
			r = currentSwCalprm.getSwArraysize().getVfs();}
		return r;
	}


	public String getSwArraysizeVFMixedText(Vf obj) {
		// Text for each Vf comes from the shared PrintService rather than from reading the entered
		// text back.
		return PrintService.instance.print(obj);
	}


	public int getSwArraysizeVFMixedVisibility(final SwCalprm currentSwCalprm) {
		return 1;
	}


	public void swArraysizeVFMixedAddVfAction(final SwCalprm currentSwCalprm) throws OperationCanceledException {
		TextField fVf = new TextField("vf", null);
		openDialog(DO_DLG , "Add vf", fVf );
		if (fVf.getValue() != null) {
			if (currentSwCalprm.getSwArraysize() == null) {
				currentSwCalprm.setSwArraysize( Autosar21Factory.eINSTANCE.createSwArraysize());
			}
			// A new Vf is built for each entry and holds only the entered text.
			Vf vf = Autosar21Factory.eINSTANCE.createVf();
			vf.setText(fVf.getValue());
			vf.setSwArraysize( currentSwCalprm.getSwArraysize()); // Trigger Vf into the list
			// The refresh follows the linking step so that the form lists the new Vf.
			Methods.refreshCurrentForm(currentSwCalprm);
		}
	}


	public void swArraysizeVFMixedRemoveAction(final SwCalprm currentSwCalprm) {
		if (currentSwCalprm.getSwArraysize() == null ) {
			return;
		}

		List<Vf> l = dialogUtil.inputfrommlist( currentSwCalprm.getSwArraysize().getVfs(), "Select the vf(s) to remove"	);
		currentSwCalprm.getSwArraysize().getVfs().removeAll( l);
		Methods.refreshCurrentForm(currentSwCalprm);
	}


}
