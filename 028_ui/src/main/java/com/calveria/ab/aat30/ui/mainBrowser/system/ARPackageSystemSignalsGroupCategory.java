/*
 * Tree category rooted at an AUTOSAR System rather than at a package. getChildren lists the signal
 * groups in the system's package. createSystemSignalGroup asks for a short name, places a new
 * group in that package and links it to a new ISignal, which it adds to the system's fibex
 * elements, and then shows the group.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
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

public class ARPackageSystemSignalsGroupCategory extends AbstractItem {
	// **************************************
	// Methods of Abstract Tree items
	// **************************************
	public Collection<?> getChildren(Object aRPackageObject)
	{
		// The argument is cast to System, so passing an ARPackage throws ClassCastException,
		// whatever the parameter name says.
		autosar3x.system.System sys = (autosar3x.system.System) aRPackageObject;
		return ARPackageUtil.getElementsForType( sys.getARPackage(), SystemSignalGroup.class);
	}
	
	// *******************************************
	// AutoSar Package Actions management
	// *******************************************
	public List<IAction> getActions(final Object aRPackageObject) 
	{
		// The aRPackageObject argument is not read; the action's second argument matches
		// createSystemSignalGroup.
		return Arrays.asList(
				action("Create System Signal Group", "createSystemSignalGroup")
		);
	}
	
	public void createSystemSignalGroup(autosar3x.system.System currentSystem) throws OperationCanceledException 
	{
		SystemSignalGroup newSystemSignalGroup = Autosar3xFactory.eINSTANCE.createSystemSignalGroup();
		// The field starts from the new group's current short name and is given every identifiable
		// of the system as its comparison set.
		TextField fShortName = UiUtil.createShortNameTextField( newSystemSignalGroup.getShortName(), IdentifiableUtil30.getIdentifiables(currentSystem));
		
		openDialog(CREATE_DLG,"Create System Signal Group", new IField[] { fShortName });

		// Unlike the cluster creators in the topology category, this method only calls
		// setARPackage and never adds the group to the package's element list itself.
		newSystemSignalGroup.setShortName( fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newSystemSignalGroup);
		// the group lives in the package that getChildren reads from.
		newSystemSignalGroup.setARPackage(currentSystem.getARPackage());
		// The new ISignal is put in the system's fibex elements and pointed at the group, which
		// makes the group reachable from the system through it.
		ISignal newISignal = Autosar3xFactory.eINSTANCE.createISignal();
		currentSystem.getFibexElements().add(newISignal);
		newISignal.setSystemSignal(newSystemSignalGroup);

		showObjectsInView( Collections.singleton(newSystemSignalGroup) );
	}

}
