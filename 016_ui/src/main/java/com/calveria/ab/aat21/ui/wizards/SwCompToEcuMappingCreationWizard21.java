/*
 * A wizard that creates a software-component-to-ECU mapping inside a given SystemMapping. The
 * creation page supplies the mapping name and ECU instance, and the edition page supplies the tree
 * selection. execute then builds the mapping and adds it to the system mapping's software
 * mappings. Finally it creates target mappings from the selected prototypes whose type is not a
 * composition.
 */
package com.calveria.ab.aat21.ui.wizards;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingEcuInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.wizards.pages.SwCompToEcuMappingCreationPage21;
import com.calveria.ab.aat21.ui.wizards.pages.SwCompToEcuMappingEditionPage21;
import com.calveria.ab.aat21.ui.wizards.pages.SwCompToEcuMappingTarget;
import com.calveria.ab.common.ui.wizards.AbstractSwCompToEcuMappingCreationWizard;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingCreationPage;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class SwCompToEcuMappingCreationWizard21 extends AbstractSwCompToEcuMappingCreationWizard<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype>
{
	private void createSwCompToEcuMapping(IProgressMonitor monitor) throws CoreException
	{
		String arSwCompToEcuMappName = creationPage.getSwCompToEcuMappName();
		ECUInstance arEcuInstRef = creationPage.getEcuInstanceRef();

		SwCompToEcuMapping arSwCompToEcuMapp = null;
		// An existing mapping with the same short name ends the method at once, so for a duplicate
		// name nothing is created or changed and no targets are added.
		arSwCompToEcuMapp = IdentifiableUtil21.findIdentifiableByShortName(arSystemMapping.getSwMappings(), SwCompToEcuMapping.class, arSwCompToEcuMappName);
		if (arSwCompToEcuMapp != null)
			return;
		// The ECU instance is wrapped in an instance-reference object rather than set on the
		// mapping directly.
		SwCompToEcuMappingEcuInstance ecuInstance = Autosar21Factory.eINSTANCE.createSwCompToEcuMappingEcuInstance();
		ecuInstance.setEcuInstance(arEcuInstRef);
		arSwCompToEcuMapp = Autosar21Factory.eINSTANCE.createSwCompToEcuMapping();
		// Every new mapping gets a fresh UUID and a long name derived from its short name.
		arSwCompToEcuMapp.setUuid(IdentifiableUtil21.generateUUID());
		arSwCompToEcuMapp.setShortName(arSwCompToEcuMappName);
		arSwCompToEcuMapp.setLongName(IdentifiableUtil21.createLongName(arSwCompToEcuMappName));
		arSwCompToEcuMapp.setEcuInstance(ecuInstance);
		// The mapping is attached to the system mapping before its targets are created, so
		// insertTargets works on a mapping that already sits in the model.
		arSystemMapping.getSwMappings().add(arSwCompToEcuMapp);
		insertTargets(monitor, arSwCompToEcuMapp);
	}

	private void insertTargets(IProgressMonitor monitor, SwCompToEcuMapping arSwCompToEcuMapp) throws CoreException {
		List<CustomTreeViewerData21<?>> targets = new ArrayList<CustomTreeViewerData21<?>>();
		// Only selected tree items that wrap a ComponentPrototype count; other selected objects
		// are ignored.
		for(Object o: editionPage.getSelection()){
			if(o instanceof CustomTreeViewerData21<?>)
			{
				CustomTreeViewerData21<?> treeData = (CustomTreeViewerData21<?>)o;
				Identifiable arObj = (Identifiable) treeData.getArObject();
				if(arObj instanceof ComponentPrototype)
				{
					ComponentPrototype atomicProto = (ComponentPrototype) arObj;
					// Prototypes typed by a CompositionType are skipped, so only prototypes of
					// other types become targets.
					if((atomicProto.getType()) instanceof CompositionType) continue;
					targets.add(treeData);
				}
			}
		}
		SwCompToEcuMappingTarget.createTargetMappings(arSwCompToEcuMapp, targets);
	}

	public SwCompToEcuMappingCreationWizard21(SystemMapping arSystemMapping)
	{
		super(arSystemMapping);
	}

	/**
	 * Both page factories hand their page the same system mapping the wizard was built with.
	 */
	@Override
	protected AbstractSwCompToEcuMappingCreationPage<ECUInstance, SystemMapping> getSwCompToEcuMappingCreationPage()
	{
		return new SwCompToEcuMappingCreationPage21(arSystemMapping);
	}

	@Override
	protected AbstractSwCompToEcuMappingEditionPage<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> getSwCompToEcuMappingEditionPage()
	{
		return new SwCompToEcuMappingEditionPage21(arSystemMapping);
	}

	/**
	 * The base wizard's hook for the work; here it runs the whole mapping creation.
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException
	{
		createSwCompToEcuMapping(monitor);
	}
}
