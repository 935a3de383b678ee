/*
 * Supplies the per-instance-memory children of an internal behavior to the browser tree and offers
 * one action that builds a new per-instance memory. The creation method makes the object first. It
 * asks for confirmation when the behavior is not flagged for multiple instantiation, then collects
 * short name, type and header definition in a dialog. Finally it stamps identifiers and appends
 * the object to the same list the tree reads.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerinstancememoryFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorPerInstanceMemoriesCategory extends AbstractItem {
	public Collection<?> getChildren(final Object internalBehaviorObject) {
		final InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		return internalBehavior.getPerInstanceMemories();
	}


	public List<IAction> getActions(final Object internalBehaviorObject) {
		return Arrays.asList(action("Create Per Instance Memory", "createPerInstanceMemory"));
	}


	public void createPerInstanceMemory(final InternalBehavior currentInternalBehavior)
			throws OperationCanceledException {
		final PerInstanceMemory newPerInstanceMemory = PerinstancememoryFactory.eINSTANCE.createPerInstanceMemory();
		// Because && binds tighter than ||, a behavior whose flag is non-null and true skips the
		// prompt; a null or false flag asks the user, and a refusal ends the method with nothing
		// added.
		if ((currentInternalBehavior.getSupportsMultipleInstantiation() != null)
				&& currentInternalBehavior.getSupportsMultipleInstantiation()
				|| dialogUtil.confirm("Per Instance Memory is dedicated for Multiple Instanciation of the Atomic Software Component.\n\nDo you want to create it anyway?")) {
			final TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
			// Both optional fields start from the fresh object's own type and definition values.
			final TextField fType = new TextField("type", newPerInstanceMemory.getType());
			fType.setOptional(true);
			final TextField fTypeDefinition = new TextField("header definition", newPerInstanceMemory
					.getTypeDefinition());
			fTypeDefinition.setOptional(true);
			fTypeDefinition.setMultiLine(true);
			fTypeDefinition.setNumLines(10);
			openDialog(CREATE_DLG, "Create Per Instance Memory", new IField[] { fShortName, fType, fTypeDefinition });
			// Values are copied only after openDialog returns, so nothing in the model changes
			// before that point.
			newPerInstanceMemory.setShortName(fShortName.getValue());
			newPerInstanceMemory.setType(fType.getValue());
			newPerInstanceMemory.setTypeDefinition(fTypeDefinition.getValue());
			IdentifiableUtil21.computeIdentifiers(newPerInstanceMemory);
			currentInternalBehavior.getPerInstanceMemories().add(newPerInstanceMemory);
			showObjectsInView(Collections.singleton(newPerInstanceMemory));
		}
	}
}
