/*
 * Backs the tree node listing an internal behavior's inter-runnable variables and offers their
 * creation and initialization. getChildren returns the behavior's own variable list, which
 * createInterRunnableVariable appends to after its dialog. The initialization wizard reads the
 * constant specifications of the behavior's package and offers only variables still lacking a
 * matching constant. For each chosen typed variable it either reuses a constant and value found by
 * name or creates them, then makes that value the variable's init value.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.constants.ConstantSpecification;
import autosar20.swcomponent.datatype.constants.ValueSpecification;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.ConstantSpecificationUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.RadioButtonRowField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorInterRunnableVariablesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		// Any argument that is not an InternalBehavior fails this cast with ClassCastException.
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getInterRunnableVariables();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second string matches the name of the createInterRunnableVariable method below.
		return Arrays.asList(new IAction[] { action("Create Inter Runnable Variable", "createInterRunnableVariable") });
	}

	public void interRunnableVariablesInitializationWizard(InternalBehavior currentInternalBehavior) {
		//
		// Selection sur InterRunnableVariables
		//
		List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentInternalBehavior.getARPackage(),
				ConstantSpecification.class);
		List<String> constantSpecNames = new ArrayList<>();
		for (ConstantSpecification cs : constantSpecs) {
			constantSpecNames.add(cs.getShortName());
		}
		List<InterRunnableVariable> irvs = new ArrayList<>();
		// A variable is left out only when it has an init value and a constant named by
		// getCSpecInitName exists. A variable without an init value is offered even if that
		// constant exists, and the loop below then reuses it.
		for (InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables()) {
			//
			// Init value et ConstantSpecification existante (shortname identique)
			//
			if (irv.getInitValue() != null && constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(irv))) {
				//
				// 2B-Removed
				//
			} else {
				//
				// 2Be-Added
				//
				irvs.add(irv);
			}
		}
		List<InterRunnableVariable> selectedIrvs = dialogUtil.inputfrommlist(irvs, "Select Inter Runnable Variables");
		//
		// Creation des valeurs constantes manquantes
		//
		for (InterRunnableVariable irv : selectedIrvs) {
			Datatype dataTyp = irv.getType();
			// Untyped variables are skipped because a new value specification is built from the
			// data type.
			if (dataTyp != null) {
				ConstantSpecification existingCSpec = null;
				ValueSpecification existingVSpec = null;
				// The first constant with the expected name is taken and the break ends the
				// search. Its value is reused only if it is present and named by getValueInitName.
				for (ConstantSpecification cspec : constantSpecs) {
					if (ConstantSpecificationUtil.getCSpecInitName(irv).equals(cspec.getShortName())) {
						existingCSpec = cspec;
						//
						// Si Existe
						//
						if (cspec.getValue() != null
								&& ConstantSpecificationUtil.getValueInitName(irv).equals(cspec.getValue().getShortName())
								) {
							existingVSpec = cspec.getValue();
							irv.setInitValue(cspec.getValue());
							System.out.println(cspec.getValue().getClass().getSimpleName() + " '" + cspec.getValue().getShortName()
									+ "' assigned as initial value of inter runnable variable '" + irv.getShortName() + "'");
						}
						break;
					}
				}
				// No constant of that name exists in the package, so a new one is made and placed
				// there, where later runs will find it.
				if (existingCSpec == null) {
					//
					// Ajout du ConstantSpecification si manquant
					//
					existingCSpec = Autosar20Factory.eINSTANCE.createConstantSpecification();
					existingCSpec.setShortName(ConstantSpecificationUtil.getCSpecInitName(irv));
					existingCSpec.setARPackage(currentInternalBehavior.getARPackage());
				}
				// Also reached when the constant exists but its value is missing or has another
				// name. A fresh value built from the data type then becomes the init value.
				if (existingVSpec == null) {
					//
					// Ajout du ValueSpecification si manquant
					//
					existingVSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, existingCSpec);
					existingVSpec.setConstantSpecification(existingCSpec);
					existingVSpec.setShortName(ConstantSpecificationUtil.getValueInitName(irv));
					irv.setInitValue(existingVSpec);
					System.out.println("CONSTANT-SPECIFICATION '" + existingCSpec.getShortName() + "' and " + existingVSpec.getClass().getSimpleName()
							+ " '" + existingVSpec.getShortName() + "' created in current package"
							+ " and assigned as initial value of inter runnable variable '" + irv.getShortName() + "'");
				}
			}
		}
	}

	public void createInterRunnableVariable(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		InterRunnableVariable newInterRunnableVariable = Autosar20Factory.eINSTANCE.createInterRunnableVariable();
		Datatype defaultType = null;

		// The short name is checked against this behavior's identifiables, while the type choice
		// lists every Datatype of the whole AUTOSAR model with no preselection.
		TextField fShortName = UiUtil.createShortNameTextField(newInterRunnableVariable.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentInternalBehavior));
		ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type", defaultType, ARPackageUtil
				.getAllElements(currentInternalBehavior.getARPackage().getAUTOSAR(), Datatype.class)) {
			@Override
			public String getText(Datatype d) {
				return d.getShortName() + "   [" + IdentifiableUtil20.getFullyQualifiedName(d) + "]";
			}
		};
		RadioButtonRowField<CommunicationApproachType> frb = new RadioButtonRowField("communication approach",
				CommunicationApproachType.VALUES);
		openDialog(CREATE_DLG, "Create Inter Runnable Variable", new IField[] { fShortName, fType, frb });
		newInterRunnableVariable.setShortName(fShortName.getValue());
		defaultType = fType.getValue();
		newInterRunnableVariable.setType(defaultType);
		newInterRunnableVariable.setCommunicationApproach(frb.getSelection());
		// The variable joins the behavior only after the dialog returns and identifiers are
		// computed, so an exception from openDialog leaves the model unchanged.
		IdentifiableUtil20.computeIdentifiers(newInterRunnableVariable);

		currentInternalBehavior.getInterRunnableVariables().add(newInterRunnableVariable);

		showObjectsInView(Collections.singleton(newInterRunnableVariable));
	}
}
