/*
 * Tree node for a provided port (PPortPrototype), shown under the parent items listed in its @Tree
 * annotation. Its only child is the interface the port provides. Its actions create a new
 * sender-receiver, client-server or calibration parameter interface, or delete ports. Each create
 * action makes the interface through ARPackagePortInterfacesCategory in the package of the port's
 * component type. It then sets that interface as the port's provided interface and drops some of
 * the port's existing com specs. Delete works on the whole current selection rather than only on
 * the clicked port, and then refreshes the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "default", "{" + "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem" + ","
      + "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory" + "}" }, extendedClasses = { PPortPrototype.class })
public class PPortPrototypeItem extends AbstractItem {

   public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeItem";

   @Override
   public String getText(Object object) {
      return UiUtil.getText(object);
   }

   @Override
   public Collection<?> getChildren(Object portObject) {
      // The result has at most one entry, the provided interface, so a port with no interface yet
      // shows no children instead of a null node.
      List<ARObject> result = new ArrayList<ARObject>();
      PPortPrototype pport = (PPortPrototype) portObject;
      if (pport.getProvidedInterface() != null)
         result.add(pport.getProvidedInterface());
      return result;
   }

   @Override
   public List<IAction> getActions(Object port) {
      // The list is the same for every port. The second argument of each action is the name of a
      // public method below, and that method receives the port.
      return Arrays.asList(action("Create Sender-Receiver Interface", "createSenderReceiverInterface"),
            action("Create Client-Server Interface", "createClientServerInterface"),
            action("Create Calibration Parameter Interface", "createCalibrationParameterInterface",
                  "/icons/full/obj16/CalprmInterface.gif"),
            action("Delete", "delete"));
   }

   public void createSenderReceiverInterface(PPortPrototype port) {
      // The new interface goes into the package that owns the port's component type. A null result
      // means nothing was created, and the port is then left exactly as it was.
      SenderReceiverInterface newSender = new ARPackagePortInterfacesCategory()
            .createSenderReceiverInterface(port.getComponentType().getARPackage());
      if (newSender == null)
         return;
      port.setProvidedInterface(newSender);
      // The removal goes through Iterator.remove because removing straight from the list while
      // looping over it would fail. Unqueued-sender, queued-sender and server com specs are
      // removed, and any other kind is kept.
      for (Iterator<PPortComSpec> it = port.getProvidedComSpecs().iterator(); it.hasNext();) {
         PPortComSpec comSpec = it.next();
         if (comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec || comSpec instanceof ServerComSpec)
            it.remove();
      }
   }

   // This follows the same steps as createSenderReceiverInterface but creates a client-server
   // interface, and it removes the same three com spec kinds.
   public void createClientServerInterface(PPortPrototype port) {
      ClientServerInterface newSender = new ARPackagePortInterfacesCategory()
            .createClientServerInterface(port.getComponentType().getARPackage());
      if (newSender == null)
         return;
      port.setProvidedInterface(newSender);
      for (Iterator<PPortComSpec> it = port.getProvidedComSpecs().iterator(); it.hasNext();) {
         PPortComSpec comSpec = it.next();
         if (comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec || comSpec instanceof ServerComSpec)
            it.remove();
      }
   }

   // This follows the same steps again for a calibration parameter interface, with the same null
   // early return and the same com spec removal.
   public void createCalibrationParameterInterface(PPortPrototype port) {
      CalprmInterface newSender = new ARPackagePortInterfacesCategory()
            .createCalibrationParameterInterface(port.getComponentType().getARPackage());
      if (newSender == null)
         return;
      port.setProvidedInterface(newSender);
      for (Iterator<PPortComSpec> it = port.getProvidedComSpecs().iterator(); it.hasNext();) {
         PPortComSpec comSpec = it.next();
         if (comSpec instanceof UnqueuedSenderComSpec || comSpec instanceof QueuedSenderComSpec || comSpec instanceof ServerComSpec)
            it.remove();
      }
   }

   public void delete(PPortPrototype port) {
      // The port argument is not read. Every selected object that is a PPortPrototype is
      // collected, so with three ports and one component selected, the three ports are deleted in
      // one call and the component is skipped.
      List<PPortPrototype> ports = new ArrayList<PPortPrototype>();
      for (EObject e : getSelectedEObjects()) {
         if (e instanceof PPortPrototype)
            ports.add((PPortPrototype) e);
      }
      PPortPrototype_ExtendedApi.delete(ports);
      refreshAll();
   }

   @Override
   public String getImageName(Object element) {
      // The icon is chosen per port by PortPrototype_ExtendedApi, not taken from a fixed path.
      return PortPrototype_ExtendedApi.getImageName((PPortPrototype) element);
   }

}
