/*
 * Shows a "Shared Calibration Parameter" folder under each internal behavior node, lists that
 * behavior's shared calibration parameters, and offers one action that creates a
 * CalprmElementPrototype. The dialog asks for a short name, checked against the behavior's
 * identifiables, and for a mandatory datatype chosen from every Datatype in the model's AUTOSAR
 * root. The chosen values are copied into the new prototype, identifiers are computed, and it is
 * added to the behavior and revealed in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem", priority = 600)
public class InternalBehaviorSharedCalPrmCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorSharedCalPrmCategory";

	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = ((InternalBehavior) internalBehaviorObject);
		return internalBehavior.getSharedCalprms();
	}
	
	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(
				action("Create Calibration Parameter Element Prototype", "createCALPRMElementPrototype"));
	}

	public void createCALPRMElementPrototype(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// create the calprm
		CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();
		
		// create TextField. doesn't allow duplicate short names
		TextField fShortName = UiUtil.createShortNameTextField(
				newCalprmElementPrototype.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentInternalBehavior));
		
		// create the fields
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCalprmElementPrototype, currentInternalBehavior, fShortName, this);
		
		// create the select field
		Datatype temp = null;
		// temp is null, so the choice starts empty. The options are all Datatype elements found
		// under the AUTOSAR root of the behavior's root package.
		ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type", temp, ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentInternalBehavior).getAUTOSAR(), Datatype.class)) {
			@Override
			public String getText(Datatype dt) {
				// Labels each option as the short name, three spaces, then the fully qualified
				// name in brackets. For example, short name Speed with qualified name X shows as
				// "Speed   [X]".
				return dt.getShortName() + "   ["
						+ IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
			}
		};
		
		// An empty type selection is reported as an error in the dialog.
		fType.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
				
		// The prototype is not yet in the behavior, so if this call does not return normally the
		// model is unchanged.
		openDialog(CREATE_DLG, "Create Calibration Parameter Element Prototype", new IField[]{shortNameAndPackageFields, fType});
		
		// get the value and configure
		newCalprmElementPrototype.setShortName(shortNameAndPackageFields.getValue());
		// temp is reused to carry the selected datatype into the prototype.
		temp = fType.getValue();
		newCalprmElementPrototype.setType(temp);
		
		// compute identifiers
		IdentifiableUtil30.computeIdentifiers(newCalprmElementPrototype);
		
		// insert new calprm
		currentInternalBehavior.getSharedCalprms().add(newCalprmElementPrototype);
		
		// refresh view
		showObjectsInView(Collections.singleton(newCalprmElementPrototype));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Shared Calibration Parameter";
	}

}
