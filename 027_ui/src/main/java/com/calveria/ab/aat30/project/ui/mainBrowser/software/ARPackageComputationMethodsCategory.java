/*
 * Lists the computation methods of an AUTOSAR package that are not enum-typed, as one browser tree
 * category, and offers two creation actions. doGetChildren filters the package's CompuMethods with
 * CompuMethod_ExtendedApi.isTyped(..., "enum") and keeps the ones that are not enum-typed, which
 * is the exact complement of what ARPackageEnumsCategory shows. The public create entries resolve
 * an ARPackage or IProject to a target package and delegate to the do-methods. Those let
 * CompuMethod_ExtendedApi build the element, then attach it and reveal it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Registered under the packages item and the commons category, with priority 200.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory}", priority = 200)
public class ARPackageComputationMethodsCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageComputationMethodsCategory"; 

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		autosar3x.genericstructure.infrastructure.autosar.ARPackage aRPackage = (autosar3x.genericstructure.infrastructure.autosar.ARPackage) aRPackageObject;
        List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
        List<CompuMethod> filteredCompuMethods = new ArrayList<CompuMethod>();
        // Example: a package holding three CompuMethods, one of them enum-typed, yields two
        // children here and one under the Enums category.
        for(CompuMethod oneCompuMethod : compuMethods)
        {
            if(!CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum")){
                filteredCompuMethods.add(oneCompuMethod);
            }
        }
        return filteredCompuMethods;
	}

	@Override
    public List<IAction> getActions(Object aRPackageObject) {
        // The second argument of each action names the public method below that handles it,
        // createComputationMethod or createLinearisation, so keep the string and the method name
        // in step when renaming either.
        return Arrays.asList( new IAction[]{
                       action("Create Computation Method", "createComputationMethod" , null),
                       action("Create Linearisation", "createLinearisation" , null)
               });
    }

    public void doCreateComputationMethod(autosar3x.genericstructure.infrastructure.autosar.ARPackage currentARPackage) throws OperationCanceledException {
        
        CompuMethod newCompuMethod = CompuMethod_ExtendedApi.createCompuMethod(currentARPackage);

        // The ExtendedApi factory may return null, and then nothing is added or shown. It may also
        // have attached the element to a package already, so the element is added to
        // currentARPackage only while getARPackage() is still null, which avoids adding it twice.
        if(newCompuMethod!=null){
            if(newCompuMethod.getARPackage() == null){
                currentARPackage.getElements().add(newCompuMethod);
            }
            showObjectsInView(Collections.singleton(newCompuMethod));
        }
    }

    public void doCreateLinearisation(autosar3x.genericstructure.infrastructure.autosar.ARPackage currentARPackage) throws OperationCanceledException {
        
        CompuMethod compuMethod = CompuMethod_ExtendedApi.createLinearisation(currentARPackage);
        if(compuMethod!=null)
        {
            if(compuMethod.getARPackage() == null)
            {
                currentARPackage.getElements().add(compuMethod);
            }
            showObjectsInView(Collections.singleton(compuMethod));
        }
    }
    	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	@Override
	public String getText(Object element) {
		return "Computation Methods";
	}
	
	/**
	 * Only an ARPackage or an IProject is handled. For a project the target is
	 * getPackageFromProject(), and any other object is ignored without error.
	 */
	public void createComputationMethod(Object object) throws OperationCanceledException {
        if (object instanceof autosar3x.genericstructure.infrastructure.autosar.ARPackage) {
            doCreateComputationMethod((autosar3x.genericstructure.infrastructure.autosar.ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateComputationMethod(getPackageFromProject());
        }
    }

    public void createLinearisation(Object object) throws OperationCanceledException {
        if (object instanceof autosar3x.genericstructure.infrastructure.autosar.ARPackage) {
            doCreateLinearisation((autosar3x.genericstructure.infrastructure.autosar.ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateLinearisation(getPackageFromProject());
        }
    }
}
