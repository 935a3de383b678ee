/*
 * Tree item for an ECUMapping, labelled by its short name. Its children list the mapped ECU
 * instance first, then the ECU, then every port mapping. The port, ECU and simple instance items
 * name this item's ID in their parent paths.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.ecuresourcemapping.ECUMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(parents = { "default" }, extendedClasses = ECUMapping.class)
public class EcuMappingItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.EcuMappingItem";

	@Override
	public String getText(Object object)
	{
		return ((ECUMapping) object).getShortName();
	}

	public Collection<?> getChildren(Object object)
	{
		ECUMapping mapping = (ECUMapping) object;
		List<ARObject> result = new ArrayList<ARObject>();
		// Null references are skipped, so a mapping with neither an instance nor an ECU yields
		// only its port mappings, possibly none.
		if (mapping.getEcuInstance() != null)
		{
			result.add(mapping.getEcuInstance());
		}
		if (mapping.getEcu() != null)
		{
			result.add(mapping.getEcu());
		}

		result.addAll(mapping.getPortMappings());

		return result;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/EcuMapping.gif";
	}

}
