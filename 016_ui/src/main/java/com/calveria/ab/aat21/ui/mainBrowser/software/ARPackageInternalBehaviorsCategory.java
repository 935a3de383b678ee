/*
 * Lists a package's internal behaviors and offers one create action. Unlike the other categories,
 * the dialog opens first and the behavior object is created only after it returns. The chosen
 * atomic component is mandatory and comes from the model reached through the root package. The new
 * behavior is linked to its package through its own setter.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.InternalbehaviorFactory;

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

public class ARPackageInternalBehaviorsCategory extends AbstractItem { 
	
	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return (ARPackageUtil.getElementsForType(aRPackage, InternalBehavior.class)); 
	} 
				
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The string must equal createInternalBehavior for the menu entry to reach it.
		return Arrays.asList( action("Create Internal Behavior", "createInternalBehavior"));
	}
	@SuppressWarnings("restriction")
	public void createInternalBehavior(ARPackage currentARPackage) throws OperationCanceledException {
		// Built from the package alone, unlike the other categories, which pass an initial name
		// and the package's identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);

		// Candidates are every atomic software component type in the AUTOSAR model reached from
		// the root package, not just the current package, with no initial selection.
		ChoiceField<AtomicSoftwareComponentType> fAtomiccomponent = UiUtil.createChoiceField("atomic component", null, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), AtomicSoftwareComponentType.class));
		// A null choice is reported as an error with the text "Type is mandatory".
		fAtomiccomponent.setValidator((IValueValidator) new NotNullValidator("Type is mandatory", IMessageProvider.ERROR) );
		
		openDialog(CREATE_DLG, "Create Internal Behavior", new IField[]{fShortName, fAtomiccomponent});
		
		// Created only after the dialog returns, so a cancelled dialog leaves no unused instance
		// behind.
		InternalBehavior newInternalBehavior = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
		IdentifiableUtil21.setShortName(newInternalBehavior, fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newInternalBehavior);
		newInternalBehavior.setComponent(fAtomiccomponent.getValue());
		newInternalBehavior.setShortName(fShortName.getValue());
		// Attaches the behavior through setARPackage instead of adding it to the package's element
		// list as the other categories do.
		newInternalBehavior.setARPackage(currentARPackage);
		showObjectsInView(Collections.singleton(newInternalBehavior));
		
	} 
}
