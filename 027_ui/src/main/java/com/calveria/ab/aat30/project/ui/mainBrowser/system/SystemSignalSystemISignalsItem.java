/*
 * Tree item for ISignal model objects, registered under the default parent, that labels each
 * signal with its short name and the ISignal icon; it defines no children or actions of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { ISignal.class })
public class SystemSignalSystemISignalsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemSignalSystemISignalsItem";

	@Override
	public String getText(Object object) {
		ISignal signal = (ISignal) object;
		return signal.getShortName();
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/ISignal.gif";
	}

}
