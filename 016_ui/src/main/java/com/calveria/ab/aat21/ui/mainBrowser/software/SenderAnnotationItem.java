/*
 * Shows a sender annotation's external annotations as its tree children and creates new ones from
 * a name-and-value dialog. The instance action passes its inherited dialogUtil to the static
 * doCreateExternalAnnotation, so other callers can run the same dialog with their own
 * DialogToolkit, and it then shows the result.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.ExtAnnotation;
import autosar21.swcomponent.applicationattributes.SenderAnnotation;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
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

public class SenderAnnotationItem extends AbstractItem {
    @Override
    public String getText(Object object) {
        return UiUtil.getText(object);
    }

    @Override
    public Collection<?> getChildren(Object senderAnnotationObject) {
        SenderAnnotation senderAnnotation = (SenderAnnotation) senderAnnotationObject;
        return senderAnnotation.getExtAnnotations();
    }

    @Override
    public List<IAction> getActions(Object senderAnnotationObject) {
        return Arrays.asList(action("Create External Annotation", "createExternalAnnotation"));
    }

    public void createExternalAnnotation(SenderAnnotation currentSenderAnnotation) throws OperationCanceledException {
        ExtAnnotation newExternalAnnotation = doCreateExternalAnnotation(
                dialogUtil, currentSenderAnnotation);
        showObjectsInView(Collections.singleton(newExternalAnnotation));
    }

    public static ExtAnnotation doCreateExternalAnnotation(DialogToolkit tk, SenderAnnotation currentSenderAnnotation)
            throws OperationCanceledException {

        // Both fields start as empty strings and are optional, so the user may leave either blank.
        TextField fName = new TextField("name", "");
        fName.setOptional(true);
        TextField fValue = new TextField("value", "");
        fValue.setOptional(true);
        // The dialog runs before any model object exists; if openDialog throws the declared
        // OperationCanceledException, no annotation is created or attached.
        tk.openDialog(DialogToolkit.CREATE_DLG, "Create External Annotation", new IField[]{fName, fValue});
        ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();
        newExtAnnotation.setName(fName.getValue());
        newExtAnnotation.setValue(fValue.getValue());

        // This link to the sender annotation is set last, after name and value; the instance
        // caller only displays the returned object.
        newExtAnnotation.setPortAnnotation(currentSenderAnnotation);
        return newExtAnnotation;
    }
}
