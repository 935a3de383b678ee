/*
 * Lists a package's implementation elements as tree children and offers two dialog-driven actions
 * that create a BSW or SWC implementation inside that package. Both create methods follow the same
 * order: build the new element, prepare dialog fields, open the dialog, copy the entered values
 * onto the element, compute its identifiers, then add it to the package and show it. The behaviors
 * and processing units offered come from the entire AUTOSAR model reached through the root
 * package, not just the current package. The short-name field is given the current package's
 * identifiables.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ARPackageImplementationsCategory extends AbstractItem {

	/**
	 * Concatenates the package's elements of three types in a fixed order: Implementation first,
	 * then SwcImplementation, then BswImplementation. The argument must be an ARPackage, or the
	 * cast throws ClassCastException.
	 */
	public Collection<?> getChildren(final Object aRPackageObject) {
		final ARPackage aRPackage = (ARPackage) aRPackageObject;
		final List<Implementation> impls = new ArrayList<>();
		impls.addAll(ARPackageUtil.getElementsForType(aRPackage, Implementation.class));
		impls.addAll(ARPackageUtil.getElementsForType(aRPackage, SwcImplementation.class));
		impls.addAll(ARPackageUtil.getElementsForType(aRPackage, BswImplementation.class));
		return impls;
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		// Each label is paired with the name of a create method of this class that takes the
		// ARPackage.
		return Arrays.asList(new IAction[] {
				action("Create Bsw Implementation", "createBswImplementation"),
				action("Create Swc Implementation", "createSwcImplementation"),
			});
	}


	/**
	 * Nothing is added to the package until openDialog returns, so if it throws
	 * OperationCanceledException the package is left unchanged.
	 */
	public void createBswImplementation(final ARPackage currentARPackage) throws OperationCanceledException {
		final BswImplementation newImplementation = Autosar3xFactory.eINSTANCE.createBswImplementation();
		List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
		BswBehavior temp = null;

		// The default text is the fresh element's own short name, passed together with the current
		// package's identifiables.
		final TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentARPackage));

		// Offers every BswBehavior in the model, with no initial choice. getText labels each one
		// as its short name, three spaces, then its fully qualified name in brackets.
		ChoiceField<BswBehavior> fBehavior = new ChoiceField<BswBehavior>("bsw behavior", temp,
				ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),
						BswBehavior.class)) {
			@Override
			public String getText(BswBehavior ib) {
				return ib.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(ib) + "]";
			}
		};
		
		// A null behavior choice is reported as an error, making this field mandatory.
		fBehavior.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Walks every ECU in the model and keeps only those directly contained elements that are
		// ProcessingUnits. An ECU holding one ProcessingUnit and one other HWElement adds one
		// entry. With no ECUs the list stays empty.
		for(ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),ECU.class)) {
			for(HWElement hw : ecu.getContainedElements()) {
				if(hw instanceof ProcessingUnit) {
					pus.add((ProcessingUnit) hw);
				}
			}
		}
		
		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus) {
			@Override
			public String getText(ProcessingUnit pu) {
				return pu.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(pu) + "]";
			}
		};
		// Allows more than one processor to be chosen; getSelections reads them back after the
		// dialog.
		fProcessors.setMultiple(true);

		openDialog(CREATE_DLG, "Create Implementation", new IField[] {fShortName, fBehavior, fProcessors});
		
		newImplementation.setShortName(fShortName.getValue());
		temp = fBehavior.getValue();
		pus = fProcessors.getSelections();
		
		// Runs after the short name is set, so it sees the name the user entered.
		IdentifiableUtil30.computeIdentifiers(newImplementation);
		
		newImplementation.setBehavior(temp);
		// An empty selection leaves the processors list untouched.
		if(!pus.isEmpty()) {
			newImplementation.getProcessors().addAll(pus);
		}

		// Adding to the package's elements places the new implementation in the model;
		// showObjectsInView then brings it into view.
		currentARPackage.getElements().add(newImplementation);

		showObjectsInView(Collections.singleton(newImplementation));
	}

	/**
	 * Same sequence as the BSW variant, with InternalBehavior as the behavior type. Here
	 * setMultiple is not called, no validator is attached, and the processors are read back with
	 * getValue.
	 */
	public void createSwcImplementation(final ARPackage currentARPackage) throws OperationCanceledException {
		final SwcImplementation newImplementation = Autosar3xFactory.eINSTANCE.createSwcImplementation();
		List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
		InternalBehavior temp = null;

		final TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentARPackage));

		ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("swc behavior", temp,
				ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),
						InternalBehavior.class)) {
			@Override
			public String getText(InternalBehavior ib) {
				return ib.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(ib) + "]";
			}
		};
		
		// Gathers processors the same way as above: each ECU's directly contained ProcessingUnits,
		// across the whole model.
		for(ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),ECU.class)) {
			for(HWElement hw : ecu.getContainedElements()) {
				if(hw instanceof ProcessingUnit) {
					pus.add((ProcessingUnit) hw);
				}
			}
		}
		
		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus) {
			@Override
			public String getText(ProcessingUnit pu) {
				return pu.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(pu) + "]";
			}
		};

		openDialog(CREATE_DLG, "Create Implementation", new IField[] {fShortName, fBehavior, fProcessors});
		
		newImplementation.setShortName(fShortName.getValue());
		temp = fBehavior.getValue();
		pus = fProcessors.getValue();
		
		IdentifiableUtil30.computeIdentifiers(newImplementation);
		
		newImplementation.setBehavior(temp);
		if(!pus.isEmpty()) {
			newImplementation.getProcessors().addAll(pus);
		}

		currentARPackage.getElements().add(newImplementation);

		showObjectsInView(Collections.singleton(newImplementation));
	}

}
