/*
 * Tree category under an AR package that lists the ECUs found in it and offers one context action,
 * referring to createECU by name, to create another. That method asks for a short name and an
 * optional component, then adds the new ECU to the package's elements and reveals it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ComponentType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AUTOSARECUCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object object) {
		ARPackage arPackage = (ARPackage) object;
		// Collects the package's ECU elements through ARPackageUtil; the cast assumes the category
		// is only given packages.
		return ARPackageUtil.getAllElementsIn(arPackage, ECU.class);
	}
	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(new IAction[] {
				action("Create ECU", "createECU"),	
		});
	}
	
	public void createECU(ARPackage currentARPackage) throws OperationCanceledException {
		
		ECU newECU = EcuresourceFactory.eINSTANCE.createECU();
		
		TextField fShortName = UiUtil.createShortNameTextField(newECU.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		ComponentType comp = null;
		// Choices span every component type in the whole AUTOSAR model reached from the package,
		// not just this package, and the initial selection is none.
		ChoiceField<ComponentType> fComponent = new ChoiceField<ComponentType>("component", comp, ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), ComponentType.class)){
			@Override
			public String getText(ComponentType e) {
				return IdentifiableUtil30.getFullyQualifiedName(e);
			}
		};
		
		openDialog(CREATE_DLG, "Create ECU", new IField[] {
				fShortName, fComponent,
		});
		newECU.setShortName(fShortName.getValue());
		// Reached only after the dialog returns; comp is reassigned from the field's chosen value.
		comp = fComponent.getValue();
		IdentifiableUtil30.computeIdentifiers(newECU);
	
		// Leaving the component empty keeps the ECU without an abstraction; only a chosen
		// component is set.
		if (comp != null){
			newECU.setEcuAbstraction(comp);
		}
			
		// The ECU joins the package only after its name and identifiers are in place.
		currentARPackage.getElements().add(newECU);
		
		showObjectsInView(Collections.singleton(newECU));
	}

}
