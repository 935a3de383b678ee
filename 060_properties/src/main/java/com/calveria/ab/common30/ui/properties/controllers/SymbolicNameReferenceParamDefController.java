/*
 * Edits a symbolic name reference definition: its destination container, the destination's content
 * assist, and its lower and upper multiplicity. The destination can be typed with content assist,
 * or picked in a dialog that lists the parameter container definitions of one chosen module.
 * Multiplicities are read from the model as strings, and edits are handed to GceUtil30 together
 * with the UI handle.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.SymbolicNameReferenceParamDef;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.fieldassist.IContentProposal;

public class SymbolicNameReferenceParamDefController extends ReferenceParamDefController {

	public String getDestinationReference(
			SymbolicNameReferenceParamDef currentSymbolicNameReferenceDef) {
		// Gives the reference name of the current destination, which is the text the destination
		// field shows.
		return IdentifiableUtil30.getRefName(currentSymbolicNameReferenceDef.getDestination());
	}

	/**
	 * Proposals are limited to ParamConfContainerDef elements and start from the definition's
	 * current destination.
	 */
	public IContentProposal[] getDestinationReferenceContentAssistProposals(
	  		ReferenceParamDef currentReferenceDef, String input, int position) {
	 	return getTypeBasedContentProposals(currentReferenceDef, currentReferenceDef.getDestination(), input, position, true, ParamConfContainerDef.class);
	}

	public void destinationReferenceSelectParameterContainerDefinitionAction(
			final SymbolicNameReferenceParamDef currentSymbolicNameReferenceDef)
			throws OperationCanceledException {
		// The definition must sit directly in a ContainerDef, or this cast throws a
		// ClassCastException.
		ContainerDef pccd = (ContainerDef)currentSymbolicNameReferenceDef.eContainer();
		ModuleDef modul = pccd.getModuleDef();
		// walk up the enclosing containers until one knows its module
		while (modul == null && pccd.eContainer() instanceof ContainerDef) {
			pccd = (ContainerDef)pccd.eContainer();
			modul = pccd.getModuleDef();
		}
		// If no enclosing container has a module, the method returns without opening a dialog and
		// nothing changes.
		if (modul == null)
			return;
		// The module choices are every ModuleDef reachable from this definition, and the module
		// found above is preselected.
		List<ModuleDef> modules = ARPackageUtil.getAllElements(currentSymbolicNameReferenceDef,ModuleDef.class);
		final ChoiceField<ModuleDef>  fModule = new ChoiceField<ModuleDef>("module",modul, modules)
		{
			public String getText(ModuleDef m) {
				return IdentifiableUtil30.getFullyQualifiedName(m);
			}
		};
		// The container list starts with the ParamConfContainerDefs inside the preselected module,
		// so it matches the initial module choice.
		List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn(modul, ParamConfContainerDef.class);
 		final ListField<ParamConfContainerDef>  fContainers =  new ListField<ParamConfContainerDef>("containers", conts)
		{
			public String getText(ParamConfContainerDef c) {
				return IdentifiableUtil30.getFullyQualifiedName(c);
			}
		};
		fContainers.setNumLines(6);
		// Keeps the two fields in step: picking another module reloads the container list with
		// that module's ParamConfContainerDefs.
		PropertyChangeListener controller = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getSource() == fModule) {
					List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn((EObject)fModule.getValue(), ParamConfContainerDef.class);
					fContainers.setValue(conts);
				}
			}
		};
		fModule.addPropertyChangeListener(controller);
		openDialog(DO_DLG,"Select Parameter Container Definition",
			fModule, 
			fContainers);
		modul = fModule.getValue();
		ParamConfContainerDef selectedCont = fContainers.getSelection();
		
		// With no container selected, the existing destination is kept rather than cleared.
		if (selectedCont != null)
			currentSymbolicNameReferenceDef.setDestination(selectedCont);
	}

	public IContentProposal[] getDestinationReference2ContentAssistProposals(
	  		ReferenceParamDef currentReferenceDef, String input, int position) {
	 	// Gives the same type-limited proposals as the first destination field.
	 	return getTypeBasedContentProposals(currentReferenceDef, currentReferenceDef.getDestination(), input, position, true, ParamConfContainerDef.class);
	}

	public String getLowerMultiplicity2(SymbolicNameReferenceParamDef currentSymbolicNameReferenceDef) {
		return currentSymbolicNameReferenceDef.getLowerMultiplicity();
	}
	
	public void setLowerMultiplicity2(
			SymbolicNameReferenceParamDef currentSymbolicNameReferenceDef, String currentString) {
		// The raw text goes to GceUtil30, which applies the lower bound.
		GceUtil30.changeLowerCard(currentSymbolicNameReferenceDef, currentString, UI());
	}
	public String getUpperMultiplicity2(
			SymbolicNameReferenceParamDef currentSymbolicNameReferenceDef) {
		return currentSymbolicNameReferenceDef.getUpperMultiplicity();
	}

	public void setUpperMultiplicity2(
			SymbolicNameReferenceParamDef currentSymbolicNameReferenceDef, String currentString) {
		// The raw text goes to GceUtil30, which applies the upper bound.
		GceUtil30.changeUpperCard(currentSymbolicNameReferenceDef, currentString, UI());
	}
	

}
