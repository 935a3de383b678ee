/*
 * Tree item for a container definition that carries multiplicity. Its icon reflects clone state
 * and removability. The children depend on the runtime type: sub-containers for a
 * ParamConfContainerDef, literals for an EnumerationParamDef, and null for anything else. The menu
 * offers creating a parameter container or a choice container, moving up or down, and deleting.
 * Both create methods get the new definition from ContainerDef_ExtendedApi through dialogUtil,
 * attach it only when the target is a ParamConfContainerDef, and then select it. Delete casts to
 * ContainerDef and calls GceBmdUtil.deleteAndPropagate.
 */
package com.calveria.ab.gce30.ui.bundledef.treeitems;

import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;

import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class ParamConfMultiplicityContainersItem extends AbstractItem {

	@Override
	protected String getImageName(Object object) {
		ParamConfMultiplicity c = (ParamConfMultiplicity) object;
		// A cloned container for which canBeRemoved is false shows "trContainerMandatory". Every
		// other case, including any uncloned container, shows "trContainer".
		if (GceUtil30.getClonedFrom(c) != null) {
			return GceUtil30.canBeRemoved(c) ? "trContainer" : "trContainerMandatory";
		}
		return "trContainer";
	}
	
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	public Collection<?> getChildren(Object paramConfContainerDefObject) {
		if (paramConfContainerDefObject instanceof ParamConfContainerDef) {
			ParamConfContainerDef paramConfContainerDef = (ParamConfContainerDef)paramConfContainerDefObject;
			return paramConfContainerDef.getSubContainers();
		} else if (paramConfContainerDefObject instanceof EnumerationParamDef) {
			EnumerationParamDef enumerationParamDef = (EnumerationParamDef)paramConfContainerDefObject;
			return enumerationParamDef.getLiterals();
		}
		// Unlike the category items, any other type (or null) yields null here, not an empty list.
		return null;
	}
	
	public List<IAction> getActions(Object paramConfMultiplicityObject) {
		// Five entries in a fixed-size list; "delete" pairs with the delete method at the end of
		// this class.
		return Arrays.asList(
			action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
			action(GceUIMessages.createChoiceContainerDefinition, "createChoiceContainerDefinition"),
			action(CommonUIMessages.moveUp, "moveUp"),
			action(CommonUIMessages.moveDown, "moveDown"),
			action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete")

		);
	}
	
	public void createParameterContainerDefinition(ParamConfMultiplicity currentParamConfMultiplicity) throws OperationCanceledException {
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi.createParamConfContainerDef(currentParamConfMultiplicity, dialogUtil);
		// For a ParamConfMultiplicity that is not a ParamConfContainerDef, the new container is
		// created but attached to nothing here, yet it still receives preconfigured and
		// recommended values and is selected.
		if (currentParamConfMultiplicity instanceof ParamConfContainerDef) {
			((ParamConfContainerDef)currentParamConfMultiplicity).getSubContainers().add(newParamConfContainerDef);
		}
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, dialogUtil, UI());
		
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}
	
	/**
	 * The same attach rule applies as above, but no preconfigured or recommended values are
	 * applied to the new choice container.
	 */
	public void createChoiceContainerDefinition(ParamConfMultiplicity currentParamConfMultiplicity) throws OperationCanceledException {
		ChoiceContainerDef newChoiceContainerDef = ContainerDef_ExtendedApi.createChoiceContainerDef(currentParamConfMultiplicity, dialogUtil);
		if (currentParamConfMultiplicity instanceof ParamConfContainerDef) {
			((ParamConfContainerDef)currentParamConfMultiplicity).getSubContainers().add(newChoiceContainerDef);
		}
		showObjectsInView(Collections.singleton(newChoiceContainerDef));
	}
	public void delete(Object object) {
		// The argument must be a ContainerDef for this cast to succeed; the removal and whatever
		// it propagates to are left to GceBmdUtil.
		ContainerDef cont= (ContainerDef) object;
		GceBmdUtil.deleteAndPropagate(cont);
	}
}
