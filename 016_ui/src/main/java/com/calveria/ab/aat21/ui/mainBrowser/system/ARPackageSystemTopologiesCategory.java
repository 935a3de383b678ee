/*
 * Backs a browser tree category listing a package's system topology types, with one action that
 * creates an empty topology. The create method asks for a short name; the field is seeded with the
 * new element's current short name and given the package's identifiables. It then sets the name,
 * computes identifiers, adds the topology to the package and shows it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageSystemTopologiesCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, SystemTopologyType.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create System Topology", "createSystemTopology"));
	}
	
	public void createSystemTopology(final ARPackage currentARPackage) throws OperationCanceledException {
		SystemTopologyType newSystemTopologyType = TopologyFactory.eINSTANCE.createSystemTopologyType();

		TextField fShortName = UiUtil.createShortNameTextField(newSystemTopologyType.getShortName(),IdentifiableUtil21.getIdentifiables(currentARPackage));
		
		openDialog(CREATE_DLG,"Create System Topology", new IField[]{fShortName});


		newSystemTopologyType.setShortName(fShortName.getValue());
		
		// Identifiers are computed once the short name is set, before the topology is added to the
		// package.
		IdentifiableUtil21.computeIdentifiers(newSystemTopologyType);

		// From here the new topology appears among this category's children, which are the
		// package's topology types.
		currentARPackage.getElements().add(newSystemTopologyType);
		showObjectsInView(Collections.singleton(newSystemTopologyType));
	}
	
}
