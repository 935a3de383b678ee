/*
 * Supplies the "Events" folder shown under an internal behavior in the browser tree, plus a
 * dialog-driven command that builds a data received event. getChildren lists the behavior's RTE
 * events whose start-on-event is missing or unresolved. createDataReceivedEvent builds one dialog
 * from a short-name field and two dependent choice fields: the selected required port decides
 * which data elements are offered. After the dialog returns, the new event gets its name,
 * identifiers and a port/data-element instance reference, and only then is attached to the
 * behavior and shown in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.InstancerefFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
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

/**
 * The parents value equals InternalBehaviorItem.ID, which places this folder under internal
 * behavior nodes.
 */
@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorItem",priority=300)
public class InternalBehaviorEventsCategory extends AbstractItem
{
  public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorEventsCategory";
    
  public Collection<?> getChildren(Object internalBehaviorObject)
  {
    // The cast assumes the tree hands over the internal behavior itself; any other object throws
    // ClassCastException.
    InternalBehavior internalBehavior=(InternalBehavior)internalBehaviorObject;
    
	final List<RTEEvent> ret=new ArrayList<RTEEvent>();
    for (final RTEEvent ev: internalBehavior.getEvents()) {
      // An event is kept when its start-on-event is null or an unresolved proxy, so an event
      // without a start-on-event appears here while one bound to a loaded runnable does not.
      if(ev.getStartOnEvent()==null || ev.getStartOnEvent().eIsProxy())
        ret.add(ev);
    }
    return ret;
  }
  
  @Override
  public List<IAction> getActions(Object internalBehaviorObject)
  {
	List<IAction> actions=new ArrayList<IAction>();
    
	return actions;
  }
  
  public void createDataReceivedEvent(final InternalBehavior currentInternalBehavior)
                                                                   throws OperationCanceledException
  {
    // The event is created before the dialog so the short-name composite field can refer to it; it
    // joins the behavior only at the end, after every dialog value has been read.
    DataReceivedEvent newDataReceivedEvent=RteeventsFactory.eINSTANCE.createDataReceivedEvent();
    TextField fShortName=UiUtil.createShortNameTextField(currentInternalBehavior);
    ShortNameCompositeField shortNameAndPackageFields=new ShortNameCompositeField(newDataReceivedEvent,currentInternalBehavior,fShortName,this);
    
    ChoiceField<RPortPrototype> fRequiredports=new AbstractDialogTreeItem.DynamicChoiceField<RPortPrototype>("Required ports") {

      @Override
      protected List<RPortPrototype> getDynamicValueRange() {
        List<RPortPrototype> rports=new ArrayList<RPortPrototype>();
        // Only required ports typed by a sender-receiver interface are offered, because the
        // data-element field below reads its choices from that interface.
        for(RPortPrototype rpp : filter(currentInternalBehavior.getComponent().getPorts(),RPortPrototype.class)) {
          if(rpp.getRequiredInterface() instanceof SenderReceiverInterface)
            rports.add(rpp);
        }
        return rports;
      }} ;
      
    //dependant field
    ChoiceField<DataElementPrototype> fAvailabledataelements=new AbstractDialogTreeItem.DynamicChoiceField<DataElementPrototype>("Available data elements") {
      @Override
      protected List<DataElementPrototype> getDynamicValueRange() {
        List<DataElementPrototype> ret=new ArrayList<DataElementPrototype>(0);
        // With no port chosen yet, the data-element list stays empty.
        RPortPrototype rp=fRequiredports.getValue();
        if(rp==null)
          return ret;
        // Collects the data elements already used by existing data received events on the same
        // port, matched by object identity.
        Set<DataElementPrototype> tmp=new HashSet<DataElementPrototype>();
        List<DataReceivedEvent> events=filter(currentInternalBehavior.getEvents(),DataReceivedEvent.class);
        for(DataReceivedEvent t : events) {
          if(t.getData()!=null && t.getData().getRPortPrototype()==rp)
            tmp.add(t.getData().getDataElementPrototype());
        }
        // Offers the interface's data elements minus those already taken; for an interface with
        // elements A, B and C and an existing event on this port for B, the choices are A and C.
        SenderReceiverInterface sri=cast(rp.getRequiredInterface(),SenderReceiverInterface.class);
        if(sri!=null) {
          for(DataElementPrototype t : sri.getDataElements()) {
            if(!tmp.contains(t))
              ret.add(t);
          }
          return ret;
        }
        return ret;
      }};
      // Ties the data-element field to the port field, so its choices follow the port selected in
      // the dialog.
      fAvailabledataelements.refreshFor(fRequiredports);
      
    openDialog(CREATE_DLG,"Create Data Received Event",new IField[]{shortNameAndPackageFields,fRequiredports,fAvailabledataelements});

    // setShortName runs before computeIdentifiers, so the identifiers are computed with the name
    // the user entered.
    IdentifiableUtil30.setShortName(newDataReceivedEvent,shortNameAndPackageFields.getValue());
    IdentifiableUtil30.computeIdentifiers(newDataReceivedEvent);

    // The instance reference pairs the chosen port with the chosen data element, both read from
    // the dialog fields after it closes.
    DataReceivedEventData tmp=InstancerefFactory.eINSTANCE.createDataReceivedEventData();
    tmp.setDataElementPrototype(fAvailabledataelements.getValue());
    tmp.setRPortPrototype(fRequiredports.getValue());
    newDataReceivedEvent.setData(tmp);

    newDataReceivedEvent.setInternalBehavior(currentInternalBehavior);
    showObjectsInView(Collections.singleton(newDataReceivedEvent));
  }
  
  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif";
  }
  
  @Override
  public String getText(Object element)
  {
    return "Events";
  }
  
}
