/*
 * Lists the enumerations of an AUTOSAR package under an "Enums" folder node and offers a "Create
 * Enum" action. Enumerations are CompuMethod elements of the package that
 * CompuMethod_ExtendedApi.isTyped accepts for the type "enum". Creation goes from the action to
 * createEnumeration, which resolves the package, and then to doCreateEnumeration. That method
 * hands the dialog work to CompuMethod_ExtendedApi and selects the result in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="{"
		+"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem,"
		+"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory"
		+"}",
priority=100)
public class ARPackageEnumsCategory extends AutosarCategory {

	
	public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageEnumsCategory";
	
	/**
	 * The cast of aRPackageObject fails for anything that is not an ARPackage.
	 */
	@SuppressWarnings("unchecked")
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
		List<CompuMethod> enums = new ArrayList<CompuMethod>();
		// Keeps only the CompuMethods typed "enum", in the order getElementsForType gave them; for
		// example, three CompuMethods of which one is an enum give a one-element list.
		for (CompuMethod oneCompuMethod : compuMethods) {
			if(CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum")){
				enums.add(oneCompuMethod);
			}
		}
		return enums;
	}
	

	public List<IAction> getActions(Object aRPackageObject) {
		// "createEnumeration" names the method the action runs.
		return Arrays.<IAction>asList(action("Create Enum", "createEnumeration"));
	}
	
	/**
	 * The new CompuMethod comes from createEnumaration with this category's dialog utility and is
	 * then selected in the view.
	 */
	public void doCreateEnumeration(ARPackage currentARPackage) throws OperationCanceledException {
		CompuMethod compuMethod=CompuMethod_ExtendedApi.createEnumaration(currentARPackage,getDialogUtil());
		showObjectsInView(Collections.singleton(compuMethod));
	}

	public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	}
	public String getText(Object element) {
		return "Enums";
	}

	/**
	 * An IProject selection falls back to the package from getPackageFromProject; other object
	 * types do nothing.
	 */
	public void createEnumeration(Object object) throws OperationCanceledException {
		if(object instanceof ARPackage){
			doCreateEnumeration((ARPackage)object);
		}else if(object instanceof IProject){
			doCreateEnumeration(getPackageFromProject());	
		}	
	}
}
