/*
 * Shows a BSW implementation by its short name and lists its vendor-specific module definition and
 * resource consumption as children when present. Deletion asks for confirmation first. It removes
 * the recommended and preconfigured configurations only when a vendor-specific definition is set,
 * then deletes the implementation.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents="default", extendedClasses=BswImplementation.class)
public class BswImplementationItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.BswImplementationItem";

	public String getText(Object object)
	{
		BswImplementation e = (BswImplementation)object;
		return e.getShortName();
	}
	
	public Collection<?> getChildren(Object object) 
	{
	    // The module definition comes first, then the resource consumption; a missing one is left
	    // out, so the list holds zero to two entries.
	    List<Object> children = new ArrayList<Object>();
	    BswImplementation bswImplementation = (BswImplementation)object;
	    ModuleDef vendorSpecificModuleDef = bswImplementation.getVendorSpecificModuleDef();
	    if(vendorSpecificModuleDef != null)
	    	children.add(vendorSpecificModuleDef);
		ResourceConsumption resourceConsumption = bswImplementation.getResourceConsumption();
		if( resourceConsumption != null )
			children.add(resourceConsumption);
	    return children;
	}
	
	@Override
	public void delete(EObject obj)
	{
		DialogToolkit dialogUtil = new DialogToolkit() {};
		// Declining the confirmation returns without deleting anything.
		if(!dialogUtil.confirm("Do you  want to remove this implementation ??")) return;
		
		BswImplementation bi = (BswImplementation)obj;
		
		// Cascade deletion of the configurations
		if(bi.getVendorSpecificModuleDef() != null){
			if(bi.getRecommendedConfiguration() != null)
				EcoreUtil.delete(bi.getRecommendedConfiguration());
			if(bi.getPreconfiguredConfiguration() != null)
				EcoreUtil.delete(bi.getPreconfiguredConfiguration());
		}
		
		// Calls EcoreUtil.delete directly instead of the base class delete used by the behavior
		// item.
		EcoreUtil.delete(obj);

	}

	
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/BswImplementation.gif";
	}
}
