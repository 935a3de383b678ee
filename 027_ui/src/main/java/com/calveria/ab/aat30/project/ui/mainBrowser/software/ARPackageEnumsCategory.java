/*
 * Lists the enum-typed computation methods of an AUTOSAR package under an Enums folder and creates
 * new enumerations. doGetChildren keeps exactly the CompuMethods for which
 * CompuMethod_ExtendedApi.isTyped(..., "enum") is true, which is the complement of
 * ARPackageComputationMethodsCategory's filter. So within the same package each CompuMethod
 * appears in one of the two folders. createEnumeration resolves an ARPackage or IProject to a
 * package, and doCreateEnumeration lets CompuMethod_ExtendedApi build the enum using the dialog
 * helper.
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

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory}", priority = 100)
public class ARPackageEnumsCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageEnumsCategory";  //$NON-NLS-1$

    @Override
    public Collection<?> doGetChildren(Object aRPackageObject) {
        autosar3x.genericstructure.infrastructure.autosar.ARPackage aRPackage=(autosar3x.genericstructure.infrastructure.autosar.ARPackage)aRPackageObject;
        List<CompuMethod> compuMethods = ARPackageUtil.getElementsForType(aRPackage, CompuMethod.class);
        List<CompuMethod> enums = new ArrayList<CompuMethod>();
        for( CompuMethod oneCompuMethod : compuMethods )
        {
            // Example: for CompuMethods A (enum) and B (not enum), only A is added here.
            if(CompuMethod_ExtendedApi.isTyped(oneCompuMethod, "enum"))
            {
                enums.add(oneCompuMethod);
            }
        }
        
        return enums;
    }
	
    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        return Arrays.asList( new IAction[]{
                action("Create Enum", "createEnumeration" , null)
        }); 
    }

	public void doCreateEnumeration(autosar3x.genericstructure.infrastructure.autosar.ARPackage currentARPackage) throws OperationCanceledException
	{
	    // Unlike doCreateComputationMethod, this method neither checks the result for null nor
	    // adds it to currentARPackage itself. It passes the dialog helper from getDialogUtil() and
	    // shows whatever comes back.
	    CompuMethod compuMethod = CompuMethod_ExtendedApi.createEnumaration(currentARPackage, getDialogUtil());
        showObjectsInView(Collections.singleton(compuMethod));
	}		

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	@Override
	public String getText(Object element) {
		return "Enums";
	}
	
    /**
     * Any object other than an ARPackage or IProject is ignored.
     */
    public void createEnumeration(Object object) throws OperationCanceledException {

        if (object instanceof autosar3x.genericstructure.infrastructure.autosar.ARPackage) {
            doCreateEnumeration((autosar3x.genericstructure.infrastructure.autosar.ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateEnumeration(getPackageFromProject());
        }
    }
}
