/*
 * Shows SenderAnnotation objects in the tree with their ExtAnnotation children, and offers one
 * action that builds a new ExtAnnotation through a two-field dialog. createExternalAnnotation
 * passes the item's dialog toolkit to the static doCreateExternalAnnotation. That method opens the
 * dialog, copies the entered name and value into a fresh ExtAnnotation and links it to the given
 * SenderAnnotation. The caller then shows the single result in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.SenderAnnotation;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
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
	parents = "default", 
	extendedClasses = SenderAnnotation.class
)
public class SenderAnnotationItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SenderAnnotationItem";

	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}
	
	@Override
	public Collection<?> getChildren(final Object senderAnnotationObject) {
		// The cast is unchecked, so the argument must be a SenderAnnotation; any other type throws
		// ClassCastException.
		SenderAnnotation senderAnnotation = (SenderAnnotation) senderAnnotationObject;
		return senderAnnotation.getExtAnnotations();
	}
	
	@Override
	public List<IAction> getActions(Object senderAnnotationObject) {
		// The second argument equals the name of the handler method below, so keep the two the
		// same.
		return Arrays.asList(action("Create External Annotation", "createExternalAnnotation"));
	}
	
	public void createExternalAnnotation(final SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		ExtAnnotation newExternalAnnotation = doCreateExternalAnnotation(getDialogUtil(), currentSenderAnnotation);
		showObjectsInView(Collections.singleton(newExternalAnnotation));
	}

	/**
	 * Being static, this can run with any DialogToolkit. The object is built only after openDialog
	 * returns, so if that call throws OperationCanceledException, nothing is created.
	 */
	public static ExtAnnotation doCreateExternalAnnotation(final DialogToolkit tk, final SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
		TextField fName = new TextField("name", "");
		fName.setValidator(new ValueValidator<String>("Name must not be empty.", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(final String value) {
				// Rejects null, empty and whitespace-only input: for "  ", trim() gives length 0,
				// so that name is refused.
				if ((value == null) || (value.length() == 0) || (value.trim().length() == 0)) {
					return false;
				}
				return true;
			}
		});

		TextField fValue = new TextField("value", "");
		fValue.setValidator(new ValueValidator<String>("Value must not be empty.", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(final String value) {
				// This is the same rule as for the name, applied to the value field, so a value of
				// only spaces is refused too.
				if ((value == null) || (value.length() == 0) || (value.trim().length() == 0)) {
					return false;
				}
				return true;
			}
		});

		tk.openDialog(CREATE_DLG, "Create External Annotation", new IField[]{fName, fValue});

		// *** create object
		ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
		newExtAnnotation.setName(fName.getValue());
		newExtAnnotation.setValue(fValue.getValue());
		newExtAnnotation.setPortAnnotation(currentSenderAnnotation);
		return newExtAnnotation;
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SenderAnnotation.gif";
	}
}
