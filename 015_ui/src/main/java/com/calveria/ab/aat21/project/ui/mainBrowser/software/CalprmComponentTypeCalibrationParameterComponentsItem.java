/*
 * Tree item for calprm component types. It shows the short name and a fixed icon, and deletes the
 * selected component types. The provided ports category names this class's ID as its parent.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = {"default" }, extendedClasses = { CalprmComponentType.class })
public class CalprmComponentTypeCalibrationParameterComponentsItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmComponentTypeCalibrationParameterComponentsItem";
	
	public CalprmComponentTypeCalibrationParameterComponentsItem()
    {
		
    }

	@Override
	public String getText(Object object) {
		
		return ((CalprmComponentType) object).getShortName();
	}

	// Ignores the argument and collects every selected atomic or calprm component type, so a mixed
	// selection of both kinds is deleted in one deleteAtomicCalprm call; other selected objects
	// are skipped.
	public void delete(CalprmComponentType currentAtomic)
	{
        List<ComponentType> comps = new ArrayList<>();
        for (EObject e : this.getSelectedEObjects())
        {
			if (e instanceof AtomicSoftwareComponentType || e instanceof CalprmComponentType)
			{
				comps.add((ComponentType)e);
			}
        }

        // execute full command
        ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
	}

	
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/CalprmComponentType.gif";
    }
}
