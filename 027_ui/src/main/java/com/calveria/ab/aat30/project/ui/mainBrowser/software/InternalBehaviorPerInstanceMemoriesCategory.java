/*
 * Adds a "Per Instance Memories" folder under each internal behavior node and lists that
 * behavior's per-instance memories as its children. Its one action creates a new memory that is
 * not yet attached to the behavior. It asks for confirmation unless the behavior declares multiple
 * instantiation support. It then collects the short name, type and header definition in a dialog,
 * copies them in, computes identifiers, attaches the memory and reveals it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerinstancememoryFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem", priority = 400)
public class InternalBehaviorPerInstanceMemoriesCategory extends AbstractItem {

	public static final String ID ="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorPerInstanceMemoriesCategory";
	
	/**
	 * Casts the node object to InternalBehavior, so any other object fails with
	 * ClassCastException.
	 */
	public Collection<?> getChildren(Object internalBehaviorObject) {
		InternalBehavior internalBehavior = ((InternalBehavior) internalBehaviorObject);
		return internalBehavior.getPerInstanceMemories();
	}

	@Override
	public List<IAction> getActions(Object internalBehaviorObject) {
		return Arrays.asList(
				action("Create Per Instance Memory", "createPerInstanceMemory"));
	}

	public void createPerInstanceMemory(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// The memory is created before the confirmation check. If the Boolean flag is null or
		// false and the user declines, the method ends with nothing attached. The null check keeps
		// unboxing a null flag from throwing.
		PerInstanceMemory newPerInstanceMemory = PerinstancememoryFactory.eINSTANCE.createPerInstanceMemory();
		
		// without multiple instantiation support, ask the user for confirmation
		if ((currentInternalBehavior.getSupportsMultipleInstantiation() != null && currentInternalBehavior.getSupportsMultipleInstantiation())
			 || getDialogUtil().confirm("Per Instance Memory is dedicated for Multiple Instanciation of the Atomic Software Component.\n\nDo you want to create it anyway?")) {
			
			// create the fields
			TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
			// Joins the short name text field, the new memory, the behavior and this item into one
			// composite field whose value becomes the short name.
			ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPerInstanceMemory, currentInternalBehavior, fShortName, this);
			
			// create and configure type field
			TextField fType = new TextField("type", newPerInstanceMemory.getType());
			// Type and header definition are both optional, so either may come back empty and is
			// stored as returned.
			fType.setOptional(true);
			
			TextField fTypeDefinition = new TextField("header definition", newPerInstanceMemory.getTypeDefinition());
			fTypeDefinition.setOptional(true);
			fTypeDefinition.setMultiLine(true);
			fTypeDefinition.setNumLines(10);
			
			// The memory stays unattached until the add below, so if this call leaves by exception
			// the model is unchanged.
			openDialog(CREATE_DLG, "Create Per Instance Memory", new IField[]{shortNameAndPackageFields, fType, fTypeDefinition});
		
			// get the value and configure
			newPerInstanceMemory.setShortName(shortNameAndPackageFields.getValue());
			newPerInstanceMemory.setType(fType.getValue());
			// Identifiers are computed only after the short name is set, and the memory is
			// attached only after every value has been copied in.
			newPerInstanceMemory.setTypeDefinition(fTypeDefinition.getValue());
			
			// compute identifiers
			IdentifiableUtil30.computeIdentifiers(newPerInstanceMemory);
			
			// insert new per instance memory
			currentInternalBehavior.getPerInstanceMemories().add(newPerInstanceMemory);
			
			// refresh view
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
