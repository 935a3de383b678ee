/*
 * Lets the user edit the component list of a component clustering through a software-composition
 * wizard that works on SwcToEcuMapping objects. The clustering's entries are copied into a
 * temporary SwcToEcuMapping placed under the system mapping, and the wizard edits that copy. On OK
 * the clustering's entries are rebuilt from the copy, and the temporary mapping is deleted on both
 * the OK and the cancel paths.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.System;
import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.ComponentClustering;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.wizards.SoftwareCompositionEditionWizard30;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class ComponentClustering_ExtendedApi {

	/**
	 * Reaches the software composition through the clustering's system mapping and system, so each
	 * link in that chain must be set.
	 */
	public static void editComponentClustering ( ComponentClustering componentClustering )
	{
		editComponentClustering(componentClustering.getSystemMapping().getSystem().getSoftwareComposition(), componentClustering);
	}
	
	public static void editComponentClustering ( SoftwareComposition softwareComposition, ComponentClustering componentClustering )
	{
		System sys = softwareComposition.getSystem();
		// A system without a mapping gets one named after the system, so the temporary mapping
		// below has a parent.
		if (sys.getMapping() == null) {
			sys.setMapping(Autosar3xFactory.eINSTANCE.createSystemMapping());
			sys.getMapping().setShortName(sys.getShortName());
		}
		SystemMapping sysmap = sys.getMapping();
		sysmap.getSwMappings();
		sysmap.getMappingConstraints();
		
		// Temporary holder: each clustered component becomes one entry, with the clustered
		// component as target prototype and its software composition and prototype path copied
		// over.
		SwcToEcuMapping dummySwcToEcuMapping = Autosar3xFactory.eINSTANCE.createSwcToEcuMapping();
		dummySwcToEcuMapping.setSystemMapping(sysmap);
		dummySwcToEcuMapping.setShortName("ComponentClustering");
		
		for(ComponentClusteringClusteredComponent cccc : componentClustering.getClusteredComponents()) { 
			SwCompToEcuMappingComponent swcc = Autosar3xFactory.eINSTANCE.createSwCompToEcuMappingComponent();
			swcc.setSoftwareComposition(cccc.getSoftwareComposition());
			swcc.setTargetComponentPrototype(cccc.getClusteredComponent());
			swcc.getComponentPrototypes().addAll(cccc.getComponentPrototypes());
			swcc.setSwcToEcuMapping(dummySwcToEcuMapping);
		}
		
		SoftwareCompositionEditionWizard30 wizard = new SoftwareCompositionEditionWizard30(dummySwcToEcuMapping);
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard)
		{
			@Override
			protected Point getInitialSize() 
			{
				// The wizard dialog opens 75 pixels taller than its default size.
				Point size = super.getInitialSize();
				// Increase size
				size.y += 75;
				return size;
			}
		};
		
		// Cancel deletes the temporary mapping and throws OperationCanceledException, titled with
		// the wizard's window title, leaving the clustering unchanged.
		int result = wizardDialog.open();
		if(result == Window.CANCEL) {
			EcoreUtil.delete(dummySwcToEcuMapping);
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	
		// The old entries are cleared and one new entry is made for each wizard entry, so removals
		// made in the wizard take effect.
		componentClustering.getClusteredComponents().clear();
		for(SwCompToEcuMappingComponent elt :dummySwcToEcuMapping.getComponents()) 
		{
			ComponentClusteringClusteredComponent ref = Autosar3xFactory.eINSTANCE.createComponentClusteringClusteredComponent();
			ref.setClusteredComponent(elt.getTargetComponentPrototype());
			ref.getComponentPrototypes().addAll(elt.getComponentPrototypes());
			ref.setSoftwareComposition(elt.getSoftwareComposition());
			ref.setComponentClustering(componentClustering);
		}
		// Removes the temporary mapping from the model once its values have been copied back.
		EcoreUtil.delete(dummySwcToEcuMapping);
	}
}
