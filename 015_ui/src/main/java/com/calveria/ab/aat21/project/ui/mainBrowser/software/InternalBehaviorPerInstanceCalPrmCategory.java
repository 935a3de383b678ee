/*
 * Acts as the "Per Instance Cal Prm" folder under an internal behavior: its children are the
 * behavior's per-instance calibration parameter prototypes, and its one action creates a new one.
 * The create method builds an unattached prototype, then opens a dialog with a short name and a
 * type choice that is filled from every Datatype found from the model's root AUTOSAR element. The
 * type is guarded by a not-null validator. After the dialog it names and types the prototype,
 * computes its identifiers, appends it to the behavior's per-instance list and shows it in the
 * view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem", priority = 500)
public class InternalBehaviorPerInstanceCalPrmCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorPerInstanceCalPrmCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		// This is the same list that createCALPRMElementPrototype appends to.
		return internalBehavior.getPerInstanceCalprms();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the public create method below.
		return Arrays.asList(new IAction[] { action("Create CALPRM Element Prototype", "createCALPRMElementPrototype") });
	}

	public void createCALPRMElementPrototype(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

		// The prototype is created first because the composite name field needs it as its target.
		CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();

		// Null initial selection, so the type choice opens with nothing picked.
		Datatype temp = null;

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCalprmElementPrototype, currentInternalBehavior, fShortName, this);
		// Candidates are gathered from the root AUTOSAR element of the model that holds this
		// behavior, so types from any package can be chosen, not only the behavior's own.
		ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type", temp, ARPackageUtil.getAllElements(
				IdentifiableUtil21.getRootPackage(currentInternalBehavior).getAUTOSAR(), Datatype.class)) {
			@Override
			public String getText(Datatype dt) {
				// Each entry shows the short name and the fully qualified name, e.g. "Speed
				// [/Types/Speed]", which tells apart equal short names from different packages.
				return dt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
			}
		};
		// An empty type choice is reported as an ERROR message with the text "Type is mandatory".
		fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		// If openDialog throws, the prototype is never named, typed or added.
		openDialog(CREATE_DLG, "Create CALPRM Element Prototype", new IField[] { shortNameAndPackageFields, fType });

		newCalprmElementPrototype.setShortName(shortNameAndPackageFields.getValue());
		temp = fType.getValue();
		newCalprmElementPrototype.setType(temp);

		// Identifiers are computed only after the short name and type are set.
		IdentifiableUtil21.computeIdentifiers(newCalprmElementPrototype);
		// Appending to the per-instance list is what makes the prototype one of this category's
		// children.
		currentInternalBehavior.getPerInstanceCalprms().add(newCalprmElementPrototype);
		showObjectsInView(Collections.singleton(newCalprmElementPrototype));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Per Instance Cal Prm";
	}
}
