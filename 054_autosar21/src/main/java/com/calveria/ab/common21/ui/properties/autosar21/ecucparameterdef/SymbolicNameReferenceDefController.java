/*
 * Specialises the reference-definition controller for symbolic name references. The destination
 * getter and the dialog action are overloads taking SymbolicNameReferenceDef, so which version
 * runs depends on the argument's static type. The content assist method overrides the parent with
 * the same proposal query. The dialog finds its starting module by climbing enclosing container
 * definitions rather than through GceUtil21, and the multiplicity setters call changeLowerCard or
 * changeUpperCard without refreshing the form.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.SymbolicNameReferenceDef;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.fieldassist.IContentProposal;

public class SymbolicNameReferenceDefController extends ReferenceDefController {
	
	/**
	 * Overloads rather than overrides the parent getter, and returns the same destination name
	 * lookup.
	 */
	public String getDestinationReference(SymbolicNameReferenceDef currentSymbolicNameReferenceDef) {
		return IdentifiableUtil21.getRefName(currentSymbolicNameReferenceDef.getDestination());
	}

	@Override
	public IContentProposal[] getDestinationReferenceContentAssistProposals(ReferenceDef currentReferenceDef, String input, int position) {
		return getTypeBasedContentProposals(currentReferenceDef,
                currentReferenceDef.getDestination(),
                input, position,true,
                ParamConfContainerDef.class);
	}

	
	public void destinationReferenceSelectParameterContainerDefinitionAction(SymbolicNameReferenceDef currentSymbolicNameReferenceDef) throws OperationCanceledException {
		// walk up the enclosing container defs until one belongs to a module def
		ContainerDef pccd = (ContainerDef)currentSymbolicNameReferenceDef.eContainer();
		ModuleDef modul = pccd.getModuleDef();
		// Stops at the first container that has a module, or when the parent is no longer a
		// ContainerDef. For a reference in container B inside A, where only A reports a module,
		// the loop climbs once and uses A's module.
		while(modul == null && pccd.eContainer() instanceof ContainerDef){
			pccd = (ContainerDef)pccd.eContainer();
			modul = pccd.getModuleDef();
		}
		if(modul == null){
			return;
		}
		List<ModuleDef> modules = ARPackageUtil.getAllElements(currentSymbolicNameReferenceDef, ModuleDef.class);
		ChoiceField<ModuleDef> fModule = new ChoiceField<ModuleDef>("module", modul, modules) {
			@Override
			public String getText(ModuleDef m) {
				return IdentifiableUtil21.getFullyQualifiedName(m);
			}
		};
		List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn(modul, ParamConfContainerDef.class);
		ListField<ParamConfContainerDef> fContainers = new ListField<ParamConfContainerDef>("containers", conts) {
			@Override
			public String getText(ParamConfContainerDef c) {
				return IdentifiableUtil21.getFullyQualifiedName(c);
			}
		};
		fContainers.setNumLines(6);
		// Keeps the container list in step with the module field, as in the parent's dialog
		// action.
		PropertyChangeListener controller = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt)
			{
				if(evt.getSource() == fModule){
					List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn(fModule.getValue(), ParamConfContainerDef.class);
					fContainers.setValue(conts);
				}
			}
		};
		fModule.addPropertyChangeListener(controller);
		openDialog(DO_DLG, "Select Parameter Container Definition", fModule, fContainers);
		modul = fModule.getValue();
		ParamConfContainerDef selectedCont = fContainers.getSelection();
		// Only a non-null selection replaces the destination.
		if(selectedCont != null){
			currentSymbolicNameReferenceDef.setDestination(selectedCont);
		}
	}

	
	/**
	 * Offers the same type-based ParamConfContainerDef proposals as the overridden method, under a
	 * second name.
	 */
	public IContentProposal[] getDestinationReference2ContentAssistProposals(ReferenceDef currentReferenceDef, String input, int position) {
		return getTypeBasedContentProposals(currentReferenceDef,
                currentReferenceDef.getDestination(),
                input,position,
                true,
                ParamConfContainerDef.class);
	}

	public String getLowerMultiplicity2(SymbolicNameReferenceDef currentSymbolicNameReferenceDef) {
		return currentSymbolicNameReferenceDef.getLowerMultiplicity();
	}

	
	/**
	 * Unlike the ModuleDefController setters, no form refresh follows the change.
	 */
	public void setLowerMultiplicity2(SymbolicNameReferenceDef currentSymbolicNameReferenceDef,String currentString) {
		GceUtil21.changeLowerCard(currentSymbolicNameReferenceDef,
                                currentString,UI());
		
	}

	
	public String getUpperMultiplicity2(SymbolicNameReferenceDef currentSymbolicNameReferenceDef) {
		return currentSymbolicNameReferenceDef.getUpperMultiplicity();
	}

	
	public void setUpperMultiplicity2(SymbolicNameReferenceDef currentSymbolicNameReferenceDef,String currentString) {
		GceUtil21.changeUpperCard(currentSymbolicNameReferenceDef,
                                currentString,UI());
	}

}
