/*
 * Lists an internal behavior's inter runnable variables in a folder and creates several at once
 * through an extended API. A wizard gives chosen variables initial values. It offers the variables
 * that lack an initial value, or whose expected constant specification name is absent from the
 * behavior's package. For each chosen variable that has a type, it reuses a matching constant
 * specification and value, or creates the missing ones in that package.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.constants.ConstantSpecification;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.ConstantSpecificationUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(	parents = InternalBehaviorItem.ID)
public class InternalBehaviorInterRunnableVariablesCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorInterRunnableVariablesCategory";

	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior)internalBehaviorObject;
		return internalBehavior.getInterRunnableVariables();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(
				action("Create Inter Runnable Variables","createSeveralInterRunnableVariables")
		);
	}
	
	// Assigns an initial value to the selected variables, reusing or creating the matching constant specification
	public void interRunnableVariablesInitializationWizard(InternalBehavior currentInternalBehavior) {
		// Only constant specifications in the behavior's own package are searched, both for the
		// candidate filter and for reuse below.
		List<ConstantSpecification> constantSpecs = ARPackageUtil.getElementsForType(currentInternalBehavior.getARPackage(), ConstantSpecification.class);
		List<String> constantSpecNames = new ArrayList<String>();
		for (ConstantSpecification cs: constantSpecs) {
			constantSpecNames.add(cs.getShortName());
		}
		List<InterRunnableVariable> irvs = new ArrayList<InterRunnableVariable>();
		for (InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables()) {
			// A variable is offered when it has no initial value, or when no specification in the
			// package carries the name getCSpecInitName derives for it. This holds even if it
			// already has an initial value.
			if ((irv.getInitValue() == null) || !constantSpecNames.contains(ConstantSpecificationUtil.getCSpecInitName(irv)))
				irvs.add(irv);
		}
		
		List<InterRunnableVariable> selectedIrvs = getDialogUtil().inputfrommlist(irvs, "Select Inter Runnable Variables");
		
		for (InterRunnableVariable irv : selectedIrvs) {
			Datatype dataTyp = irv.getType();
			// Variables without a type are skipped untouched, because a new value is instantiated
			// from the datatype.
			if (dataTyp != null) {
				ConstantSpecification existingCSpec = null;
				ValueSpecification existingVSpec = null;
				// The first specification whose name matches is taken. Its value is reused only if
				// that value's short name also equals getValueInitName(irv).
				for (ConstantSpecification cspec : constantSpecs) {
					if (ConstantSpecificationUtil.getCSpecInitName(irv).equals(cspec.getShortName())) {
						existingCSpec = cspec;
						if ((cspec.getValue() != null) && (ConstantSpecificationUtil.getValueInitName(irv).equals(cspec.getValue().getShortName()))) {
							existingVSpec = cspec.getValue();
							irv.setInitValue(cspec.getValue());
							// Progress is reported on standard output.
							System.out.println(cspec.getValue().getClass().getSimpleName()+" '"+cspec.getValue().getShortName()+
									"' assigned as initial value of inter runnable variable '"+irv.getShortName()+"'");
						}
						break;
					}
				}
				
				// A new specification is created only when no name matched, and it is placed in
				// the behavior's package.
				if (existingCSpec == null) {
					existingCSpec = Autosar21Factory.eINSTANCE.createConstantSpecification();
					existingCSpec.setShortName(ConstantSpecificationUtil.getCSpecInitName(irv));
					existingCSpec.setARPackage(currentInternalBehavior.getARPackage());
				}
				
				// Also reached when the specification exists but its value is missing or named
				// differently. Example: a specification is found, but its value has another name,
				// so existingVSpec stays null. A fresh value is then built for that specification
				// and assigned.
				if (existingVSpec == null) {
					existingVSpec = ConstantSpecificationUtil.instanciateConstantFrom(dataTyp, existingCSpec);
					existingVSpec.setConstantSpecification(existingCSpec);
					existingVSpec.setShortName(ConstantSpecificationUtil.getValueInitName(irv));
					irv.setInitValue(existingVSpec);
					System.out.println("CONSTANT-SPECIFICATION '"+existingCSpec.getShortName()+"' and "+existingVSpec.getClass().getSimpleName()+" '"+existingVSpec.getShortName()+"' created in current package"
							+ " and assigned as initial value of inter runnable variable '"+irv.getShortName()+"'");
				}
			}
		}
	}

	public void createSeveralInterRunnableVariables(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

		List<InterRunnableVariable> newInterRunnableVariables = InterRunnableVariable_ExtendedApi.createSeveralInterRunnableVariables(currentInternalBehavior, getDialogUtil());
		// Nothing is revealed when the API returns null or an empty list.
		if(newInterRunnableVariables == null || newInterRunnableVariables.size() == 0)
			return;

		showObjectsInView(newInterRunnableVariables);
	} 

	public String getImageName(Object o){
		return "/icons/full/obj16/Folder.gif";
	}
	@Override
	public String getText(Object element) {
		return "Inter RunnableVariables";
	}
}
