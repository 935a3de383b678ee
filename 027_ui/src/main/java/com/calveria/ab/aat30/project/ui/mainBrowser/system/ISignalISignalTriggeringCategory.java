/*
 * Folder node labelled I-Signal Triggering. For an ISignal it lists each ISignalTriggering whose
 * signal equals it, and it offers no menu actions.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemSignalSystemISignalsItem")
public class ISignalISignalTriggeringCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ISignalISignalTriggeringCategory";
    
    
    /**
     * The search covers only the signal's own AR package, so triggerings stored elsewhere are not
     * listed. Matching uses equals on each triggering's signal, and when nothing matches the list
     * is empty.
     */
    public Collection<?> getChildren(final Object systemSignalObject) {
    
        final ISignal systemSignal = (ISignal) systemSignalObject;
        final List<ISignalTriggering> result = new ArrayList<ISignalTriggering>();
        for (ISignalTriggering isigtrig : ARPackageUtil.getAllElementsIn(systemSignal.getARPackage(), ISignalTriggering.class)) {
            if (systemSignal.equals(isigtrig.getSignal())) {
                result.add(isigtrig);
            }
        }
        return result;
    }
    
    @Override
    public List<IAction> getActions(Object systemSignalObject) {
    
        // An empty array gives an empty action list, so this folder has no menu entries.
        return Arrays.asList(new IAction[0]);
    }
    
    @Override
    public String getImageName(Object element) {
    
        return "/icons/full/obj16/Folder.gif";
    }
    
    @Override
    public String getText(Object element) {
    
        return "I-Signal Triggering";
    }
}
