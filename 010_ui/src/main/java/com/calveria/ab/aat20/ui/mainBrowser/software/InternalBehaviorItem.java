/*
 * Backs the tree node of an internal behavior, whose children are the implementations that point
 * at it. getChildren filters all implementations reachable from the behavior by their behavior
 * reference. createImplementation builds a new implementation in the behavior's package, with
 * optional processing units gathered from every ECU. associateImplementation points an existing
 * implementation of the package at this behavior. Both change the model only after their dialog
 * returns.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecuresource.ECU;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.processingunit.ProcessingUnit;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.implementation.ImplementationFactory;
import autosar20.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorItem extends AbstractItem {

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior inter = (InternalBehavior) internalBehaviorObject;
		List<Implementation> result = new ArrayList<Implementation>();
		for (Implementation impl : ARPackageUtil.getAllElements(inter, Implementation.class)) {
			// The null check avoids calling equals on a missing behavior; an implementation with
			// no behavior is never listed.
			if (impl.getBehavior() != null && impl.getBehavior().equals(inter)) {
				result.add(impl);
			}
		}
		return result;
	}

	public void createRunnableDiagram(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
	}

	@Override
	public List<IAction> getActions(Object internalObject) {
		// The second strings match the names of the associateImplementation and
		// createImplementation methods below.
		return Arrays.asList(new IAction[] { action("Associate Implementation", "associateImplementation"),
				action("Create Implementation", "createImplementation"), });
	}

	public void createImplementation(InternalBehavior currentInternal) throws OperationCanceledException {
		Implementation newImplementation = ImplementationFactory.eINSTANCE.createImplementation();
		List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
		// The short name is checked against the whole package's identifiables, since the
		// implementation is stored in the package rather than in the behavior.
		TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentInternal.getARPackage()));
		// Only ProcessingUnit elements directly contained in each ECU are offered; other hardware
		// elements are ignored.
		for (ECU ecu : ARPackageUtil.getAllElements(currentInternal, ECU.class)) {
			for (HWElement hw : ecu.getContainedElements()) {
				if (hw instanceof ProcessingUnit) {
					pus.add((ProcessingUnit) hw);
				}
			}
		}
		ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus) {
			@Override
			public String getText(ProcessingUnit pu) {
				return pu.getShortName() + "   [" + IdentifiableUtil20.getFullyQualifiedName(pu) + "]";
			}
		};
		fProcessors.setMultiple(true);
		openDialog(CREATE_DLG, "Create Implementation", new IField[] { fShortName, fProcessors });
		newImplementation.setShortName(fShortName.getValue());
		// With multiple selection the user may pick none, in which case no processors are added.
		pus = fProcessors.getSelections();
		IdentifiableUtil20.computeIdentifiers(newImplementation);
		newImplementation.setBehavior(currentInternal);
		if (!pus.isEmpty()) {
			newImplementation.getProcessors().addAll(pus);
		}
		// The implementation goes into the package elements, not the behavior. The setBehavior
		// link above is what makes getChildren list it.
		currentInternal.getARPackage().getElements().add(newImplementation);
		showObjectsInView(Collections.singleton(newImplementation));
	}

	public void associateImplementation(InternalBehavior currentInternal) throws OperationCanceledException {
		Implementation implementation = null;
		ChoiceField<Implementation> fImplementation = new ChoiceField<Implementation>("behavior", implementation,
				ARPackageUtil.getElementsForType(currentInternal.getARPackage(), Implementation.class)) {
			@Override
			public String getText(Implementation impl) {
				return impl.getShortName();
			}
		};
		openDialog(CREATE_DLG, "Create Internal Behavior", new IField[] { fImplementation });
		implementation = fImplementation.getValue();
		// If nothing is chosen the model is unchanged. A chosen implementation loses any behavior
		// it pointed to before, since setBehavior replaces its single reference.
		if (implementation != null) {
			implementation.setBehavior(currentInternal);
		}
	}
}
