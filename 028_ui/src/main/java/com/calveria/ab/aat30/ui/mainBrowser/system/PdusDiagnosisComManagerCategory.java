/*
 * Category node under an AUTOSAR package that lists its DCM I-PDUs and offers one action to create
 * several through the extended API and the inherited dialog helper. Created I-PDUs are handed to
 * showObjectsInView, and the package is not changed here. A single-element creation method exists
 * as well, but it is not among the offered actions.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;

import com.calveria.ab.common30.ui.extendedapi.system.DcmIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PdusDiagnosisComManagerCategory extends AbstractItem {

	public Collection<?> getChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;
		// Returns the utility's list directly, without copying it.
		return ARPackageUtil.getElementsForType(currentPackage, DcmIPdu.class);
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		// Ignores its argument and always offers this one action, bound to createSeveralDcmIPdus
		// by name.
		return Arrays.asList(action("Create Diagnosis Com Manager IPdus", "createSeveralDcmIPdus"));
	}

	public void createSeveralDcmIPdus(ARPackage currentPackage)
			throws OperationCanceledException {
		List<DcmIPdu> newNmPdu = DcmIPdu_ExtendedApi.createSeveralDcmIPdus(
				currentPackage, dialogUtil);
		// Null means nothing was created, so nothing is shown.
		if (newNmPdu == null) {
			return;
		}
		// The whole returned list goes in as the single element of a one-element set.
		showObjectsInView(Collections.singleton(newNmPdu));
	}
	
	/**
	 * Single-element variant that calls the extended API without the dialog helper. No action in
	 * getActions refers to it.
	 */
	public void createDcmIPdu(ARPackage currentPackage)
			throws OperationCanceledException {
		DcmIPdu newNmPdu = DcmIPdu_ExtendedApi.createDcmIPdu(
				currentPackage);
		if (newNmPdu == null) {
			return;
		}
		showObjectsInView(Collections.singleton(newNmPdu));
	}
}
