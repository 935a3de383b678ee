/*
 * Category under the package-packages item and the port-interfaces category that lists a package's
 * client-server interfaces and creates several at once. doGetChildren copies the package's
 * interfaces and sorts them, putting non-service interfaces ahead of service interfaces. The
 * action string routes to createSeveralClientServerInterfaces(Object), which resolves the target
 * package. doCreateSeveralClientServerInterfaces then calls the extended API and shows the result.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Category listing the client-server interfaces of a package.
 */
@Tree(	parents 	= {	"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"+
						"com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePortInterfacesCategory}"}
		,priority	= 100
)
public class ARPackageClientServerInterfacesCategory
		   extends		AutosarCategory {
	// Identifier for this category, matching the naming of the parent IDs in @Tree.
	public	static final String	ID	= "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageClientServerInterfacesCategory";

	// Casts the argument to ARPackage, which throws for other types. The elements are copied into
	// a new ArrayList before sorting, so the list from getElementsForType is not reordered in
	// place.
	@Override
	public 	Collection<?>      	doGetChildren(
					Object 		        	aRPackageObject) {
		final ARPackage 							aRPackage;
		
		aRPackage	= 			(ARPackage) 		aRPackageObject;
		final List<ClientServerInterface> elementsForType = new ArrayList<ClientServerInterface>(
				ARPackageUtil.getElementsForType(aRPackage, ClientServerInterface.class));
		// non-service interfaces first, then by short name
		Collections.sort(elementsForType, new Comparator<ClientServerInterface>() {
			@Override
            public int compare(ClientServerInterface o1, ClientServerInterface o2) {
				// Maps the service flag to 1 only for Boolean.TRUE; false and null both become 0,
				// so an interface with no flag set sorts as a non-service one.
				int b1 = Boolean.TRUE.equals(o1.getIsService()) ? 1 : 0;
                int b2 = Boolean.TRUE.equals(o2.getIsService()) ? 1 : 0;
                // Example: o1 is a service, so b1 is 1, and o2 is not, so b2 is 0. Then d is 1 and
                // o1 sorts after o2. Two interfaces with the same flag fall through to the name
                // comparison.
                int d = b1 - b2;
                if (d==0) {
                	// Case-insensitive name order: for example, "abc" against "Abd" gives a
                	// negative value, so "abc" comes first. A null short name would make this call
                	// throw.
                	d = o1.getShortName().compareToIgnoreCase(o2.getShortName());
                }
                return d;
            }
		});
		return elementsForType;
	}
    
	// One action whose method string must match createSeveralClientServerInterfaces below.
	@Override
	public 	List<IAction>		getActions(
			final Object aRPackageObject) {
		return Arrays.asList(
				action(	"Create Client-Server Interfaces", 
						"createSeveralClientServerInterfaces")
				);
	}
	                                   
    ////////////////////////////////////////////////////////////////////////////////
	public 	List<ClientServerInterface>		doCreateSeveralClientServerInterfaces(
			final	ARPackage		currentARPackage)
    				throws OperationCanceledException {	
		// Delegates creation, including its dialog, to the extended API using this item's dialog
		// utility.
		List<ClientServerInterface> newClientServerInterfaceList 
			= ClientServerInterface_ExtendedApi.createSeveralClientServerInterfaces(currentARPackage, getDialogUtil());
		showObjectsInView(Collections.singleton(newClientServerInterfaceList));
		return newClientServerInterfaceList;
    }
                        	// Same folder icon as the sibling categories.
                        	@Override
                            public	String	getImageName(
                            				final Object element) {
                                return "/icons/full/obj16/Folder.gif";
                            }
                            // Fixed folder label.
                            @Override
                            public	String	getText(
                            				final Object element) {
                                return "Client-Server Interfaces";
                            }
                // Action entry point: it uses a package node directly, resolves a project node
                // through getPackageFromProject(), and ignores anything else.
                public void createSeveralClientServerInterfaces(
                				final Object object)
                                			throws OperationCanceledException {
                    //if ARPackage
                    if (object instanceof ARPackage) {
                        doCreateSeveralClientServerInterfaces((ARPackage) object);
                    } else if (object instanceof IProject) {
                    	doCreateSeveralClientServerInterfaces(getPackageFromProject());
                    }
                }
}
