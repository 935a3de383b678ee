/*
 * Provides the Port Interfaces category under an ARPackage. The category lists no children of its
 * own and offers an import action ahead of the actions inherited from AutosarCategory.
 * importServiceInterface resolves the selection to a package. doImportServiceInterface then
 * fetches service interfaces from PortInterface_ExtendedApi, places the ones that have no owner
 * into that package and re-applies each short name through IdentifiableUtil30.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortInterface_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem", priority = 100, onlyDelegatings = FileDelegatingItemProvider.class)
public class ARPackagePortInterfacesCategory extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePortInterfacesCategory";	
	
	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		// Always an empty list, so any entries under this category come from other tree items.
		return Collections.emptyList();
	}

	public void initializationWizardforDataElements(ARPackage arPackage) {
		getDialogUtil().info("Wizard to do");
	}

	@Override
	public List<IAction> getActions(final Object object) {

		
		final List<IAction> actions = new ArrayList<IAction>();

		// Import service interfaces
		actions.add(action("Import Service Interfaces…", "importServiceInterface"));
		
		// Action from super class
		actions.addAll(super.getActions(object));

		return actions;

	}

	/**
	 * Selections other than ARPackage or IProject are ignored.
	 */
	public void importServiceInterface(Object object) throws OperationCanceledException {

		if(object instanceof ARPackage){
			doImportServiceInterface((ARPackage) object);
		} else if(object instanceof IProject ){
			doImportServiceInterface(getPackageFromProject());
		}

	}


	public void doImportServiceInterface(ARPackage arp) {

		// A null package, for example one not resolved from the project, ends the import before
		// the extended API is called.
		if (arp == null) {
			return;
		}
		List<PortInterface> importServiceInterfaces = PortInterface_ExtendedApi.importServiceInterfaces(arp, null);

		for (PortInterface p : importServiceInterfaces) {
			// Import into AR Packages
			if (p.getARPackage()==null) {
				arp.getElements().add(p);		
			}
			// Set Short Name
			IdentifiableUtil30.setShortName(p,p.getShortName());

		}

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Port Interfaces";
	}
}
