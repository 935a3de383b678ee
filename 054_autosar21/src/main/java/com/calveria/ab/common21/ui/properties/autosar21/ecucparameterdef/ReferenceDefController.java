/*
 * Edits the destination of a reference definition, which must be a parameter container definition.
 * The destination can be typed as a path, completed with type-based content assist, or picked in a
 * dialog that lists modules and the parameter container definitions inside the chosen one. Every
 * route writes only a destination that resolved or was selected, and an empty path clears it.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ReferenceDef;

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

public class ReferenceDefController extends ConfigReferenceController {
	
	public String getDestinationReference(ReferenceDef currentReferenceDef) {
		return IdentifiableUtil21.getRefName(currentReferenceDef.getDestination());
	}

	public void setDestinationReference(ReferenceDef currentReferenceDef,String currentString) {
		// Removes the "(unresolved)" marker wherever it appears and trims, so "/Pkg/Cont
		// (unresolved)" becomes "/Pkg/Cont" before the lookup.
		currentString = currentString.replace("(unresolved)","").trim();
		if(currentString.isEmpty()) {
			currentReferenceDef.setDestination(null);
		} else {
			// A null from getOrCreateObjectByReference leaves the existing destination unchanged.
			ParamConfContainerDef value = getOrCreateObjectByReference(currentReferenceDef,currentString,ParamConfContainerDef.class);
			if(value != null){
				currentReferenceDef.setDestination(value);
			}
		}
	}
	
	public IContentProposal[] getDestinationReferenceContentAssistProposals(ReferenceDef currentReferenceDef, String input, int position) {
		return getTypeBasedContentProposals(currentReferenceDef,
                                            currentReferenceDef.getDestination(),
                                            input,position,
                                            true,
                                            ParamConfContainerDef.class);
	}
	
	public void destinationReferenceSelectParameterContainerDefinitionAction(ReferenceDef currentReferenceDef) throws OperationCanceledException {
		// The starting module is the one GceUtil21.getModuleDef finds for this reference, and
		// without one no dialog opens.
		ModuleDef modul = GceUtil21.getModuleDef(currentReferenceDef);
		if(modul == null){
			return;
		}
		// The module choice offers every ModuleDef that ARPackageUtil finds from this reference,
		// labelled by fully qualified name, with the starting module passed as the initial value.
		List<ModuleDef> modules = ARPackageUtil.getAllElements(currentReferenceDef, ModuleDef.class);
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
		// Rebuilds the container list from the newly chosen module whenever the module field fires
		// a change. It is registered before openDialog so that it is active while the dialog is
		// shown.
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
		// With no container selected, the destination stays as it was.
		if(selectedCont != null){
			currentReferenceDef.setDestination(selectedCont);
		}
	}
	
	
	public void destinationReference2SelectParameterContainerDefinitionAction(ReferenceDef currentReferenceDef) throws OperationCanceledException {
		ModuleDef modul = GceUtil21.getModuleDef(currentReferenceDef);
		if(modul == null){
			return;
		}
		List<ModuleDef> modules = ARPackageUtil.getAllElements(currentReferenceDef, ModuleDef.class);
		ChoiceField<ModuleDef> fModule = new ChoiceField<ModuleDef>("module", modul, modules) {
			@Override
			public String getText(ModuleDef m) {
				return IdentifiableUtil21.getFullyQualifiedName(m);
			}
		};
		// Unlike the first action, no listener is registered here. The container list therefore
		// stays that of the module read here, even if another module is chosen in the dialog.
		modul = fModule.getValue();
		if(modul == null){
			return;
		}
		List<ParamConfContainerDef> conts = ARPackageUtil.getAllElementsIn(modul, ParamConfContainerDef.class);
		ListField<ParamConfContainerDef> fContainers = new ListField<ParamConfContainerDef>("containers", conts) {
			@Override
			public String getText(ParamConfContainerDef c) {
				return IdentifiableUtil21.getFullyQualifiedName(c);
			}
		};
		openDialog(DO_DLG, "Select Parameter Container Definition", fModule, fContainers);
		ParamConfContainerDef selectedCont = fContainers.getSelection();
		if(selectedCont != null){
			currentReferenceDef.setDestination(selectedCont);
		}
	}
}
