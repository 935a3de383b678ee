/*
 * Provides package tree items for the EpcDesign explorer that show only sub-packages as children,
 * offer a sub-package creation action, and refuse a drag that drops a single package onto itself.
 */
package com.calveria.ab.gce30.ui.epc.design.treeitems;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.gce.ui.messages.GceUIMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class ARPackagePaquetagesItem extends com.calveria.ab.gce30.ui.epc.treeitems.ARPackagePaquetagesItem {

    /**
     * The argument must be an ARPackage, or the cast below throws ClassCastException.
     */
    public Collection<?> getChildren(Object arPackage) {
        List<ARObject> result = new ArrayList<ARObject>();

        ARPackage aRPackage = (ARPackage)arPackage;
        
        // Only sub-packages are copied into a new list, so other package content never appears as
        // a child here.
        result.addAll(aRPackage.getSubPackages());
        
        return result;
    }

    public List<IAction> getActions(
            Object aRPackageObject) {
        // Arrays.asList gives a fixed-size list holding just the sub-package creation action.
        return Arrays.asList(new IAction[] { 
                action(GceUIMessages.createSubPackage, "createSubPackage") });
    }

    public Command createCommand(Object commandOwner, EditingDomain domain,
            Class<? extends Command> commandClass, CommandParameter commandParameter) {
        // dropping a single item onto itself is not allowed
        if (commandClass == DragAndDropCommand.class && commandParameter.getCollection().size() == 1) {
            // The size check above guarantees exactly one element, so next() cannot fail.
            Object next = commandParameter.getCollection().iterator().next();
            // Identity comparison: dragging {P} onto P becomes unexecutable, while {P, Q} onto P
            // skips this check because the size is 2.
            if (next == commandOwner) {
                return UnexecutableCommand.INSTANCE;
            }
        }
        // Every other command class or drop case gets null from this method.
        return null;
    }
}
