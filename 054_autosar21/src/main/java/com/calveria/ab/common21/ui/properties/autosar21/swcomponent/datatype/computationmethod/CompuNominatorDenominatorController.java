/*
 * Edits the two value lists of a CompuNominatorDenominator: plain V strings and Vf formula
 * objects. Each list has a getter, a text formatter and a setter that appends. It also has an add
 * action that asks for one non-blank value in a dialog, and a remove action that deletes the
 * entries picked through dialogUtil.inputfrommlist.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.computationmethod;

import autosar21.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar21.swcomponent.datatype.valuemodel.ValuemodelFactory;
import autosar21.swcomponent.datatype.valuemodel.Vf;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CompuNominatorDenominatorController extends ARObjectController {

	// from attribute V; null entries are dropped from the model
	public List<String> getV(CompuNominatorDenominator currentCompuNominatorDenominator) {
		
		List<String> result = new ArrayList<String>();
		
		boolean foundNull = false;
		
		Iterator iterator = currentCompuNominatorDenominator.getVs().iterator();
		while (iterator.hasNext()) {
			String val = (String) iterator.next();
			if (val != null) {
				result.add(val);
			} else {
				foundNull = true;
			}
		}
		// The list is rewritten only when a null was seen, so an ordinary read leaves the model
		// untouched; with Vs ["1", null, "2"], both the result and the model list end up as ["1",
		// "2"].
		if (foundNull) {
			currentCompuNominatorDenominator.getVs().clear();
			currentCompuNominatorDenominator.getVs().addAll(result);
		}
		
		
		return result;
	}

	public String getVText(String currentString) {
		return currentString;
	}

	public void setV(CompuNominatorDenominator currentCompuNominatorDenominator, String currentString) {
		// Appends, so each call adds one more entry rather than replacing a value.
		currentCompuNominatorDenominator.getVs().add(currentString);
	}

	public void vAddVAction(CompuNominatorDenominator currentCompuNominatorDenominator) throws OperationCanceledException {
		String newStr = null;
		TextField fV = new TextField("v", newStr);
		fV.setValidator(new ValueValidator<String>() {
			public boolean isValid(String value) {
				// The trim is used only for the check; the stored value is untrimmed, so " 5 " is
				// added with its spaces.
				if (value.trim().length() > 0) {
					return true;
				}
				return false;
			}

			protected String getDefaultMessage() {
				return "value is blank or empty";
			}
		});
		// If the dialog throws OperationCanceledException, the method exits before anything is
		// added.
		openDialog(DO_DLG, "Add v", fV);
		newStr = fV.getValue();
		if (newStr != null && newStr.length() > 0) {
			currentCompuNominatorDenominator.getVs().add(newStr);
		}
	}

	public void vRemoveAction(CompuNominatorDenominator currentCompuNominatorDenominator) {
		// Each returned string is removed by equality, and List.remove drops only the first match,
		// so with Vs ["1", "1"] and one "1" returned, one entry remains.
		for (String v : dialogUtil.inputfrommlist(currentCompuNominatorDenominator.getVs(), "v")) {
			currentCompuNominatorDenominator.getVs().remove(v);
		}
	}

	// from attribute VF
	public List<Vf> getVF(CompuNominatorDenominator currentCompuNominatorDenominator) {
		// Unlike getV, this does no null filtering on the Vf entries.
		return currentCompuNominatorDenominator.getVfs();
	}

	public String getVFText(Vf vf) {
		return vf.getText();
	}

	public void setVF(CompuNominatorDenominator currentCompuNominatorDenominator, Vf currentVf) {
		currentCompuNominatorDenominator.getVfs().add(currentVf);
	}

	public void vFAddVfAction(CompuNominatorDenominator currentCompuNominatorDenominator) throws OperationCanceledException {
		String newStr = null;
		TextField fValue = new TextField("value", newStr);
		fValue.setValidator(new ValueValidator<String>() {
			public boolean isValid(String value) {
				if (value.trim().length() > 0) {
					return true;
				}
				return false;
			}

			protected String getDefaultMessage() {
				return "value is blank or empty";
			}
		});
		openDialog(DO_DLG, "Add vf", fValue);
		newStr = fValue.getValue();
		if (newStr != null && newStr.length() > 0) {
			// The entered text is wrapped in a new Vf, so each add creates a separate formula
			// object even when the text repeats.
			Vf newVf = ValuemodelFactory.eINSTANCE.createVf();
			newVf.setText(newStr);
			currentCompuNominatorDenominator.getVfs().add(newVf);
		}
	}

	public void vFRemoveVfsAction(CompuNominatorDenominator currentCompuNominatorDenominator) {
		for (Vf vf : dialogUtil.inputfrommlist(currentCompuNominatorDenominator.getVfs(), "vf")) {
			currentCompuNominatorDenominator.getVfs().remove(vf);
		}
	}

}
