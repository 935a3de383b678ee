/*
 * Lists the supported data types of a processing unit and offers one action that creates a
 * supported data type from a short name and one optional integer size, then appends it and shows
 * it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;
import autosar3x.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProcessingUnitSupportedDatatypesCategory extends AbstractItem {

	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		return processingUnit.getSupportedDataTypes();
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
			action("Create Supported Datatype", "createSupportedDatatype")
		);
	}
	
	public void createSupportedDatatype(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		SupportedDataType newSupportedDataType = ProcessingunitFactory.eINSTANCE.createSupportedDataType();
		// The short name field is seeded with the new element's initial short name and receives
		// the identifiables of the package holding the processing unit's HW element container.
		TextField fShortName = UiUtil.createShortNameTextField(newSupportedDataType.getShortName(), IdentifiableUtil30.getIdentifiables(currentProcessingUnit.getHWElementContainer().getARPackage()));
		TextField fSupportedDataSize = new TextField ("supported data size", "", DialogUtils.getIntegerValidator());
		fSupportedDataSize.setOptional(true) ;

		openDialog(CREATE_DLG, "Create Supported Datatype", fShortName, fSupportedDataSize); 
		newSupportedDataType.setShortName(fShortName.getValue());
		// The dialog yields exactly one size, which is added to the type's list of supported data
		// sizes, so each type created here gets one entry.
		newSupportedDataType.getSupportedDataSizes().add(fSupportedDataSize.getIntegerValue()) ;
		
		// Identifiers are computed after the short name and size are set, and before the type
		// joins the processing unit.
		IdentifiableUtil30.computeIdentifiers(newSupportedDataType);

		// Appended to the same list getChildren returns, then the new type is shown in the view.
		currentProcessingUnit.getSupportedDataTypes().add(newSupportedDataType);
		showObjectsInView(Collections.singleton(newSupportedDataType));
	}
}
