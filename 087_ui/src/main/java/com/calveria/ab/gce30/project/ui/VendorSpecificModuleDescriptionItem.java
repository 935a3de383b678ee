/*
 * Presents a ModuleDef as a tree node that lists its containers and offers two create actions. It
 * also deletes the BswImplementations that refer to the ModuleDef. Each action is bound by a
 * method-name string to one of the create methods, which build a container through
 * ContainerDef_ExtendedApi, append it to the ModuleDef and show it in the view. The scope of
 * delete depends on whether getParentValue(1) is a BswImplementation.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce30.ui.util.GceBmdUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.gce30.project.ui.bmd.database.ProjectDataBaseCategory",
		"com.calveria.ab.gce30.project.ui.VendorSpecificParameterConfigurationsDefinitionsCategory",
		"com.calveria.ab.gce30.project.ui.BswImplementationItem" }, extendedClasses = ModuleDef.class)
public class VendorSpecificModuleDescriptionItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.VendorSpecificModuleDescriptionItem";

	public String getText(Object object) {
		return ((ModuleDef) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		ModuleDef mdef = (ModuleDef) object;
		return mdef.getContainers();
	}

	@Override
	public List<IAction> getActions(Object paramConfMultiplicityObject) {
		// Each string must match a public method name below exactly. The list from Arrays.asList
		// is fixed-size.
		List<IAction> actions = Arrays
				.asList(new IAction[] {
						action(GceUIMessages.createParameterContainerDefinition, "createParameterContainerDefinition"),
						action(GceUIMessages.createChoiceContainerDefinition, "createChoiceContainerDefinition") });
		return actions;
	}

	// If the create call throws OperationCanceledException, mdef is left unchanged because the add
	// comes after it.
	public void createParameterContainerDefinition(final ModuleDef mdef) throws OperationCanceledException {
		ParamConfContainerDef newParamConfContainerDef = ContainerDef_ExtendedApi
				.createParamConfContainerDef(mdef, getDialogUtil());
		mdef.getContainers().add(newParamConfContainerDef);
		// This runs after the add, so the new container already sits in mdef's containers when
		// GceBmdUtil.updatePreconfRecom receives it.
		GceBmdUtil.updatePreconfRecom(newParamConfContainerDef, getDialogUtil(), UI());
		showObjectsInView(Collections.singleton(newParamConfContainerDef));
	}

	public void createChoiceContainerDefinition(final ModuleDef mdef) throws OperationCanceledException {
		ChoiceContainerDef newChoiceContainerDef = ContainerDef_ExtendedApi
				.createChoiceContainerDef(mdef, getDialogUtil());
		mdef.getContainers().add(newChoiceContainerDef);
		// A choice container gets no updatePreconfRecom call, unlike the parameter container case.
		showObjectsInView(Collections.singleton(newChoiceContainerDef));
	}

	@Override
	public void delete(EObject obj) {
		// When the value one level up is not a BswImplementation, every BswImplementation that
		// ARPackageUtil finds from obj and that references it is deleted first, then obj.
		if (!(this.getParentValue(1) instanceof BswImplementation)) {
			List<BswImplementation> impls = ARPackageUtil.getAllElements(obj, BswImplementation.class);
			for (BswImplementation bi : impls) {
				// The null check comes before equals, so an implementation with no vendor-specific
				// ModuleDef is skipped. Its recommended and preconfigured configurations are
				// deleted before the implementation itself.
				if (null != bi.getVendorSpecificModuleDef() && bi.getVendorSpecificModuleDef().equals(obj)) {
					if (null != bi.getRecommendedConfiguration())
						EcoreUtil.delete(bi.getRecommendedConfiguration());
					if (null != bi.getPreconfiguredConfiguration())
						EcoreUtil.delete(bi.getPreconfiguredConfiguration());
					EcoreUtil.delete(bi);
				}
			}
			EcoreUtil.delete(obj);
		} else {
			// Under a BswImplementation, only that implementation and its configurations are
			// deleted, and only if it references obj. obj itself stays in this branch.
			BswImplementation bi = (BswImplementation) this.getParentValue(1);
			if (null != bi.getVendorSpecificModuleDef() && bi.getVendorSpecificModuleDef().equals(obj)) {
				if (null != bi.getRecommendedConfiguration())
					EcoreUtil.delete(bi.getRecommendedConfiguration());
				if (null != bi.getPreconfiguredConfiguration())
					EcoreUtil.delete(bi.getPreconfiguredConfiguration());
				EcoreUtil.delete(bi);
			}
		}
		// The view is refreshed after either branch, even when nothing matched.
		refreshAll();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

}
