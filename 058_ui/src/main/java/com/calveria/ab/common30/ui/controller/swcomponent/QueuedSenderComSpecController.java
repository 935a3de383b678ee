/*
 * Edits the timeout of a queued sender com spec's transmission acknowledgement request through one
 * real-valued text field. A timeout of zero and an absent request are treated alike. refreshFields
 * shows 0.0 when the request is absent. updateModel removes the request for empty or zero input,
 * and for any other value creates it if missing before setting the timeout.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class QueuedSenderComSpecController extends ABController<QueuedSenderComSpec> {

  protected TextField    timeoutFieldField;
  protected CompositeField   compositeField;

  @Override
  public CompositeField createFields() {
      timeoutFieldField = new TextField("Timeout");
      // Accepts an optional minus sign, digits with a decimal point on either side or none, and an
      // optional exponent. For example, "1.5", ".5", "5." and "-2e-3" pass, while "+1" and "."
      // fail.
      timeoutFieldField.setValidator((IValueValidator) new RegexValidator(
                                                     "^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$",
                                                     "Timeout must be a valid real value.",
                                                     IMessageProvider.ERROR));
      // The field's help text is taken from the timeout attribute of
      // TransmissionAcknowledgementRequest.
      installAutosarDocumentation(timeoutFieldField,
                                  TransmissionAcknowledgementRequest.class,
                                  "timeout");

      compositeField =
                 new CompositeField("QueuedSenderComSpec",
                                 new IField[] { timeoutFieldField });
      return compositeField;
  }

  public CompositeField getCompositeField() {
      return compositeField;
  }

  public void refreshWithNoSubject() {
      compositeField.setEnabled(false);
      timeoutFieldField.setValue(null);
  }

  @Override
  public void refreshFields() {
      if (getSubject() == null) {
          refreshWithNoSubject();
      } else {
          compositeField.setEnabled(true);
          if (subject.getTransmissionAcknowledge() != null) {
              timeoutFieldField.setDoubleValue(subject.getTransmissionAcknowledge().getTimeout());
          }else{
            // An absent request is shown as 0.0, the same input that removes the request in
            // updateModel.
            timeoutFieldField.setDoubleValue(0.0);
          }
          super.refreshFields();
      }
  }

  @Override
  public boolean updateModel(IField field) {
      if (field == timeoutFieldField) {
          // Example: entering 0.25 creates the request if it is missing and sets its timeout to
          // 0.25. Entering 0 afterwards removes the request, and the next refresh shows 0.0.
          if ((timeoutFieldField.getDoubleValue() != null)&&(timeoutFieldField.getDoubleValue()!=0.0)) {
              if (subject.getTransmissionAcknowledge() == null) {
                  subject.setTransmissionAcknowledge(Autosar3xFactory.eINSTANCE
                                                                     .createTransmissionAcknowledgementRequest());
              }
              subject.getTransmissionAcknowledge()
                     .setTimeout(timeoutFieldField.getDoubleValue());
          }else{
            subject.setTransmissionAcknowledge(null);
          }
          return true;
      }
      return super.updateModel(field);
  }

  @Override
  public void setSubject(QueuedSenderComSpec subject) {
      // isInstance(null) is false, so a null subject is ignored and the previous one is kept.
      if (QueuedSenderComSpec.class.isInstance(subject)) {
          super.setSubject(subject);
      }
  }

  /**
   * Same lookup as the port controller, except that the fallback goes through the subject's port
   * to its component type. That fallback needs a subject with a port and a component type.
   */
  protected ARPackage getARPackage() {
      if (getControllerContext() instanceof ARPackage) {
          return (ARPackage) getControllerContext();
      } else if (getControllerContext() instanceof ComponentType) {
          return ((ComponentType) getControllerContext()).getARPackage();
      } else {
          return getSubject().getPPortPrototype()
                                                     .getComponentType()
                                                     .getARPackage();
      }
  }

}
