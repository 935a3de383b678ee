/*
 * Tree category that lists an internal behavior's per-instance calibration element prototypes. Its
 * one action creates a prototype from a short name and a required data type chosen from the whole
 * model.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

	public InternalBehaviorPerInstanceCalPrmCategory() {
	}


	@Override
	public Collection<?> getChildren(Object _object) {
		InternalBehavior internalBehavior = (InternalBehavior) _object;
		
		return internalBehavior.getPerInstanceCalprms();
	}
	
	@Override
	public List<IAction> getActions(Object _ib) {
		return Arrays.asList(new IAction[]{action("Create CALPRM Element Prototype","createCALPRMElementPrototype")});
	}
	public void createCALPRMElementPrototype(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

		CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
		Datatype temp = null;
		
		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		// The type list covers every Datatype under the AUTOSAR root of the behavior's root
		// package, not just the behavior's own package. Each entry shows the short name, three
		// spaces, then the fully qualified name in brackets, so types with the same short name in
		// different packages can be told apart.
		ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type",temp,ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentInternalBehavior).getAUTOSAR(),Datatype.class)) {
			@Override
			public String getText(Datatype dt) {
				return dt.getShortName()+"   ["+IdentifiableUtil21.getFullyQualifiedName(dt)+"]";
			}
		};
		// The not-null validator reports an error when no type is chosen, so the dialog requires a
		// type.
		fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		
		openDialog(CREATE_DLG,"Create CALPRM Element Prototype",new IField[]{fShortName,fType});
		
		// The name and type are copied only after the dialog closes. The prototype is attached to
		// the behavior last, after its identifiers are computed.
		newCalprmElementPrototype.setShortName(fShortName.getValue());
		temp = fType.getValue();
		newCalprmElementPrototype.setType(temp);
		
		IdentifiableUtil21.computeIdentifiers(newCalprmElementPrototype);
		
		currentInternalBehavior.getPerInstanceCalprms().add(newCalprmElementPrototype);
		
		this.showObjectsInView(Collections.singleton(newCalprmElementPrototype));

	}


}
