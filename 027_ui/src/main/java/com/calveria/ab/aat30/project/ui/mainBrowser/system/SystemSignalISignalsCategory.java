/*
 * Lists the ISignals that refer to a given SystemSignal. It searches only the SystemSignal's own
 * ARPackage through ARPackageUtil.getAllElementsIn and matches by identity.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class SystemSignalISignalsCategory extends AbstractItem {

	public Collection<?> getChildren(Object systemSignalObject) {
		SystemSignal systemSignal = (SystemSignal) systemSignalObject;
		List<ISignal> children = new ArrayList<ISignal>();

		for (ISignal iSignal : ARPackageUtil.getAllElementsIn(systemSignal.getARPackage(), ISignal.class)) {
			if (systemSignal == iSignal.getSystemSignal()) {
				children.add(iSignal);
			}
		}

		return children;
	}

	@Override
	public List<IAction> getActions(Object systemSignalObject) {
		// Arrays.asList with no arguments yields an empty fixed-size list, so this node offers no
		// context actions.
		return Arrays.asList();
	}

}
