/*
 * Tree item for a module definition: its label is the module's short name and its children are the
 * module's containers. It offers two create actions that each build an empty container definition,
 * ask for a short name in a dialog, add the result to the module and show it in the view. Deleting
 * removes the object from its model and then refreshes the view.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class VendorSpecificModuleDescriptionItem extends AbstractItem {

	public String getText(Object object) {
		ModuleDef mdef = (ModuleDef) object;
		return mdef.getShortName();
	}

	public Collection<?> getChildren(Object object) {
		ModuleDef mdef = (ModuleDef) object;
		return mdef.getContainers();
	}

	@Override
	public List<IAction> getActions(Object paramConfMultiplicityObject) {
		// The second argument of each action is the name of one of the create methods below.
		return Arrays.asList(	action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"), //$NON-NLS-1$
							 	action(GceUIMessages.createChoiceContainerDefinition, "createChoiceContainerDefinition") //$NON-NLS-1$
								);
	}

	/**
	 * If openDialog ends with OperationCanceledException, the steps after it do not run, so the
	 * new container is never added to the module.
	 */
	public void createParameterContainerDefinition(ModuleDef mdef) throws OperationCanceledException {
		ParamConfContainerDef newParamConfContainerDef = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
		// The field starts with the new object's own short name and is given the identifiables
		// already in the module.
		TextField fShortName = UiUtil.createShortNameTextField(newParamConfContainerDef.getShortName(), IdentifiableUtil30.getIdentifiables(mdef));
		openDialog(CREATE_DLG,	GceUIMessages.createParameterContainerDefinition+" z38_1", new IField[] { fShortName }); //$NON-NLS-1$
		newParamConfContainerDef.setShortName(fShortName.getValue());
		// Runs after setShortName, so it works on the name the user entered.
		IdentifiableUtil30.computeIdentifiers(newParamConfContainerDef);
		// The container list changed here is the same list getChildren returns, so the new
		// definition appears under the module.
		mdef.getContainers().add(newParamConfContainerDef);
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, dialogUtil, UI());
	}

	/**
	 * Same steps as the parameter container method, except that no preconfiguration update
	 * follows.
	 */
	public void createChoiceContainerDefinition(ModuleDef mdef) throws OperationCanceledException {
		ChoiceContainerDef newParamConfContainerDef = EcucparameterdefFactory.eINSTANCE.createChoiceContainerDef();
		TextField fShortName = UiUtil.createShortNameTextField(newParamConfContainerDef.getShortName(), IdentifiableUtil30.getIdentifiables(mdef));
		openDialog(CREATE_DLG,	GceUIMessages.createChoiceContainerDefinition + " z38_2", new IField[] { fShortName }); //$NON-NLS-1$
		newParamConfContainerDef.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newParamConfContainerDef);
		mdef.getContainers().add(newParamConfContainerDef);
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}

	@Override
	public void delete(EObject obj) {
		EcoreUtil.delete(obj);
		// The whole view is refreshed because the deleted object may be referenced from other
		// nodes.
		refreshAll(); 
	}
}
