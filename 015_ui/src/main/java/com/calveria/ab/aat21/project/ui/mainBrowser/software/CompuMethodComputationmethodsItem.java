/*
 * Tree item for a computation method. Methods typed "enum" by CompuMethod_ExtendedApi.isTyped show
 * no children and offer only Edit Enumeration, which is delegated to that API. Other methods list
 * their internal-to-physical and physical-to-internal computations and offer one action per
 * direction; an existing computation is replaced only after the user confirms.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.computationmethod.Compu;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;
import autosar21.swcomponent.datatype.computationmethod.ComputationmethodFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

@Tree(parents = "default", extendedClasses = CompuMethod.class)
public class CompuMethodComputationmethodsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompuMethodComputationmethodsItem";

	@Override
	public String getText(final Object object) {
		final CompuMethod compuMethod = (CompuMethod) object;
		return compuMethod.getShortName();
	}

	@Override
	public Collection<?> getChildren(final Object compuMethodObject) {
		final CompuMethod compuMethod = (CompuMethod) compuMethodObject;
		// Enum-typed methods return null and so show no computation children; the same check in
		// getActions switches the menu.
		if (CompuMethod_ExtendedApi.isTyped(compuMethod, "enum"))
			return null;
		// Holds at most two entries, internal-to-physical first, then physical-to-internal; an
		// unset direction is skipped, so a method with neither yields an empty list.
		final List<Compu> result = new ArrayList<Compu>();
		if (compuMethod.getCompuInternalToPhys() != null)
			result.add(compuMethod.getCompuInternalToPhys());
		if (compuMethod.getCompuPhysToInternal() != null)
			result.add(compuMethod.getCompuPhysToInternal());
		return result;
	}

	@Override
	public List<IAction> getActions(final Object compuMethodObject) {
		final CompuMethod compuMethod = (CompuMethod) compuMethodObject;
		if (CompuMethod_ExtendedApi.isTyped(compuMethod, "enum"))
			return Arrays.asList(action("Edit Enumeration", "editEnumeration"));
		return Arrays.asList(action("Create Physical to Internal", "createPhysicaltoInternal"),
				action("Create Internal to Physical", "createInternaltoPhysical"));
	}

	public void editEnumeration(final CompuMethod currentCompuMethod) throws OperationCanceledException {
		final CompuMethod compuMethod = CompuMethod_ExtendedApi.editEnumeration(currentCompuMethod, getDialogUtil());
        showObjectsInView(Collections.singleton(compuMethod));
	}

	public void createPhysicaltoInternal(final CompuMethod currentCompuMethod) {
		// The empty Compu is made before the check; if the user declines, it is discarded and the
		// existing one stays.
		final Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu();

		if (currentCompuMethod.getCompuPhysToInternal() != null)
			if (MessageDialog.openConfirm(null, "Physical to internal creation", "Do you want to replace your current physical to internal ?") == false)
				return;
		// Setting the new compu replaces any previous physical-to-internal computation.
		currentCompuMethod.setCompuPhysToInternal(newCompu);
        showObjectsInView(Collections.singleton(newCompu));
	}

	public void createInternaltoPhysical(final CompuMethod currentCompuMethod) {
		final Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu();

		if (currentCompuMethod.getCompuInternalToPhys() != null)
			if (MessageDialog.openConfirm(null, "Internal to physicak creation", "Do you want to replace your current internal to physical ?") == false)
				return;
		// Same confirm-then-replace rule for the internal-to-physical direction; when none is set,
		// no question is asked.
		currentCompuMethod.setCompuInternalToPhys(newCompu);
        showObjectsInView(Collections.singleton(newCompu));
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/CompuMethod.gif";
	}
}
