/*
 * Provides the Supported Datatypes node under a processing unit, listing its supported data types
 * and offering an action that creates one. The dialog takes a short name through a composite
 * short-name-and-package field and an optional integer data size. The name and size are copied
 * onto the new data type and its identifiers are computed. It is then appended to the unit's
 * supported data types and shown.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;
import autosar3x.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Represents a Supported Datatype category for ProcessingUnit 
 */
@Tree(parents = ProcessingUnitProcessingUnitsItem.ID, priority = 300)
public class ProcessingUnitSupportedDatatypesCategory extends AbstractItem {

	/**
	 * Unique id for the item
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitSupportedDatatypesCategory";	
	
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit)processingUnitObject;

		// Returns the list from getSupportedDataTypes directly, the one the create action appends
		// to.
		return processingUnit.getSupportedDataTypes();
	}
	
	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
				action("Create Supported Datatype", 
						"createSupportedDatatype"));
	}

	public void createSupportedDatatype(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		//object to create
		final SupportedDataType newSupportedDataType = ProcessingunitFactory.eINSTANCE.createSupportedDataType();
		
		// capture shortname and package using a ShortNameCompositeField
		TextField fShortName = UiUtil.createShortNameTextField(newSupportedDataType.getShortName(), 
				IdentifiableUtil30.getIdentifiables(currentProcessingUnit));
		// The name is read back from this composite after the dialog, not from fShortName.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSupportedDataType,
				currentProcessingUnit, fShortName, this);
		
		//capture new supported data size
		TextField fSupportedDataSize = new TextField("supported data size", "", DialogUtils.getIntegerValidator());
		// Size is optional; when given it must pass the integer validator.
		fSupportedDataSize.setOptional(true);
		
		// If openDialog ends by throwing, the data type is never added and the unit is unchanged.
		openDialog(CREATE_DLG, "Create Supported Datatype",
				new IField[] { 	shortNameAndPackageFields,
								fSupportedDataSize
										});
		
		//update object to create
		newSupportedDataType.setShortName(shortNameAndPackageFields.getValue());
		// Exactly one add is made here, so a newly created data type holds a single entry in its
		// sizes list, taken from the field's integer value.
		newSupportedDataType.getSupportedDataSizes().add(fSupportedDataSize.getIntegerValue());
		//compute the identifiers of the new object
		IdentifiableUtil30.computeIdentifiers(newSupportedDataType);
		//add new SupportedDataType object to contained elements in ProcessingUnit
		currentProcessingUnit.getSupportedDataTypes().add(newSupportedDataType);
		
		showObjectsInView(Collections.singleton(newSupportedDataType));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Supported Datatypes";
	}
}
