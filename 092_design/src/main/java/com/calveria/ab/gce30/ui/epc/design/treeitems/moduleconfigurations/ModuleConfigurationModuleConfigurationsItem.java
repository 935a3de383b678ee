package com.calveria.ab.gce30.ui.epc.design.treeitems.moduleconfigurations;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.ModuleConfiguration;

import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * UI attached to ModuleConfigurationModuleConfigurationsItem, extending the default UI from the plugin
 */
public class ModuleConfigurationModuleConfigurationsItem extends com.calveria.ab.gce30.ui.epc.treeitems.moduleconfigurations.ModuleConfigurationModuleConfigurationsItem
{
    public ModuleConfigurationModuleConfigurationsItem()
    {
        super();
    }

    /**
     * Provides a delete action and an action to update the module configuration from its BSWMD 
     */
    @Override
	public List<IAction> getActions(Object moduleConfigurationObject)
    {
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"));
        // The string is the name of the update method below; renaming one requires renaming the
        // other.
        actions.add(action("Update","updateMergedModuleConfigurationFromBSWModuleDescription"));
        return actions;
    }

    /**
     * @param moduleConfigurationObject
     * @throws OperationCanceledException
     * 
     * Update the module containers from the BswImplementation
     */
    public void updateMergedModuleConfigurationFromBSWModuleDescription(ModuleConfiguration moduleConfigurationObject) throws OperationCanceledException
    {
    	BswImplementation bswmd = moduleConfigurationObject.getModuleDescription();
    	
    	// Without a module description there is nothing to rebuild from, so the user is told and
    	// the model is left unchanged.
    	if (bswmd == null)
    	{
    		dialogUtil.info("This module has no associated BswModuleDescription: cannot update");
    		return;
    	}
        boolean fromPreconfigured = true;
        // A temporary configuration with the same package and short name, used only as a source of
        // containers and deleted below.
        ModuleConfiguration newModuleConfiguration = GceUtil30.instanciateModuleFromBSWD(moduleConfigurationObject.getARPackage(), fromPreconfigured, bswmd, null, moduleConfigurationObject.getShortName(), UI());
        
        /* Remove previous containers from live model and add new ones */
        moduleConfigurationObject.getContainers().clear();
        // The old containers are cleared first, so the result holds only the rebuilt ones; edits
        // made to the previous containers are lost.
        moduleConfigurationObject.getContainers().addAll(newModuleConfiguration.getContainers());
        /* Detach newModuleConfiguration from its new Container children */
        newModuleConfiguration.getContainers().clear();
        /* Then remove newModuleConfiguration */
        EcoreUtil.delete(newModuleConfiguration);
    }
}
