/*
 * Lightweight tree item for an EcuInstance that shows only its short name and an icon, with no
 * children or actions of its own. The @Tree annotation lists three parent entries: two
 * brace-wrapped paths through the system mapping categories, and the EcuMappingItem ID on its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { 
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory," + EcuRessourceEstimationCategory.ID +","+ EcuRessourceEstimationItem.ID + "}",
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SwcToEcuMappingConstraintItem}",
		EcuMappingItem.ID}, 
		extendedClasses = { EcuInstance.class })
public class ECUInstanceSimpleItem extends AbstractItem
{

    public final static String ID =
        "com.calveria.ab.aat30.project.ui.mainBrowser.system.ECUInstanceSimpleItem";

    @Override
    public String getText(Object object) {
        return ((EcuInstance) object).getShortName();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ECUInstance.gif";
    }

}
