/*
 * Tree item for a computation method, with content that depends on whether the method is typed
 * "enum". An enum method has no children and offers only "Edit Enumeration", which is delegated to
 * CompuMethod_ExtendedApi. Any other method lists whichever of its internal-to-physical and
 * physical-to-internal Compu objects exist, and offers actions that create either one. Each create
 * action asks for confirmation before it replaces an existing Compu.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class CompuMethodComputationmethodsItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		CompuMethod compuMethod = (CompuMethod) object;
		return compuMethod.getShortName();
	}

	public Collection<?> getChildren(final Object compuMethodObject) {
		final CompuMethod compuMethod = (CompuMethod) compuMethodObject;

		// Enum-typed methods return null here rather than an empty list, so they show no Compu
		// children.
		if (CompuMethod_ExtendedApi.isTyped(compuMethod, "enum")) {
			return null;
		}

		// The internal-to-physical Compu comes first. If only the physical-to-internal Compu is
		// set, the list has one element, and if neither is set it is empty.
		final List<Compu> result = new ArrayList<Compu>();

		if (compuMethod.getCompuInternalToPhys() != null) {
			result.add(compuMethod.getCompuInternalToPhys());
		}
		if (compuMethod.getCompuPhysToInternal() != null) {
			result.add(compuMethod.getCompuPhysToInternal());
		}

		return result;
	}

	@Override
	public List<IAction> getActions(final Object compuMethodObject) {
		final CompuMethod compuMethod = (CompuMethod) compuMethodObject;

		if (CompuMethod_ExtendedApi.isTyped(compuMethod, "enum")) {
			return Arrays.asList(//
					action("Edit Enumeration", "editEnumeration"));
		}

		// Both create actions are offered even when the Compu already exists; replacement is
		// confirmed inside each action.
		return Arrays.asList(//
		action("Create Physical to Internal", "createPhysicaltoInternal"),
				action("Create Internal to Physical", "createInternaltoPhysical"));

	}

	/**
	 * Delegates enumeration editing to CompuMethod_ExtendedApi and shows the method that call
	 * returns.
	 */
	public void editEnumeration(final CompuMethod currentCompuMethod) throws OperationCanceledException {
		final CompuMethod compuMethod = CompuMethod_ExtendedApi.editEnumeration(currentCompuMethod, dialogUtil);
		showObjectsInView(Collections.singleton(compuMethod));
	}

	public void createPhysicaltoInternal(final CompuMethod currentCompuMethod) {
		// The new Compu starts empty. If the user declines the confirmation, the existing Compu
		// stays and the new object is never attached.
		Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu();

		if (currentCompuMethod.getCompuPhysToInternal() != null) {
			if (!MessageDialog.openConfirm(null, "Physical to internal creation",
					"Do you want to replace your current physical to internal ?")) {
				return;
			}
		}

		// The setter replaces any previous physical-to-internal Compu, so the old one and its
		// content are dropped from the method.
		currentCompuMethod.setCompuPhysToInternal(newCompu);
		showObjectsInView(Collections.singleton(newCompu));
	}

	public void createInternaltoPhysical(final CompuMethod currentCompuMethod) {
		// Mirrors createPhysicaltoInternal for the internal-to-physical direction, with the same
		// confirm-before-replace rule.
		Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu();

		if (currentCompuMethod.getCompuInternalToPhys() != null) {
			if (!MessageDialog.openConfirm(null, "Internal to physicak creation",
					"Do you want to replace your current internal to physical ?")) {
				return;
			}
		}

		currentCompuMethod.setCompuInternalToPhys(newCompu);
		showObjectsInView(Collections.singleton(newCompu));
	}

}
