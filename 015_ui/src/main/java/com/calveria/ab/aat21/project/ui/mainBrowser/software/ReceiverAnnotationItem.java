/*
 * Shows each receiver annotation as a tree node whose children are its external annotations, with
 * one action that creates another external annotation. The creation method builds the new
 * annotation first so that its current name and value seed the dialog. It checks both text fields,
 * copies the entered values in, links the annotation to the receiver annotation and reveals it in
 * the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.ReceiverAnnotation;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(
	parents="default", extendedClasses={ReceiverAnnotation.class}
)
public class ReceiverAnnotationItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ReceiverAnnotationItem";

	public String getImageName(Object element)
	{
		return "/icons/full/obj16/ReceiverAnnotation.gif";
	}

	public String getText(Object object)
	{
		return UiUtil.getText(object);
	}

	public Collection<?> getChildren(Object receiverAnnotationObject)
	{
		ReceiverAnnotation receiverAnnotation = (ReceiverAnnotation)receiverAnnotationObject;
		
		return receiverAnnotation.getExtAnnotations();
	}

	@Override
	public List<IAction> getActions(Object receiverAnnotationObject)
	{
		return Arrays.asList(
			action("Create External Annotation", "createExternalAnnotation")
		);
	}

	public void createExternalAnnotation(ReceiverAnnotation currentReceiverAnnotation) throws OperationCanceledException
	{
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();

		TextField fName = new TextField("name", newExtAnnotation.getName());
		fName.setValidator(new ValueValidator<String>("Name must not be empty.", IMessageProvider.ERROR)
		{
			@Override
			public boolean isValid(String value)
			{
				// Rejects null, empty and whitespace-only input; for example "  " trims to length
				// zero and fails, while " a " passes.
				if (value == null || value.length() == 0 || value.trim().length() == 0)
				{
					return false;
				}
				
				return true;
			}
		});

		TextField fValue = new TextField("value", newExtAnnotation.getValue());
		fValue.setValidator(new ValueValidator<String>("Value must not be empty.", IMessageProvider.ERROR)
		{
			@Override
			public boolean isValid(String value)
			{
				// Same rule as the name: the value must contain at least one non-whitespace
				// character.
				if (value == null || value.length() == 0 || value.trim().length() == 0)
				{
					return false;
				}
				
				return true;
			}
		});

		openDialog(CREATE_DLG, "Create External Annotation", new IField[]{fName, fValue});

		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		// The link to the receiver annotation is set last, once name and value are in place.
		newExtAnnotation.setPortAnnotation(currentReceiverAnnotation);

		showObjectsInView(Collections.singleton(newExtAnnotation));
	}
}
