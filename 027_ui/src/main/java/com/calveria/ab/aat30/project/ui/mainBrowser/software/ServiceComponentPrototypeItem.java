/*
 * Presents ServiceComponentPrototype objects as tree nodes labelled by short name, each with
 * exactly one child: the ServiceComponentType it refers to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.services.ServiceComponentPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;

@Tree(parents="default", extendedClasses = ServiceComponentPrototype.class)
public class ServiceComponentPrototypeItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ServiceComponentPrototypeItem";

    @Override
    public String getText(Object object) {
        return ((ServiceComponentPrototype) object).getShortName();
    }
    
    public Collection<?> getChildren(Object object) {
        ServiceComponentPrototype scp=(ServiceComponentPrototype)object;
        // Arrays.asList over a one-element array gives a fixed-size list. If getServiceComponent
        // returns null, the list still has size one and holds null.
        return Arrays.asList(new ServiceComponentType[]{scp.getServiceComponent()});
    }
    
    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ServiceComponentPrototype.gif";
	}
}
