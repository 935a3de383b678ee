/*
 * Provides a tree category under an AUTOSAR package node that lists the package's module
 * definitions that refine no other one, plus an action to create a module definition.
 * createModuleDefinition finds a package from a package or a project and hands it to
 * doCreateModuleDefinition. That method collects the short name through a composite dialog field,
 * names the new definition and attaches it unless it already has a package.
 */
package com.calveria.ab.gce30.project.ui.epd;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents=ARPackagePaquetagesItem.ID)
public class ARPackageModuleDefinitionsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.gce30.ui.epd.ARPackageModuleDefinitionsCategory";
	

	@Override
	public Collection<?> doGetChildren(Object arPackageObject) {
		List<ModuleDef> result = new ArrayList<ModuleDef>();
		if (arPackageObject instanceof ARPackage) {
			ARPackage arPackage = (ARPackage) arPackageObject;
			// Only unrefined definitions are kept: if a package holds A with no refined definition
			// and B whose getRefinedModuleDef() is A, the node shows only A.
			List <ModuleDef> moduleDefs = ARPackageUtil.getElementsForType(arPackage, ModuleDef.class);
			for (ModuleDef moduleDef:moduleDefs) {
				if (moduleDef.getRefinedModuleDef() == null){
					result.add(moduleDef);
				}
			}
			return result;
		}
		// A non-package argument gives an empty list, not a cast failure.
		return Collections.emptyList();
	}

	@Override
	public List<IAction> getActions(Object arPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action(GceUIMessages.createModuleDef, "createModuleDefinition"));
		return actions;
	}
	
	public void doCreateModuleDefinition(ARPackage currentARPackage) {
		ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
		TextField fShortName = UiUtil.createShortNameTextField(newModuleDef.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		// The composite field wraps the short-name field together with the new definition, the
		// current package and this category. Its value is read back as the short name after the
		// dialog.
		ShortNameCompositeField shortNameAndPackageFields = 
			new ShortNameCompositeField(newModuleDef, currentARPackage,  fShortName, this);
				
		openDialog(CREATE_DLG, GceUIMessages.createModuleDef, new IField[] { shortNameAndPackageFields });
		newModuleDef.setShortName(shortNameAndPackageFields.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newModuleDef);
		// The definition is added to the current package only when it has no package after the
		// dialog; otherwise it stays where it already is.
		if (newModuleDef.getARPackage() == null) {
			currentARPackage.getElements().add(newModuleDef);
		}
		showObjectsInView(Collections.singleton(newModuleDef));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Module Definitions";
	}
	
	/**
	 * The second argument of the action built in getActions matches this method's name, so the two
	 * must be renamed together.
	 */
	public void createModuleDefinition(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateModuleDefinition((ARPackage) object);
		} else if (object instanceof IProject) {
			// A null package from the project means nothing is created, and other argument types
			// are ignored.
			ARPackage arPackage = getPackageFromProject();
			if (arPackage != null) {
				doCreateModuleDefinition(arPackage);
			}
		}
	}

}
