/*
 * Edits the destination of a reference parameter definition, which must be a parameter container
 * definition. The destination can be typed as reference text with content assist, or chosen in a
 * dialog that pairs a module choice with a list of that module's containers. Two dialog variants
 * exist: the first refreshes the container list whenever the module changes, the second keeps the
 * list of the starting module and applies each selected container in turn.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;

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

/**
* Autosar Model class ReferenceParamDef.
*/
public class ReferenceParamDefController extends ConfigReferenceController {
// destination 
	public String getDestinationReference(ReferenceParamDef currentReferenceDef) {
		return IdentifiableUtil30.getRefName(currentReferenceDef.getDestination());
	}
	public void setDestinationReference(ReferenceParamDef currentReferenceDef, String currentString) {
		// Strips an "(unresolved)" marker and surrounding spaces, so "Pkg/Cont (unresolved)"
		// becomes "Pkg/Cont"; text that is empty after this clears the destination.
		currentString=currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentReferenceDef.setDestination(null);
		}
		else {
			ParamConfContainerDef value=getOrCreateObjectByReference(currentReferenceDef, currentString,ParamConfContainerDef.class);
			// A null lookup result keeps the old destination.
			if(value!=null)
				currentReferenceDef.setDestination(value);
		}
	}
	public IContentProposal[] getDestinationReferenceContentAssistProposals(ReferenceParamDef currentReferenceDef,
			String input, int position) {
		return getTypeBasedContentProposals(currentReferenceDef, currentReferenceDef.getDestination(), input, position, true, ParamConfContainerDef.class);
	}
	public void destinationReferenceSelectParameterContainerDefinitionAction(ReferenceParamDef currentReferenceDef) throws OperationCanceledException{
		/*Start from the module owning the reference def, let the user pick a module
		and one of its containers, and use the selected container as destination*/
		ModuleDef modul=GceUtil30.getModuleDef(currentReferenceDef);
		// Without an owning module the action does nothing and opens no dialog.
		if (modul==null)
			return ;
		List<ModuleDef> modules=ARPackageUtil.getAllElements(currentReferenceDef,ModuleDef.class);
		ChoiceField<ModuleDef> fModule=new ChoiceField<ModuleDef>("module",modul,modules) {
			public String getText(ModuleDef m) { return IdentifiableUtil30.getFullyQualifiedName(m);}
		};
		// The container list starts with the containers of the owning module, matching the module
		// preselected in the choice field.
		List<ParamConfContainerDef> conts=ARPackageUtil.getAllElementsIn(modul,ParamConfContainerDef.class);
		ListField<ParamConfContainerDef> fContainers=
			new ListField<ParamConfContainerDef>("containers",conts)
			{	public String getText(ParamConfContainerDef c) { return IdentifiableUtil30.getFullyQualifiedName(c);}};
			fContainers.setNumLines(6);
		// refresh the container list when another module is chosen
		PropertyChangeListener controller=new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if(evt.getSource()==fModule){
					// Recomputes the containers for the newly chosen module and hands them to the
					// list field, which is the only place the list is changed after the dialog is
					// built.
					List<ParamConfContainerDef> conts=ARPackageUtil.getAllElementsIn((EObject)fModule.getValue(),ParamConfContainerDef.class);
					fContainers.setValue(conts);
				}			
			}
		};
		fModule.addPropertyChangeListener(controller);		
		openDialog(DO_DLG,"Select Parameter Container Definition",fModule,fContainers);

		modul=fModule.getValue();
		ParamConfContainerDef selectedCont=fContainers.getSelection();
		// With no selection after the dialog, the destination stays as it was.
		if(selectedCont!=null){
			currentReferenceDef.setDestination(selectedCont);
		}
		
	}
	public void destinationReference2SelectParameterContainerDefinitionAction(ReferenceParamDef currentReferenceDef) throws OperationCanceledException{
		ModuleDef modul=GceUtil30.getModuleDef(currentReferenceDef);
		if (modul==null)
			return ;
		List<ModuleDef> modules=ARPackageUtil.getAllElements(currentReferenceDef,ModuleDef.class);
		ChoiceField<ModuleDef> fModule=new ChoiceField<ModuleDef>("module",modul,modules) {
			public String getText(ModuleDef m) { return IdentifiableUtil30.getFullyQualifiedName(m);}
		};
		// The module is read before the dialog opens, so it is still the owning module and the
		// container list below is built from it.
		modul=fModule.getValue();
		if(modul==null)
			return;
		
		List<ParamConfContainerDef> conts=ARPackageUtil.getAllElementsIn(modul,ParamConfContainerDef.class);
		ListField<ParamConfContainerDef> fContainers=
			new ListField<ParamConfContainerDef>("containers",conts)
			{	public String getText(ParamConfContainerDef c) { return IdentifiableUtil30.getFullyQualifiedName(c);}};
		openDialog(DO_DLG,"Select Parameter Container Definition",fModule,fContainers);
		conts=fContainers.getSelections();
		// The selected container becomes the destination; without a selection it stays unchanged.
		for(ParamConfContainerDef cd:conts){
			currentReferenceDef.setDestination(cd);
		}
		
	}
}
