/*
 * Category that lists a package's calibration-parameter interfaces and creates several of them at
 * once. It appears under two parents: the package-packages item and the port-interfaces category.
 * The creation action goes to createSeveralCalibrationParameterInterfaces(Object), which resolves
 * a package from a package or project node. It then calls the extended API, and shows the result.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CalprmInterface_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Category listing the calibration parameter interfaces of a package.
 */
@Tree(	parents 	= {	"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"+
						"com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePortInterfacesCategory}"}
		,priority	= 200
)
public class ARPackageCalibrationParameterInterfacesCategory
		   extends		AutosarCategory {
	// Identifier string in the same naming scheme as the parent IDs in @Tree.
	public	static final String	ID	= "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCalibrationParameterInterfacesCategory";

	// Requires an ARPackage argument, since the cast throws otherwise. It returns the package's
	// CalprmInterface elements in getElementsForType order, with no sorting.
	@Override
	public 	Collection<?>      	doGetChildren(
					Object 		        	aRPackageObject) {
		final ARPackage 							aRPackage;
		aRPackage	= 			(ARPackage) 		aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, CalprmInterface.class);
	}
    
	// One action. Its label, target method name and icon path are all given explicitly, and the
	// method name must match createSeveralCalibrationParameterInterfaces below.
	@Override
	public 	List<IAction>		getActions(
			final Object aRPackageObject) {
		return Arrays.asList(
				action(	"Create Calibration Parameter Interfaces", 
						"createSeveralCalibrationParameterInterfaces",
						"/icons/full/obj16/CalprmInterface.gif")
				);
	}
	                                   
    ////////////////////////////////////////////////////////////////////////////////
	public 	List<CalprmInterface>		doCreateSeveralCalibrationParameterInterfaces(
			final	ARPackage		currentARPackage)
    				throws OperationCanceledException {	
		// The extended API runs the creation dialog through this item's dialog utility and returns
		// the new interfaces.
		List<CalprmInterface> newCalprmInterfaceList 
			= CalprmInterface_ExtendedApi.createSeveralCalprmInterfaces(currentARPackage, getDialogUtil());
		showObjectsInView(Collections.singleton(newCalprmInterfaceList));
		return newCalprmInterfaceList;
    }
                        	// Same folder icon as the other category folders.
                        	@Override
                            public	String	getImageName(
                            				final Object element) {
                                return "/icons/full/obj16/Folder.gif";
                            }
                            // Fixed label; the element argument is not consulted.
                            @Override
                            public	String	getText(
                            				final Object element) {
                                return "Calibration Parameter Interfaces";
                            }
                // Action entry point. An ARPackage is used directly, and a project resolves
                // through getPackageFromProject(). Any other object leads to no creation.
                public void createSeveralCalibrationParameterInterfaces(
                				final Object object)
                                			throws OperationCanceledException {
                    //if ARPackage
                    if (object instanceof ARPackage) {
                        doCreateSeveralCalibrationParameterInterfaces((ARPackage) object);
                    } else if (object instanceof IProject) {
                    	doCreateSeveralCalibrationParameterInterfaces(getPackageFromProject());
                    }
                }
}
