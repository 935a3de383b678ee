/*
 * Lists the implementations held in a package and creates new ones through a three-field dialog.
 * The fields are a short name, one internal behavior picked from the whole model, and any number
 * of processing units gathered from every ECU in the model. Once the dialog returns, the choices
 * are read back, identifiers are computed, the behavior and processors are attached, and the
 * implementation is added to the package and revealed. The behavior field carries its own
 * mandatory check, and the processors list allows several selections.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecuresource.ECU;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.processingunit.ProcessingUnit;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.implementation.ImplementationFactory;
import autosar20.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ARPackageImplementationsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage,
				Implementation.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Implementation",
				"createImplementation"));
	}

	public void createImplementation(final ARPackage currentARPackage)
			throws OperationCanceledException {

		// our result object
		final Implementation newImplementation = ImplementationFactory.eINSTANCE
				.createImplementation();

		// local fields
		List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
		// Starts as null so the behavior field opens with nothing preselected; after the dialog
		// the same variable carries the user's choice.
		InternalBehavior temp = null;

		// fields
		final TextField fShortName = UiUtil.createShortNameTextField(
				newImplementation.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentARPackage));

		// The choices come from the AUTOSAR model of the root package, so behaviors in any package
		// of the model can be picked.
		ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>(
				"behavior", temp, ARPackageUtil.getAllElements(
						IdentifiableUtil20.getRootPackage(currentARPackage)
								.getAUTOSAR(), InternalBehavior.class)) {
			// The label is the short name, three spaces, then the fully qualified name in
			// brackets, which tells apart behaviors that share a short name in different packages.
			public String getText(InternalBehavior ib) {
				return ib.getShortName() + "   ["
						+ IdentifiableUtil20.getFullyQualifiedName(ib) + "]";
			}

			// Returns the base validation message if there is one, otherwise the mandatory error
			// built below, otherwise null.
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// The mandatory check runs only when base validation passed, the field is not
				// optional and nothing is chosen.
				if (msg == null && !optional && value == null) {
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}

		};

		// Visits every ECU in the model and keeps only the contained hardware elements that are
		// ProcessingUnits; any other HWElement is skipped, and an ECU with no processing unit adds
		// nothing.
		for (ECU ecu : ARPackageUtil.getAllElements(
				IdentifiableUtil20.getRootPackage(currentARPackage).getAUTOSAR(),
				ECU.class))
			for (HWElement hw : ecu.getContainedElements())
				if (hw instanceof ProcessingUnit)
					pus.add((ProcessingUnit) hw);

		// The gathered processing units become the options of the list; an empty list simply
		// offers nothing to select.
		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>(
				"processors", pus) {
			public String getText(ProcessingUnit pu) {
				return pu.getShortName() + "   ["
						+ IdentifiableUtil20.getFullyQualifiedName(pu) + "]";
			}
		};
		// Multiple selection lets one implementation be mapped to several processors at once.
		fProcessors.setMultiple(true);

		openDialog(CREATE_DLG, "Create Implementation", fShortName,
				fBehavior, fProcessors);

		// dialog accepted so let's set the data to our result object
		newImplementation.setShortName(fShortName.getValue());
		// The local variables are reused to hold the dialog results; pus is replaced by the
		// selected units, so the full option list is no longer needed.
		temp = fBehavior.getValue();
		pus = fProcessors.getSelections();

		// second part of initialisation
		IdentifiableUtil20.computeIdentifiers(newImplementation);
		// Receives exactly the value the behavior field returned after validation.
		newImplementation.setBehavior(temp);
		// Processors are added only when at least one was selected; with an empty selection the
		// processor list is left untouched.
		if (!pus.isEmpty())
			newImplementation.getProcessors().addAll(pus);

		// Adding to the package's element list is what lets getChildren list the new
		// implementation under this category.
		currentARPackage.getElements().add(newImplementation);

		// ensure result object is visible in explorer
		showObjectsInView(Collections.singleton(newImplementation));
	}

}
