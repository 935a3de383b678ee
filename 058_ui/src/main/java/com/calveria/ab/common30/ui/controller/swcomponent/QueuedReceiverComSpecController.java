/*
 * Edits a queued receiver com spec's queue length through one text field, which starts at "1" and
 * accepts only positive non-zero integers. refreshFields shows the subject's length, and
 * updateModel writes the field back as an integer.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.communication.QueuedReceiverComSpec;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class QueuedReceiverComSpecController extends ABController<QueuedReceiverComSpec> {
  
  protected TextField queueLengthTextField;
  protected CompositeField compositeField;

  public CompositeField getCompositeField() {
      return compositeField;
  }
  
  @Override
  public CompositeField createFields() {
    queueLengthTextField = new TextField("Queue Length", "1");
    queueLengthTextField.setValidator(DialogUtils.getNonZeroPositiveIntegerValidator());
    compositeField = new CompositeField("QueuedReceiverComSpec", new IField[]{queueLengthTextField});
    return compositeField;
  }
 
  @Override
  public void refreshFields() {
    // Without a subject, the form is disabled and the field is cleared.
    if(getSubject()==null){
      compositeField.setEnabled(false);
      queueLengthTextField.setValue(null);
    }
    else{
      compositeField.setEnabled(true);
      queueLengthTextField.setIntegerValue(subject.getQueueLength());
    }
  }

  @Override
  public boolean updateModel(IField field) {
    if(field==queueLengthTextField){
      subject.setQueueLength(queueLengthTextField.getIntegerValue());
      return true;
    }
    return false;
  }
  
  /**
   * isInstance(null) is false, so setSubject(null) is ignored and the previous subject stays in
   * place.
   */
  @Override
  public void setSubject(QueuedReceiverComSpec subject) {
    if(QueuedReceiverComSpec.class.isInstance(subject)){
      super.setSubject(subject);
    }
  }

}
