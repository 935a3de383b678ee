/*
 * Supports two list editors on a CompuNominatorDenominator: plain v strings and Vf objects. The
 * getters return the model's own lists. The set methods append rather than replace. The add
 * actions collect one string through a dialog and append it when it is non-empty. The remove
 * actions delete whatever the user picks from a multi-select list of the current entries.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.computationmethod;

import autosar20.swcomponent.datatype.computationmethod.CompuNominatorDenominator;
import autosar20.swcomponent.datatype.valuemodel.ValuemodelFactory;
import autosar20.swcomponent.datatype.valuemodel.Vf;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CompuNominatorDenominatorController extends ARObjectController
{
	public List<String> getV(CompuNominatorDenominator currentCompuNominatorDenominator)
	{
		return currentCompuNominatorDenominator.getVs();
	}

	public String getVText(String text)
	{
		// Each v entry is displayed as the string itself.
		return text;
	}

	public void setV(CompuNominatorDenominator currentCompuNominatorDenominator, String currentString)
	{
		// Appends even a null or duplicate string, unlike vAddVAction, which skips empty input.
		currentCompuNominatorDenominator.getVs().add(currentString);
	}

	public void vAddVAction(CompuNominatorDenominator currentCompuNominatorDenominator) throws OperationCanceledException
	{
		String newStr = null;
		TextField fV = new TextField("v", newStr);
		openDialog(DO_DLG, "Add v", fV);
		newStr = fV.getValue();
		// A null or empty entry is not added, so cancelling with a blank field changes nothing.
		if (newStr != null && newStr.length() > 0)
		{
			currentCompuNominatorDenominator.getVs().add(newStr);
		}
	}

	public void vRemoveAction(CompuNominatorDenominator currentCompuNominatorDenominator)
	{
		for (String str : dialogUtil.inputfrommlist(currentCompuNominatorDenominator.getVs(), "v"))
		{
			// List.remove(Object) drops the first equal entry for each pick. With a v list of 1,
			// 2, 1, picking one 1 removes only the first 1.
			currentCompuNominatorDenominator.getVs().remove(str);
		}
	}

	public List<Vf> getVF(CompuNominatorDenominator currentCompuNominatorDenominator)
	{
		return currentCompuNominatorDenominator.getVfs();
	}

	public String getVFText(Vf vf)
	{
		return vf.getText();
	}

	public void setVF(CompuNominatorDenominator currentCompuNominatorDenominator, Vf currentVf)
	{
		currentCompuNominatorDenominator.getVfs().add(currentVf);
	}

	public void vFAddVfAction(CompuNominatorDenominator currentCompuNominatorDenominator) throws OperationCanceledException
	{
		String newStr = null;
		TextField fValue = new TextField("value", newStr);
		openDialog(DO_DLG, "Add vf", fValue);
		newStr = fValue.getValue();
		if (newStr != null && newStr.length() > 0)
		{
			// Each new entry gets a fresh Vf from ValuemodelFactory that holds the typed text.
			Vf newVf = ValuemodelFactory.eINSTANCE.createVf();
			newVf.setText(newStr);
			currentCompuNominatorDenominator.getVfs().add(newVf);
		}
	}

	public void vFRemoveVfsAction(CompuNominatorDenominator currentCompuNominatorDenominator)
	{
		for (Vf vf : dialogUtil.inputfrommlist(currentCompuNominatorDenominator.getVfs(), "vf"))
		{
			currentCompuNominatorDenominator.getVfs().remove(vf);
		}
	}

}
