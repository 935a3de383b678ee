/*
 * Category node for a component's internal behavior that lists only the events lacking a usable
 * start-on-event, plus a builder for data received events. createDataReceivedEvent opens a dialog
 * with three linked fields: a short name, a required port whose interface is a sender-receiver
 * interface, and a data element of that port. The data element must not already be used by another
 * data received event on the same port. After the dialog, the method creates the event and its
 * data instance reference and links the event to the behavior.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class InternalBehaviorEventsCategory extends AbstractItem {

  public Collection<?> getChildren(Object internalBehaviorObject) {
    InternalBehavior internalBehavior = (InternalBehavior) internalBehaviorObject;
    
    List <RTEEvent> ret = new ArrayList<RTEEvent>();
    for( RTEEvent ev : internalBehavior.getEvents ())
    {
      // Keeps events whose start-on-event is unset or is an unresolved EMF proxy; events pointing
      // at a resolved target are left out of this list.
      if( ev.getStartOnEvent() == null || ev.getStartOnEvent().eIsProxy() )
      {
        ret.add( ev);
      }
    }
    
    return ret;
  }
  
  @Override
  public List<IAction> getActions(Object internalBehaviorObject) {
    // Returns a fresh empty list, so this node shows no actions.
    List<IAction> actions = new ArrayList<IAction> ();
    return actions;
  }

  /**
   * currentInternalBehavior and the two choice fields are final because the anonymous field
   * classes below read them.
   */
  public void createDataReceivedEvent( final InternalBehavior currentInternalBehavior) throws OperationCanceledException
  {
    TextField fShortName = UiUtil.createShortNameTextField( currentInternalBehavior);
    
    final ChoiceField<RPortPrototype> fRequiredports = new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>( "Required ports")
    {
      @Override @SuppressWarnings ("synthetic-access")
      protected List<RPortPrototype> getDynamicValueRange()
      {
        List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
        // Recomputed each time the range is requested: the ports of the behavior's component that
        // are RPortPrototypes with a SenderReceiverInterface.
        for (RPortPrototype rpp : filter( currentInternalBehavior.getComponent().getPorts (), RPortPrototype.class))
        {
          if (rpp.getRequiredInterface () instanceof SenderReceiverInterface) rports.add( rpp);
        }
        return rports;
      }
    };

    final ChoiceField<DataElementPrototype> fAvailabledataelements = new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>( "Available data elements")
    {
      @Override @SuppressWarnings ("synthetic-access")
      protected List<DataElementPrototype> getDynamicValueRange()
      {
        List<DataElementPrototype> ret = new ArrayList<DataElementPrototype> (0);
        // The list depends on the current port choice; with no port chosen it is empty.
        RPortPrototype rp = fRequiredports.getValue ();
        if( rp==null) return ret;
        
        // data elements of this port already used by an existing data received event
        Set<DataElementPrototype> tmp = new HashSet<DataElementPrototype> ();
        List<DataReceivedEvent> events = filter( currentInternalBehavior.getEvents (), DataReceivedEvent.class);
        // Ports are compared by identity, so only events that refer to this very port object mark
        // an element as used.
        for( DataReceivedEvent t : events) if( t.getData() != null && t.getData().getRPortPrototype() == rp) tmp.add( t.getData ().getDataElementPrototype ()); 
        
        // cast may yield null, in which case no element is offered.
        SenderReceiverInterface sri = cast( rp.getRequiredInterface(), SenderReceiverInterface.class);
        if (sri != null)
        {
          for (DataElementPrototype t : sri.getDataElements())
          {
            // Example: the interface has A, B and C, and an existing event already uses this port
            // with B, so the choices are A and C.
            if (!tmp.contains (t)) ret.add (t);
          }
        }
        return ret;
      }
    }.refreshFor( fRequiredports);

    openDialog(CREATE_DLG, 
               "Create Data Received Event", 
               new IField[] {fShortName, fRequiredports, fAvailabledataelements});
    
    // The event is built only after the dialog; if openDialog throws OperationCanceledException,
    // nothing is created.
    DataReceivedEvent newDataReceivedEvent = RteeventsFactory.eINSTANCE.createDataReceivedEvent ();
    IdentifiableUtil30.setShortName( newDataReceivedEvent, fShortName.getValue ());
    IdentifiableUtil30.computeIdentifiers (newDataReceivedEvent);
    DataReceivedEventData tmp = InstancerefFactory.eINSTANCE.createDataReceivedEventData ();
    tmp.setDataElementPrototype (fAvailabledataelements.getValue ());
    tmp.setRPortPrototype (fRequiredports.getValue ());
    newDataReceivedEvent.setData( tmp );
    // Setting the internal behavior is the only step here that links the new event to
    // currentInternalBehavior; the behavior's events list is not changed directly.
    newDataReceivedEvent.setInternalBehavior (currentInternalBehavior);

    showObjectsInView (Collections.singleton (newDataReceivedEvent));
  }
}
