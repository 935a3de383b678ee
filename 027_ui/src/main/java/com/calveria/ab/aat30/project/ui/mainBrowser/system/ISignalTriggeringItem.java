/*
 * Shows an ISignalTriggering in the tree by its short name, with its cyclic and event-controlled
 * timings as children and a single Delete menu entry.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ISignalTriggering.class)
public class ISignalTriggeringItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ISignalTriggeringItem";
    
    @Override
    public String getText(final Object object) {
    
        return ((ISignalTriggering) object).getShortName();
    }
    
    /**
     * Cyclic timing comes before event-controlled timing, and either is left out when unset, so
     * the result holds zero to two entries.
     */
    public Collection<?> getChildren(final Object systemSignalObject) {
    
        final ISignalTriggering ist = (ISignalTriggering) systemSignalObject;
        final List<ARObject> result = new ArrayList<ARObject>();
        if (ist.getCyclicTiming() != null) {
            result.add(ist.getCyclicTiming());
        }
        if (ist.getEventControlledTiming() != null) {
            result.add(ist.getEventControlledTiming());
        }
        return result;
    }
    
    @Override
    public List<IAction> getActions(Object aUTOSARObject) {
    
        // The one action is bound to the name delete and uses EMF's standard Delete label.
        return Arrays.asList(
                action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
    }
    
    @Override
    public String getImageName(Object element) {
    
        return "/icons/full/obj16/ISignalTriggering.gif"; //$NON-NLS-1$
    }
}
