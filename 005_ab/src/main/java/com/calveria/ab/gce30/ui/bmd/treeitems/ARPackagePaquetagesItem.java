/*
 * Defines how an AUTOSAR package behaves as an explorer tree node. Its children are its
 * sub-packages and its label is its short name. Its single action creates a sub-package: a dialog
 * supplies the short name, identifiers are computed, then the package is attached and revealed in
 * the view. A drag and drop whose only dragged object is the package itself is refused.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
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
	public Collection<?> getChildren(Object object) {
		// A new list on each call. Input that is not an ARPackage yields an empty list rather than
		// an error.
		List<EObject> children = new ArrayList<EObject>();
		if (object instanceof ARPackage) {
			ARPackage arPackage = (ARPackage) object;
			children.addAll(arPackage.getSubPackages());
		}
		return children;
	}

	@Override
	public String getText(Object arPackage) {
		// Unlike getChildren, this cast assumes an ARPackage and throws ClassCastException for any
		// other object.
		ARPackage pkg = (ARPackage) arPackage;
		return pkg.getShortName();
	}

    @Override
	protected String getImageName(Object object) {
    	return "ARPackage";
	}

    @Override
	public List<IAction> getActions(Object arPackage) {
		List<IAction> ret = new ArrayList<IAction>();
		ARPackage arp = (ARPackage) arPackage;
		// The string matches the method name createSubPackage below, so the two must be kept in
		// step.
		ret.add(action(GceUIMessages.createSubPackage, "createSubPackage"));
		return ret;
	}

    /**
     * The new package stays detached while it is named and given identifiers, and it joins the
     * parent's sub-packages only after that. The view is asked to show it last.
     */
    public void createSubPackage(ARPackage arPackage) {
		// create new package
		ARPackage subArPackage = Autosar3xFactory.eINSTANCE.createARPackage();

		// dialog to modify the new package content
		TextField fShortName = UiUtil.createShortNameTextField(subArPackage
				.getShortName(), IdentifiableUtil30
				.getIdentifiables(arPackage));
		// The short name is read from the field after this call, and the call's result is not
		// checked before the package is added.
		openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] { fShortName });

		// modify the new package content with dialog values
		subArPackage.setShortName(fShortName.getValue());

		// compute identifier
		IdentifiableUtil30.computeIdentifiers(subArPackage);

		// add new package
		arPackage.getSubPackages().add(subArPackage);
		// show new node in model explorer
		showObjectsInView(Collections.singleton(subArPackage));
	}

    /**
     * Only DragAndDropCommand is intercepted, and null is returned in every other case.
     */
    @Override
	public Command createCommand(Object commandOwner, EditingDomain domain,
            Class<? extends Command> commandClass, CommandParameter commandParameter) {

        // Prevent drag&drop to a package on itself
        if (commandClass == DragAndDropCommand.class) {
            final Collection<?> collection = commandParameter.getCollection();
            // Only a single dragged object is compared. Dragging this package together with
            // another object, for example, is not blocked here.
            if (collection.size() == 1) {
                final Object next = collection.iterator().next();
                if (next == commandOwner) {
                    // The unexecutable command disables the drop.
                    return UnexecutableCommand.INSTANCE;
                }
            }
        }
        return null;
    }
}
