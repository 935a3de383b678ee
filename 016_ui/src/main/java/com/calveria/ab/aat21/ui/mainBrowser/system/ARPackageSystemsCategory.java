/*
 * Backs a browser tree category listing a package's systems, with one action that creates a
 * system. The create method asks for a short name and sets it, then computes identifiers. It makes
 * sure the system has a communication object, then adds it to the package and shows it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.SystemFactory;
import autosar21.util.Autosar21Factory;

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

/**
 * The Class ARPackageSystemsCategory.
 */
public class ARPackageSystemsCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren( final Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The fully qualified type name is needed because a bare System would resolve to
		// java.lang.System.
		return ARPackageUtil.getElementsForType(aRPackage, autosar21.system.System.class);
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create System", "createSystem"));
	}
	
	public void createSystem(final ARPackage currentARPackage) throws OperationCanceledException {
		autosar21.system.System newSystem = SystemFactory.eINSTANCE.createSystem();

		TextField fShortName = UiUtil.createShortNameTextField(newSystem.getShortName(),IdentifiableUtil21.getIdentifiables(currentARPackage));
		
		openDialog(CREATE_DLG,"Create System", new IField[]{fShortName});


		newSystem.setShortName(fShortName.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newSystem);
		
		// A communication object is created only when the factory-made system has none, so an
		// existing one is kept.
		if (newSystem.getCommunication() == null) {
			newSystem.setCommunication(Autosar21Factory.eINSTANCE.createSystemCommunication());
		}

		currentARPackage.getElements().add(newSystem);
		showObjectsInView(Collections.singleton(newSystem));
	}
	
}
