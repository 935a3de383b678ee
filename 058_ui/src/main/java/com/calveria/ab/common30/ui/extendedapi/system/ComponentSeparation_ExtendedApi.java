/*
 * Lets the user edit which components a component separation lists, following the same
 * temporary-mapping pattern. The separation's entries are copied into a temporary SwcToEcuMapping
 * under the system mapping, edited in a separation wizard, and written back on OK. The temporary
 * mapping is removed with EcoreUtil.delete whether the user confirms or cancels.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.System;
import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.ComponentSeparation;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.wizards.ComponentSeparationEditionWizard30;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class ComponentSeparation_ExtendedApi {

	/**
	 * Requires the separation to sit in a system mapping whose system has a software composition,
	 * since the chain is followed without checks.
	 */
	public static void editComponentSeparation ( ComponentSeparation componentSeparation )
	{
		editComponentSeparation(componentSeparation.getSystemMapping().getSystem().getSoftwareComposition(), componentSeparation);
	}
	
	public static void editComponentSeparation ( SoftwareComposition softwareComposition, ComponentSeparation componentSeparation )
	{
		System sys = softwareComposition.getSystem();
		// Creates a missing system mapping and gives it the system's short name, so the temporary
		// mapping can be attached.
		if (sys.getMapping() == null) {
			sys.setMapping(Autosar3xFactory.eINSTANCE.createSystemMapping());
			sys.getMapping().setShortName(sys.getShortName());
		}
		SystemMapping sysmap = sys.getMapping();
		sysmap.getSwMappings();
		sysmap.getMappingConstraints();
		
		SwcToEcuMapping dummySwcToEcuMapping = Autosar3xFactory.eINSTANCE.createSwcToEcuMapping();
		dummySwcToEcuMapping.setSystemMapping(sysmap);
		dummySwcToEcuMapping.setShortName("ComponentSeparation");
		
		// Each separated component becomes one temporary entry, with the separated component as
		// target prototype plus its software composition and prototype path.
		for(ComponentSeparationSeparatedComponent cccc : componentSeparation.getSeparatedComponents()) { 
			SwCompToEcuMappingComponent swcc = Autosar3xFactory.eINSTANCE.createSwCompToEcuMappingComponent();
			swcc.setSoftwareComposition(cccc.getSoftwareComposition());
			swcc.setTargetComponentPrototype(cccc.getSeparatedComponent());
			swcc.getComponentPrototypes().addAll(cccc.getComponentPrototypes());
			swcc.setSwcToEcuMapping(dummySwcToEcuMapping);
		}
		
		ComponentSeparationEditionWizard30 wizard = new ComponentSeparationEditionWizard30(dummySwcToEcuMapping);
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
		
		int result = wizardDialog.open();
		// On cancel the separation is untouched; the temporary mapping is deleted and the
		// cancellation is signalled by throwing OperationCanceledException.
		if(result == Window.CANCEL) {
			EcoreUtil.delete(dummySwcToEcuMapping);
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	
		// Entries are rebuilt from scratch from the wizard's result, so the separation ends with
		// exactly the components left in the wizard.
		componentSeparation.getSeparatedComponents().clear();
		for(SwCompToEcuMappingComponent elt :dummySwcToEcuMapping.getComponents()) 
		{
			ComponentSeparationSeparatedComponent ref = Autosar3xFactory.eINSTANCE.createComponentSeparationSeparatedComponent();
			ref.setSeparatedComponent(elt.getTargetComponentPrototype());
			ref.getComponentPrototypes().addAll(elt.getComponentPrototypes());
			ref.setSoftwareComposition(elt.getSoftwareComposition());
			ref.setComponentSeparation(componentSeparation);
		}
		// Removes the temporary mapping from the model after its contents have been copied into
		// the separation.
		EcoreUtil.delete(dummySwcToEcuMapping);
	}
}
