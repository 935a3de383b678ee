/*
 * Tree item for an atomic software component type, labelled by its short name. Its children are
 * the internal behaviors returned by ARPackageUtil whose component reference equals this
 * component. One action creates a new internal behavior in the component's package; another
 * attaches an existing one. Both work by setting the behavior's component reference, which is
 * exactly what getChildren filters on.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.InternalbehaviorFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AtomicComponentTypeAtomicComponentsItem extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object object) {
		AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType)object;
		List<InternalBehavior> result = new ArrayList<InternalBehavior>();
		// Every InternalBehavior returned for the component is scanned; one with no component, or
		// pointing at another component, is skipped.
		for (InternalBehavior ib : ARPackageUtil.getAllElements(atom, InternalBehavior.class)) {
			if (ib.getComponent() != null && ib.getComponent().equals(atom)) {
				result.add(ib);	
			}
		}
		return result;
	}
	
	@Override
	public String getText(Object object) {
	   return ((AtomicSoftwareComponentType)object).getShortName();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// Two actions are listed, associate first; each method-name string matches a public method
		// below.
		return Arrays.asList(action("Associate Internal Behavior", "associateInternalBehavior"), action("Create Internal Behavior",
				"createInternalBehavior"));
	}

	public void createInternalBehavior(AtomicSoftwareComponentType currentAtomic)
			throws OperationCanceledException {
		// The short name field is built against the component's package.
		TextField fShortName = UiUtil.createShortNameTextField(currentAtomic.getARPackage());

		openDialog(CREATE_DLG, "Create Internal Behavior", new IField[] { fShortName });

		// Create Object
		InternalBehavior newInternalBehavior = InternalbehaviorFactory.eINSTANCE
				.createInternalBehavior();
		// The short name is set before identifiers are computed, so computeIdentifiers works from
		// the chosen name.
		IdentifiableUtil20.setShortName(newInternalBehavior, fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newInternalBehavior);
		// Setting the component reference is what makes getChildren list this behavior under the
		// current component.
		newInternalBehavior.setComponent(currentAtomic);
		newInternalBehavior.setShortName(fShortName.getValue());
		// The behavior is placed in the component's package rather than inside the component
		// itself.
		newInternalBehavior.setARPackage(currentAtomic.getARPackage());

		// This ensures that the created behavior is shown in the TreeViewer
		showObjectsInView(Collections.singleton(newInternalBehavior));

	}
	
	public void associateInternalBehavior(AtomicSoftwareComponentType currentAtomic)
			throws OperationCanceledException {
	
		List<InternalBehavior> internalBehaviors = new ArrayList<InternalBehavior>();
		InternalBehavior internalBehavior = null;
		
		ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>(
				"behavior", internalBehavior, ARPackageUtil.getAllElements(currentAtomic, InternalBehavior.class)) {
			@Override
			public String getText(InternalBehavior ib) {
				return new StringBuilder().append(ib.getShortName()).append("   [")
										  .append(IdentifiableUtil20.getFullyQualifiedName(ib))
										  .append("]").toString();
			}
		};
		
		openDialog(CREATE_DLG, "Associate Internal Behavior", new IField[] { fBehavior });
		// Retrieve the value
		internalBehavior = fBehavior.getValue();
		// With no selection nothing changes. Otherwise the behavior's component reference is
		// replaced, which moves it from any previous component to this one.
		if (internalBehavior != null) {
			internalBehavior.setComponent(currentAtomic);
		}
	}
}
