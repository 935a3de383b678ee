/*
 * Backs a browser tree category listing a package's system signals, with one action that creates
 * several at once. Creation, including any dialog, is delegated to the system signal extended API,
 * which receives the package and this item's dialog helper. The returned list is what gets shown
 * in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.aat21.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The Class ARPackageSystemSignalsCategory.
 */
public class ARPackageSystemSignalsCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SystemSignal.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create System Signals", "createSeveralSystemSignals"));
	}

	
	public void createSeveralSystemSignals(final ARPackage currentPackage) throws OperationCanceledException {
		List<SystemSignal> newSystemSignalList;
		// This method adds nothing to the package itself; whatever the helper returns is shown.
		newSystemSignalList = SystemSignal_ExtendedApi.createSeveralSystemSignals(currentPackage, dialogUtil);
		showObjectsInView(newSystemSignalList);
	}
}
