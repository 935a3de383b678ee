/*
 * Shows an ARPackage's ModeDeclarationGroup elements as a tree category and offers an action that
 * creates several groups at once. The handler createSeveralModeDeclarationGroups maps an ARPackage
 * or IProject selection to a package. It then hands the actual creation to
 * ModeDeclarationGroup_ExtendedApi and refreshes the tree afterwards.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ModeDeclarationGroup_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents attribute names two parent IDs inside one brace-delimited string, so the category is
 * declared under both the packages item and the commons category.
 */
@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"
		+ "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory"
		+ "}" }, priority = 500)
public class ARPackageModeDeclarationGroupsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageModeDeclarationGroupsCategory";	
	
	@Override
	public Collection<?> doGetChildren(final Object arPackageObject) {
		final ARPackage arPackage = (ARPackage) arPackageObject;
		// Only elements of type ModeDeclarationGroup are returned as children.
		return ARPackageUtil.getElementsForType(arPackage, ModeDeclarationGroup.class);
	}

	@Override
	public List<IAction> getActions(final Object arPackageObject) {
		final List<IAction> actions = new ArrayList<IAction>();

		// Create actions
		actions.add(action("Create Mode Declaration Groups","createSeveralModeDeclarationGroups"));

		return actions;
	}

	public void doCreateSeveralModeDeclarationGroups(final ARPackage currentARPackage) throws OperationCanceledException {
		
		// All dialog handling and element creation for the batch happen inside the extended API;
		// this class only supplies the target package.
		ModeDeclarationGroup_ExtendedApi.createSeveralModeDeclarationGroups(currentARPackage);
		
		// Unlike the single-element creators, this path does not reveal specific objects, so a
		// full refresh is what makes the new groups appear in the tree.
		refresh();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Mode Declaration Groups";
	}

	public void createSeveralModeDeclarationGroups(Object object) throws OperationCanceledException{
		// Any other selection type is ignored without error.
		if(object instanceof ARPackage){
			doCreateSeveralModeDeclarationGroups((ARPackage) object);
		} else if(object instanceof IProject ){
			doCreateSeveralModeDeclarationGroups(getPackageFromProject());
		}
	}
}
