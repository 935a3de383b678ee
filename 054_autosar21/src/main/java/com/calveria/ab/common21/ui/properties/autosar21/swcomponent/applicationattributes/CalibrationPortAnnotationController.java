/*
 * Lets a property page show and choose the calibration element that a calibration port annotation
 * refers to. The current element is displayed by its reference name. calprmElementInsertAction
 * gathers the candidates from the interface of the annotation's port, lets the user pick one in a
 * dialog that starts on the current element, and stores that choice.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.applicationattributes;

import autosar21.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CalibrationPortAnnotationController extends PortAnnotationController {
		
	public String getCalprmElement(CalibrationPortAnnotation currentCalprmAnnotation) {
		// Shows the referenced element by its reference name, the same text the dialog uses for
		// each option.
		return IdentifiableUtil21.getRefName(currentCalprmAnnotation.getCalprmElement());
	}
	
	public int getCalprmElementVisibility(CalibrationPortAnnotation subject) {
			// Constant 2 for every subject, as in AUTOSARController's file field.
			return 2;
	}
			
	public void calprmElementInsertAction(CalibrationPortAnnotation currentCalprmAnnotation) throws OperationCanceledException {
		final PortPrototype port = currentCalprmAnnotation.getPortPrototype();
		final List<CalprmElementPrototype> calprmElts = new ArrayList<CalprmElementPrototype>();
		final PortInterface interface1 = PortPrototype_ExtendedApi.getInterface(port);
		// Only a CalprmInterface supplies elements; for any other interface, or a null one, the
		// list stays empty and the dialog has nothing to offer.
		if(interface1 instanceof CalprmInterface) {
			calprmElts.addAll(((CalprmInterface)interface1).getCalprmElements());
		}

		// The dialog opens with the annotation's current element selected, and each option is
		// labelled by its reference name.
		final ChoiceField<CalprmElementPrototype> fCalprmElement = new ChoiceField<CalprmElementPrototype>("calibration element", currentCalprmAnnotation.getCalprmElement(), calprmElts) {
			@Override
			public String getText(CalprmElementPrototype c) {
				return IdentifiableUtil21.getRefName(c);
			}
		};
		openDialog(DO_DLG, "Insert", fCalprmElement);
		// A null selection leaves the annotation unchanged; otherwise the reference is set and the
		// open form is refreshed so it shows the new element.
		if(fCalprmElement.getValue() != null) {
			currentCalprmAnnotation.setCalprmElement(fCalprmElement.getValue());
            Methods.refreshCurrentForm(currentCalprmAnnotation);
		}
	}

}
