/*
 * Lists the required ports of a composition type as tree children and lets the user create
 * required port prototypes. getChildren filters the composition's port list down to its
 * RPortPrototype entries and keeps their order. The single action names
 * createSeveralRequiredPortPrototypes, which hands batch creation, together with this item's
 * dialogUtil, to RPortPrototype_ExtendedApi. createRequiredPortPrototype builds one port from a
 * short-name and interface dialog and attaches it to the composition.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.ComponentsFactory;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

public class CompositionTypeRequiredPortsCategory extends AbstractItem {

	/**
	 * The argument must be a CompositionType, or the cast throws ClassCastException. Provided
	 * ports are in the same list and are skipped here, so the ports [R a, P b, R c] give [a, c].
	 */
	public Collection<?> getChildren(final Object compositionTypeObject) {
		final CompositionType compositionType = (CompositionType) compositionTypeObject;

		final List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		for (final PortPrototype pp : compositionType.getPorts()) {
			if (pp instanceof RPortPrototype) {
				result.add((RPortPrototype) pp);
			}
		}

		return result;
	}

	@Override
	public List<IAction> getActions(final Object compositionTypeObject) {
		// The second argument matches the name of the creation method below.
		return Arrays.asList(//
				action("Create Required Port Prototypes", "createSeveralRequiredPortPrototypes"));
	}

	public void createSeveralRequiredPortPrototypes(final ComponentType componentType)
			throws OperationCanceledException {
		// Unlike the provided-port variant, this call also passes dialogUtil to the extended API.
		final List<RPortPrototype> newList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(componentType,
				dialogUtil);
		showObjectsInView(newList);
	}

	public void createRequiredPortPrototype(final CompositionType currentCompositionType)
			throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
		// The choice lists every PortInterface found under the AUTOSAR root of the composition's
		// package.
		final ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface", null,
				ARPackageUtil.getAllElements(currentCompositionType.getARPackage().getAUTOSAR(), PortInterface.class));

		openDialog(CREATE_DLG, "Create Required Port Prototype", new IField[] { fShortName, fInterface });

		RPortPrototype newRPortPrototype = ComponentsFactory.eINSTANCE.createRPortPrototype();
		IdentifiableUtil30.setShortName(newRPortPrototype, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newRPortPrototype);
		newRPortPrototype.setRequiredInterface(fInterface.getValue());

		// The owner is set last, after the name, identifiers and required interface are in place.
		newRPortPrototype.setComponentType(currentCompositionType);

		showObjectsInView(Collections.singleton(newRPortPrototype));
	}
}
