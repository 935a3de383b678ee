/*
 * Tree node for an ARPackage that lists the NPdu elements of the package and offers a context
 * action to create several NPdus through a dialog. getChildren casts its argument to ARPackage and
 * filters the package's elements by type. The action is tied to createSeveralNPdus through the
 * method name string, and each creation method shows its result in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;

import com.calveria.ab.common30.ui.extendedapi.system.NPdu_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PdusTransportProtocolLayerCategory extends AbstractItem {

	public Collection<?> getChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;
		return ARPackageUtil.getElementsForType(currentPackage, NPdu.class);
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		return Arrays.asList(action("Create NPdus", "createSeveralNPdus"));
	}

	public void createSeveralNPdus(ARPackage currentPackage)
			throws OperationCanceledException {
		List<NPdu> newNPdu = NPdu_ExtendedApi.createSeveralNPdus(
				currentPackage, dialogUtil);
		// A null result from the creation API ends the action without touching the view.
		if (newNPdu == null) {
			return;
		}

		showObjectsInView(Collections.singleton(newNPdu));
	}

	/**
	 * Creates a single NPdu in the package and, like the batch variant, returns early when nothing
	 * was created.
	 */
	public void createNPdu(ARPackage currentPackage)
			throws OperationCanceledException {
		NPdu newNPdu = NPdu_ExtendedApi.createNPdu(currentPackage);
		if (newNPdu == null) {
			return;
		}

		showObjectsInView(Collections.singleton(newNPdu));
	}


}
