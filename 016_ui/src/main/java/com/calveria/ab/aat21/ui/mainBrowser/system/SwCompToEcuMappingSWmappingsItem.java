/*
 * Labels a component-to-ECU mapping with its short name and offers one action, reselecting the ECU
 * instance. That method collects the ECU instances from the system's topology and lets the user
 * pick one. It then replaces the mapping's ECU reference with a new instance-ref object that ties
 * together the ECU, the mapping and the topology instance. editSwCompToEcuMapping opens the
 * edition wizard in a taller dialog and turns a cancel into OperationCanceledException, but
 * getActions here does not list it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.SystemTopologyInstance;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.wizards.SwCompToEcuMappingEditionWizard21;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class SwCompToEcuMappingSWmappingsItem extends AbstractItem {

	public String getText(Object object) {
		final SwCompToEcuMapping swCompToEcuMapping = (SwCompToEcuMapping) object;
		return swCompToEcuMapping.getShortName();
	}

	public List<IAction> getActions(Object swCompToEcuMappingObject) {

		return Arrays.asList(action("Reselect ECU Instance",
				"insertECUInstance"));
	}

	public void insertECUInstance(
			final SwCompToEcuMapping currentSwCompToEcuMapping) {
		ECUInstance elt = null;

		final SystemTopologyInstance topologyInstance = currentSwCompToEcuMapping
				.getSystemMapping().getSystem().getTopology();
		final List<ECUInstance> ecuInstances = new ArrayList<ECUInstance>();
		// When the system has no topology the list stays empty, and the dialog offers no choices.
		if (topologyInstance != null) {
			final SystemTopologyType topologyType = topologyInstance
					.getTopology();
			for (final TopologyElement topoElement : topologyType
					.getTopologyElements()) {
				if (topoElement instanceof ECUInstance) {
					final ECUInstance ecuInstance = (ECUInstance) topoElement;
					ecuInstances.add(ecuInstance);
				}
			}
		}
		elt = dialogUtil.inputfromlist(ecuInstances, "ECU Instances");

		// A null result means nothing was chosen, and the existing ECU reference is kept.
		if (elt != null) {
			final SwCompToEcuMappingEcuInstance swc = Autosar21Factory.eINSTANCE
					.createSwCompToEcuMappingEcuInstance();
			swc.setEcuInstance(elt);
			swc.setSwCompToEcuMapping(currentSwCompToEcuMapping);
			// This is the same topology instance read at the start of the method, fetched again
			// through the mapping's system.
			swc.setSystemTopologyInstance(currentSwCompToEcuMapping
					.getSystemMapping().getSystem().getTopology());
			// This replaces any earlier instance-ref object rather than adding a second one.
			currentSwCompToEcuMapping.setEcuInstance(swc);
		}

	}

	public void editSwCompToEcuMapping(
			SwCompToEcuMapping currentSwCompToEcuMapping)
			throws OperationCanceledException {

		SwCompToEcuMappingEditionWizard21 wizard = new SwCompToEcuMappingEditionWizard21(
				currentSwCompToEcuMapping);
		// Each call opens the wizard on a new Shell, and the dialog is made 75 pixels taller than
		// its computed initial size.
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
			@Override
			protected Point getInitialSize() {
				Point size = super.getInitialSize();
				size.y += 75;
				return size;
			}
		};
		int result = wizardDialog.open();
		// Only CANCEL is turned into an exception; any other result returns normally and leaves
		// the wizard's changes in place.
		if (result == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}

	}

}
