/*
 * Renders ResourceConsumption elements in the mapping and ECU resource estimation branches of the
 * tree. The label is the short name, with a prefix that depends on which estimation reference is
 * set. The children are the element's stack usages, heap usages and execution times, gathered into
 * one list.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Item representing ResourceConsumption children of Mapping.
 *
 * Don't rename Function & Element ( without changing message ) because name is reference in message !!!!
 */

@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,"+
	"com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory,"+
	"com.calveria.ab.aat30.ui.mainBrowser.system.EcuRessourceEstimationCategory,"+
	"com.calveria.ab.aat30.ui.mainBrowser.system.EcuRessourceEstimationItem}" }, 
     extendedClasses = { ResourceConsumption.class }, priority = 100
 )
public class ResourceConsumptionItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ResourceConsumptionItem";
		
	
	@Override
	public String getText(Object object) {
		ResourceConsumption resourceConsumption = (ResourceConsumption ) object;
		
		// With neither estimation reference set, the label is just the short name.
		String prefix = "";
		if ( resourceConsumption.getEcuResourceEstimationForBswResourceEstimation() != null )
		{
			prefix =  "BSw Resource Estimation ";
		} 
		
		// This is checked after the BSw case, so if both references are set the RTE prefix wins;
		// for example, short name Est1 with both set gives "RTE Resource Estimation Est1".
		if ( resourceConsumption.getEcuResourceEstimationForRteResourceEstimation() != null )
		{
			prefix =  "RTE Resource Estimation ";
		} 
		
		
		return prefix + resourceConsumption.getShortName();
	}
	
	public Collection<?> getChildren(Object object ) {
		
		ResourceConsumption resourceConsumption = (ResourceConsumption ) object;
		
		// A new list is built on each call, and children appear in a fixed order: all stack
		// usages, then heap usages, then execution times.
		List<Identifiable>  result = new ArrayList<Identifiable>();
		result.addAll( resourceConsumption.getStackUsages() );
		result.addAll( resourceConsumption.getHeapUsages() );
		result.addAll( resourceConsumption.getExecutionTimes() );
		
		return result;
	}
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ResourceConsumption.gif";
	}

}
