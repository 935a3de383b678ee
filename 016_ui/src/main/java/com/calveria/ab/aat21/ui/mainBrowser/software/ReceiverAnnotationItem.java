/*
 * Tree node for a receiver annotation whose children are its external annotations and whose single
 * action creates a new one. The creation dialog asks for a name and a value, both optional, then
 * attaches the result to this annotation and reveals it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.ReceiverAnnotation;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ReceiverAnnotationItem extends AbstractItem
{

	@Override
	public String getText(Object object)
	{
		return UiUtil.getText(object);
	}

	@Override
	public Collection<?> getChildren(Object receiverAnnotationObject)
	{
		ReceiverAnnotation receiverAnnotation = (ReceiverAnnotation) receiverAnnotationObject;
		// The annotation's own list is returned directly, so new external annotations show up
		// without copying.
		return receiverAnnotation.getExtAnnotations();
	}

	@Override
	public List<IAction> getActions(Object receiverAnnotationObject)
	{
		return Arrays.asList(new IAction[] { action("Create External Annotation", "createExternalAnnotation") });
	}

	public void createExternalAnnotation(ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException
	{
		// The object is created before the dialog so that its default name and value prefill the
		// fields.
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		TextField fName = new TextField("name", newExtAnnotation.getName());
		// Both fields are optional, so the name and value may be stored empty.
		fName.setOptional(true);
		TextField fValue = new TextField("value", newExtAnnotation.getValue());
		fValue.setOptional(true);
		openDialog(CREATE_DLG, "Create External Annotation", new IField[] { fName, fValue });

		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		// Setting the port annotation last is what links the new object into the model, after its
		// name and value are filled.
		newExtAnnotation.setPortAnnotation(currentReceiverAnnotation);
		showObjectsInView(Collections.singleton(newExtAnnotation));
	}

}
