/*
 * Tree item for module definitions. It lists a module definition's containers as children and
 * offers two actions; each creates a parameter container or choice container, appends it to the
 * module's containers and reveals it in the view. Each action is given the name of one create
 * method as a string, so the strings and method names go together. Deletion depends on where the
 * node sits: the vendor-specific slot of a BSW module description, an ECU parameter definition's
 * module list, a bundle's module list, or the default deletion.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.extensions.bswbundle.BundleDef;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.extendedapi.ContainerDef_ExtendedApi;
import com.calveria.ab.gce21.ui.util.GceBmdUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

/**
 * Tree item for module definitions; its children are the container definitions
 * and it knows how to add new ones.
 */
@Tree(parents="default", extendedClasses=ModuleDef.class)
public class ModuleDefModulesItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.ModuleDefModulesItem"; //$NON-NLS-1$

	@Override
	public String getText( Object objectToGetText ){
		return UiUtil.getText(objectToGetText);
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.commons.treeviewer.ItemUi#getChildren(java.lang.Object)
	 */
	public Collection<?> getChildren(Object aModuleDef) {
		// Casts without a check, so an argument that is not a ModuleDef throws ClassCastException.
		return ((ModuleDef) aModuleDef).getContainers();
	}
	
	public List<IAction> getActions(Object moduleDefObject) {
		return Arrays.asList(										
				action(
						GceUIMessages.createParameterContainerDefinition, 
						"createParameterContainerDefinition"), 
				action(
						GceUIMessages.createChoiceContainerDefinition, 
						"createChoiceContainerDefinition")
				);
	}

	public void createParameterContainerDefinition( ModuleDef moduleDef ) 
	throws OperationCanceledException {
		// If this or a later step throws OperationCanceledException, the exception propagates and
		// the remaining steps are skipped. A throw here leaves the module's containers unchanged.
		ParamConfContainerDef newChild = ContainerDef_ExtendedApi.createParamConfContainerDef( moduleDef, getDialogUtil() );
		moduleDef.getContainers().add( newChild );
		// Parameter containers get the preconf/recom update after being attached. The
		// choice-container path below skips it.
		GceBmdUtil.updatePreconfRecom(newChild, getDialogUtil(), UI());
		showObjectsInView( Collections.singleton( newChild ) );
	}

	public void createChoiceContainerDefinition( ModuleDef moduleDef ) 
	throws OperationCanceledException {
		ChoiceContainerDef newParameterDef = ContainerDef_ExtendedApi.createChoiceContainerDef( moduleDef, getDialogUtil() );
		moduleDef.getContainers().add( newParameterDef );
		showObjectsInView( Collections.singleton(newParameterDef) );
	}
	
	/**
	 * Deletes the selected object (called by the parent).
	 * 
	 * The object could be elsewhere than as usual, so we must look who is the parent of this node :
	 * 
	 */
	@Override
	public void delete(EObject obj) {		
		// A vendor-specific category parent means the module sits in a BSW module description's
		// vendor-specific slot rather than in a list.
		if (getParent() instanceof BswModuleDescriptionVendorSpecificDefinitionCategory) {
			BswModuleDescription bsw = (BswModuleDescription)((BswModuleDescriptionVendorSpecificDefinitionCategory)getParent()).getWrapped();
			// The slot is cleared and super.delete called only when obj is that slot's module.
			// Otherwise nothing is deleted at all.
			if (obj==bsw.getVendorSpecificModuleDef()) {
				bsw.setVendorSpecificModuleDef(null);
				super.delete(obj);
			}
		} else if (getParentValue(1) instanceof EcuParameterDefinition) {
			((EcuParameterDefinition)getParentValue(1)).getModules().remove(obj);
		} else if (getParentValue(1) instanceof BundleDef) {
			((BundleDef)getParentValue(1)).getModuleDefs().remove(obj);
		} else {
			super.delete(obj);
		}
	}
	
	@Override
	public String getImageName(Object element) {
		return "full/obj16/transparent";
	}
}
