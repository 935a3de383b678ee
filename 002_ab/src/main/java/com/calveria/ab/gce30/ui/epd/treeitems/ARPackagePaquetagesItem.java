/*
 * Drives the explorer node for an ARPackage: it lists sub-packages as children, labels the node
 * with its short name and offers one action that creates a sub-package. That action names
 * createSubPackage, which builds a package, asks for a short name in a dialog, computes
 * identifiers and then attaches the package to its parent. createCommand refuses a drag-and-drop
 * of a package onto itself.
 */
package com.calveria.ab.gce30.ui.epd.treeitems;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class ARPackagePaquetagesItem extends AbstractItem {

	@Override
	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object object) {
		final List<EObject> children = new ArrayList<EObject>();
		final ARPackage arPackage = (ARPackage) object;
		children.addAll(arPackage.getSubPackages());
		// Only sub-packages are gathered, not the package's elements. The list then passes through
		// EntityUtil.filterOut with EcuParameterDefinition.class, and that result is returned.
		return EntityUtil.filterOut(children, EcuParameterDefinition.class);
	}

    @Override
    public String getText(Object element) {
        return ((ARPackage) element).getShortName();
    }
    
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		final List<IAction> actions = new ArrayList<IAction>();
		// The second argument matches the name of the createSubPackage method below.
		actions.add(action(GceUIMessages.createSubPackage, "createSubPackage"));
		return actions;
	}

	public void createSubPackage(final ARPackage arPackage) {
		final ARPackage newSubArPackage = Autosar3xFactory.eINSTANCE
				.createARPackage();
		// The identifiables already under the parent package are passed together with the default
		// short name of the fresh package.
		final TextField fShortName = UiUtil.createShortNameTextField(
				newSubArPackage.getShortName(),
				IdentifiableUtil30.getIdentifiables(arPackage));
		openDialog(CREATE_DLG,
				GceUIMessages.createSubPackage, new IField[] { fShortName });
		// The name is read from the field only after openDialog returns, and identifiers are
		// computed before the package joins the model.
		newSubArPackage.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newSubArPackage);
		arPackage.getSubPackages().add(newSubArPackage);
		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	   /*
     * Dragging a single package onto itself is not executable.
     */
    @Override
    public Command createCommand(final Object commandOwner, final EditingDomain domain, final Class<? extends Command> commandClass,
            final CommandParameter commandParameter)
    {
        // Example: dragging package P onto P gives a one-element collection whose element is the
        // owner itself, so the result is unexecutable. Dragging P and Q onto P has size two and
        // falls through to null. The check uses identity, not equals.
        if (commandClass == DragAndDropCommand.class)
        {
            if (commandParameter.getCollection().size() == 1)
            {
                final Object next = commandParameter.getCollection().iterator().next();
                if (next == commandOwner)
                {
                    return UnexecutableCommand.INSTANCE;
                }
            }
        }
        return null;
    }
}
