/*
 * Tree item that labels an ISignal with its short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SystemSignalSystemISignalsItem extends AbstractItem {


	@Override
	public String getText(Object object) {

		ISignal iSignal = (ISignal) object;
		return iSignal.getShortName();
	}
	
}
