/*
 * Tree item for a SystemSignal, placed under a signal group, the default parent and a
 * sender-receiver data-element mapping path, and labelled with its short name. Its one action
 * deletes the signal together with the ISignals that refer to it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.SystemSignalSystemSignalsGroupItem", "default",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.DataMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SenderReceiverToSignalMappingDataElementItem}" }, extendedClasses = { SystemSignal.class })
public class SystemSignalSystemSignalsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemSignalSystemSignalsItem";

	@Override
	public String getText(Object object) {
		SystemSignal signal = (SystemSignal) object;
		return signal.getShortName();
	}

	public List<IAction> getActions(Object currentSystem) {
		// The label comes from EMF's own resource bundle, and the second argument matches the
		// delete method below.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

	public void delete(SystemSignal current) {
		// ISignals are found through ARPackageUtil.getAllElements starting from the signal and are
		// removed before the signal itself, while getSystemSignal still points at it, since
		// EcoreUtil.delete clears references to a removed object.
		for (ISignal isig : ARPackageUtil.getAllElements(current, ISignal.class)) {
			if (isig.getSystemSignal() == current) {
				EcoreUtil.delete(isig);
			}
		}
		EcoreUtil.delete(current);
		// Refreshes the item one level up, which held the deleted signal.
		refreshContainer(getParentValue(1));
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/SystemSignal.gif";
	}

}
