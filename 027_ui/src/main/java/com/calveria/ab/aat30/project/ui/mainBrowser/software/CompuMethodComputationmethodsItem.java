package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Element Declaration : physical to internal, internal to physical
 */
@Tree(
	parents={"default"},
	extendedClasses = { CompuMethod.class }
	)
public class CompuMethodComputationmethodsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompuMethodComputationmethodsItem";
	
	@Override
	public String getText(Object object) {
		return ((CompuMethod) object).getShortName();
	}

	// Enum compu methods show no conversions, while other compu methods show internal-to-physical
	// first, then physical-to-internal. Absent conversions are skipped, so the list can hold 0 to
	// 2 entries.
	public Collection<?> getChildren(Object compuMethodObject) {
		CompuMethod compuMethod = (CompuMethod) compuMethodObject;
		//if type is enum, display nothing
		if (CompuMethod_ExtendedApi.isTyped(compuMethod, "enum")) {
			// This returns null, not an empty list, so callers must accept null.
			return null;
		//if other, display conversions
		} else {
			List<Compu> result = new ArrayList<Compu>();
			if (compuMethod.getCompuInternalToPhys() != null) {
				result.add(compuMethod.getCompuInternalToPhys());
			}
			if (compuMethod.getCompuPhysToInternal() != null) {
				result.add(compuMethod.getCompuPhysToInternal());
			}
			return result;
		}
	}

	@Override
	public List<IAction> getActions(Object compuMethodObject) {
		// The same enum test as in getChildren decides the menu, so the children and actions stay
		// consistent.
		CompuMethod compuMethod = (CompuMethod) compuMethodObject;
		//if type is enum, display enumeration edition
		if (CompuMethod_ExtendedApi.isTyped(compuMethod, "enum")) {
			return Arrays.asList(
				action("Edit Enumeration", "editEnumeration")
			);
		//if type is "all other types", display phystoint and inttophys edition
		} else {
			return Arrays.asList(
				action("Create Physical to Internal", "createPhysicaltoInternal"),
				action("Create Internal to Physical", "createInternaltoPhysical")
			);
		}
	}
	
	/**
	 * Edit enum given a compu method
	 * @param currentCompuMethod the current compu method 
	 */
	public void editEnumeration(CompuMethod currentCompuMethod) throws OperationCanceledException {
		//edit
		CompuMethod compuMethod = CompuMethod_ExtendedApi.editEnumeration(currentCompuMethod, getDialogUtil());
		//let's select the edited item
		showObjectsInView(Collections.<Object>singleton(compuMethod));
	}
	
	// This sets a new, empty compu as the physical-to-internal conversion. If the user declines
	// the confirm dialog, the new compu is simply dropped and the model stays unchanged.
	public void createPhysicaltoInternal(CompuMethod currentCompuMethod) {
		//a new compu
		Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu(); 
		//if we already have some (one)
		if (currentCompuMethod.getCompuPhysToInternal() != null) {
			// The dialog has no parent shell, and it returns true only when the user confirms.
			boolean userValidatedDialog = MessageDialog.openConfirm(
					null, 
					"Physical to internal creation", 
					"Do you want to replace your current physical to internal ?"
					);
			//if user don't validate the dialog => no create
			if (!userValidatedDialog) {
				return;
			}
		}
		// Setting the compu replaces any existing conversion along with its contents.
		currentCompuMethod.setCompuPhysToInternal(newCompu);
		//let's select the new item
		showObjectsInView(Collections.<Object>singleton(newCompu));
	}
	
	// This mirrors createPhysicaltoInternal for the internal-to-physical conversion.
	public void createInternaltoPhysical(CompuMethod currentCompuMethod) {
		//a new compu
		Compu newCompu = ComputationmethodFactory.eINSTANCE.createCompu(); 
		//if we already have some (one)
		if (currentCompuMethod.getCompuInternalToPhys() != null) {
			boolean userValidatedDialog = MessageDialog.openConfirm(
					null, 
					"Internal to physicak creation", 
					"Do you want to replace your current internal to physical ?"
					);
			//if user don't validate the dialog => no create
			if (!userValidatedDialog) {
				return;
			}
		}
		// Setting the compu replaces any existing conversion along with its contents.
		currentCompuMethod.setCompuInternalToPhys(newCompu);
		//let's select the new item
		showObjectsInView(Collections.<Object>singleton(newCompu));			
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CompuMethod.gif";
	}
}
