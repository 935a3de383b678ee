/*
 * Lists the Unit elements of an ARPackage as a tree category and offers one action that creates a
 * new Unit. The handler resolves a package from its argument, directly or for a project through
 * getPackageFromProject. The creation step asks for a short name in a dialog, computes identifiers
 * and adds the unit to the package's element list before revealing it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents =
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory}"
		)
public class ARPackageUnitsDimensionsCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageUnitsDimensionsCategory";
	
	@Override
	public Collection<?> doGetChildren(Object object) {
		ARPackage arPackage = (ARPackage) object;

		// The units are copied into a new list typed as ARElement, which is what this method
		// returns.
		List<ARElement> children = new ArrayList<ARElement>();

		children.addAll(ARPackageUtil.getElementsForType(arPackage,
				Unit.class));

		return children;
	}

	/**
	 * Returns true for every package; this class holds no state that could change it.
	 */
	public boolean isSortedAlphabetically() {
		return true;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(AatUIMessages.createUnit, "createUnit"));
		return actions;
	}

	public void createUnit(Object object) throws OperationCanceledException {
		// Objects that are neither an ARPackage nor an IProject create nothing.
		if (object instanceof ARPackage) {
			doCreateUnit((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateUnit(getPackageFromProject());
		}
	}

	public void doCreateUnit(ARPackage arPackage) {

		Unit newUnit = UnitsFactory.eINSTANCE.<Unit> createUnit();
		// This overload receives null and the package's identifiables rather than the package
		// itself, unlike the other categories here.
		TextField fShortName = UiUtil.createShortNameTextField(null,
				IdentifiableUtil30.getIdentifiables(arPackage));
		openDialog(CREATE_DLG, "Create Unit", new IField[]{fShortName});
		newUnit.setShortName(fShortName.getValue());

		IdentifiableUtil30.computeIdentifiers(newUnit);
		// The unit joins the package by being added to getElements() directly, not through a
		// setARPackage call.
		arPackage.getElements().add(newUnit);
		showObjectsInView(Collections.singleton(newUnit));

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Units";
	}

}
