/*
 * Tree node for a receiver annotation. Its children are the annotation's external annotations, and
 * it always offers a command that creates another one through a two-field dialog.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.ExtAnnotation;
import autosar20.swcomponent.applicationattributes.ReceiverAnnotation;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ReceiverAnnotationItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	/**
	 * Returns the annotation's external annotation list directly, without copying or filtering.
	 */
	@Override
	public Collection<?> getChildren(Object receiverAnnotationObject) {
		ReceiverAnnotation receiverAnnotation = (ReceiverAnnotation) receiverAnnotationObject;
		return receiverAnnotation.getExtAnnotations();
	}

	@Override
	public List<IAction> getActions(Object receiverAnnotationObject) {
		// Offered unconditionally, whatever the annotation already holds.
		return Arrays.asList(action("Create External Annotation", "createExternalAnnotation"));

	}

	public void createExternalAnnotation(ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException {
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		
		// Both fields start from the new object's initial name and value and are optional, so
		// either may be left empty.
		TextField fName = new TextField("name",newExtAnnotation.getName());
		fName.setOptional(true);
		TextField fValue = new TextField("value",newExtAnnotation.getValue());
		fValue.setOptional(true);
		
 		openDialog(CREATE_DLG, "Create External Annotation", fName, fValue);
		
		// Values are written only after the dialog returns; then the annotation is tied to its
		// receiver annotation and shown.
		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		newExtAnnotation.setSenderReceiverAnnotation(currentReceiverAnnotation);

		showObjectsInView(Collections.singleton(newExtAnnotation));
	}
}
