/*
 * Shows a system's single system mapping as a tree child and creates one when the system has none.
 * createSystemMapping refuses a second mapping, and otherwise asks only for a short name before
 * attaching the new mapping to the system.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.SystemFactory;
import autosar21.system.SystemMapping;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class SystemMappingCategory1 extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object systemObject) {
		autosar21.system.System system = (autosar21.system.System) systemObject;
		// A fresh list holding zero or one element, because a system has at most one mapping.
		List<SystemMapping> result = new ArrayList<SystemMapping>();
		if (system.getMapping() != null) {
			result.add(system.getMapping());
		}
		return result;

	}

	@Override
	public List<IAction> getActions(Object systemObject) {
		return Arrays.asList(new IAction[] {
				action("Create System Mapping", "createSystemMapping") });
	}

	public void createSystemMapping(autosar21.system.System currentSystem)
			throws OperationCanceledException {
		// Keeps the one-mapping rule: an existing mapping is never replaced; the user only gets an
		// information message.
		if (currentSystem.getMapping() != null) {
			// The message box is opened with a null parent shell.
			MessageDialog.openInformation(null, "Info",
					"A System Mapping already exists : cannot create another one");
		} else {
			SystemMapping newSystemMapping = SystemFactory.eINSTANCE.createSystemMapping();
			// Gui fields
			final TextField fShortName = UiUtil.createShortNameTextField(newSystemMapping.getShortName(),
					IdentifiableUtil21.getIdentifiables(currentSystem
							.getARPackage()));
			// Nothing is created or attached unless this call returns.
			openDialog(CREATE_DLG, "Create System Mapping", new IField[] { fShortName });
			//MAPPING
			newSystemMapping.setShortName(fShortName.getValue());
			// Identifiers are computed after the short name is set and before the mapping is
			// attached to the system.
			IdentifiableUtil21.computeIdentifiers(newSystemMapping);
			currentSystem.setMapping(newSystemMapping);
			showObjectsInView(Collections.singleton(newSystemMapping));
		}
	}
}
