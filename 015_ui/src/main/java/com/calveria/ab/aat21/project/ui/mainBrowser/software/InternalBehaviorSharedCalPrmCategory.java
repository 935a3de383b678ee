/*
 * Acts as the "Shared Cal Prm" folder under an internal behavior: its children are the behavior's
 * shared calibration parameter prototypes, and its one action creates a new one. The create method
 * builds an unattached prototype and opens a dialog with a short name and a mandatory type choice.
 * The type choice is filled with every Datatype reachable from the model's root AUTOSAR element,
 * in the order returned by getAllIdentifiablesSorted. After the dialog, the method names and types
 * the prototype, computes its identifiers, appends it to the shared list and shows it.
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

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem", priority = 600)
public class InternalBehaviorSharedCalPrmCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorSharedCalPrmCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {

		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		// This is the same list that createCALPRMElementPrototype appends to.
		return internalBehavior.getSharedCalprms();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the public create method below.
		return Arrays.asList(new IAction[] { action("Create CALPRM Element Prototype", "createCALPRMElementPrototype") });
	}

	public void createCALPRMElementPrototype(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

		// The prototype is created first so its own short name can seed the name field and the
		// composite field can refer to it.
		CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();

		// The name field receives the identifiables of the behavior along with the new prototype's
		// current short name.
		TextField fShortName = UiUtil.createShortNameTextField(newCalprmElementPrototype.getShortName(), IdentifiableUtil21.getIdentifiables(currentInternalBehavior));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCalprmElementPrototype, currentInternalBehavior, fShortName, this);
		Datatype temp = null;
		// The candidate list starts with a null selection and comes from the whole model under the
		// root AUTOSAR element, not only from the behavior's package.
		ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type", temp, ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil21.getRootPackage(currentInternalBehavior).getAUTOSAR(), Datatype.class)) {
			@Override
			public String getText(Datatype dt) {
				// Each label pairs the short name with the fully qualified name, so equal short
				// names from different packages can be told apart.
				return dt.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(dt) + "]";
			}
		};
		// An empty type choice is reported as an ERROR with the text "Type is mandatory".
		fType.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		// If openDialog throws, the prototype is never named, typed or added.
		openDialog(CREATE_DLG, "Create CALPRM Element Prototype", new IField[] { shortNameAndPackageFields, fType });

		newCalprmElementPrototype.setShortName(shortNameAndPackageFields.getValue());
		temp = fType.getValue();
		newCalprmElementPrototype.setType(temp);

		// Identifiers are computed after the name and type are set and before the prototype joins
		// the behavior.
		IdentifiableUtil21.computeIdentifiers(newCalprmElementPrototype);
		// Appending goes to the shared list, which is what makes the prototype a child of this
		// category.
		currentInternalBehavior.getSharedCalprms().add(newCalprmElementPrototype);
		showObjectsInView(Collections.singleton(newCalprmElementPrototype));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Shared Cal Prm";
	}
}
