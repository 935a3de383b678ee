/*
 * Shows the physical dimensions of an AUTOSAR package as one folder node in the browser tree, and
 * lets the user create a new dimension from that node. The children are every PhysicalDimension
 * element of the package. Creation goes from the action list to createPhysicalDimension, which
 * picks the target package, then to doCreatePhysicalDimension. That method asks for a short name
 * in a dialog, computes identifiers, adds the element to its package and selects it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.swcomponent.datatype.units.PhysicalDimension;
import autosar21.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents value is one string of comma-separated class names inside braces, so this category
 * is declared under both the packages item and the commons category.
 */
@Tree(parents="{"
		+"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem,"
		+"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory"
		+ "}")
public class ARPackageDimensionsCategory  extends AutosarCategory {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackageDimensionsCategory";
	
	/**
	 * The argument must be an ARPackage, because the cast fails for any other type.
	 */
	public Collection<?> doGetChildren(Object object) {
		ARPackage arPackage = (ARPackage)object;
		List<ARElement> children = new ArrayList<ARElement>();
		// Copying into a new ARElement list gives the caller a list that is separate from the one
		// getElementsForType returned; an empty package gives an empty list.
		children.addAll(ARPackageUtil.getElementsForType(arPackage, PhysicalDimension.class));
		return children;
	}

	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions =  new ArrayList<IAction>();
		// The second argument is the name of the method the action runs, so it must stay equal to
		// createPhysicalDimension below.
		actions.add(action(AatUIMessages.createPhysicalDimension, "createPhysicalDimension"));
		return actions;
	}
	
	
	/**
	 * Steps after openDialog read the dialog's field values, so they have to follow it. The short
	 * name is set before computeIdentifiers, as in each creation method in these files.
	 */
	public void doCreatePhysicalDimension(ARPackage arPackage){
		PhysicalDimension newPhysical = UnitsFactory.eINSTANCE.createPhysicalDimension();
		TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil21.getIdentifiables(arPackage));
		ShortNameCompositeField shortNameAndPackageFields= new ShortNameCompositeField(newPhysical,arPackage,fShortName, this);
		openDialog(CREATE_DLG, "Create Physical Dimension", new IField[]{shortNameAndPackageFields});
		newPhysical.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newPhysical);
		// newPhysical.getARPackage() is dereferenced here, so the new element must already belong
		// to a package when the dialog returns; the element is added to that package's elements,
		// not necessarily to arPackage.
		newPhysical.getARPackage().getElements().add(newPhysical);
		showObjectsInView(Collections.singleton(newPhysical));
	}
	
	/**
	 * An ARPackage selection is used directly, an IProject selection is replaced by the package
	 * from getPackageFromProject, and any other object does nothing.
	 */
	public void createPhysicalDimension(Object object) throws OperationCanceledException{
		if(object instanceof ARPackage){
			doCreatePhysicalDimension((ARPackage)object);
		}else if(object instanceof IProject){
			doCreatePhysicalDimension(getPackageFromProject());	
		}		
	}
	
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Dimensions";
	}
	
}
