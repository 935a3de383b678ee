/*
 * Shows an ISignalToIPduMapping as a tree node labelled with its short name and its own icon. This
 * class defines no children or actions, so those come from AbstractItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ISignalToIPduMapping.class)
public class ISignalToIPduMappingItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ISignalToIPduMappingItem";
    
    @Override
    public String getText(final Object object) {
    
        return ((ISignalToIPduMapping) object).getShortName();
    }
    
    @Override
    public String getImageName(Object element) {
    
        return "/icons/full/obj16/ISignalToIPduMapping.gif"; //$NON-NLS-1$
    }
}
