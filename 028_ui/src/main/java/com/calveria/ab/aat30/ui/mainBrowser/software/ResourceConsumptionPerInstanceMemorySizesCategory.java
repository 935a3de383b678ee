/*
 * Lists the per instance memory sizes that belong to the SwcImplementation behind a
 * ResourceConsumption, and offers one action that creates a new size entry. The creation dialog
 * asks for a per instance memory taken from the implementation's internal behavior, plus optional
 * alignment and size integers. The entry is stored in the implementation's list, not on the
 * consumption itself, and only when a memory was chosen.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.swcomponent.swcimplementation.PerInstanceMemorySize;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 *
 * Model Elements Targets : ResourceConsumption
 *
 */
public class ResourceConsumptionPerInstanceMemorySizesCategory extends AbstractItem {
	
	/*
	 * Method to get children
	 * Return a list of PerInstanceMemorySizes of ResourceConsumption object 
	 * @param resourceConsumptionObject ResourceConsumption object
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		// The children come from the implementation cast to SwcImplementation, so every
		// consumption shown in this category must belong to one.
		return ((SwcImplementation) resourceConsumption.getImplementation()).getPerInstanceMemorySizes();
	}

	/*
	 * Collect actions 
	 * @param resourceConsumptionObject instance of ResourceConsumption
	 */
	public List<IAction> getActions(Object resourceConsumptionObject) {
		return Arrays.<IAction>asList(
			action("Create Per Instance Memory Size", "createPerInstanceMemorySize"));
	}
	
	/*
	 * Method to create PerInstanceMemorySize
	 * @param currentResourceConsumption instance of ResourceConsumption
	 * @throw OperationCanceledException
	 */
	public void createPerInstanceMemorySize(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        PerInstanceMemorySize newPerInstanceMemorySize = Autosar3xFactory.eINSTANCE.createPerInstanceMemorySize();
        
		PerInstanceMemory pim = null;
		
		// The choice list stays empty when the implementation is not an SwcImplementation or has
		// no behavior, which leaves nothing to pick.
		List<PerInstanceMemory> peis = new ArrayList<PerInstanceMemory>();
		if (currentResourceConsumption.getImplementation() instanceof SwcImplementation
				&& ((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior() != null) {
			peis = ((SwcImplementation)currentResourceConsumption.getImplementation()).getBehavior().getPerInstanceMemories();
		}
		
		// pim is null here, so the field opens with nothing selected; the validator set next
		// carries the mandatory message for that state.
		ChoiceField<PerInstanceMemory> fPerinstancememory = new ChoiceField<PerInstanceMemory>("per instance memory", pim, peis) {
			@Override
			public String getText(PerInstanceMemory p) {
				return p.getShortName();
			}
		};
		fPerinstancememory.setValidator((IValueValidator) new NotNullValidator("Per instance memory is mandatory", IMessageProvider.ERROR));
		
		// Alignment and size both start empty, are checked as integers and may be left blank.
		TextField fAlignment = new TextField("alignment", "", DialogUtils.getIntegerValidator());
		fAlignment.setOptional(true);
		
		TextField fSize = new TextField("size", "", DialogUtils.getIntegerValidator());
		fSize.setOptional(true);
		
        
        openDialog(CREATE_DLG, "Create Per Instance Memory Size", new IField[] {fPerinstancememory, fAlignment, fSize });
        
        
		
		pim = fPerinstancememory.getValue();
		// Alignment and size are written to the new object before the memory check, but the object
		// is discarded anyway if no memory was chosen.
		newPerInstanceMemorySize.setAlignment(fAlignment.getIntegerValue());
		newPerInstanceMemorySize.setSize(fSize.getIntegerValue());
        
		// Without a memory, nothing is added and no message is shown, unlike the ECU checks in the
		// usage categories.
		if( (pim != null) ){
			newPerInstanceMemorySize.setPerInstanceMemory(pim);
			((SwcImplementation)currentResourceConsumption.getImplementation()).getPerInstanceMemorySizes().add(newPerInstanceMemorySize);
			showObjectsInView(Collections.singleton(newPerInstanceMemorySize));
        }
	}

}
