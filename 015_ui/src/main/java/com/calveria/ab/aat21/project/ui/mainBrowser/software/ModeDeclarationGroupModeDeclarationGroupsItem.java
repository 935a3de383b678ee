/*
 * Presents a ModeDeclarationGroup as a tree node whose label is its short name and whose children
 * are its mode declarations, and offers one context action that creates a new declaration inside
 * it. getActions pairs the menu label with the string createModeDeclaration, which matches the
 * public handler below by its exact spelling, so the two must stay in step. That handler builds
 * the new object, asks for its short name in a dialog, computes its identifiers and only then
 * appends it to the group.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.modedeclaration.ModedeclarationFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
		parents = "default",
		extendedClasses = ModeDeclarationGroup.class 
)
public class ModeDeclarationGroupModeDeclarationGroupsItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ModeDeclarationGroupModeDeclarationGroupsItem"; //$NON-NLS-1$
	
	@Override
	public String getText(Object object) {
		// The cast assumes the element is a ModeDeclarationGroup; any other type fails with
		// ClassCastException, and a missing short name comes back as null.
		return ((ModeDeclarationGroup)object).getShortName();
	}
	
	@Override
	public Collection<?> getChildren(Object modeDeclarationGroupObject) {
		ModeDeclarationGroup modeDeclarationGroup = (ModeDeclarationGroup)modeDeclarationGroupObject;
		// Hands back the group's declaration list directly; createModeDeclaration appends to this
		// same list.
		return modeDeclarationGroup.getModeDeclarations();
	}
	
	@Override
	public List<IAction> getActions(Object modeDeclarationGroupObject) {
		return Arrays.asList(action("Create Mode Declaration", "createModeDeclaration"));
	}
	
	// ----------------------------------------------------------------------------------
	
	public void createModeDeclaration(ModeDeclarationGroup currentModeDeclarationGroup) throws OperationCanceledException {
		
		ModeDeclaration newModeDeclaration = ModedeclarationFactory.eINSTANCE.createModeDeclaration();
		// The field starts from the new object's default short name and is given the group's
		// existing identifiables.
		TextField fShortName = UiUtil.createShortNameTextField( 
			newModeDeclaration.getShortName(), IdentifiableUtil21.getIdentifiables( currentModeDeclarationGroup )
		);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField( 
			newModeDeclaration, currentModeDeclarationGroup, fShortName, this );
		// If the dialog ends in OperationCanceledException, which this method declares, the steps
		// below never run and the group is left unchanged.
		openDialog( CREATE_DLG, "Create Mode Declaration", new IField[] { shortNameAndPackageFields } );
		newModeDeclaration.setShortName( shortNameAndPackageFields.getValue() );
		// Compute identifers
		IdentifiableUtil21.computeIdentifiers( newModeDeclaration );
		// Appended last, after naming and identifier computation, so the group never holds a
		// half-built declaration.
		currentModeDeclarationGroup.getModeDeclarations().add( newModeDeclaration );
	}
		
	// ----------------------------------------------------------------------------------
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModeDeclarationGroup.gif";
	}

}
