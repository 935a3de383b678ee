/*
 * Builds the browser tree node for a queued sender com spec. Its only possible child is the com
 * spec's transmission acknowledgement request, and its label comes from the shared print service.
 * The menu offers deleting the com spec and creating an acknowledgement request, and creation is
 * refused while a request already exists.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class QueuedSenderComSpecItem extends AbstractItem {

  @Override
  public String getText(Object object) {
    return PrintService.instance.print(object);
  }
  
  /**
   * Yields an empty list when there is no acknowledgement request and a one-element list when
   * there is one. The argument is cast without a type check.
   */
  public Collection<?> getChildren(Object queuedSenderComSpecObject) {
    QueuedSenderComSpec queuedSenderComSpec = (QueuedSenderComSpec) queuedSenderComSpecObject;
    Collection<TransmissionAcknowledgementRequest> list = new ArrayList<TransmissionAcknowledgementRequest>();

    if (queuedSenderComSpec.getTransmissionAcknowledge() != null) {
      list.add(queuedSenderComSpec.getTransmissionAcknowledge());
    }

    return list;
  }

  @Override
  public List<IAction> getActions(Object queuedSenderComSpecObject) {
    // The delete label is taken from the EMF Edit UI plug-in's localized strings. The second
    // string of each entry is spelled like its handler method.
    return Arrays.asList(
        action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"),
        action("Create Acknowledgement Request", "createAcknowledgementRequest"));
  }

  public void delete(QueuedSenderComSpec currentQueuedSenderComSpec) {
    // EcoreUtil.remove detaches the com spec from the object that contains it.
    EcoreUtil.remove(currentQueuedSenderComSpec);
  }

  public void createAcknowledgementRequest(QueuedSenderComSpec currentQueuedSenderComSpec) throws OperationCanceledException {
	  // Only one request may exist. While one is present, the user gets an info message and the
	  // model is left unchanged.
	  if (currentQueuedSenderComSpec.getTransmissionAcknowledge() != null) {
		  dialogUtil.info("Cannot create : an Acknowledgement Request already exists");
	  }
	  else {
		  TextField fTimeout = new TextField("time out", "", (IValueValidator) DialogUtils.getDoubleValidator((double) 0));

	      openDialog(CREATE_DLG, "Create Acknowledgement Request", new IField[]{fTimeout});

	      TransmissionAcknowledgementRequest newTransmissionAcknowledgementRequest = CommunicationFactory.eINSTANCE.createTransmissionAcknowledgementRequest();
	      // getDoubleValue gives a boxed Double, which is unboxed here for the primitive setter.
	      newTransmissionAcknowledgementRequest.setTimeout(fTimeout.getDoubleValue().doubleValue());
	      newTransmissionAcknowledgementRequest.setSenderComSpec(currentQueuedSenderComSpec);
          
	      showObjectsInView(Collections.singleton(newTransmissionAcknowledgementRequest));
    }
  }
    	  
}
