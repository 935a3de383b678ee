/*
 * Category node under an AUTOSAR package that lists its network-management PDUs and offers one
 * action to create several through the extended API and the inherited dialog helper. Results are
 * passed to showObjectsInView and are not added to the package here. A single-element creation
 * method is also present but not offered as an action.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;

import com.calveria.ab.common30.ui.extendedapi.system.NmPdu_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PdusNetworkManagementCategory extends AbstractItem {

	public Collection<?> getChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;
		// Returns the utility's list directly, with no copy.
		return ARPackageUtil.getElementsForType(currentPackage, NmPdu.class);
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		// Always offers this one action, bound to createSeveralNmPdu by name, whatever the
		// argument.
		return Arrays.asList(action("Create NmPdus", "createSeveralNmPdu"));

	}

	public void createSeveralNmPdu(ARPackage currentPackage)
			throws OperationCanceledException {
		List<NmPdu> newNmPdu = NmPdu_ExtendedApi.createSeveralNmPdus(
				currentPackage,dialogUtil);
		// Null from the extended API means no PDUs were created, so nothing is shown.
		if (newNmPdu == null) {
			return;
		}
		// The created list is shown as the sole element of a one-element set.
		showObjectsInView(Collections.singleton(newNmPdu));
	}
	
	/**
	 * Single-PDU variant that calls the extended API without the dialog helper. No action points
	 * to it.
	 */
	public void createNmPdu(ARPackage currentPackage)
			throws OperationCanceledException {
		NmPdu newNmPdu = NmPdu_ExtendedApi.createNmPdu(
				currentPackage);
		if (newNmPdu == null) {
			return;
		}
		showObjectsInView(Collections.singleton(newNmPdu));
	}
}
