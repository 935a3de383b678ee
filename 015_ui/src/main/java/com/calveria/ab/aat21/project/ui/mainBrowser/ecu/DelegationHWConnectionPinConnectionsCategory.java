/*
 * Supplies the "Pin Connections" folder under a delegation hardware connection: its children are
 * the connection's pin connections, and its single action creates a new one. Creation needs both
 * the outer and the inner port to be set. It offers each port's pins in a dialog and attaches a
 * pin connection holding one pin from each side, but only when both choices are non-null.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.DelegationHWConnection;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = DelegationHWConnectionItem.ID)
public class DelegationHWConnectionPinConnectionsCategory extends AbstractItem
{
   public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DelegationHWConnectionPinConnectionsCategory"; //$NON-NLS-1$

   public DelegationHWConnectionPinConnectionsCategory()
   {
   }

   @Override
   public Collection<?> getChildren(Object delegationHWConnectionObject)
   {
      DelegationHWConnection delegationHWConnection = (DelegationHWConnection) delegationHWConnectionObject;
      return delegationHWConnection.getConnectedPins();
   }

   @Override
   public List<IAction> getActions(Object delegationHWConnectionObject)
   {
      return Arrays.asList(action("Create Pin HW Connection", "createPinHWConnection"));
   }

   /**
    * Returns without opening any dialog or message when either port is unset, because the pin
    * lists offered below are read from those two ports.
    */
   public void createPinHWConnection(DelegationHWConnection currentDelegationHWConnection) throws OperationCanceledException
   {
      // Nothing to do until both ports are set
      if(currentDelegationHWConnection.getOuterPort()==null || currentDelegationHWConnection.getInnerPort()==null)
      {
         return;
      }

      // Created before the dialog but attached only on success; if either pin is left empty it is
      // simply dropped.
      PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
      // Both start null, so each choice field opens with nothing selected and the user has to pick
      // a pin.
      HWPin pinSource = null;
      HWPin pinTarget = null;
      // Offers only the outer port's pins, each labelled by the dialog util's print.
      ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>(
         "outer pin", //$NON-NLS-1$
         pinSource,
         currentDelegationHWConnection.getOuterPort().getPins())
      {
         @Override
         public String getText(HWPin h)
         {
            return DelegationHWConnectionPinConnectionsCategory.this.getDialogUtil().print(h);
         }

      };
      // A null selection is reported as an error inside the dialog.
      fOuterpin.setValidator((IValueValidator) new NotNullValidator("Outer pin is mandatory", IMessageProvider.ERROR));
      ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>(
         "inner pin", //$NON-NLS-1$
         pinTarget,
         currentDelegationHWConnection.getInnerPort().getPins())
      {
         @Override
         public String getText(HWPin h)
         {
            return DelegationHWConnectionPinConnectionsCategory.this.getDialogUtil().print(h);
         }
      };
      fInnerpin.setValidator((IValueValidator) new NotNullValidator("Inner pin is mandatory", IMessageProvider.ERROR));
      openDialog(
         CREATE_DLG,
         "Create Pin HW Connection", //$NON-NLS-1$
         new IField[]
         { fOuterpin, fInnerpin});

      pinSource = fOuterpin.getValue();
      pinTarget = fInnerpin.getValue();

      // Checked again after the dialog returns; a null on either side shows an info message and
      // adds nothing to the model.
      if(pinSource != null && pinTarget != null)
      {
         // The outer pin goes first and the inner pin second: picking outer pin P1 and inner pin
         // Q2 gives connectedPins [P1, Q2].
         newPinHWConnection.getConnectedPins().add(pinSource);
         newPinHWConnection.getConnectedPins().add(pinTarget);

         // Only this add links the new connection into the model, which makes it appear among this
         // category's children.
         currentDelegationHWConnection.getConnectedPins().add(newPinHWConnection);
         showObjectsInView(Collections.singleton(newPinHWConnection));
      }
      else
      {
         Ops.INFO("The 2 pins must be specified : action canceled");
      }
   }

   @Override
   public String getImageName(Object element)
   {
      return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
   }

   @Override
   public String getText(Object element)
   {
      return "Pin Connections"; //$NON-NLS-1$
   }

}
