/*
 * Tree item for software component to ECU mappings, labelled by short name. Its one action lets
 * the user pick an ECU instance from the system topology and stores it on the mapping as a new
 * instance reference. A second method opens an edit wizard and signals cancellation by exception.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.SystemTopologyInstance;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.wizards.SwCompToEcuMappingEditionWizard21;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * TreeViewer item for software component to ECU mappings.
 */
@Tree(parents = "default", extendedClasses = SwCompToEcuMapping.class)
public class SwCompToEcuMappingSWmappingsItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SwCompToEcuMappingSWmappingsItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		// Labels the mapping with its short name alone.
		return ((SwCompToEcuMapping) object).getShortName();
	}

	@Override
	public List<IAction> getActions(Object swCompToEcuMappingObject) {
		// "insertECUInstance" matches the name of the method below.
		return Arrays.asList(action("Reselect Ecu Instance", "insertECUInstance"));
	}

	public void insertECUInstance(SwCompToEcuMapping currentSwCompToEcuMapping) {
		ECUInstance elt = null;
		// The path from the mapping to its system is followed without null checks. The mapping
		// must therefore belong to a system mapping that has a system.
		SystemTopologyInstance topologyInstance = currentSwCompToEcuMapping.getSystemMapping().getSystem().getTopology();

		List<ECUInstance> ecuInstances = new ArrayList<ECUInstance>();

		// With no topology instance the list stays empty, and the user is still shown an empty
		// choice list.
		if (topologyInstance != null) {
			SystemTopologyType topologyType = topologyInstance.getTopology();
			// Only topology elements that are ECUInstance objects are offered. Other element kinds
			// are skipped.
			for (TopologyElement topoElement : topologyType.getTopologyElements()) {
				if (topoElement instanceof ECUInstance) {
					ECUInstance ecuInstance = (ECUInstance) topoElement;
					ecuInstances.add(ecuInstance);
				}
			}
		}

		// A null result means nothing was chosen, and the mapping is then left unchanged.
		elt = getDialogUtil().inputfromlist(ecuInstances, "ECU Instances");
		if (elt != null) {
			// A fresh instance reference links the chosen ECU, the mapping and the system's
			// topology instance. Setting it on the mapping replaces any previous ECU reference.
			SwCompToEcuMappingEcuInstance swc = Autosar21Factory.eINSTANCE.createSwCompToEcuMappingEcuInstance();
			swc.setEcuInstance(elt);
			swc.setSwCompToEcuMapping(currentSwCompToEcuMapping);
			swc.setSystemTopologyInstance(currentSwCompToEcuMapping.getSystemMapping().getSystem().getTopology());
			currentSwCompToEcuMapping.setEcuInstance(swc);
		}
	}

	public void editSwCompToEcuMapping(SwCompToEcuMapping swCompToEcuMapping) throws OperationCanceledException {

		// Open wizard
		SwCompToEcuMappingEditionWizard21 wizard = new SwCompToEcuMappingEditionWizard21(swCompToEcuMapping);
		// A new Shell serves as the dialog parent. The anonymous subclass only adjusts the
		// starting size.
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
			@Override
			protected Point getInitialSize() {
				Point size = super.getInitialSize();
				// Adds 75 pixels to the wizard's computed default height.
				size.y += 75;
				return size;
			}
		};
		int result = wizardDialog.open();
		// A cancel is reported to the caller as OperationCanceledException carrying the wizard's
		// title. Any other result returns normally.
		if (result == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	}

	public SwCompToEcuMappingSWmappingsItem() {
		super();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
