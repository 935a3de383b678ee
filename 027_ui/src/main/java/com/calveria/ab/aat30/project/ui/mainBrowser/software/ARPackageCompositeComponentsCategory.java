/*
 * Category under the package-packages item that lists a package's composition types and creates
 * one at a time. doGetChildren returns the package's CompositionType elements. The single action
 * routes to createCompositionType(Object), which resolves a package from a package or project
 * node. It then calls doCreateCompositionType, which runs a dialog with a short-name field
 * combined with a package choice. The new type is stored in the package that the dialog leaves it
 * assigned to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.composition.CompositionFactory;
import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Category listing the composition types of a package.
 */
@Tree(	parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem"
        , priority				= 500
        , onlyDelegatings = FileDelegatingItemProvider.class
		)
public class ARPackageCompositeComponentsCategory
		   extends	AutosarCategory {
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCompositeComponentsCategory";

    /**
     * Requires an ARPackage argument, because the cast throws otherwise. The returned list holds
     * only CompositionType elements, copied into a new list typed as PackageableElement.
     */
    @Override
    public	Collection<?>      	doGetChildren(
                                Object 		        aRPackageObject) {
        
        final ARPackage 							aRPackage;
        final List <PackageableElement> 			result;
    
        aRPackage	= 			(ARPackage) 		aRPackageObject;
        result = new ArrayList<PackageableElement>();
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, CompositionType.class));
    
        return		result;
    }
    
	/**
	 * One action, whose method string must match createCompositionType below.
	 */
	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
	    return Arrays.asList(
	    				action("Create Composition Type", "createCompositionType")
	    				);
	}

	
	// create CompositionType  /////////////////////////////////////////////////
    public    void            doCreateCompositionType(
							final ARPackage currentARPackage)
    							throws OperationCanceledException {
        // The short-name text field is wrapped in a ShortNameCompositeField together with the new
        // type and the starting package. The dialog then shows that composite field, not the bare
        // text field.
        final CompositionType 					newCompositionType;
        final TextField 						fShortName;
        final ShortNameCompositeField 			shortNameAndPackageFields;
    
        newCompositionType 			= 			CompositionFactory.eINSTANCE.createCompositionType();
    
        //short name : Text Field
        fShortName 					= 		UiUtil.createShortNameTextField(newCompositionType.getShortName(), 
        	IdentifiableUtil30.getIdentifiables(currentARPackage));
    
        shortNameAndPackageFields	= 			new ShortNameCompositeField
        			(newCompositionType, currentARPackage, fShortName, this);
        // After the dialog returns, the short name comes from the composite field's value. The
        // type is then added to newCompositionType.getARPackage(), not to currentARPackage, so it
        // goes to whatever package is assigned to it at that point. If no package were assigned,
        // adding the element would fail on a null package.
        openDialog(CREATE_DLG, "Create Composition Type", new IField[]{shortNameAndPackageFields});
    
    
        //Set short name
        newCompositionType.setShortName(shortNameAndPackageFields.getValue());
    
        //compute identifiers
        IdentifiableUtil30.computeIdentifiers(newCompositionType);
    
        //add composition type to its ARPackage
        newCompositionType.getARPackage().getElements().add(newCompositionType);
    
        // Reveals the new composition type once it has been added to its package.
        showObjectsInView(Collections.singleton(newCompositionType));
    }
    /**
     * Fixed folder icon for this category.
     */
    @Override
    public	String	getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
    
    ///////////////////////////////////////////////////////////
    @Override
    public	String	getText(Object element) {
        // Fixed label; the element argument is ignored.
        return "Composite Components";
    }
    
    
    /**
     * Action entry point: it uses a package node directly and resolves a project node through
     * getPackageFromProject(). Inputs of any other type create nothing.
     */
    public 	void	createCompositionType(Object object)
    							throws OperationCanceledException {
        // if ARPackage
        if (object instanceof ARPackage) {
            final ARPackage aRPackage = (ARPackage) object;
            doCreateCompositionType(aRPackage);
        } else
		if (object instanceof IProject) {
           doCreateCompositionType(getPackageFromProject());
        }
    }
}
