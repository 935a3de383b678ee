/*
 * Supplies the tree node that lists an internal behavior's per-instance calibration prototypes,
 * plus the action that creates one. Creation asks for a short name and a mandatory data type in a
 * single dialog. Both values are then set on a new CalprmElementPrototype, its identifiers are
 * computed, and it is added to the behavior and revealed in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class InternalBehaviorPerInstanceCalPrmCategory extends AbstractItem {

	public  Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject; 
		return internalBehavior.getPerInstanceCalprms();
	}

	@Override 
	public List<IAction> getActions(Object internalBehaviorObject) { 
		// The second argument is the same as the name of the creation method below.
		return Arrays.asList(action("Create CALPRM Element Prototype", "createCALPRMElementPrototype")); 
	}
	
	public void createCALPRMElementPrototype(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		
		CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
	
		Datatype temp = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		
		// The choices include every Datatype found from the AUTOSAR root of the behavior's
		// package, not only the local package. Each entry is labelled with its short name, three
		// spaces, and its fully qualified name in brackets.
		ChoiceField<Datatype> fType = 
				new ChoiceField<Datatype>(
					"type",
					temp,
					ARPackageUtil.getAllElements(currentInternalBehavior.getARPackage().getAUTOSAR(), Datatype.class)
				) { 
					@Override 
					public String getText(Datatype dt) { 
						return dt.getShortName()+"   ["+ IdentifiableUtil30.getFullyQualifiedName(dt) +"]";
					} 
				};		
		// The NotNullValidator flags an empty type choice as an error inside the dialog, so a type
		// is expected once the dialog returns.
		fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create CALPRM Element Prototype", new IField[] {fShortName, fType});
		newCalprmElementPrototype.setShortName(fShortName.getValue());
	
		temp = fType.getValue();
		newCalprmElementPrototype.setType(temp);
		
		// Identifiers are computed only after both the short name and the type are set, and before
		// the prototype is added to the behavior.
		IdentifiableUtil30.computeIdentifiers(newCalprmElementPrototype); 
		
		currentInternalBehavior.getPerInstanceCalprms().add(newCalprmElementPrototype);
		showObjectsInView(Collections.singleton(newCalprmElementPrototype));
	}
}
