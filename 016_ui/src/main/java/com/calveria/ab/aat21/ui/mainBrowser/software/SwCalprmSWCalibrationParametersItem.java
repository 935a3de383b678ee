/*
 * Serves SwCalprm nodes that nest inside each other: the label is the short name, the children are
 * the nested SwCalprms, and the create action adds a child SwCalprm whose short name comes from a
 * dialog. getChildren and the create method use the same getSwCalprms list, so a created parameter
 * appears under the node it was started from.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprm;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SwCalprmSWCalibrationParametersItem extends AbstractItem {


	@Override
	public String getText(Object aRPackageObject) {
		SwCalprm swcalprm = (SwCalprm) aRPackageObject;
		// The label comes straight from getShortName, unlike the other items here that go through
		// UiUtil.getText.
		return swcalprm.getShortName();
	}

	@Override
	public Collection<?> getChildren(Object object) {
		return  ((SwCalprm) object).getSwCalprms();
	}

	@Override
	public List<IAction> getActions(Object swCalprmObject) {
		return Arrays.asList(
		  action("Create SW Calibration Parameter", "createSWCalibrationParameter"));
	}

  // CREATE THINGS 
	
	public void createSWCalibrationParameter(SwCalprm currentSwCalprm) throws OperationCanceledException {
		// The new object is made before the null check; for a null current parameter no dialog
		// opens and nothing is attached or shown.
		SwCalprm newSwCalprm = CalibrationparameterFactory.eINSTANCE.createSwCalprm();
		
		if (currentSwCalprm != null) {
  		// Here the short name field is built from the current parameter alone, not from a short
  		// name plus a collection of identifiables.
  		TextField fShortName = UiUtil.createShortNameTextField(
  		  currentSwCalprm);
  		
  		openDialog(CREATE_DLG,"Create SW Calibration Parameter",fShortName);
  		
  		newSwCalprm.setShortName(fShortName.getValue());
  		IdentifiableUtil21.computeIdentifiers(newSwCalprm);
  		// Adding to getSwCalprms puts the new parameter in the same list getChildren returns for
  		// the parent node.
  		currentSwCalprm.getSwCalprms().add(newSwCalprm);
  		showObjectsInView(Collections.singleton(newSwCalprm));
		}		
	}
}
