/*
 * Lists the sender-receiver to signal mappings of a SystemMapping and offers a dialog to create
 * one. The dialog chains its choices: component prototypes come from the mapping's software
 * mappings, and ports are narrowed to those with sender-receiver interfaces on the chosen
 * prototype. Data elements come from the chosen port's interface, and system signals are filtered
 * by a name pattern. Each dependent field is refreshed from the field before it, so the order in
 * which the fields are built and linked matters. Only when a data element and a signal are both
 * chosen is the new mapping wired up and added to the SystemMapping.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.DatamappingFactory;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SystemMappingSenderReceivertoSignalMappingsCategory extends AbstractItem {

   /**
    * Filters the mapping's data mappings by type, so other kinds of DataMapping never show under
    * this category. The original order is kept.
    */
   public Collection<?> getChildren(Object systemMappingObject) {
      SystemMapping systemMapping = (SystemMapping) systemMappingObject;
      List<SenderReceiverToSignalMapping> result = new ArrayList<SenderReceiverToSignalMapping>();
      for (DataMapping dm : systemMapping.getDataMappings()) {
         if (dm instanceof SenderReceiverToSignalMapping) {
            result.add((SenderReceiverToSignalMapping) dm);
         }
      }
      return result;
   }

   /** {@inheritDoc} */
   @Override
   public List<IAction> getActions(Object systemMappingObject) {
      return
       Arrays.asList(action("Create Sender Receiver to Signal Mapping",
                   "createSenderReceivertoSignalMapping"));
   }

   /**
    * The dialog's field values are read once openDialog returns. The model changes only in the
    * final branch, so an incomplete selection leaves the SystemMapping untouched.
    */
   public void createSenderReceivertoSignalMapping (autosar3x.system.SystemMapping currentSystemMapping) throws OperationCanceledException {
      // The mapping object is created before the dialog but is added to the SystemMapping only in
      // the success branch. If that branch is not taken, it stays detached.
      SenderReceiverToSignalMapping newSenderReceiverToSignalMapping = DatamappingFactory.eINSTANCE.createSenderReceiverToSignalMapping();

      // collect the component prototypes of all sw mappings
      List<ComponentPrototype> compProtos = new ArrayList<ComponentPrototype>();


      // compProto is still null when the choice field is built, so the field starts with no
      // preselection. The local variables are reused afterwards to hold the dialog results.
      autosar3x.swcomponent.composition.ComponentPrototype compProto = null;
      autosar3x.swcomponent.components.PortPrototype port = null;
      autosar3x.swcomponent.portinterface.DataElementPrototype dataElement = null;
      SystemSignal signal = null;

      // For each component entry of each software mapping, both the target prototype and the
      // listed prototypes go into the choice list. A prototype named by several entries appears
      // once per entry.
      for (SwcToEcuMapping swc : currentSystemMapping.getSwMappings()) {
         for (SwCompToEcuMappingComponent swcc : swc.getComponents()) {
            compProtos.add(swcc.getTargetComponentPrototype());
            compProtos.addAll(swcc.getComponentPrototypes());
         }
      }

      ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>(
            "component prototype", compProto, compProtos) {
         @Override
         public String getText(ComponentPrototype c) {
            return getDialogUtil().print(c);
         }
      };
      fComponentprototype.setValidator(new NotNullValidator( "Component Prototype is mandatory", IMessageProvider.ERROR));

      // The port range is recomputed from the currently chosen component prototype. It is linked
      // to that field by refreshFor below, so it must be built after fComponentprototype.
      ChoiceField<PortPrototype> fPort = new DynamicChoiceField<PortPrototype>(
            "port") {
         @Override
         public String getText(PortPrototype p) {
            return getDialogUtil().print(p);
         }

         @Override
         protected List<PortPrototype> getDynamicValueRange() {
            List<PortPrototype> ports = new ArrayList<PortPrototype>();
            if (fComponentprototype.getValue() != null) {


               // Goes through the ports of the prototype's type. A provided port is kept when its
               // provided interface is sender-receiver, and a required port is kept when its
               // required interface is. Ports with other interfaces or none are left out, which
               // the data element field relies on.
               for (PortPrototype pp : fComponentprototype.getValue().getType().getPorts()) {
                  if (pp instanceof PPortPrototype) {
                     PPortPrototype ppp = (PPortPrototype) pp;
                     if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
                        ports.add(pp);
                     }
                  }
                  if (pp instanceof RPortPrototype) {
                     RPortPrototype rpp = (RPortPrototype) pp;
                     if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
                        ports.add(pp);
                     }
                  }
               }
               return ports;
            } else {
               return ports;
            }
         }
      };
      // Links the port field to the component field, so a new component choice re-derives the port
      // range.
      fPort.refreshFor(fComponentprototype);
      fPort.setValidator(new NotNullValidator( "Port is mandatory", IMessageProvider.ERROR));


      ChoiceField<autosar3x.swcomponent.portinterface.DataElementPrototype> fDataelement = new DynamicChoiceField<autosar3x.swcomponent.portinterface.DataElementPrototype>(
            "data element") {
         @Override
         public String getText(autosar3x.swcomponent.portinterface.DataElementPrototype d) {
            return getDialogUtil().print(d);
         }

         @Override
         protected List<autosar3x.swcomponent.portinterface.DataElementPrototype> getDynamicValueRange() {
            // With no port chosen, the data element field offers nothing, and the validator then
            // reports the missing element.
            if (fPort.getValue() == null) {
               return Collections.emptyList();
            }
            List<autosar3x.swcomponent.portinterface.DataElementPrototype> temps = new ArrayList<autosar3x.swcomponent.portinterface.DataElementPrototype>();

            PortPrototype pp = fPort.getValue();
            SenderReceiverInterface sri = null;
            // These casts cannot fail for ports offered above, since only ports with
            // sender-receiver interfaces reach fPort.
            if (pp instanceof PPortPrototype) {
               sri = (SenderReceiverInterface) ((PPortPrototype) pp).getProvidedInterface();
            }
            if (pp instanceof RPortPrototype) {
               sri = (SenderReceiverInterface) ((RPortPrototype) pp).getRequiredInterface();
            }
            if (sri != null) {
               temps.addAll(sri.getDataElements());
            }

            return temps;

         }
      };
      // Chains the data elements to the port field, completing the component, then port, then data
      // element order.
      fDataelement.refreshFor(fPort);
      fDataelement.setValidator(new NotNullValidator( "Data Element is mandatory", IMessageProvider.ERROR));


      // All system signals reachable from the mapping are collected once, in sorted order.
      // Filtering later works on this fixed list.
      final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(currentSystemMapping, SystemSignal.class);

      // The starting pattern "*" is meant to show every signal until the user narrows it.
      String match = "*";
      final TextField fSignalsmatching = new TextField("signals matching", match);
      final ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>(
            "signals") {
         @Override
         public String getText(SystemSignal s) {
            return s.getShortName() + " [" + IdentifiableUtil30.getPath(s) + "]";
         }

         // Each time the pattern field changes, signals are kept in their sorted order when
         // UiUtil.matches accepts the short name for the pattern. A null pattern gives an empty
         // list.
         @Override
         protected List<SystemSignal> getDynamicValue() {
            if (fSignalsmatching.getValue() == null) {
               return Collections.emptyList();
            }
            List<SystemSignal> result = new ArrayList<SystemSignal>();
            for (SystemSignal ss : signals) {
               if (UiUtil.matches(ss.getShortName(),fSignalsmatching.getValue())) {
                  result.add(ss);
               }
            }
            return result;
         }
      };
      fSignals.refreshFor(fSignalsmatching);
      // Sets the visible height of the signal list to 15 lines.
      fSignals.setNumLines(15);

      fSignals.setValidator(new ValueValidator<List<SystemSignal>>("A signal must be selected .", IMessageProvider.ERROR) {
         @Override
         public boolean isValid(List<SystemSignal> value) {
            if (fSignals.getSelection() != null) {
               return true;
            }
            return false;
         }
      });

      // / The actual dialog call is here
      openDialog(CREATE_DLG, "Create Sender Receiver to Signal Mapping",
            new IField[] { fComponentprototype, fPort, fDataelement, fSignalsmatching, fSignals });


      compProto = fComponentprototype.getValue();
      port = fPort.getValue();
      dataElement = fDataelement.getValue();
      signal = fSignals.getSelection();
      // Only the data element and the signal are tested here. A chosen data element implies that a
      // port was chosen, because the element range is empty without one.
      boolean missing = dataElement == null || signal == null;

      if (missing) {
         getDialogUtil().info("missing data element or signal : action canceled");
      } else {
         // The instance reference ties together the data element, its port and the component
         // prototype path. It is linked both ways with the mapping, through
         // setSenderReceiverToSignalMapping and setDataElement, so that either side can reach the
         // other.
         autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement srt =
            Autosar3xFactory.eINSTANCE.createSenderReceiverToSignalMappingDataElement();
         srt.setDataElement(dataElement);
         srt.setPortPrototype(port);
         srt.getComponentPrototypes().add(compProto);
         srt.setSenderReceiverToSignalMapping(newSenderReceiverToSignalMapping);
         newSenderReceiverToSignalMapping.setDataElement(srt);

         // add to Mapping
         newSenderReceiverToSignalMapping.setSignal(signal);
         // Adding the mapping to the SystemMapping's data mappings is what makes it show under
         // this category. The new object is then shown in the view.
         currentSystemMapping.getDataMappings().add(newSenderReceiverToSignalMapping);
         showObjectsInView(Collections.singleton(newSenderReceiverToSignalMapping));
      }

   }
}
