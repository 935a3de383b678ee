/*
 * Acts as the "Per Instance Memories" folder under an internal behavior: its children are the
 * behavior's per-instance memories, and its one action creates a new memory. Before creating
 * anything, the method checks the behavior's multiple-instantiation flag and asks the user to
 * confirm when that flag is not set to true. It then opens a dialog with a short name, an optional
 * type text and an optional multi-line header definition, copies the entered values into the
 * memory, computes its identifiers, appends the memory to the behavior and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerinstancememoryFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorItem", priority = 400 )
public class InternalBehaviorPerInstanceMemoriesCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorPerInstanceMemoriesCategory";

	@Override
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
		// This is the same list that createPerInstanceMemory appends to.
		return internalBehavior.getPerInstanceMemories();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		// The second argument is the name of the public create method below.
		return Arrays.asList(new IAction[] { action("Create Per Instance Memory", "createPerInstanceMemory") });
	}

	public void createPerInstanceMemory(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// The memory is created before the confirmation, so a declined prompt simply leaves this
		// unattached object unused.
		PerInstanceMemory newPerInstanceMemory = PerinstancememoryFactory.eINSTANCE.createPerInstanceMemory();

		// The null test keeps unboxing of the Boolean from throwing; e.g. a flag of TRUE skips the
		// prompt, while FALSE or null shows it, and a negative answer ends the method with nothing
		// created.
		if ((currentInternalBehavior.getSupportsMultipleInstantiation() != null && currentInternalBehavior.getSupportsMultipleInstantiation())
				|| getDialogUtil().confirm("Per Instance Memory is dedicated for Multiple Instanciation of the Atomic Software Component.\n\nDo you want to create it anyway?")) {
			TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
			ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPerInstanceMemory, currentInternalBehavior, fShortName, this);

			// Both text fields start from the new memory's own type and type definition, and both
			// may be left empty.
			TextField fType = new TextField("type", newPerInstanceMemory.getType());
			fType.setOptional(true);
			TextField fTypeDefinition = new TextField("header definition", newPerInstanceMemory.getTypeDefinition());
			fTypeDefinition.setOptional(true);
			// The header definition gets a 10-line multi-line editor because it takes free-form
			// header text rather than a single value.
			fTypeDefinition.setMultiLine(true);
			fTypeDefinition.setNumLines(10);
			
			// If openDialog throws, the steps below never run and the behavior is not changed.
			openDialog(CREATE_DLG, "Create Per Instance Memory", new IField[] { shortNameAndPackageFields, fType, fTypeDefinition });

			newPerInstanceMemory.setShortName(shortNameAndPackageFields.getValue());
			newPerInstanceMemory.setType(fType.getValue());
			newPerInstanceMemory.setTypeDefinition(fTypeDefinition.getValue());

			// Identifiers are computed after all three values are set and before the memory is
			// added.
			IdentifiableUtil21.computeIdentifiers(newPerInstanceMemory);
			currentInternalBehavior.getPerInstanceMemories().add(newPerInstanceMemory);
			showObjectsInView(Collections.singleton(newPerInstanceMemory));
		}
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Per Instance Memories";
	}
}
