/*
 * Lists the ECUs inside an AUTOSAR package and offers one action that creates a new ECU there from
 * a dialog asking for a short name and an optional component. The created ECU is appended to the
 * package's elements and revealed in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AUTOSARECUCategory extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.AUTOSARECUCategory";

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(
				action("Create ECU", "createECU")
		);
	}

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, ECU.class);
	}
	
	public void createECU(ARPackage currentARPackage) throws OperationCanceledException {
		ECU newECU = EcuresourceFactory.eINSTANCE.createECU();
		
		TextField fShortName = UiUtil.createShortNameTextField(newECU.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
		// Choices come from the whole AUTOSAR root of the package, not only this package, and
		// start with nothing selected; fully qualified names label them so equal short names from
		// different packages stay distinguishable.
		ChoiceField<ComponentType> fComponent = new ChoiceField<ComponentType>("component", null, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), ComponentType.class)){
			@Override
			public String getText(ComponentType e) {
				return IdentifiableUtil21.getFullyQualifiedName(e);
			}
		};
		
		openDialog(CREATE_DLG, "Create ECU", new IField[] {fShortName, fComponent});
		
		newECU.setShortName(fShortName.getValue());
		ComponentType comp = fComponent.getValue();
		
		IdentifiableUtil21.computeIdentifiers(newECU);
		
		// With no component chosen the ECU abstraction is simply left unset.
		if(comp != null) {
			newECU.setEcuAbstraction(comp);
		}
		
		currentARPackage.getElements().add(newECU);
		showObjectsInView(Collections.singleton(newECU));
	}
}
