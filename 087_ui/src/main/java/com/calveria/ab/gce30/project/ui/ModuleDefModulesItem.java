/*
 * Tree item for a ModuleDef node whose children are the module's container definitions. It offers
 * actions that create a parameter container definition or a choice container definition and add it
 * to the module. Deleting a module detaches it from the modules list of an enclosing
 * EcuParameterDefinition item when one is found, and otherwise deletes it through EMF.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.treeviewer.dynamic.DynamicIdentifiableCategoryDelegateItemProvider;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ModuleDef.class)
public class ModuleDefModulesItem extends AbstractItem {
	public static final String ID = ModuleDefModulesItem.class.getName();

	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	public Collection<?> getChildren(Object moduleDef) {
		// Returns the module's live containers list, so added or removed definitions show up
		// directly.
		return ((ModuleDef) moduleDef).getContainers();
	}

	/*-------------------------------- Actions --------------------------------*/
	@Override
	public List<IAction> getActions(Object moduleDefObject) {
		return Arrays.asList(action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
				action(GceUIMessages.createChoiceContainerDefinition, "createChoiceContainerDefinition"));
	}

	/**
	 * The definition is created through a dialog and appended to the module's containers.
	 * Preconfigured and recommended data is then updated for it before it is revealed. If creation
	 * is cancelled, OperationCanceledException ends the method before anything is added.
	 */
	public void createParameterContainerDefinition(ModuleDef moduleDef) throws OperationCanceledException {
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef(moduleDef, getDialogUtil());
		moduleDef.getContainers().add(newParamConfContainerDef);
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, getDialogUtil(), UI());
		showObjectsInView(Collections.singleton((EObject) newParamConfContainerDef));
	}

	public void createChoiceContainerDefinition(ModuleDef moduleDef) throws OperationCanceledException {
		// Unlike parameter container definitions, choice container definitions get no
		// preconfigured or recommended update. They are only added and revealed.
		ChoiceContainerDef newChoiceContainerDef = ContainerDef_ExtendedApi.createChoiceContainerDef(moduleDef, getDialogUtil());
		moduleDef.getContainers().add(newChoiceContainerDef);
		showObjectsInView(Collections.singleton((EObject) newChoiceContainerDef));
	}

	@Override
	public void delete(EObject obj) {
		// Two parent shapes are checked: the EcuParameterDefinition item directly, or a category
		// delegate directly under it. In both cases the module is only removed from that
		// definition's modules list. Any other parent falls back to EcoreUtil.delete, which also
		// clears references to it.
		if (getParent() instanceof EcuParameterDefinitionECUParameterDefinitionsItem) {
			Object ecuParamDef = ((EcuParameterDefinitionECUParameterDefinitionsItem) getParent()).getWrapped();
			((EcuParameterDefinition) ecuParamDef).getModules().remove(obj);
		} else if (getParent() instanceof DynamicIdentifiableCategoryDelegateItemProvider
				&& ((DynamicIdentifiableCategoryDelegateItemProvider) getParent()).getParent() instanceof EcuParameterDefinitionECUParameterDefinitionsItem) {
			Object ecuParamDef = ((EcuParameterDefinitionECUParameterDefinitionsItem) ((DynamicIdentifiableCategoryDelegateItemProvider) getParent()).getParent()).getWrapped();
			((EcuParameterDefinition) ecuParamDef).getModules().remove(obj);
		} else {
			EcoreUtil.delete(obj);
		}
	}

	/**
	 * Returns the image name to be used for the given model element.
	 * 
	 * @param element
	 *            The element
	 * @return The image name
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModuleDef.gif";
	}
}
