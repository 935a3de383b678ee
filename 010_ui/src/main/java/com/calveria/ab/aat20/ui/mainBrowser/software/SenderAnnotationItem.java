/*
 * Tree item for a sender annotation. Its label comes from UiUtil, its children are its external
 * annotations, and one action creates a new external annotation. The static
 * doCreateExternalAnnotation takes any DialogToolkit, asks for an optional name and value, builds
 * the annotation, links it to the given sender annotation and returns it. The instance method
 * passes its own dialogUtil and then shows the result.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.ExtAnnotation;
import autosar20.swcomponent.applicationattributes.SenderAnnotation;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderAnnotationItem extends AbstractItem
{
    
    public String getText (Object object)
    {
        return UiUtil.getText (object);
    }
    
    @Override
    public Collection<?> getChildren (Object senderAnnotationObject)
    {
        // Unchecked cast: any other input throws ClassCastException.
        SenderAnnotation senderAnnotation = (SenderAnnotation) senderAnnotationObject;
        return senderAnnotation.getExtAnnotations ();
    }

    @Override
	public List<IAction> getActions(Object senderAnnotationObject)
	{
		return Arrays.asList (action ("Create External Annotation", "createExternalAnnotation"));
		
	}
    
    public void createExternalAnnotation (SenderAnnotation currentSenderAnnotation) throws OperationCanceledException
    {
        // If the dialog throws OperationCanceledException, it passes out of here and nothing is
        // shown.
        ExtAnnotation newExternalAnnotation = doCreateExternalAnnotation(dialogUtil, currentSenderAnnotation);

        showObjectsInView(Collections.singleton (newExternalAnnotation));
    }
    
    public static ExtAnnotation doCreateExternalAnnotation (DialogToolkit tk, SenderAnnotation currentSenderAnnotation) throws OperationCanceledException
    {
        TextField fName = new TextField("name", "");
        // Both fields are optional, so the dialog can be confirmed with either one left empty.
        fName.setOptional(true);
        
        TextField fValue = new TextField("value", "");
        fValue.setOptional(true);

        // Nothing is created before this call returns, so an OperationCanceledException thrown
        // here leaves the model unchanged.
        tk.openDialog (1, "Create External Annotation", fName, fValue);

        ExtAnnotation newExtAnnotation = ApplicationattributesFactory.eINSTANCE.createExtAnnotation();

        newExtAnnotation.setName(fName.getValue());
        newExtAnnotation.setValue(fValue.getValue());
        
        // The annotation is tied to its sender annotation only through this setter; the method
        // adds nothing to getExtAnnotations itself.
        newExtAnnotation.setSenderReceiverAnnotation(currentSenderAnnotation);

        return newExtAnnotation;
    }
}
