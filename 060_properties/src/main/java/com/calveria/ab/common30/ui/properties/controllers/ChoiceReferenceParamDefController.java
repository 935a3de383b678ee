package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->Controller for choice reference definition.<!-- end-user-doc -->
 * @generated
 */
public class ChoiceReferenceParamDefController extends ConfigReferenceController {

	/**
	 * @generated NOT
	 */
	public List<ParamConfContainerDef> getDestinationReferences(ChoiceReferenceParamDef currentChoiceReferenceDef) {
		return currentChoiceReferenceDef.getDestinations();
	}
	
	/**
	 * @generated NOT
	 */
	public String getDestinationReferencesText(ParamConfContainerDef param) {
		return IdentifiableUtil30.getRefName(param);
	}

	/**
	 * @generated NOT
	 */
	public int getDestinationReferencesVisibility(ChoiceReferenceParamDef currentChoiceReferenceDef) {
		return 1;
	}

	/**
	 * @generated NOT
	 */
	public void destinationReferencesAddParameterContainerDefinitionsAction(ChoiceReferenceParamDef currentChoiceReferenceDef) throws OperationCanceledException {

		ModuleDef modul = GceUtil30.getModuleDef(currentChoiceReferenceDef);
		if (modul == null)
			return;
		
		List<ModuleDef> modules = ARPackageUtil.getAllElements(currentChoiceReferenceDef, ModuleDef.class);
		final ChoiceField<ModuleDef> fModule = new ChoiceField<ModuleDef>("module", modul, modules) {
			@Override
			public String getText(ModuleDef m) {
				return IdentifiableUtil30.getFullyQualifiedName(m);
			}
		};
		
		List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn(modul, ParamConfContainerDef.class);
		conts.removeAll(currentChoiceReferenceDef.getDestinations());
		
		final ListField<ParamConfContainerDef> fContainers = new ListField<ParamConfContainerDef>("containers", conts) {
			@Override
			public String getText(ParamConfContainerDef c) {
				return IdentifiableUtil30.getFullyQualifiedName(c);
			}
		};
		fContainers.setMultiple(true);
		fContainers.setNumLines(6);
		
		// refresh the container list whenever another module is chosen
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fModule) {
					List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn((EObject) fModule.getValue(), ParamConfContainerDef.class);
					conts.removeAll(currentChoiceReferenceDef.getDestinations());
					fContainers.setValue(conts);
				}
			}
		};
		fModule.addPropertyChangeListener(controller);
		
		openDialog(DO_DLG, "Select Parameter Container Definition", fModule, fContainers);
		modul = fModule.getValue();
		conts = fContainers.getSelections();
		currentChoiceReferenceDef.getDestinations().addAll(conts);
	}

	/**
	 * @generated NOT
	 */
	public void destinationReferencesRemoveParameterContainerDefinitionsAction(ChoiceReferenceParamDef currentChoiceReferenceDef, List<ParamConfContainerDef> params) {
		currentChoiceReferenceDef.getDestinations().removeAll(params);
	}

}
