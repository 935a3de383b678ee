/*
 * Shows a resource consumption's per-instance memory sizes as a tree category with one create
 * action. Its dialog asks for a mandatory per-instance memory from the implementation's behavior,
 * plus optional integer alignment and size fields that start empty. After the dialog the alignment
 * and size are copied onto a new PerInstanceMemorySize. Only when a memory was chosen is the size
 * linked to it, appended to the consumption's list and shown. No short name is set.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;
import autosar20.swcomponent.resources.perinstancememorysize.PerinstancememorysizeFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.properties.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ResourceConsumptionPerInstanceMemorySizesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		
		return resourceConsumption.getPerInstanceMemorySizes();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		return Arrays.asList(
				action("Create Per Instance Memory Size", "createPerInstanceMemorySize")
			);
	}
	
	
	public void createPerInstanceMemorySize(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {

		PerInstanceMemorySize newPerInstanceMemorySize = PerinstancememorysizeFactory.eINSTANCE.createPerInstanceMemorySize();
		
		PerInstanceMemory perInstanceMemory = null;
		// Choices come from the implementation's behavior; without a behavior there is nothing to
		// choose. The initial selection is null.
		ChoiceField<PerInstanceMemory> fPerinstancememory = new ChoiceField<PerInstanceMemory>("per instance memory",
				perInstanceMemory, currentResourceConsumption.getImplementation().getBehavior() == null ? Collections.<PerInstanceMemory>emptyList()
						: currentResourceConsumption.getImplementation().getBehavior().getPerInstanceMemories()) {
			@Override
			public String getText(PerInstanceMemory p) {
				return p.getShortName();
			}
		};
		// The raw cast lets the untyped NotNullValidator be attached to the typed field; its
		// message marks the memory as mandatory.
		fPerinstancememory.setValidator((IValueValidator) new NotNullValidator("Per instance memory is mandatory", IMessageProvider.ERROR));

		// Both numeric fields start empty, use the integer validator from DialogUtils and are
		// marked optional.
		TextField fAlignment = new TextField("alignment", "", DialogUtils.getIntegerValidator());
		fAlignment.setOptional(true);
		TextField fSize = new TextField("size", "", DialogUtils.getIntegerValidator());
		fSize.setOptional(true);

		
		IField[] fields = {fPerinstancememory, fAlignment, fSize};
		
		openDialog(CREATE_DLG, "Create Per Instance Memory Size", fields);
		
		perInstanceMemory = fPerinstancememory.getValue();
		// Alignment and size are written before the null check, so they are set even when the
		// object is then discarded.
		newPerInstanceMemorySize.setAlignment(fAlignment.getIntegerValue());
		newPerInstanceMemorySize.setSize(fSize.getIntegerValue());
		// With no memory chosen, the object is dropped with no message and the consumption is left
		// unchanged.
		if (perInstanceMemory != null) {
			newPerInstanceMemorySize.setPerInstanceMemory(perInstanceMemory);
			currentResourceConsumption.getPerInstanceMemorySizes().add(newPerInstanceMemorySize);
			showObjectsInView(Collections.singleton(newPerInstanceMemorySize));
		}
	}
}
