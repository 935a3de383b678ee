/*
 * Backs the tree node listing an internal behavior's per-instance memories and creates new ones
 * through a dialog. Unless the behavior supports multiple instantiation, creation first asks for
 * confirmation. It then collects a short name, an optional type and an optional multi-line header
 * definition, and appends the memory to the behavior.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar20.swcomponent.internalbehavior.perinstancememory.PerinstancememoryFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorPerInstanceMemoriesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getPerInstanceMemories();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(new IAction[] { action("Create Per Instance Memory", "createPerInstanceMemory") });
	}

	public void createPerInstanceMemory(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		PerInstanceMemory newPerInstanceMemory = PerinstancememoryFactory.eINSTANCE.createPerInstanceMemory();

		// A null flag counts as not supporting multiple instantiation, so the confirmation appears
		// for both null and false.
		if (currentInternalBehavior.getSupportsMultipleInstantiation() == null
				|| !currentInternalBehavior.getSupportsMultipleInstantiation()) {
			if (!dialogUtil.confirm(
					"Per Instance Memory is dedicated for Multiple Instanciation of the Atomic Software Component.\n\nDo you want to create it anyway?")) {
				// Declining returns before any dialog or model change, and the created object is
				// simply dropped.
				return;
			}
		}
		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		TextField fType = new TextField("type", newPerInstanceMemory.getType());
		// Type and header definition may stay empty; the header field shows ten lines for
		// multi-line text.
		fType.setOptional(true);
		TextField fTypeDefinition = new TextField("header definition", newPerInstanceMemory.getTypeDefinition());
		fTypeDefinition.setOptional(true);
		fTypeDefinition.setMultiLine(true);
		fTypeDefinition.setNumLines(10);
		openDialog(CREATE_DLG, "Create Per Instance Memory", new IField[] { fShortName, fType, fTypeDefinition });
		newPerInstanceMemory.setShortName(fShortName.getValue());
		newPerInstanceMemory.setType(fType.getValue());
		newPerInstanceMemory.setTypeDefinition(fTypeDefinition.getValue());
		// Identifiers are computed after all values are set, and before the memory joins the
		// behavior and is shown in the view.
		IdentifiableUtil20.computeIdentifiers(newPerInstanceMemory);

		currentInternalBehavior.getPerInstanceMemories().add(newPerInstanceMemory);

		showObjectsInView(Collections.singleton(newPerInstanceMemory));
	}

}
