/*
 * Adds an "Annotations" folder under a provided port in several tree contexts, one for each parent
 * path in its @Tree annotation. The folder lists the port's sender annotations and calibration
 * port annotations. The offered create action depends on the kind of the port's provided
 * interface. For a sender-receiver interface, a dialog asks for a data element prototype of that
 * interface and a component prototype from any composition in the model. The result is a
 * SenderAnnotation with an instance reference holding both. For a calibration parameter interface,
 * a dialog asks for one calibration element, which becomes the CalibrationPortAnnotation's
 * element. Each new annotation is added to the port only after its dialog returns, and is then
 * revealed in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.applicationattributes.SenderAnnotation;
import autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = { "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem" + ","
      + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory" + ","
      + PPortPrototypeSimpleItem.ID + "}",
      "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem" + ","
            + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory" + ","
            + PPortPrototypeSimpleItem.ID + "}",
      "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem" + ","
            + "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory" + ","
            + PPortPrototypeSimpleItem.ID + "}",
      "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem" + ","
            + "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory" + "," + PPortPrototypeItem.ID + "}",
      PPortPrototypeItem.ID }, priority = 100)
public class PPortPrototypeSenderAnnotationsCategory extends AbstractItem {

   public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSenderAnnotationsCategory";

   @Override
   public Collection<?> getChildren(Object pPortPrototypeObject) {
      // Annotations of other kinds are skipped. The two checks are independent ifs, so the kept
      // annotations stay in the port's own order.
      PPortPrototype pPortPrototype = (PPortPrototype) pPortPrototypeObject;
      List<PortAnnotation> result = new ArrayList<PortAnnotation>();
      for (PortAnnotation pa : pPortPrototype.getAnnotations()) {
         if (pa instanceof SenderAnnotation) {
            result.add((SenderAnnotation) pa);
         }
         if (pa instanceof CalibrationPortAnnotation) {
            result.add((CalibrationPortAnnotation) pa);
         }
      }
      return result;
   }

   @Override
   public List<IAction> getActions(Object pPortPrototypeObject) {
      // A sender-receiver interface offers the sender annotation action, and a calibration
      // parameter interface offers the calibration one. Any other interface, or no interface at
      // all, gives an empty but modifiable list, so the folder then has no create action.
      PPortPrototype currentPPortPrototype = (PPortPrototype) pPortPrototypeObject;
      if (currentPPortPrototype.getProvidedInterface() != null
            && (currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface)) {
         return Arrays.asList(action("Create Sender Annotation", "createSenderAnnotation"));
      }
      if (currentPPortPrototype.getProvidedInterface() != null
            && (currentPPortPrototype.getProvidedInterface() instanceof CalprmInterface)) {
         return Arrays.asList(action("Create Calibration Port Annotation", "createCalibrationPortAnnotation"));
      }
      return new ArrayList<IAction>();
   }

   // The order of steps matters here. The fields are built and the dialog opened first, and only
   // then is the annotation attached to the port. If openDialog ends by throwing, the port has not
   // been touched.
   public void createSenderAnnotation(final PPortPrototype currentPPortPrototype) throws OperationCanceledException {

      SenderAnnotation newSenderAnnotation = ApplicationattributesFactory.eINSTANCE.createSenderAnnotation();
      DataElementPrototype dep = null;
      ComponentPrototype cp = null;
      List<ComponentPrototype> cps = new ArrayList<ComponentPrototype>();

      // The choices are the data elements of the port's provided interface. When that interface is
      // not sender-receiver, the list is empty and the mandatory field cannot be filled.
      ChoiceField<DataElementPrototype> fDataelementprototype = new ChoiceField<DataElementPrototype>("data element prototype",
            dep,
            (currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface)
                  ? ((SenderReceiverInterface) currentPPortPrototype.getProvidedInterface()).getDataElements()
                  : new ArrayList<DataElementPrototype>()) {

         @Override
         public String getText(DataElementPrototype d) {
            // Each entry reads as the short name, three spaces, and the fully qualified name in
            // brackets, so that elements with the same short name stay apart.
            return d.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(d) + "]";
         }

         @Override
         public IMessageProvider validate() {
            IMessageProvider msg = super.validate();
            // The extra error is reported only when the inherited check found nothing, the field
            // is not optional and no value is chosen. An empty selection is therefore an error
            // even though the field's own validation accepts it.
            if (msg == null && !optional && value == null)
               msg = new IMessageProvider() {

                  @Override
                  public String getMessage() {
                     return "Field is mandatory";
                  }

                  @Override
                  public int getMessageType() {
                     return IMessageProvider.ERROR;
                  }
               };
            return msg;
         }
      };
      // A NotNullValidator with the same message is also attached, so a null choice is caught by
      // this validator and by the validate override above.
      fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

      // The component choices come from the whole model. The code walks from the port's component
      // type up to its root package and its AUTOSAR root, then collects the components of every
      // CompositionType found there. They are not limited to compositions that use this port's
      // type.
      for (CompositionType ct : ARPackageUtil.getAllElements(
            IdentifiableUtil21.getRootPackage(currentPPortPrototype.getComponentType().getARPackage()).getAUTOSAR(), CompositionType.class))
         cps.addAll(ct.getComponents());

      ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>("component prototype", cp, cps) {

         @Override
         public String getText(ComponentPrototype c) {
            return c.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(c) + "]";
         }

         @Override
         public IMessageProvider validate() {
            IMessageProvider msg = super.validate();
            if (msg == null && !optional && value == null)
               msg = new IMessageProvider() {

                  @Override
                  public String getMessage() {
                     return "Field is mandatory";
                  }

                  @Override
                  public int getMessageType() {
                     return IMessageProvider.ERROR;
                  }
               };
            return msg;
         }
      };
      fComponentprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

      // The fields are read only after this call returns, so the values used below are the ones
      // confirmed in the dialog.
      openDialog(CREATE_DLG, "Create Sender Annotation", new IField[] { fDataelementprototype, fComponentprototype });

      dep = fDataelementprototype.getValue();
      cp = fComponentprototype.getValue();

      // The annotation is attached to the port first. Its data element instance reference is then
      // created, linked and filled with the chosen data element and component prototype.
      currentPPortPrototype.getAnnotations().add(newSenderAnnotation);

      SenderReceiverAnnotationDataElement senderReceiverAnnotationDataElement = Autosar21Factory.eINSTANCE
            .createSenderReceiverAnnotationDataElement();
      newSenderAnnotation.setSenderReceiverAnnotation_dataElement(senderReceiverAnnotationDataElement);

      senderReceiverAnnotationDataElement.setDataElementPrototype(dep);
      senderReceiverAnnotationDataElement.setComponentPrototype(cp);

      showObjectsInView(Collections.singleton(newSenderAnnotation));
   }

   public void createCalibrationPortAnnotation(final PPortPrototype currentPPortPrototype) throws OperationCanceledException {

      CalibrationPortAnnotation newCalprmPortAnnotation = Autosar21Factory.eINSTANCE.createCalibrationPortAnnotation();
      CalprmElementPrototype cep = null;
      // This is the same pattern as the data element field, but the choices are the calibration
      // elements of a CalprmInterface. Any other interface gives an empty list.
      ChoiceField<CalprmElementPrototype> fCalprmEltProto = new ChoiceField<CalprmElementPrototype>("calibration element prototype", cep,
            (currentPPortPrototype.getProvidedInterface() instanceof CalprmInterface)
                  ? ((CalprmInterface) currentPPortPrototype.getProvidedInterface()).getCalprmElements()
                  : new ArrayList<CalprmElementPrototype>()) {

         @Override
         public String getText(CalprmElementPrototype d) {
            return d.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(d) + "]";
         }

         @Override
         public IMessageProvider validate() {
            IMessageProvider msg = super.validate();
            if (msg == null && !optional && value == null)
               msg = new IMessageProvider() {

                  @Override
                  public String getMessage() {
                     return "Field is mandatory";
                  }

                  @Override
                  public int getMessageType() {
                     return IMessageProvider.ERROR;
                  }
               };
            return msg;
         }
      };
      fCalprmEltProto.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

      openDialog(CREATE_DLG, "Create Calibration Port Annotation", new IField[] { fCalprmEltProto });
      // The chosen element is set on the annotation before the annotation is added to the port,
      // which is the reverse of the order used for sender annotations.
      cep = fCalprmEltProto.getValue();

      newCalprmPortAnnotation.setCalprmElement(cep);
      currentPPortPrototype.getAnnotations().add(newCalprmPortAnnotation);

      // Only the newly created annotation is passed, so the view reveals that single object.
      showObjectsInView(Collections.singleton(newCalprmPortAnnotation));
   }

   @Override
   public String getImageName(Object element) {
      return "/icons/full/obj16/Folder.gif";
   }

   @Override
   public String getText(Object element) {
      // The label is fixed, whatever port is being shown.
      return "Annotations";
   }
}
