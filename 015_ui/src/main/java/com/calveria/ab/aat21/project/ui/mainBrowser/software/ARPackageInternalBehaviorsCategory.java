/*
 * Lists the InternalBehavior elements of an AUTOSAR package under an "Internal Behaviors" folder
 * node and offers a create action. The create path runs from createInternalBehavior, which
 * resolves the package, to doCreateInternalBehavior. That method asks for a short name and an
 * atomic component type from the whole model. It then sets the name, computes identifiers, links
 * the chosen component and selects the new behavior in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.InternalbehaviorFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem", priority=300)
public class ARPackageInternalBehaviorsCategory extends AutosarCategory {

	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageInternalBehaviorsCategory";
	
	/**
	 * The argument is cast to ARPackage, so other types fail here.
	 */
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, InternalBehavior.class);
	}

	public List<IAction> getActions(Object aRPackageObject) {
		// The action's method name must match createInternalBehavior.
		return Arrays.<IAction>asList(action("Create Internal Behavior", "createInternalBehavior"));
	}
	
	public void doCreateInternalBehavior(ARPackage currentARPackage) throws OperationCanceledException{
		InternalBehavior newInternalBehavior = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
		TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newInternalBehavior,currentARPackage,fShortName, this);
		
		// The component candidates are every AtomicSoftwareComponentType in the AUTOSAR model
		// reached through the root package of the current one, not only this package's own types.
		ListField<AtomicSoftwareComponentType> fAtomiccomponent = UiUtil.createListField("atomic component", null,ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(),AtomicSoftwareComponentType.class), true);
		
	
		openDialog(CREATE_DLG, "Create Internal Behavior",new IField[]{shortNameAndPackageFields,fAtomiccomponent});
		// The short name is set before computeIdentifiers, the same order the other creation
		// methods in these files use.
		IdentifiableUtil21.setShortName(newInternalBehavior, shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newInternalBehavior);
		
		// The component is taken from the list field's single selection after the dialog closes.
		newInternalBehavior.setComponent(fAtomiccomponent.getSelection());
		newInternalBehavior.setShortName(shortNameAndPackageFields.getValue());
		showObjectsInView(Collections.singleton(newInternalBehavior));
	}

	public String getImageName(Object element) {
		 return "/icons/full/obj16/Folder.gif";
	}
	public String getText(Object element) {
		return "Internal Behaviors";
	}

	/**
	 * IProject selections are mapped to a package by getPackageFromProject; other types are
	 * ignored.
	 */
	public void createInternalBehavior(Object object) throws OperationCanceledException {
		if(object instanceof ARPackage){
			doCreateInternalBehavior((ARPackage)object);
		}else if(object instanceof IProject){
			doCreateInternalBehavior(getPackageFromProject());	
		}	
	}	
}
