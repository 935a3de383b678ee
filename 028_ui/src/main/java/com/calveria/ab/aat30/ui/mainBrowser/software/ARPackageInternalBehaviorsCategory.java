/*
 * Shows a package's internal behaviors as tree children and provides one action that creates an
 * internal behavior bound to an atomic component chosen from the whole model. The create method
 * first gathers a short name and a mandatory component in a dialog. Only afterwards does it
 * instantiate the behavior, name it, compute its identifiers, link the component and attach it to
 * the package.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

public class ARPackageInternalBehaviorsCategory extends AbstractItem {

	public Collection<?> getChildren(final Object aRPackageObject) {
		final ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, InternalBehavior.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(new IAction[] { action("Create Internal Behavior", "createInternalBehavior") });
	}


	/**
	 * The element is instantiated only after openDialog returns, so if OperationCanceledException
	 * is thrown nothing is created.
	 */
	public void createInternalBehavior(final ARPackage currentARPackage) throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		
		ChoiceField<AtomicSoftwareComponentType> fAtomiccomponent;
		// Candidates are every AtomicSoftwareComponentType in the model reached from the root
		// package, with no initial selection.
		fAtomiccomponent = UiUtil.createChoiceField("atomic component", null,
				ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),
						AtomicSoftwareComponentType.class));
		
		// A null component is reported as an error, so the dialog demands a choice.
		fAtomiccomponent.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Internal Behavior", new IField[] {fShortName, fAtomiccomponent});

		final InternalBehavior newInternalBehavior = Autosar3xFactory.eINSTANCE.createInternalBehavior();
		IdentifiableUtil30.setShortName(newInternalBehavior, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newInternalBehavior);
		newInternalBehavior.setComponent(fAtomiccomponent.getValue());
		newInternalBehavior.setShortName(fShortName.getValue());
		// Attaches the behavior by setting its package reference rather than adding it to the
		// package's element list. This is done after naming and identifier computation.
		newInternalBehavior.setARPackage(currentARPackage);
		showObjectsInView(Collections.singleton(newInternalBehavior));
	}

}
