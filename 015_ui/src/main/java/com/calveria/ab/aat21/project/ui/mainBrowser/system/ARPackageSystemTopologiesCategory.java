/*
 * Provides the browser tree category that lists the SystemTopologyType elements of an ARPackage
 * and lets the user create a new one. doGetChildren filters the package elements by type. The
 * action key createSystemTopology matches the public method that resolves a package from a package
 * or project selection and calls doCreateSystemTopology. That method asks only for a short name
 * and parent package, then computes identifiers, attaches the topology and reveals it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem", AUTOSARSystemCategory.ID})
public class ARPackageSystemTopologiesCategory extends AutosarCategory {
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageSystemTopologiesCategory";
	
	public Collection<?> doGetChildren(final Object aRPackageObject) {
		final ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The cast requires an ARPackage; any other object raises ClassCastException.
		return ARPackageUtil.getElementsForType(aRPackage, SystemTopologyType.class);
	}

	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create System Topology", "createSystemTopology" ));
	}
	
	public void doCreateSystemTopology(final ARPackage currentARPackage)
			throws OperationCanceledException {
		final SystemTopologyType newSystemTopologyType = TopologyFactory.eINSTANCE.createSystemTopologyType();
		
		// short name & parent package
		final TextField fShortName = 
				UiUtil.createShortNameTextField(newSystemTopologyType.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
		// The name field is built from the new topology's current short name and the identifiables
		// already in the current package. The composite field combines it with the parent package
		// choice.
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSystemTopologyType, currentARPackage, fShortName, this);
		
		// OpenDialog
		openDialog(CREATE_DLG, "Create System Topology", new IField[]{shortNameAndPackageFields});
		// The chosen name is set before computeIdentifiers runs.
		newSystemTopologyType.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newSystemTopologyType);
		// The topology is attached only when it has no package yet, which avoids adding it twice.
		if (newSystemTopologyType.getARPackage() == null)
			currentARPackage.getElements().add(newSystemTopologyType);
		showObjectsInView(Collections.singleton(newSystemTopologyType));
	}

	public String getImageName(final Object element) {
		return "/icons/full/obj16/Topologies.gif";
	}

	public String getText(final Object element) {
		return "System Topologies";
	}
    
    // Selections that are neither an ARPackage nor an IProject are ignored.
    public void createSystemTopology(final Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateSystemTopology((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateSystemTopology(getPackageFromProject());
        }
    }
}
