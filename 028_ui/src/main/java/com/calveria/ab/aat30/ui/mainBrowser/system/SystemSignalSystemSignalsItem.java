/*
 * Tree item for a system signal, labelled by its short name. Its single delete action first
 * removes the ISignals referring to the signal, then the signal itself, then refreshes the parent
 * item.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class SystemSignalSystemSignalsItem extends AbstractItem {


	@Override
	public String getText(Object object) {
		SystemSignal systemSignal = (SystemSignal) object;
		return systemSignal.getShortName();
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		return Arrays.asList((action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")));
	}
	
	public void delete(SystemSignal current) {
		for (ISignal isig : ARPackageUtil.getAllElements(current,ISignal.class)){
			// Identity comparison, so only ISignals pointing to this exact signal are deleted.
			if (isig.getSystemSignal() == current){
				EcoreUtil.delete(isig);
			}
		}		
		EcoreUtil.delete(current);
		refreshContainer( getParentValue(1) );		
	}

}
