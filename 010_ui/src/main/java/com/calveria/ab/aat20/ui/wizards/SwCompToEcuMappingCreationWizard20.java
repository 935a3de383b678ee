/*
 * Creates a new software-component-to-ECU mapping under a system mapping when the wizard runs.
 * execute leads to createSwCompToEcuMapping. That method reads the mapping name and ECU instance
 * from the creation page and stops if a mapping with that short name already exists. Otherwise it
 * builds the mapping, adds it to the system mapping, and passes it to insertTargets. insertTargets
 * reduces the edition page's selection to non-composition component prototypes and gives them to
 * SwCompToEcuMappingTarget. The two page factory methods supply AUTOSAR 2.0 pages bound to the
 * same system mapping.
 */
package com.calveria.ab.aat20.ui.wizards;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.system.SoftwareComposition;
import autosar20.system.SystemMapping;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance;
import autosar20.system.topology.ECUInstance;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.wizards.pages.SwCompToEcuMappingCreationPage20;
import com.calveria.ab.aat20.ui.wizards.pages.SwCompToEcuMappingEditionPage20;
import com.calveria.ab.aat20.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.common.ui.wizards.AbstractSwCompToEcuMappingCreationWizard;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingCreationPage;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A mapping creation wizard for AUTOSAR 2.0
 * 
 */
public class SwCompToEcuMappingCreationWizard20
		extends
		AbstractSwCompToEcuMappingCreationWizard<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> {

	private void createSwCompToEcuMapping(IProgressMonitor monitor)
			throws CoreException {
		String arSwCompToEcuMappName = creationPage.getSwCompToEcuMappName();
		ECUInstance arEcuInstRef = creationPage.getEcuInstanceRef();

		SwCompToEcuMapping arSwCompToEcuMapp = null;
		// The lookup considers only SwCompToEcuMapping entries in the system mapping's sw mappings
		// and matches them by short name.
		arSwCompToEcuMapp = IdentifiableUtil20.findIdentifiableByShortName(
				arSystemMapping.getSwMappings(), SwCompToEcuMapping.class,
				arSwCompToEcuMappName);
		// An existing mapping with the same name ends the run, so no mapping is created and no
		// targets are added, even to the existing one.
		if (arSwCompToEcuMapp != null) {
			return; // Cancel execution : the desired object already exists
		}

		// From here, object do not exist, we have to create it

		// Create a ECU instance ref
		SwCompToEcuMappingEcuInstance ecuInstance = Autosar20Factory.eINSTANCE
				.createSwCompToEcuMappingEcuInstance();
		// The ECU is not set directly on the mapping; it is wrapped in a
		// SwCompToEcuMappingEcuInstance reference object, which the mapping then holds.
		ecuInstance.setECUInstance(arEcuInstRef);

		// Create a swMapping
		arSwCompToEcuMapp = Autosar20Factory.eINSTANCE
				.createSwCompToEcuMapping();
		// Each new mapping gets a freshly generated UUID, and its long name is derived from the
		// short name.
		arSwCompToEcuMapp.setUuid(IdentifiableUtil20.generateUUID());
		arSwCompToEcuMapp.setShortName(arSwCompToEcuMappName);
		arSwCompToEcuMapp.setLongName(IdentifiableUtil20
				.createLongName(arSwCompToEcuMappName));
		arSwCompToEcuMapp.setEcuInstance(ecuInstance);
		// The mapping is attached to the system mapping before its targets are inserted.
		arSystemMapping.getSwMappings().add(arSwCompToEcuMapp);

		this.insertTargets(monitor, arSwCompToEcuMapp);
	}

	/**
	 * Only tree-data entries whose model object is a ComponentPrototype become targets. Any other
	 * selected objects are skipped. The cast below requires every tree entry's model object to be
	 * an Identifiable, or it throws ClassCastException.
	 */
	private void insertTargets(IProgressMonitor monitor,SwCompToEcuMapping arSwCompToEcuMapp) throws CoreException {

		List<CustomTreeViewerData20<?>> targets = new ArrayList<CustomTreeViewerData20<?>>();
		for (Object o : editionPage.getSelection()) {
			if (o instanceof CustomTreeViewerData20) {
				CustomTreeViewerData20<?> treeData = (CustomTreeViewerData20<?>) o;
				Identifiable arObj = (Identifiable) treeData
						.getArObject();
				if (arObj instanceof ComponentPrototype) {
					ComponentPrototype atomicProto = (ComponentPrototype) arObj;
					// Prototypes typed by a composition are skipped. A prototype with a null type
					// passes this test, because instanceof is false on null, and it is added.
					if (atomicProto.getType() instanceof CompositionType)
						continue;
					targets.add(treeData);
				}
			}
		}

		// The list is empty when nothing qualifies, and the mapping created above stays in the
		// model either way.
		SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapp,
				targets);
	}

	public SwCompToEcuMappingCreationWizard20(SystemMapping arSystemMapping) {
		super(arSystemMapping);
	}

	@Override
	protected AbstractSwCompToEcuMappingCreationPage<ECUInstance, SystemMapping> getSwCompToEcuMappingCreationPage() {
		return new SwCompToEcuMappingCreationPage20(arSystemMapping);
	}

	@Override
	protected AbstractSwCompToEcuMappingEditionPage<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage() {
		return new SwCompToEcuMappingEditionPage20(arSystemMapping);
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException {
		createSwCompToEcuMapping(monitor);
	}

}
