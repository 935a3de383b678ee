/*
 * Lists the data types a processing unit supports and offers one action that creates a supported
 * data type from a short name and one optional size. The creator fills the dialog, stores the
 * name, adds the size if one was entered, computes identifiers and appends the type to the unit.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;
import autosar21.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProcessingUnitSupportedDatatypesCategory extends AbstractItem {
	public Collection<?> getChildren(final Object processingUnitObject) {
		final ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		// The unit's own list is returned, the same list the creator appends to.
		return processingUnit.getSupportedDataTypes();
	}

	public List<IAction> getActions(final Object processingUnitObject) {
		return Arrays.asList((action("Create Supported Datatype", "createSupportedDatatype")));
	}

	public void createSupportedDatatype(final ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		final SupportedDataType newSupportedDataType = ProcessingunitFactory.eINSTANCE.createSupportedDataType();

		// As for ports, the short-name field receives the identifiables of the hardware element
		// container's package.
		final TextField fShortName = UiUtil.createShortNameTextField(newSupportedDataType.getShortName(), IdentifiableUtil21.getIdentifiables(currentProcessingUnit.getHWElementContainer().getARPackage()));
		// Only one size can be entered here even though the model keeps a list of sizes; entering
		// 32 gives that list the single entry 32.
		final TextField fSupportedDataSize = new TextField("supported data size", "", DialogUtils.getIntegerValidator());
		fSupportedDataSize.setOptional(true);

		openDialog(CREATE_DLG, "Create Supported Datatype", new IField[] {
				fShortName, 
				fSupportedDataSize
				});
		
		newSupportedDataType.setShortName(fShortName.getValue());
		// A size entry is added only when the size field holds a value, so a blank field leaves
		// the new type with no size entries.
		final Integer supportedDataSize = fSupportedDataSize.getIntegerValue();
		if (supportedDataSize != null) {
			newSupportedDataType.getSupportedDataSizes().add(supportedDataSize);
		}

		// Identifiers are computed after the name is set and before the type is appended.
		IdentifiableUtil21.computeIdentifiers(newSupportedDataType);
		
		currentProcessingUnit.getSupportedDataTypes().add(newSupportedDataType);
	
		showObjectsInView(Collections.singleton(newSupportedDataType));
	}
}
