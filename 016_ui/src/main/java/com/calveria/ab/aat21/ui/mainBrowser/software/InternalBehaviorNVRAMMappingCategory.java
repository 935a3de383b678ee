/*
 * Tree category that lists an internal behavior's NVRAM mappings and has one action to create a
 * mapping. The create method puts the component's required and provided ports and the behavior's
 * per-instance memories and calibration prototypes into choice fields, then opens one dialog.
 * Afterwards it copies each filled choice onto the new mapping, adds the mapping to the behavior,
 * touches the behavior and shows the mapping.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.nvrammapping.NvrammappingFactory;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorNVRAMMappingCategory  extends AbstractItem {
	
	public InternalBehaviorNVRAMMappingCategory() {
	}
	
	@Override
	public Collection<?> getChildren(Object _object) {
		InternalBehavior internalBehavior = (InternalBehavior) _object;
		
		//retourne une liste de tous les NVRAM mappings de l'internal behaviour
		return internalBehavior.getNVRAMMappings();
		
	}
	
	@Override
	public List<IAction> getActions(Object _ib) {		
		return Arrays.asList(new IAction[]{action("Create NVRAM Mapping","createNVRAMMapping")});
		
	}
	
	public void createNVRAMMapping(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Created before the dialog so that its default short name can fill the name field, which
		// is checked against the behavior's identifiables.
		NVRAMMapping newNVRAMMapping = NvrammappingFactory.eINSTANCE.createNVRAMMapping();
		TextField fShortName = UiUtil.createShortNameTextField(newNVRAMMapping.getShortName(),IdentifiableUtil21.getIdentifiables(currentInternalBehavior));
		/* values to choices */
		RPortPrototype rp = null;
		List<RPortPrototype> rps  = new ArrayList<RPortPrototype>();
		PPortPrototype pp = null;
		List<PPortPrototype> pps = new ArrayList<PPortPrototype>();
		// Like rp and pp, pim and calprmelt start as null, so each choice field opens with nothing
		// selected.
		PerInstanceMemory pim = null;
		CalprmElementPrototype calprmelt = null;
		

		/* initialize rport, pport */
		for(PortPrototype p : currentInternalBehavior.getComponent().getPorts()){
			// Sorts the component's ports into required and provided lists by runtime type. The
			// behavior must have a component, or getComponent() returns null and the loop throws.
			if(p instanceof RPortPrototype){
				rps.add((RPortPrototype) p);
			}
			if(p instanceof PPortPrototype){
				pps.add((PPortPrototype) p);
			}
		}
		ChoiceField<RPortPrototype> fRequiredport = new ChoiceField<RPortPrototype>("required port",rp,rps) {
		@Override
		public String getText(RPortPrototype p) {
			return UiUtil.getText(p);
		}
		};
		ChoiceField<PPortPrototype> fProvidedport = new ChoiceField<PPortPrototype>("provided port",pp,pps) {
		@Override
		public String getText(PPortPrototype p) {
			return UiUtil.getText(p);
		}
		};
		// Memories and calibration prototypes are taken from this behavior's own lists.
		ChoiceField<PerInstanceMemory> fPerinstancememory = new ChoiceField<PerInstanceMemory>("per instance memory",pim,currentInternalBehavior.getPerInstanceMemories()) {
			@Override
			public String getText(PerInstanceMemory pem) {
				return UiUtil.getText(pem);
			}
		};
		ChoiceField<CalprmElementPrototype> fPerinstancecalprm = new ChoiceField<CalprmElementPrototype>("per instance cal prm",calprmelt,currentInternalBehavior.getPerInstanceCalprms()) {
			@Override
			public String getText(CalprmElementPrototype cep) {
				return UiUtil.getText(cep);
			}
		};

		openDialog(CREATE_DLG,"Create NVRAM Mapping",new IField[]{fShortName,fRequiredport,fProvidedport,fPerinstancememory,fPerinstancecalprm});

		/* respond to choices */
		newNVRAMMapping.setShortName(fShortName.getValue());
		rp = fRequiredport.getValue();
		pp =  fProvidedport.getValue();
		pim = fPerinstancememory.getValue();
		calprmelt = fPerinstancecalprm.getValue();
		
		IdentifiableUtil21.computeIdentifiers(newNVRAMMapping);
		// Only chosen values are written; an empty field leaves the matching reference unset, so a
		// mapping can hold any mix of port, notification, mirror block and default block. For
		// example, choosing only a memory gives a mapping whose mirror block alone is set.
		if (rp != null) newNVRAMMapping.setNVRAMPort(rp);
		if (pp != null) newNVRAMMapping.setNVRAMNotification(pp);
		if (pim != null) newNVRAMMapping.setMirrorBlock(pim);
		if (calprmelt != null) newNVRAMMapping.setDefaultBlock(calprmelt);
		
		
		// The mapping is added only after all its references and identifiers are set, and then
		// eTouch runs on the behavior.
		currentInternalBehavior.getNVRAMMappings().add(newNVRAMMapping);
		
		eTouch(currentInternalBehavior);
		this.showObjectsInView(Collections.singleton(newNVRAMMapping));
	}

}
