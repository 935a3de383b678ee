/*
 * Helpers for sender-receiver-to-signal mappings, where the data element's component prototype
 * list holds the target component at index 0 followed by its context path. The accessors split
 * that list, printContext and printForCreation turn it into dialog text, and sameContext and
 * sameElement compare entries by identity. contains searches a system mapping for an equivalent
 * entry. propagateCreationOfSenderReceiverToSignalMapping uses all of these to offer the user new
 * mappings for the same signal and data element on every matching port of the mapped components,
 * and it attaches only those the user selects.
 */
package com.calveria.ab.aat21.ui.extendedapi.system;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.system.SystemMapping;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class SenderReceiverToSignalMapping_ExtendedApi
{

   /**
    * Instance of an anonymous DialogToolkit subclass, shared across calls; here it only supplies
    * the multi-selection dialog used during propagation.
    */
   private static DialogToolkit dialogUtil = new DialogToolkit()
   {
   };

   /**
    * Retrieve the target component
    * 
    * @param srtsm The given Sender Receiver To Signal Mapping.
    * @return the component or null
    */
   public static ComponentPrototype getTargetComponent(final SenderReceiverToSignalMapping srtsm)
   {
      // Returns null, rather than failing, when the component list is empty.
      if (srtsm.getDataElement().getComponentPrototypes().isEmpty())
      {
         return null;
      }
      return srtsm.getDataElement().getComponentPrototypes().get(0);
   }

   /**
    * Retrieve the component context
    * 
    * @param srtsm The given Sender Receiver To Signal Mapping.
    * @return the component or an empty list
    */
   public static List<ComponentPrototype> getComponentContext(final SenderReceiverToSignalMapping srtsm)
   {
      // Drops entry 0, the target. A list of size 1, [A], gives an empty context; size 3, [A, B,
      // C], gives [B, C].
      final int size = srtsm.getDataElement().getComponentPrototypes().size();
      if (size < 2)
      {
         return Collections.emptyList();
      }
      // The returned subList is a live view of the data element's list, not a copy.
      return srtsm.getDataElement().getComponentPrototypes().subList(1, size);
   }

   /**
    * tests if two contexts are the same
    * 
    * @param srtsm The given Sender Receiver To Signal Mapping.
    * @param mappingComponent The mappingComponent
    * @return true if the component proto given in context and in mappings are the same.
    */
   public static boolean sameContext(
      final SenderReceiverToSignalMapping srtsm,
      final SwCompToEcuMappingComponent mappingComponent)
   {
      // True only when entry 0 is the mapping component's target and the remaining entries equal
      // its component prototypes, position by position and by identity.
      final EList<ComponentPrototype> componentPrototypes = srtsm.getDataElement().getComponentPrototypes();
      if (componentPrototypes.isEmpty())
      {
         return false;
      }
      if (mappingComponent.getTargetComponentPrototype() == null)
      {
         return false;
      }
      if (componentPrototypes.get(0) != mappingComponent.getTargetComponentPrototype())
      {
         return false;
      }
      // The length check must run before the loop, because the loop reads
      // componentPrototypes.get(i + 1) up to the mapping component's size.
      if (componentPrototypes.size() != mappingComponent.getComponentPrototypes().size() + 1)
      {
         return false;
      }
      for (int i = 0; i < mappingComponent.getComponentPrototypes().size(); i++)
      {
         if (componentPrototypes.get(i + 1) != mappingComponent.getComponentPrototypes().get(i))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Joins the context names with a space after each one; a mapping with no context yields an
    * empty string.
    */
   public static String printContext(final SenderReceiverToSignalMapping srtsm)
   {
      String result = "";
      for (ComponentPrototype comp : getComponentContext(srtsm))
      {
         result += IdentifiableUtil21.getNameAndPath(comp) + " ";
      }
      return result;
   }

   /**
    * Used as the dialog row text: the port kind, the port, the target component, then the context
    * in parentheses.
    */
   public static String printForCreation(final SenderReceiverToSignalMapping srtsm)
   {
      final PortPrototype port = srtsm.getDataElement().getPortPrototype();
      return (port instanceof PPortPrototype ? "pport: " : "rport: ")
         + IdentifiableUtil21.getNameAndPath(srtsm.getDataElement().getPortPrototype())
         + " - component: "
         + IdentifiableUtil21.getNameAndPath(getTargetComponent(srtsm))
         + " (context: "
         + printContext(srtsm)
         + ")";
   }

   /**
    * Walks every data mapping of the given system mapping and returns on the first
    * SenderReceiverToSignalMapping that sameElement accepts.
    */
   public static boolean contains(
      final SenderReceiverToSignalMapping candidate,
      final SystemMapping mapping)
   {
      for (DataMapping dataMapping : mapping.getDataMappings())
      {
         if (dataMapping instanceof SenderReceiverToSignalMapping)
         {
            final SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping) dataMapping;
            if (sameElement(candidate, srtsm))
            {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Equality here means the same signal, data element, port and software composition, plus
    * component lists of equal length holding the same objects in the same order.
    */
   private static boolean sameElement(
      final SenderReceiverToSignalMapping first,
      final SenderReceiverToSignalMapping second)
   {
      if (first.getSignal() != second.getSignal())
      {
         return false;
      }
      if (first.getDataElement().getDataElement() != second.getDataElement().getDataElement())
      {
         return false;
      }
      if (first.getDataElement().getPortPrototype() != second.getDataElement().getPortPrototype())
      {
         return false;
      }
      if (first.getDataElement().getSoftwareComposition() != second.getDataElement().getSoftwareComposition())
      {
         return false;
      }
      final EList<ComponentPrototype> componentPrototypes = first.getDataElement().getComponentPrototypes();
      final EList<ComponentPrototype> componentPrototypesOther = second.getDataElement().getComponentPrototypes();
      if (componentPrototypes.size() != componentPrototypesOther.size())
      {
         return false;
      }
      for (int i = 0; i < componentPrototypes.size(); i++)
      {
         if (componentPrototypes.get(i) != componentPrototypesOther.get(i))
         {
            return false;
         }
      }

      return true;
   }

   /**
    * Propagation works on one SwCompToEcuMapping: each of its mapped components contributes one
    * candidate per port that shares initialPort's interface object.
    */
   public static void propagateCreationOfSenderReceiverToSignalMapping(
      final SwCompToEcuMapping currentSwcToEcuMapping,
      final SystemSignal signal,
      final PortPrototype initialPort,
      final DataElementPrototype dep,
      final autosar21.system.System system)
   {
      final PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(initialPort);
      final List<SenderReceiverToSignalMapping> candidates = new ArrayList<SenderReceiverToSignalMapping>();
      for (SwCompToEcuMappingComponent mapcomp : currentSwcToEcuMapping.getComponents())
      {
         for (PortPrototype port : mapcomp.getTargetComponentPrototype().getType().getPorts())
         {
            if (portInterface == PortPrototype_ExtendedApi.getInterface(port))
            {
               // The new mapping is built but not attached; it reaches the model only through
               // setSystemMapping at the end.
               final SenderReceiverToSignalMapping newMapping = Autosar21Factory.eINSTANCE.createSenderReceiverToSignalMapping();
               newMapping.setSignal(signal);
               newMapping.setDataElement(Autosar21Factory.eINSTANCE.createSenderReceiverToSignalMappingDataElement());
               newMapping.getDataElement().setDataElement(dep);
               newMapping.getDataElement().setPortPrototype(port);
               newMapping.getDataElement().setSoftwareComposition(system.getSoftwareComposition());
               // Target first, then the mapping component's prototypes, so the candidate follows
               // the same list layout that sameContext checks.
               newMapping.getDataElement().getComponentPrototypes().add(mapcomp.getTargetComponentPrototype());
               newMapping.getDataElement().getComponentPrototypes().addAll(mapcomp.getComponentPrototypes());

               // Because initialPort also shares its own interface, a candidate for it is offered
               // only if no equal mapping already exists.
               if (!contains(newMapping, system.getMapping()))
               {
                  candidates.add(newMapping);
               }
            }
         }
      }
      // just to put the p ports first
      Collections.sort(candidates, new Comparator<SenderReceiverToSignalMapping>()
      {
         // Orders P ports before R ports; equal kinds compare as 0, and since the sort is stable
         // their original order is kept.
         @Override
         public int compare(
            final SenderReceiverToSignalMapping o1,
            final SenderReceiverToSignalMapping o2)
         {
            final boolean firstIsPPort = o1.getDataElement().getPortPrototype() instanceof PPortPrototype;
            final boolean secondIsPPort = o2.getDataElement().getPortPrototype() instanceof PPortPrototype;
            if (firstIsPPort == secondIsPPort)
            {
               return 0;
            }
            else
            {
               return firstIsPPort ? -1 : 1;
            }
         }
      });
      final DialogToolkit.LabelProvider label = new DialogToolkit.LabelProvider()
      {
         @Override
         public String getText(final Object element)
         {
            final SenderReceiverToSignalMapping elt = (SenderReceiverToSignalMapping) element;
            return printForCreation(elt);
         }

      };

      // The prompt names the signal, the initial port and the data element so the user can see
      // which mapping is being propagated.
      final List<SenderReceiverToSignalMapping> result = dialogUtil.inputfrommlistp(
         candidates,
         "Select elements for creation propagation of the new Sender Receiver To Signal Mapping:\n"
            + "signal: "
            + signal.getShortName()
            + " - initial port: "
            + IdentifiableUtil21.getNameAndPath(initialPort)
            + " - data: "
            + IdentifiableUtil21.getNameAndPath(dep),
         label);

      // A null result returns at once, leaving every built candidate unattached.
      if (result == null)
      {
         return;
      }
      // Each chosen candidate is linked to the system's mapping; candidates the user did not
      // choose stay outside the model.
      for (SenderReceiverToSignalMapping elt : result)
      {
         elt.setSystemMapping(system.getMapping());
      }
   }
}
