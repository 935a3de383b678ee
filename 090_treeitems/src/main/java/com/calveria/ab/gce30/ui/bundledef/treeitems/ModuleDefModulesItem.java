/*
 * Shows a module definition's containers in the tree and offers two actions: creating a parameter
 * container or creating a choice container under the module. Both create methods get the new
 * definition from ContainerDef_ExtendedApi through dialogUtil, append it to the module's
 * containers and select it in the view. Only the parameter container path also calls
 * updatePreconfRecom, and it does so after the append.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ModuleDefModulesItem extends AbstractItem {

	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	public Collection<?> getChildren(Object moduleDef) {
		return ((ModuleDef)moduleDef).getContainers();
	}

	public List<IAction> getActions(Object moduleDefObject) {
		return Arrays.asList(
			action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
			action(GceUIMessages.createChoiceContainerDefinition, "createChoiceContainerDefinition")
		);
	}
	
	public void createParameterContainerDefinition(ModuleDef moduleDef) throws OperationCanceledException {
		// If this call ends in OperationCanceledException, the module's containers stay unchanged
		// and nothing is selected.
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef(moduleDef, dialogUtil);
		moduleDef.getContainers().add(newParamConfContainerDef);
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, dialogUtil, UI());
		
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}
	public void createChoiceContainerDefinition(ModuleDef moduleDef) throws OperationCanceledException {
		// Unlike createParameterContainerDefinition, no preconfigured or recommended values are
		// applied to a new choice container.
		ChoiceContainerDef newChoiceContainerDef = ContainerDef_ExtendedApi.createChoiceContainerDef(moduleDef, dialogUtil);
		moduleDef.getContainers().add(newChoiceContainerDef);
		
		showObjectsInView(Collections.singleton(newChoiceContainerDef));
	}

}
