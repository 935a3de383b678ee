/*
 * Lists the ModeDeclarationGroup elements of an AUTOSAR package in a folder node and offers an
 * action that creates several groups at once. The creation itself happens in
 * ModeDeclarationGroup_ExtendedApi.createSeveralModeDeclarationGroups, which returns nothing here.
 * For that reason the category refreshes the tree afterwards instead of selecting specific new
 * objects.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ModeDeclarationGroup_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="{"
		+"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem,"
		+"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory"
		+"}",
priority=600)
public class ARPackageModeDeclarationGroupsCategory extends AutosarCategory {

	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageModeDeclarationGroupsCategory";

	/**
	 * The cast requires an ARPackage.
	 */
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, ModeDeclarationGroup.class);
	}
	
	public List<IAction> getActions(Object arPackageObject) {
		List<IAction> actions =  new ArrayList<IAction>();
		// "createSeveralModeDeclarationGroups" names the method the action runs and must stay in
		// step with it.
		actions.add(action("Create Mode Declaration Groups", "createSeveralModeDeclarationGroups"));
		return actions;
	}
	
	public void doCreateSeveralModeDeclarationGroups(ARPackage currentARPackage) throws OperationCanceledException{
		ModeDeclarationGroup_ExtendedApi.createSeveralModeDeclarationGroups(currentARPackage);
		// No created objects are handed back, so the whole view is refreshed for the new groups to
		// appear.
		refresh();
	}
	
	public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	}
	public String getText(Object element) {
		return "Mode Declaration Groups";
	}
	
	/**
	 * ARPackage selections are used directly, IProject selections through getPackageFromProject,
	 * and other types do nothing.
	 */
	public void createSeveralModeDeclarationGroups(Object object) throws OperationCanceledException{
		if(object instanceof ARPackage){
			doCreateSeveralModeDeclarationGroups((ARPackage)object);
		}else if(object instanceof IProject){
			doCreateSeveralModeDeclarationGroups(getPackageFromProject());	
		}			
	}
	
	
}
