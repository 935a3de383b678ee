/*
 * Presents, under an ARPackage, a category of its module definitions and offers an action to
 * create one. getChildren lists only the ModuleDef elements whose refined module definition is
 * null, so refining definitions do not appear here. createModuleDefinition builds a ModuleDef,
 * collects its short name through a dialog, computes its identifiers, adds it to the package
 * elements and then shows it.
 */
package com.calveria.ab.gce30.ui.epd.treeitems.bundledefinitions;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * <p>This item contributes to a category of the model explorer for
 * {@link ARPackage} object, containing this kind of object.</p>
 */
public class ARPackageModuleDefinitionsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		final List<ModuleDef> result = new ArrayList<ModuleDef>();
		
		// Any argument that is not an ARPackage, including null, yields an empty list.
		if (aRPackageObject instanceof ARPackage) {
			
			final ARPackage arPackage = (ARPackage) aRPackageObject;
			
			// The category will contain only top-level ModuleDefs, which are not refined
			final List<ModuleDef> moduleDefs = ARPackageUtil.getElementsForType(arPackage, ModuleDef.class);
			for (final ModuleDef moduleDef : moduleDefs) {
				// Example: with ModuleDefs A and B, where B refines A, only A is listed.
				if (moduleDef.getRefinedModuleDef() == null) {
					result.add(moduleDef);
				}
			}
			return result;
		}
		return Collections.emptyList();
	}
	
    @Override
    public List<IAction> getActions(Object aRPackageObject)
    {
    	final List<IAction> actions = new ArrayList<IAction>();
        // The second argument matches the name of the createModuleDefinition method below.
        actions.add(action(GceUIMessages.createModuleDef, "createModuleDefinition"));
        return actions;
    }

	public void createModuleDefinition(final ARPackage currentARPackage) {
		final ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();

		final TextField fShortName = UiUtil.createShortNameTextField(newModuleDef.getShortName(),
    			IdentifiableUtil30.getIdentifiables(currentARPackage));

		openDialog(CREATE_DLG, GceUIMessages.createModuleDef, new IField[] {fShortName});

		newModuleDef.setShortName(fShortName.getValue());
		// Identifiers are computed after the short name is set and before the definition joins the
		// package elements.
		IdentifiableUtil30.computeIdentifiers(newModuleDef);
    	
    	// Add the new module definition
		currentARPackage.getElements().add(newModuleDef);
    	
    	showObjectsInView(Collections.singleton(newModuleDef));
	}
    
}
