/*
 * Backs the property view of a data write access: it shows the referenced data element and port,
 * and lets the user pick both in one dialog. The insert action offers provided ports of the owning
 * atomic components whose interface is sender-receiver, then limits the second field to that
 * port's data elements and recomputes that list whenever the port changes. Only a chosen data
 * element changes the model: the reference holder is filled (created first if absent), then the
 * form is refreshed.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DataWriteAccessController extends IdentifiableController {


  //--- DataWriteAccess::dataElement
  
    public String getDataElement(DataWriteAccess currentDataWriteAccess) {
        // Reads through the access's data-element reference; an unset reference shows as "(none)".
        return IdentifiableUtil30.getRefName(currentDataWriteAccess.getDataElement() == null ? null : currentDataWriteAccess.getDataElement().getDataElementPrototype());
    }

   

    
  //--- DataWriteAccess::dataElement::Insert
    public void dataElementInsertAction(final DataWriteAccess currentDataWriteAccess) throws OperationCanceledException {
      // Candidate ports are gathered each time the field asks for its range: every provided port
      // of each atomic component that IdentifiableUtil30 reports for this access, kept only when
      // its provided interface is a SenderReceiverInterface.
      final ChoiceField<PPortPrototype> fProvidedPorts = new AbstractController.DynamicChoiceField<PPortPrototype>("provided ports") {
        @Override 
        protected List<PPortPrototype> getDynamicValueRange() {
          List<PPortPrototype> res = new ArrayList<PPortPrototype>();
          for(AtomicSoftwareComponentType c : IdentifiableUtil30.getRunnableElementAtomicComponent(currentDataWriteAccess)) {
            for(PPortPrototype ppp : EntityUtil.filter(c.getPorts(),PPortPrototype.class)) {
              if(ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
                res.add(ppp);
              }
            }
          }
          return res;
        }
      };
     
      fProvidedPorts.setValidator(new NotNullValidator("Port is mandatory",IMessageProvider.ERROR));      
      // This field's range depends on the port field's current value, and refreshFor ties it to
      // that field so the list is rebuilt when the port changes; with no port selected the list is
      // empty.
      ChoiceField<DataElementPrototype> fDataelements = (ChoiceField<DataElementPrototype>) new AbstractController.DynamicChoiceField<DataElementPrototype>("data elements") {
        @Override 
        protected List<DataElementPrototype> getDynamicValueRange() {
          List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
          PPortPrototype pp = fProvidedPorts.getValue();
          
          if(pp!=null && pp.getProvidedInterface() instanceof SenderReceiverInterface) {
            res.addAll(((SenderReceiverInterface)(pp.getProvidedInterface())).getDataElements());
            res.remove(currentDataWriteAccess.getDataElement());
          }
          return res;
        }
      }.refreshFor(fProvidedPorts);

      fDataelements.setValidator(new NotNullValidator("Data element is mandatory",IMessageProvider.ERROR));      
    
      
   
      // The NotNullValidators attached above flag an empty port or data element as an error in
      // this dialog.
      openDialog(DO_DLG,"Insert",fProvidedPorts,fDataelements);
      
      // The result is applied only when a data element was chosen; otherwise the access is left as
      // it was.
      if (fDataelements.getValue() != null) {
          if(currentDataWriteAccess.getDataElement() == null) {
              // The reference holder is created on first use so the element and port setters below
              // have an object to write into.
              currentDataWriteAccess.setDataElement(Autosar3xFactory.eINSTANCE.createDataWriteAccessDataElement());
          }
          currentDataWriteAccess.getDataElement().setDataElementPrototype(fDataelements.getValue());
          // The port is stored in the same holder as the element, which is where getPort reads it;
          // the refresh then shows both new names.
          currentDataWriteAccess.getDataElement().setPPortPrototype(fProvidedPorts.getValue());
          Methods.refreshCurrentForm(currentDataWriteAccess);
      }
    }
    
    
    
        
  //--- DataWriteAccess::pPortPrototype
  
    public String getPort(DataWriteAccess currentDataWriteAccess) {
        // Same null guard as getDataElement: with no reference holder, the port name is computed
        // from null.
        return IdentifiableUtil30.getRefName(currentDataWriteAccess.getDataElement() == null ? null : currentDataWriteAccess.getDataElement().getPPortPrototype());
    }

   public int getPortVisibility(DataWriteAccess currentDataWriteAccess) {
            return 2;
    }

    
  
}
