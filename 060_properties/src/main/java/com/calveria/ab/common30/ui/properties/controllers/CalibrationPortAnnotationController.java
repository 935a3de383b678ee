/*
 * Lets the user choose which calibration element a CalibrationPortAnnotation refers to. The
 * choices are the elements of the annotated port's interface, offered only when that interface is
 * a CalprmInterface. The current element is preselected and every entry is shown by its reference
 * name. A chosen element is written to the annotation and the tree is refreshed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CalibrationPortAnnotationController extends PortAnnotationController
{
	public String getCalprmElement(CalibrationPortAnnotation currentCalprmAnnotation)
	{
		return IdentifiableUtil30.getRefName(currentCalprmAnnotation.getCalprmElement());
	}

	public int getCalprmElementVisibility(CalibrationPortAnnotation subject)
	{
		// Returns the fixed code 2 for every annotation, whatever its state.
		return 2;
	}

	public void calprmElementInsertAction(CalibrationPortAnnotation currentCalprmAnnotation) throws OperationCanceledException
	{
		PortPrototype port = currentCalprmAnnotation.getPortPrototype();
		List<CalprmElementPrototype> dataElts = new ArrayList<CalprmElementPrototype>();
		
		PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(port);
		// Any other interface kind, or a null interface, leaves the list empty, so the dialog
		// offers nothing to pick.
		if (portInterface instanceof CalprmInterface) { dataElts.addAll(((CalprmInterface) portInterface).getCalprmElements()); }

		ChoiceField<CalprmElementPrototype> fCalprmElement = new ChoiceField<CalprmElementPrototype>("calibration element", currentCalprmAnnotation.getCalprmElement(), dataElts)
		{
			@Override
			public String getText(CalprmElementPrototype c)
			{
				return IdentifiableUtil30.getRefName(c);
			}
		};

		openDialog(DO_DLG, "Insert", fCalprmElement);
		// A null choice leaves both the annotation and the tree unchanged.
		if (fCalprmElement.getValue() != null)
		{
			currentCalprmAnnotation.setCalprmElement(fCalprmElement.getValue());
			refreshTree();
		}
	}
}
