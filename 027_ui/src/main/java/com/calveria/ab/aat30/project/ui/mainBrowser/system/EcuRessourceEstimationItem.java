/*
 * Tree item for one EcuResourceEstimation, labelled with its ECU instance's short name plus "
 * Ressource Estimation"; an instance named Ecu1 shows as "Ecu1 Ressource Estimation". Its children
 * begin with that ECU instance, followed by the software-component mappings and then the BSW and
 * RTE estimations when present.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.swmapping.EcuResourceEstimation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents =
	{ "{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory,"+EcuRessourceEstimationCategory.ID+"}"}, extendedClasses = EcuResourceEstimation.class)
public class EcuRessourceEstimationItem extends AbstractItem 
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.EcuRessourceEstimationItem";


	@Override
	public String getText(Object object) {
		// The label reads the ECU instance without a null check, so an estimation must have one.
		return ((EcuResourceEstimation) object).getEcuInstance().getShortName() + " Ressource Estimation";
				
	}

	public Collection<?> getChildren(Object object)
	{
		EcuResourceEstimation ecuResourceEstimation = (EcuResourceEstimation) object;

		List<ARObject> result = new ArrayList<ARObject>();
		result.add(ecuResourceEstimation.getEcuInstance());

		result.addAll(ecuResourceEstimation.getSwCompToEcuMappings());
		if (ecuResourceEstimation.getBswResourceEstimation() != null)
		{
			result.add(ecuResourceEstimation.getBswResourceEstimation());
		}

		if (ecuResourceEstimation.getRteResourceEstimation() != null)
		{
			result.add(ecuResourceEstimation.getRteResourceEstimation());
		}

		return result;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/EcuResourceEstimation.gif";
	}

}
