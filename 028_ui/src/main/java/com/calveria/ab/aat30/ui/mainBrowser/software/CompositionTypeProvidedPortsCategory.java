/*
 * Lists the provided ports of a composition type as tree children and lets the user create
 * provided port prototypes. getChildren filters the composition's port list down to its
 * PPortPrototype entries and keeps their order. getActions offers a single entry, and its second
 * argument names createSeveralProvidedPortPrototypes, which hands batch creation to
 * PPortPrototype_ExtendedApi and shows the new ports. createProvidedPortPrototype builds one port
 * from a dialog that asks for a short name and an interface, then attaches the port to the
 * composition and shows it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.ComponentsFactory;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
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

public class CompositionTypeProvidedPortsCategory extends AbstractItem {

	/**
	 * The argument must be a CompositionType, or the cast throws ClassCastException. Required
	 * ports are in the same list and are skipped here, so the ports [P a, R b, P c] give [a, c].
	 */
	public Collection<?> getChildren(final Object compositionTypeObject) {
		final CompositionType compositionType = (CompositionType) compositionTypeObject;

		final List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		for (final PortPrototype pp : compositionType.getPorts()) {
			if (pp instanceof PPortPrototype) {
				result.add((PPortPrototype) pp);
			}
		}

		return result;
	}

	@Override
	public List<IAction> getActions(final Object compositionTypeObject) {
		// The second argument matches the name of the creation method below.
		return Arrays.asList(//
				action("Create Provided Port Prototypes", "createSeveralProvidedPortPrototypes"));
	}

	/**
	 * Takes any ComponentType, not only a composition, and passes it on unchanged.
	 */
	public void createSeveralProvidedPortPrototypes(final ComponentType atomicSoftwareComponentType)
			throws OperationCanceledException {
		final List<PPortPrototype> newList = PPortPrototype_ExtendedApi
				.createSeveralPPortPrototypes(atomicSoftwareComponentType);

		showObjectsInView(newList);
	}

	public void createProvidedPortPrototype(final CompositionType currentCompositionType)
			throws OperationCanceledException {

		final TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
		// The choice lists every PortInterface found under the AUTOSAR root that the composition's
		// package belongs to, not only the interfaces in that package.
		final ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface", null,
				ARPackageUtil.getAllElements(currentCompositionType.getARPackage().getAUTOSAR(), PortInterface.class));

		openDialog(CREATE_DLG, "Create Provided Port Prototype", new IField[] { fShortName, fInterface });

		// The port is built only after openDialog returns, so the field values read below are the
		// ones the user entered.
		PPortPrototype newPPortPrototype = ComponentsFactory.eINSTANCE.createPPortPrototype();
		IdentifiableUtil30.setShortName(newPPortPrototype, fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newPPortPrototype);
		newPPortPrototype.setProvidedInterface(fInterface.getValue());

		// The owner is set last, so the port already has its name, identifiers and interface when
		// it joins the composition.
		newPPortPrototype.setComponentType(currentCompositionType);

		showObjectsInView(Collections.singleton(newPPortPrototype));
	}
}
