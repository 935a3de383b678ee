/*
 * Supplies the "Mapping" tree node under a System, which shows the system's single SystemMapping
 * if it has one, and an action that creates that mapping through a dialog. Creation is refused
 * when a mapping already exists, so this action never gives a system a second one.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.System;
import autosar21.system.SystemFactory;
import autosar21.system.SystemMapping;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemSystemsItem", priority = 100)
public class SystemMappingCategory1 extends AbstractItem {
	/**
	 * The identifier of the extended element.
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemMappingCategory1";

	@Override
	public Collection<?> getChildren(Object o) {
		System syst = (System) o;
		// A system holds at most one mapping, so this list has zero or one element.
		List<SystemMapping> result = new ArrayList<SystemMapping>();
		if (syst.getMapping() != null) {
			result.add(syst.getMapping());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object o) {
		return Arrays.asList(action("Create System Mapping", "createSystemMapping"));
	}

	public void createSystemMapping(final System currentSystem) throws OperationCanceledException {
		if (currentSystem.getMapping() != null) {
			// Shown with a null parent shell; the method returns before building anything, so the
			// model stays unchanged.
			MessageDialog.openInformation(null, "Info", "A System Mapping already exists : cannot create another one");
			return;
		}
		SystemMapping newSystemMapping = SystemFactory.eINSTANCE.createSystemMapping();
		// The short-name field is given the identifiables in the system's package, not a list of
		// existing mappings.
		TextField fShortName = UiUtil.createShortNameTextField(newSystemMapping.getShortName(), IdentifiableUtil21
				.getIdentifiables(currentSystem.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSystemMapping,
				currentSystem, fShortName, this);
		openDialog(CREATE_DLG, "Create System Mapping", new IField[] { shortNameAndPackageFields });
		// The name is read from the composite field, not from fShortName, and it is set before
		// computeIdentifiers runs on the mapping.
		newSystemMapping.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newSystemMapping);
		currentSystem.setMapping(newSystemMapping);
		showObjectsInView(Collections.singleton(newSystemMapping));
	}

	@Override
	public String getImageName(Object obj) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Mapping";
	}
}
