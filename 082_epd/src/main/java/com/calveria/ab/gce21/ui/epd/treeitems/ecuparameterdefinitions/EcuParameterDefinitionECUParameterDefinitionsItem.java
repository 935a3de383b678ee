/*
 * Tree item for an EcuParameterDefinition, labelled with its short name. When a bundle extension
 * exists, its children are the modules that belong to no bundle followed by the bundle
 * definitions; otherwise the children are the plain module list. Its three actions create a bundle
 * through a wizard and add modules through a generic list selection dialog. The third removes
 * modules picked from a multi-select list. Only the bundle action refreshes the container
 * afterwards.
 */
package com.calveria.ab.gce21.ui.epd.treeitems.ecuparameterdefinitions;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.EcucparameterdefPackage;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BundleDef;
import autosar21.extensions.bswbundle.BundlePackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;

import com.calveria.ab.common.generic.AutosarPropertyBindingCustomizer;
import com.calveria.ab.common.ui.wizards.AutosarNewWizard;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.ab.gce21.ui.wizards.BundleWizard;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.generic.dialogs.GenericListSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.platform.ui.util.ExtendedPlatformUI;
import org.artop.ecl.platform.ui.widgets.WidgetFactory;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;

public class EcuParameterDefinitionECUParameterDefinitionsItem extends AbstractItem {

    public Collection<?> getChildren(Object ecuParameterDefinitionObject) {
    	// Any other input object yields the empty list.
    	if (ecuParameterDefinitionObject instanceof EcuParameterDefinition) {
	    	EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
			BundlePackage bundlePackage = BswBundleDefManager.INSTANCE.getExtension(ecuParameterDefinition);
			if (bundlePackage != null) {
				List<EObject> result = new ArrayList<EObject>();
				// Filtering happens on a copy so the model's modules list is untouched; e.g.
				// modules A, B, C with bundle X holding B give children A, C, X.
				List<ModuleDef> allModules = new ArrayList<ModuleDef>(ecuParameterDefinition.getModules());
				// Bundles from the manager decide which modules are hidden, while the ones listed
				// as children come from bundlePackage.getBundleDefs().
				List<BundleDef> allBundles = BswBundleDefManager.INSTANCE.getBundleDefinitions(bundlePackage);
				for (BundleDef bundleDef : allBundles) {
					allModules.removeAll(bundleDef.getModuleDefs());
				}
				result.addAll(allModules);
				result.addAll(bundlePackage.getBundleDefs());
				return result;
			}
	        // Without a bundle extension the model's own list is returned, unfiltered and in
	        // stored order.
	        return ecuParameterDefinition.getModules();
    	}
    	return Collections.EMPTY_LIST;
    }

    @Override
    public String getText(Object ecuParameterDefinitionObject) {
    	EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
        return ecuParameterDefinition.getShortName();
    }

    @Override
    public List<IAction> getActions(Object ecuParameterDefinitionObject) {
        return Arrays.asList(
                        action(GceUIMessages.createBundleDef, "createBundleDef"),
                        action(GceUIMessages.addModuleDefs, "addModuleDefinitions"),
                        action(GceUIMessages.removeModuleDefs, "removeModuleDefinitions"));
    }
    
    public void addModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		// The dialog edits the definition's modules reference directly through this property.
		IProperty dialogProperty = new Property(EcucparameterdefPackage.eINSTANCE.getEcuParameterDefinition_Modules());
		
		// This binding targets ModuleDef elements of the definition's package and is handed to the
		// dialog together with AutosarNewWizard.
		IProperty newWizardPropertyBindingProperty = new Property(AutosarPackage.eINSTANCE.getARPackage_Elements(), ModuleDef.class);		
		IPropertyBindingCustomizer propertyBindingCustomizer = new AutosarPropertyBindingCustomizer();
		IPropertyBinding newWizardPropertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(currentEcuParameterDefinition.getARPackage(), newWizardPropertyBindingProperty, propertyBindingCustomizer);
		
		GenericListSelectionDialog listSelectionDialog = new GenericListSelectionDialog(ExtendedPlatformUI.getActiveShell(),
				"Add Modules", "Modules", currentEcuParameterDefinition, dialogProperty,
				new WidgetFactory(), newWizardPropertyBinding, AutosarNewWizard.class);	
		listSelectionDialog.open();
    }
    
    public void removeModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
        for (ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(currentEcuParameterDefinition.getModules(), "Modules"))) {
            currentEcuParameterDefinition.getModules().remove(md);
        }
    }

    /**
     * The new BundleDef is built empty here and filled in by the wizard.
     */
    public void createBundleDef(EcuParameterDefinition currentEcuParameterDefinition) {
    	final BundleDef newBundleDef = BswBundleFactory.eINSTANCE.createBundleDef();
		BundleWizard wizard = new BundleWizard(currentEcuParameterDefinition, null, newBundleDef);
		WizardDialog wd = new WizardDialog(dialogUtil.getShell(), wizard);
	    int result = wd.open();
	    // Cancelling throws OperationCanceledException carrying the wizard title, so the refresh
	    // below only runs after the wizard finishes.
	    if (result == WizardDialog.CANCEL)
	        throw new OperationCanceledException(wizard.getWindowTitle());
	    refreshContainer(currentEcuParameterDefinition);
    }

}
