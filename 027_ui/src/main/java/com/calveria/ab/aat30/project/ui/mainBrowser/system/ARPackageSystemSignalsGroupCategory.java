/*
 * Signal-group tree item for a System node: its children are the SystemSignalGroup elements of the
 * system's ARPackage, and its single action runs createSystemSignalGroup. That method builds a
 * group, asks for a short name in a dialog given the system's existing identifiables, fills in
 * identifiers, stores the group in the package and links a new ISignal fibex element of the system
 * to it before showing the group.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Displays the signals group list.
 *
 */
public class ARPackageSystemSignalsGroupCategory extends AbstractItem {

	public Collection<?> getChildren(Object aRPackageObject) {
		// The argument is cast to System despite its parameter name; groups are read from its
		// package, not from its fibex elements.
		autosar3x.system.System currentSystem = (autosar3x.system.System) aRPackageObject;
		return ARPackageUtil.getElementsForType(currentSystem.getARPackage(), SystemSignalGroup.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[]{action("Create System Signal Group", "createSystemSignalGroup")});
	}
	
	public void createSystemSignalGroup(autosar3x.system.System currentSystem) throws OperationCanceledException {
		SystemSignalGroup newSystemSignalGroup = Autosar3xFactory.eINSTANCE.createSystemSignalGroup();

		// The field starts from the new group's current short name and is given the identifiables
		// already present in the system.
		TextField fShortName = 
			UiUtil.createShortNameTextField(newSystemSignalGroup.getShortName(),
                                        IdentifiableUtil30.getIdentifiables(currentSystem));
		
		openDialog(CREATE_DLG,
				   "Create System Signal Group",
				   new IField[]{fShortName});
	
		// The short name is set before computeIdentifiers so that call works from the entered
		// name.
		newSystemSignalGroup.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newSystemSignalGroup);
		// the group lives in the package that getChildren reads from.
		currentSystem.getARPackage().getElements().add(newSystemSignalGroup);
	
		// create the fibex element which corresponds to the systemSignalGroup.
		ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
		currentSystem.getFibexElements().add(newISignal);
		// The ISignal is added to the system's fibex elements and then pointed at the group, so
		// the group is both a package element and referenced from the system.
		newISignal.setSystemSignal(newSystemSignalGroup);
	
		// show the new group in the view.
		showObjectsInView(Collections.singleton(newSystemSignalGroup));
	}
	
}
