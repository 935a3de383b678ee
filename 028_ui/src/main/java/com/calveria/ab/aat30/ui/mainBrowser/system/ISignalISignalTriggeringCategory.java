/*
 * Under an ISignal, lists every ISignalTriggering that getAllElementsIn returns for the signal's
 * own AR package and whose signal equals the node's signal. The node offers no context actions, so
 * it only lets the user see where a signal is triggered.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ISignalISignalTriggeringCategory extends AbstractItem {

	public ISignalISignalTriggeringCategory() {
	}

	public Collection<?> getChildren(Object systemSignalObject) {
		ISignal systemSignal = (ISignal) systemSignalObject;
		List<ISignalTriggering> result = new ArrayList<ISignalTriggering>();

		for (ISignalTriggering isigtrig : ARPackageUtil.getAllElementsIn(systemSignal.getARPackage(), ISignalTriggering.class)) {
			// The comparison is made on the triggering's signal, so triggerings of other signals
			// in the same package are skipped.
			if (isigtrig.getSignal().equals(systemSignal)) {
				result.add(isigtrig);
			}
		}

		return result;
	}

	@Override
	public List<IAction> getActions(Object systemSignalObject) {
		// An empty array gives an empty list, so the node has no menu entries.
		return Arrays.asList(new IAction[0]);
	}

}
