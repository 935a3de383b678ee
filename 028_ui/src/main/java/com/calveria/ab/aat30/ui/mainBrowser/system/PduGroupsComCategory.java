/*
 * Category node under an AUTOSAR package that lists the package's I-PDU groups and offers one
 * action to create several at once. Creation goes to the extended API with the inherited dialog
 * helper. The returned groups are added to the package and then shown in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PduGroupsComCategory extends AbstractItem {

	public Collection<?> getChildren(Object pack) {
		ARPackage currentPackage = (ARPackage) pack;
		// The result is copied into a new List<Object>, so the returned list is separate from the
		// one the utility produced.
		List<IPduGroup> ipduGroups = ARPackageUtil.getElementsForType(currentPackage, IPduGroup.class);
		List<Object> allElts = new ArrayList<Object>();
		allElts.addAll(ipduGroups);
		return allElts;
	}

	@Override
	public List<IAction> getActions(Object currentSystem) {
		// Ignores its argument and always offers this one action. The second string names the
		// createIPduGroup method below.
		return Arrays.asList(action("Create IPdu Groups", "createIPduGroup"));

	}

	public void createIPduGroup(ARPackage currentPackage)
			throws OperationCanceledException {
		List<IPduGroup> newIPduGroups = IPduGroup_ExtendedApi
				.createSeveralIPduGroups(currentPackage,dialogUtil);
		// A null result means no groups were produced; the package is left unchanged and nothing
		// is shown.
		if (newIPduGroups == null) {
			return;
		}
		// The groups are added to the package before showObjectsInView, so they already belong to
		// the model when the view displays them.
		currentPackage.getElements().addAll(newIPduGroups);
		showObjectsInView(newIPduGroups);
	}

}
