/*
 * Category node under an AUTOSAR package that lists its multiplexed I-PDUs and offers one action
 * to create several through the extended API and the inherited dialog helper. Created I-PDUs are
 * passed to showObjectsInView, and the package is not changed here. A single-element creation
 * method exists as well, but it is not among the offered actions.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.extendedapi.system.MultiplexedIPdu_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PdusMultiplexerCategory extends AbstractItem {

	public Collection<?> getChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;
		// Returns the utility's list as is, with no copy.
		return ARPackageUtil.getElementsForType(currentPackage, MultiplexedIPdu.class);
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		// Ignores its argument and always offers this one action, bound to
		// createSeveralMultiplexedIPdus by name.
		return Arrays.asList(action("Create Multiplexed IPdus", "createSeveralMultiplexedIPdus"));
	}

	public void createSeveralMultiplexedIPdus(ARPackage currentPackage)
			throws OperationCanceledException {
		List<MultiplexedIPdu> newMultiplexedIPdu = MultiplexedIPdu_ExtendedApi.createSeveralMultiplexedIPdus(
				currentPackage, dialogUtil);
		// A null list means nothing was created and nothing is shown.
		if (newMultiplexedIPdu == null) {
			return;
		}
		// The returned list is passed as the single element of a one-element set.
		showObjectsInView(Collections.singleton(newMultiplexedIPdu));
	}
	
	/**
	 * Creates one multiplexed I-PDU without the dialog helper. It is not referenced by getActions.
	 */
	public void createMultiplexedIPdu(ARPackage currentPackage)
			throws OperationCanceledException {
		MultiplexedIPdu newMultiplexedIPdu = MultiplexedIPdu_ExtendedApi.createMultiplexedIPdu(currentPackage);
		if (newMultiplexedIPdu == null) {
			return;
		}
		showObjectsInView(Collections.singleton(newMultiplexedIPdu));
	}
}
