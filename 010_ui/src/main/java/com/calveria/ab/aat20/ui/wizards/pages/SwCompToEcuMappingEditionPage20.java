/*
 * Wizard page that edits a mapping of atomic component prototypes to an ECU instance, or starts
 * from a system mapping alone when no mapping exists yet. getTreeViewerDataForTopLevelComposition
 * builds the tree from the system's software composition and, when a mapping was given, marks its
 * prototypes as already mapped. getCheckListDialogField supplies the field that shows the tree.
 */
package com.calveria.ab.aat20.ui.wizards.pages;

import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.system.SoftwareComposition;
import autosar20.system.SystemMapping;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.topology.ECUInstance;

import com.calveria.ab.aat20.ui.wizards.validators.SwComponentMappingValidator;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage;

import org.eclipse.core.runtime.IStatus;

public class SwCompToEcuMappingEditionPage20 
extends AbstractSwCompToEcuMappingEditionPage<ECUInstance, SystemMapping, SwCompToEcuMapping, SoftwareComposition, ComponentPrototype> {

	private SwComponentMappingValidator validator = new SwComponentMappingValidator();
	
	/**
	 * CTOR
	 * @param arSystemMapping
	 */
	public SwCompToEcuMappingEditionPage20(final SystemMapping arSystemMapping) {
		// No mapping is passed, so the tree builder below leaves every node unmarked.
		super(arSystemMapping, null);
	}
	
	/**
	 * CTOR
	 * @param arSwCompToEcuMapping
	 */
	public SwCompToEcuMappingEditionPage20(final SwCompToEcuMapping arSwCompToEcuMapping) {
		// The system mapping is read from the mapping itself, so the argument must not be null.
		super(arSwCompToEcuMapping.getSystemMapping(), arSwCompToEcuMapping);
	}
	
	@Override
	protected IStatus doValidateRules() {
		// Rule checking is handed entirely to the component mapping validator.
		return validator.validate();
	}

	@Override
    protected BasicCheckListDialogField getCheckListDialogField() {
        // Each call returns a new field, whose setInput also initialises the multi-instantiation
        // problem manager with the composition.
        return new ComponentPrototypeCheckListDialogField();
    }
	
	@Override
	protected String getShortNameEcuInstance() {
		// Needs an existing mapping with an ECU instance reference; on a page built without a
		// mapping, arMapping is null and this call throws.
		return arMapping.getEcuInstance().getECUInstance().getShortName();
	}
	
	@Override
	protected String getShortNameMapping() {
		return arMapping.getShortName();
	}
	
	@Override
	protected BasicTreeViewerData getTreeViewerDataForTopLevelComposition() {
		
		CustomTreeViewerData20SoftwareComposition softCompoRep = 
				             new CustomTreeViewerData20SoftwareComposition(arSystemMapping.getSystem().getSoftwareComposition());
	    // Marks are applied only when an existing mapping is being edited.
	    if (arMapping != null) {
	    	softCompoRep.setAlreadyMappedComponentPrototypes(arMapping);
	    }
	    
	    return softCompoRep;
	}
}
