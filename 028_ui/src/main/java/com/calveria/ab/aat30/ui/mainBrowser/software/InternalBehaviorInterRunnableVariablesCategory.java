/*
 * Supplies the tree node for an internal behavior's inter-runnable variables. Its children are the
 * behavior's own variable list, and its single menu action creates several variables at once
 * through InterRunnableVariable_ExtendedApi and then reveals them. A separate wizard method gives
 * chosen variables an initial value. It reuses or creates a ConstantSpecification in the
 * behavior's package, matching by spec and value names that ConstantSpecificationUtil derives from
 * each variable.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.ConstantSpecificationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorInterRunnableVariablesCategory extends AbstractItem { 

	public  Collection<?> getChildren(Object internalBehaviorObject) { 
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject; 
		
		return internalBehavior.getInterRunnableVariables();
	}
	
	@Override 
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument, "createSeveralInterRunnableVariables", is the same as the name of
		// the public method at the end of this class.
		return Arrays.asList(action("Create Inter Runnable Variables", "createSeveralInterRunnableVariables")
		); 
	}
	
	public void interRunnableVariablesInitializationWizard(InternalBehavior currentInternalBehavior) {
		
		// get myCspecs in a list of names
		List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentInternalBehavior.getARPackage(), ConstantSpecification.class);
		// The names are collected once, so that the filter loop below can test membership by short
		// name instead of comparing objects.
		List<String> constantSpecNames = new ArrayList<>();
		for(ConstantSpecification cs : constantSpecs)
			constantSpecNames.add(cs.getShortName());
		
		// only non-instatiated Inter-Runnable-Variables (ie. unexistent initValue or initValue another than expected)
		List<InterRunnableVariable> irvs = new ArrayList<>();
		// A variable is offered when it has no init value, or when no spec in the package has the
		// name derived for it. For example, with specs named A and B, a variable whose derived
		// name is C is listed even if it already has an init value.
		for(InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables())
			if(irv.getInitValue()==null || !constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(irv)))
				irvs.add(irv);
		
		// select Inter-Runnable-Variables to be initialized
		List<InterRunnableVariable> selectedIrvs = dialogUtil.inputfrommlist(irvs, "Select Inter Runnable Variables");
		for(InterRunnableVariable irv : selectedIrvs) {
			Datatype dataTyp = irv.getType();
			// Variables without a type are skipped entirely, because the value instance below is
			// built from the type.
			if(dataTyp != null) {
				ConstantSpecification existingCSpec = null;
				ValueSpecification    existingVSpec = null;
				
				// The search stops at the first spec whose short name equals the derived spec
				// name. That spec's value is reused only if the value's own short name also equals
				// the derived value name. Otherwise the spec is kept and a fresh value is made for
				// it below.
				for(ConstantSpecification cspec : constantSpecs)
					if(ConstantSpecificationUtil.getCSpecInitName(irv).equals(cspec.getShortName())) {
						existingCSpec = cspec;
						if(cspec.getValue()!=null && ConstantSpecificationUtil.getValueInitName(irv).equals(cspec.getValue().getShortName())) {
							existingVSpec = cspec.getValue();
							irv.setInitValue(cspec.getValue());
							System.out.println(existingVSpec.getClass().getSimpleName() +" '"+ cspec.getValue().getShortName() +"' assigned as initial value of inter runnable variable '"+ irv.getShortName() +"'");
						}
						break;
					}
				
				// When no spec matches, a new one is named from the variable and placed in the
				// behavior's package.
				if(existingCSpec==null) {
					existingCSpec = Autosar3xFactory.eINSTANCE.createConstantSpecification();
					existingCSpec.setShortName(ConstantSpecificationUtil.getCSpecInitName(irv));
					existingCSpec.setARPackage(currentInternalBehavior.getARPackage());
				}
				
				if(existingVSpec==null) {
					// The value is built from the variable's type for this spec, then linked back,
					// named and set as the init value. This runs both for new specs and for found
					// specs whose value name did not match.
					existingVSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, existingCSpec);
					existingVSpec.setConstantSpecification(existingCSpec);
					existingVSpec.setShortName(ConstantSpecificationUtil.getValueInitName(irv));
					irv.setInitValue(existingVSpec);
					System.out.println(
						"CONSTANT-SPECIFICATION '"+ existingCSpec.getShortName() +"' and "+ 
						existingVSpec.getClass().getSimpleName() +" '"+ existingVSpec.getShortName() +"' created in current package"+ 
						" and assigned as initial value of inter runnable variable '"+ irv.getShortName() +"'");
				}
			}
		}
	}
	
	public void createSeveralInterRunnableVariables(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

		List<InterRunnableVariable> newInterRunnableVariables = InterRunnableVariable_ExtendedApi.createSeveralInterRunnableVariables(currentInternalBehavior, dialogUtil);
		// A null or empty result ends the method without changing the view.
		if(newInterRunnableVariables==null || newInterRunnableVariables.size()==0) return;
		
		showObjectsInView(newInterRunnableVariables);
	}

}
