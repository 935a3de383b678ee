/*
 * Lists the ISignals that refer to a system signal, searching only the package that holds the
 * system signal and comparing by identity, and offers no actions.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class SystemSignalISignalsCategory extends AbstractItem {
			
	
	public Collection<?> getChildren(final Object systemSignalObject) {
		
		final SystemSignal systemSignal = (SystemSignal) systemSignalObject;
		
		final List<ISignal> children = new ArrayList<ISignal>();
		
		// ISignals in other packages that refer to the same system signal are not found by this
		// search.
		for(ISignal iSignal :  ARPackageUtil.getAllElementsIn(systemSignal.getARPackage(),ISignal.class)){
			if(systemSignal == iSignal.getSystemSignal() ){
				children.add(iSignal);
			}
		}
		return children;
	}

	@Override
	public List<IAction> getActions(final Object systemSignalObject) {		
		return Arrays.asList(new IAction[]{});
	}

}
