/*
 * Keeps software-component-to-implementation mappings in step with an ECU mapping. After the edit
 * wizard closes without cancel, updateImplementations visits each mapped component. For each one
 * it looks through findEquivalentSwCompToImplMappingComponentOf for an implementation-mapping
 * entry with the same target, composition and prototype path. If none matches, it creates one in
 * the same SystemMapping, and it then fills in the implementation when that is still unset.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.SwcToImplMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.AtomicSoftwareComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.InternalBehavior_ExtendedApi;
import com.calveria.ab.common30.ui.wizards.SwCompToEcuMappingEditionWizard30;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class SwcToEcuMapping_ExtendedApi {
	
	public static void editSwCompToEcuMapping(SwcToEcuMapping swCompToEcuMapping) throws OperationCanceledException {
		SwCompToEcuMappingEditionWizard30 wizard = new SwCompToEcuMappingEditionWizard30(swCompToEcuMapping);
		// The dialog opens on a new Shell and is made 75 pixels taller than its computed default
		// size.
		WizardDialog wizardDialog = new WizardDialog(new Shell(), wizard) {
			@Override
			protected org.eclipse.swt.graphics.Point getInitialSize() {
				Point size = super.getInitialSize();
				size.y += 75;
				return size;
			}
		};
		int result = wizardDialog.open();
		// Cancel aborts by exception, carrying the wizard title, so implementation mappings are
		// updated only after the wizard finishes.
		if ( result == WizardDialog.CANCEL )
			throw new OperationCanceledException(wizard.getWindowTitle());
		
		updateImplementations(swCompToEcuMapping);
	}
	
	public static void updateImplementations(SwcToEcuMapping swCompToEcuMapping) {
		SystemMapping systemMapping = swCompToEcuMapping.getSystemMapping();
		for (SwCompToEcuMappingComponent sctemc: swCompToEcuMapping.getComponents()) {
			ComponentPrototype target = sctemc.getTargetComponentPrototype();
			
			SwcToImplMapping swcToImplMapping = null;
			SwCompToImplMappingComponent swcToImplMappingComponent = null;
			// The search stops at the first SwcToImplMapping that holds an equivalent entry; any
			// later mapping holding one is not looked at.
			for (SwcToImplMapping implMap: systemMapping.getSwImplMappings()) {
				swcToImplMappingComponent = findEquivalentSwCompToImplMappingComponentOf(sctemc, implMap);
				if ( swcToImplMappingComponent != null ) {
					swcToImplMapping = implMap;
					break;
				}
			}
			
			// A new mapping is named after the target's short name plus "_ImplMapping", made
			// unique among the system mapping's identifiables. Its single entry copies the target,
			// the prototype path and the composition from the ECU mapping entry, so a later search
			// finds it as equivalent.
			if (swcToImplMapping == null) {
				swcToImplMapping = Autosar3xFactory.eINSTANCE.createSwcToImplMapping();
				systemMapping.getSwImplMappings().add(swcToImplMapping);
				swcToImplMapping.setShortName(IdentifiableUtil30.computeValidShortname(target.getShortName() + "_ImplMapping", IdentifiableUtil30.getIdentifiables(systemMapping)));
				swcToImplMappingComponent = Autosar3xFactory.eINSTANCE.createSwCompToImplMappingComponent();
				swcToImplMapping.getComponents().add(swcToImplMappingComponent);
				swcToImplMappingComponent.setTargetComponentPrototype(target);
				swcToImplMappingComponent.getComponentPrototypes().addAll(sctemc.getComponentPrototypes());
				swcToImplMappingComponent.setSoftwareComposition(sctemc.getSoftwareComposition());
			}
			
			// An implementation that is already set is kept. Otherwise candidates come from all
			// internal behaviors of the target's type. Exactly one candidate is assigned directly,
			// two or more make the user choose from a list labeled through PrintService, and none
			// leaves the mapping without an implementation.
			if (swcToImplMapping.getComponentImplementation() == null) {
				ComponentType atom = target.getType();
				List<InternalBehavior> internalBehaviors = AtomicSoftwareComponentType_ExtendedApi.getInternalBehaviors(atom);
				List<SwcImplementation> implementations = new ArrayList<SwcImplementation>();
				for (InternalBehavior beh: internalBehaviors) {
					implementations.addAll(InternalBehavior_ExtendedApi.getImplementations(beh));
				}
				if (implementations.size() == 1)
					swcToImplMapping.setComponentImplementation(implementations.get(0));
				else if (implementations.size() > 1) {
					DialogToolkit dialogUtil = new DialogToolkit() {
						@Override
						public String print(Object o) {
							return PrintService.instance.print(o);							
						}
					};
					SwcImplementation impl = dialogUtil.inputfromlist(implementations, "Choose a SwcImplementation for '" + target.getShortName() +"'");
					// Closing the choice without a selection leaves the implementation unset, so
					// the next update asks again.
					if (impl != null)
						swcToImplMapping.setComponentImplementation(impl);		
				}
			}
		}
	}

	public static SwCompToImplMappingComponent findEquivalentSwCompToImplMappingComponentOf(SwCompToEcuMappingComponent sctemc, SwcToImplMapping implMap) {
		for (SwCompToImplMappingComponent mapComp: implMap.getComponents()) {
			// Equivalence means reference identity of target and composition, plus an element-wise
			// identical prototype list of the same length. Order counts, so [A, B] does not match
			// [B, A]. The first match is returned, or null when none matches.
			if (mapComp.getTargetComponentPrototype() != sctemc.getTargetComponentPrototype())
				continue;
			if (mapComp.getSoftwareComposition() != sctemc.getSoftwareComposition())
				continue;
			if (mapComp.getComponentPrototypes().size() != sctemc.getComponentPrototypes().size())
				continue;
			boolean found = true;
			for (int i=0; i<mapComp.getComponentPrototypes().size(); i++) {
				if (mapComp.getComponentPrototypes().get(i) != sctemc.getComponentPrototypes().get(i)) {
					found = false;
					break;
				}
			}
			if (found)
				return mapComp;
		}
		return null;
	}

}
