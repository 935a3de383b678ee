/*
 * Collects, for one data element that one runnable reads through one required port, the model
 * elements and generated C identifiers that the RTE printer needs. The constructor stores the
 * buffer, the port context and the access point. generate() must run next: it resolves the
 * receiver ComSpec, the runnable entity, any DataReceivedEvent or DataReceiveErrorEvent, the OS
 * event of a wait point, and the tasks. The name and type getters read the state it sets, and most
 * build their string on the first call and cache it in a field. printUsing hands the finished
 * object to an RtePrinter visitor.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.gce21.bswconfigapigen.java.GCEClass;
import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.util.RtegConfiguration;
import com.calveria.ab.rtegen21.util.gce_api.Os;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rte Receiver Class that help to simplify look
 * for RTE model elements and to produce macro and internal function name.
 */
public class RteReceiver extends RteAbstractReceiver{

    /**
     * Cached generated names: each starts as the empty string, is filled on the first call of its
     * getter and then returned unchanged, so a getter whose result is still empty rebuilds, and
     * may log again, on every call.
     */
    private String receiverMacro = "";
    private String componentTypeName = "" ;
    private String runnableName = "" ;
    private String portName = "" ;
    private String dataElementName = "" ;
    private String dataNameForLocalCopy = "";
    private String receiverQueueLengthMacro = "";
    private String receiverQueueLengthValue = "";
    private String receiverQueueSizeMacro =  "";
    private String receiverQueueData =  "";
    private String receiverQueueDescription =  "";
    private String internalFunction = "";
    private String internalFunctionIReadCopy = "";
    private String hookPrefix = "";
    private String cdsDataNameForLocalCopy = "";
    private String rteApiFunction = "";
    private String rteIStatusApiFunction = "";
    private String cdsInstance = "";
    private String returnCodeIdentifier = "";
    /**
     * Null until hasStatus() first runs, after which it holds the cached answer; the Boolean
     * object type lets null mean not yet computed.
     */
    private Boolean hasStatus;
    
    /**
     * True if the internal behavior of the runnable entity supports multiple instantiation.
     */
    private boolean supportMultipleInstance = false;
    
    /**
     * Either a DataReceivePoint (explicit receiver) or a DataReadAccess (implicit receiver); it
     * stays null when the constructor is given anything else, which makes both isExplicit and
     * isImplicit false.
     */
    private Identifiable receiveAccessPoint;
    private RunnableEntity runnableEntity;
    /**
     * Every RteTask whose runnable list contains this receiver's runnable entity, filled by
     * initRteTask; the set holds each task once even if it lists the runnable several times.
     */
    private Set <RteTask> rteTaskList = new HashSet<RteTask>();
    /**
     * Set by generate() only outside the contract phase, and only when a wait point of the
     * runnable has the DataReceivedEvent among its triggers.
     */
    private WaitPoint waitPointForDataReceived;
    private Os.OsAlarm osAlarmForTimeout;
    /**
     * OS event named by the UsedOsEventRef of the mapping that references the DataReceivedEvent;
     * it stays null when that lookup logs an error.
     */
    private Os.OsEvent osEventForWaitPoint; 
    private ReceiverComSpec receiverComSpec;
    private DataReceivedEvent dataReceivedEvent;
    private DataReceiveErrorEvent dataReceiveErrorEvent;
    private RtePortContext rtePortContext;
    /**
     * Task whose OsTask matches the MappedToTaskRef of the DataReceivedEvent mapping; this
     * receiver is also added to that task's list of receivers connected to DataReceived.
     */
    private  RteTask dataReceivedTask;
    private  RteTask dataReceiveErrorTask;
    
    
    
    /**
     * Constructor.
     * @param rteBuffer
     * @param rtePortContext
     * @param receiveAccessPoint
     */
    public RteReceiver(RteBuffer rteBuffer, RtePortContext rtePortContext,Identifiable receiveAccessPoint){

        // The buffer is stored before anything else because the transformer is taken from it at
        // the end of the constructor.
        this.rteBuffer = rteBuffer;
        this.rtePortContext = rtePortContext;

        // Only these two access kinds are kept; later code tells explicit from implicit receivers
        // purely by which of the two classes this object is.
        if ( (receiveAccessPoint instanceof DataReceivePoint) ||
                (receiveAccessPoint instanceof DataReadAccess) ) {
            this.receiveAccessPoint = receiveAccessPoint;
        }
        else {
            this.transformer.log.errorln("Internal Error: Constructor of RteReceiver received an object which is not an instance of "
                    + " DataReceivePoint or DataReadAccess.");
        }

        // The transformer gives access to the log, the Rte and Os module configurations, and the
        // lookups for mappings and internal behaviors used throughout generate().
        transformer   = this.rteBuffer.getTransformer();
    }

    /** 
     * Generate all usefull information about a receiver.
     */
    public void generate(){
         
        // The component type owning the port is the one whose internal behavior is scanned for
        // DataReceived and DataReceiveError events.
        ComponentType componentType = getRtePortContext().getPortPrototype().getComponentType();
         
        // The ComSpec is resolved first because the alive timeout test near the end of this method
        // reads it.
        setReceiverComSpec(findReceiverComSpec());
         
        // The runnable entity must be known before the multiple-instantiation check, the wait
        // point search and initRteTask, which all dereference it.
        setRunnableEntity( getRunnableEntity(getReceiveAccessPoint()));
         

        // Check if the receiver instance supports or not multiple instantiation.
        setSupportMultipleInstance(Boolean.TRUE.equals(getRunnableEntity().getInternalBehavior().getSupportsMultipleInstantiation()));

        // Search a DataReceiveErrorEvent if it exists
        DataReceiveErrorEvent drErrorEvent = getDataReceiveErrorEvent(componentType);
        // The error event is stored in every phase, but its task is looked up only outside the
        // contract phase.
        if( drErrorEvent != null ){
            setDataReceiveErrorEvent(drErrorEvent);

            // initialise task on which the DataReceiveError is mapped
            if(!  RtegConfiguration.isContractPhase() ) initDataReceiveErrorTask();
         
        }

        // Search a DataReceivedEvent if it exists
        DataReceivedEvent drEvent = getDataReceivedEvent(componentType);
        // As with the error event, the DataReceivedEvent is stored in every phase, while the OS
        // event and task lookups below run only outside the contract phase.
        if( drEvent != null ){
            setDataReceivedEvent(drEvent);

            // Check if a waitPoint is connected to DataReceivedEvent
            WaitPoint waitPoint = getWaitPointConnectedToDataReceivedEvent();
            if( waitPoint != null && isUnqueued() ){
            }

             
            if(  ! RtegConfiguration.isContractPhase()) {
                // Without a wait point no OS event is searched, yet the DataReceived task is still
                // resolved below.
                if ( waitPoint != null) {
                    setWaitPointForDataReceived(waitPoint);

                    // Search an Os Event among those defined in Os module Configuration to be
                    // associated to the WaitPoint linked to the Data Received Event
                    Os.OsEvent osEvent = findOsEvent();
                    if ( osEvent == null) {
                        getTransformer().log.errorln("Configuration is inconsistent: No OsEvent in Os module Configuration has "
                        + "been found corresponding to DataReceivedEvent \"" + getDataReceivedEvent().getShortName() + "\"");
                    }else {
                        setOsEventForWaitPoint(osEvent);
                    }
                }
                // Needs the DataReceivedEvent set above; it also registers this receiver with the
                // task it finds.
                initDataReceivedTask();
            }
        }



        // Only an unqueued receiver with a positive alive timeout, outside the contract phase,
        // reaches this step. Example: a timeout of 0.5 enters, while an unset timeout, read as
        // 0.0, does not.
        if ( isUnqueued() && (getAliveTimeout() > 0.0) 
                &&  ! RtegConfiguration.isContractPhase() ) {

            // Initialize related Os alarm that will report Alive Timeout expires
            initOsAlarmForAliveTimeout();
        }


        // Associate receiver to a Task.
        initRteTask();

    }

    /**
     * Find Os Event in Configuration that correspond to the DataReceivedEvent 
     * @return Os Event corresponding to the DataReceivedEvent. Null if not found.
     */ 
    private Os.OsEvent findOsEvent() {

        // Scans every RunnableEntityMapping of every SwComponentInstance for one whose RTEEventRef
        // equals the DataReceivedEvent. A matching mapping whose single reference is not a
        // Container, or does not resolve to an OsEvent, does not end the search; later mappings
        // are still checked.
        com.calveria.ab.rtegen21.util.gce_api.Rte rte = getTransformer().getRteModule();

        // Browse the list of SwComponentInstance of the Rte Configuration
        for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance swComponentInstance : rte.getSwComponentInstance()) {

            // Browse the list of RunnableEntityMapping of the SwComponentInstance
            for (com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem : swComponentInstance.getRunnableEntityMapping()) {

                // check if the RunnableEntityMapping references the DataReceivedEvent
                if (getDataReceivedEvent().equals(rem.getRTEEventRef())) {


                    // The RunnableEntityMapping references the DataReceivedEvent

                    // Search the object referenced by the UsedOsEventRef reference
                    // There must be only one reference

                    List<ReferenceValue> osEventList = rem.getUsedOsEventRef();

                    // Exactly one UsedOsEventRef is accepted; several or none log an error and end
                    // the whole search with null, even if later mappings would match.
                    if ( osEventList.size() > 1) {
                        transformer.log.errorln("Too many UsedOsEventRef references in RunnableEntityMapping \"" 
                        + rem.getContainer().getShortName() + "\"");
                        return null;
                    }
                    if (osEventList.isEmpty()) {
                        transformer.log.errorln("Missing an UsedOsEventRef reference in RunnableEntityMapping \"" 
                        + rem.getContainer().getShortName() + "\"");
                        return null;
                    }


                    ReferenceValue referenceValue = osEventList.get(0);
                    Identifiable value = referenceValue.getValue();
                    GCEClass osEvent = null;

                    // The object should be a container
                    if ( value instanceof Container) {
                        // The referenced ECUC container is turned into the Os module's wrapper
                        // object, whose class then tells whether it is an OsEvent.
                        osEvent = getTransformer().getOsModule().findContainer((Container) value);

                        if ( osEvent instanceof Os.OsEvent) {
                            return (Os.OsEvent) osEvent;
                        }
                        else {
                            transformer.log.errorln("Referenced object by UsedOsEventRef reference in RunnableEntityMapping \"" 
                            + rem.getContainer().getShortName() + "\" is not an OsEvent");
                        }
                    }


                }


            }
        }
        // No OSEvent associated to the DataReceivedEvent of the receiver has been found in the RteConfiguration. 
        return null;
    }

    /**
     * Checks if receiver is a queued receiver
     * @return true if receiver is queued
     */
    public boolean isQueued(){
        // An unset isQueued flag on the data element counts as unqueued, so such a receiver takes
        // the read paths throughout.
        return Boolean.TRUE.equals(getRteBuffer().getDataElementPrototype().getIsQueued());
    }

    /**
     * Checks if receiver is an un-queued receiver
     * @return true if receiver is unqueued
     */
    public boolean isUnqueued(){
        return (! isQueued());
    }

    /**
     * Returns the Aive Timeout value as Double. 
     * If Alive Timeout value is not set in the ComSpec of the Receiver, a warning is 
     * produced and Aive Timeout is considered as equal to 0.0 
     * @return Alive Timeout value as double
     */
    private double getAliveTimeout() {
        // Starts at 0.0, so a missing ComSpec or a queued receiver yields 0.0 without any warning.
        Double aliveTimeout = 0.0;

        if (getReceiverComSpec() != null && isUnqueued()) { 
            // The cast relies on the ComSpec of an unqueued receiver being an
            // UnqueuedReceiverComSpec; any other ComSpec class would throw ClassCastException
            // here.
            aliveTimeout = ((UnqueuedReceiverComSpec)getReceiverComSpec()).getAliveTimeout();
            if ( aliveTimeout == null ) {

                // Alive Timeout value is unset, it is in fact set to zero.

                getTransformer().log.warningln(
                        "Alive Timeout in a UnqueuedReceiverComSpec of Port " + getReceiverComSpec().getRPortPrototype().getShortName()
                        + " is not set. Rte Generator set 0.0 for Alive Timeout value."
                        );
                aliveTimeout = 0.0;
            }
        } 
        return aliveTimeout;
    }

    /**
     * Adds every task of the Rte model that runs this receiver's runnable entity; a task listing
     * the runnable twice is still held once because the collection is a set.
     */
    private void initRteTask(){
        for (RteTask rteTask : getRteBuffer().getRte().getRteTaskList()) {
            for (RunnableEntity re : rteTask.getRunnableEntityList()) {
                if (getRunnableEntity().equals(re)) {
                    getRteTaskList().add(rteTask);
                }
            }
        }
    }

    /**
     * Initialize DataReceivedEvent RteTask for a receiver.
     * Search the associated Task from RunnableEntityMapping that
     * references the DataReceivedEvent and get the MappedToTaskRef
     * reference.
     */
    private void initDataReceivedTask() {

        // Search RunnableEntityMapping that references the DataReceivedEvent of the receiver
        com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem = getTransformer().getRunnableEntityMapping(getDataReceivedEvent());

        // Without a mapping there is no task to find, so an error is logged and no DataReceived
        // task is set.
        if( rem == null ) {

            getTransformer().log.errorln("Configuration is inconsistent: No RunnableEntityMapping in Rte Configuration "
                    + "references the DataReceivedEvent \"" + getDataReceivedEvent().getShortName()+"\"");

            return ;		
        }


        // Retrieve the Os Task 
        // There should only be one reference MappedToTaskRef
        List<ReferenceValue> osTaskList = rem.getMappedToTaskRef();

        Os.OsTask osTask = null;

        // Only a single MappedToTaskRef is accepted; zero or several log an error and leave osTask
        // null, which ends the method below.
        if( osTaskList.size() > 1) {
            transformer.log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
        }
        else if(osTaskList.isEmpty()) {
            transformer.log.errorln("Missing a MappedToTaskRef reference in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
        }
        else {
            ReferenceValue referenceValue = osTaskList.get(0);
            Identifiable value = referenceValue.getValue();

            // Get Os Container associated to tasl
            GCEClass localOsTask = null;

            // The object should be a container
            if( value instanceof Container ) {

                // A reference that is not a Container, or that resolves to something other than an
                // OsTask, also leaves osTask null.
                localOsTask = getTransformer().getOsModule().findContainer((Container) value);

                if( localOsTask instanceof Os.OsTask ) {
                    osTask = (Os.OsTask) localOsTask;
                }
                else {			
                    transformer.log.errorln("Referenced object by MappedToTaskRef reference in RunnableEntityMapping \"" 
                            + rem.getContainer().getShortName() + "\" is not an OsTask");
                }
            }
        }


        if(osTask == null ) return ;

        // get the associated RteTask
        for (RteTask rteTask : getRteBuffer().getRte().getRteTaskList()) {
            if (osTask.equals(rteTask.getOsTask())) {
                setDataReceivedTask(rteTask);
                getDataReceivedTask().getReceiverConnectedToDataReceivedList().add(this);
            }
        }
    }



    /**
     * Initialize DataReceiveErrorEvent RteTask for a receiver.
     * Search the associated Task from RunnableEntityMapping that
     * references the DataReceiveErrorEvent and get the MappedToTaskRef
     * reference.
     */
    private void initDataReceiveErrorTask() {

        // Search RunnableEntityMapping that references the DataReceiveErrorEvent of the receiver
        com.calveria.ab.rtegen21.util.gce_api.Rte.SwComponentInstance.RunnableEntityMapping rem = getTransformer().getRunnableEntityMapping(getDataReceiveErrorEvent());

        // Same lookup as initDataReceivedTask, applied to the DataReceiveErrorEvent; the result is
        // recorded in the matching task's list of receivers connected to DataReceiveError.
        if( rem == null ) {

            getTransformer().log.errorln("Configuration is inconsistent: No RunnableEntityMapping in Rte Configuration "
                    + "references the DataReceiveErrorEvent \"" + getDataReceiveErrorEvent().getShortName()+"\"");

            return ;		
        }


        // Retrieve the Os Task 
        // There should only be one reference MappedToTaskRef
        List<ReferenceValue> osTaskList = rem.getMappedToTaskRef();

        Os.OsTask osTask = null;

        if( osTaskList.size() > 1) {
            transformer.log.errorln("Too many MappedToTaskRef references in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
        }
        else if(osTaskList.isEmpty()) {
            transformer.log.errorln("Missing a MappedToTaskRef reference in RunnableEntityMapping \"" + rem.getContainer().getShortName() + "\"");
        }
        else {
            ReferenceValue referenceValue = osTaskList.get(0);
            Identifiable value = referenceValue.getValue();

            // Get Os Container associated to tasl
            GCEClass localOsTask = null;

            // The object should be a container
            if( value instanceof Container ) {

                localOsTask = getTransformer().getOsModule().findContainer((Container) value);

                if( localOsTask instanceof Os.OsTask ) {
                    osTask = (Os.OsTask) localOsTask;
                }
                else {			
                    transformer.log.errorln("Referenced object by MappedToTaskRef reference in RunnableEntityMapping \"" 
                            + rem.getContainer().getShortName() + "\" is not an OsTask");
                }
            }
        }


        if(osTask == null ) return ;

        // get the associated RteTask
        for (RteTask rteTask : getRteBuffer().getRte().getRteTaskList()) {
            if (osTask.equals(rteTask.getOsTask())) {
                setDataReceiveErrorTask(rteTask);
                getDataReceiveErrorTask().getReceiverConnectedToDataReceivedErrorList().add(this);
            }
        }
    }

    /**
     * Initialize related Os alarm that will report Alive Timeout expires
     *
     */
    private void initOsAlarmForAliveTimeout() {

        // Only logs a warning naming the port; no alarm is looked up, so osAlarmForTimeout keeps
        // whatever setOsAlarmForTimeout gave it, null by default.
        if (getReceiverComSpec() != null) {

            transformer.log.warningln("Rte Generator does not yet support Alive Timeout for "
                    + "UnqueuedReceiverComSpec in port \""
                    + getReceiverComSpec().getRPortPrototype().getShortName()
                    + "\"");

        }
    }



    /**
     * Get the DataReceivedEvent associated to the receiver. 
     * If an event has been found it is returned,
     * Otherwise return null
     */
    private DataReceivedEvent getDataReceivedEvent(ComponentType componentType){

        // An event belongs to this receiver only when both its data element and its required port
        // equal the receiver's; the first such event in the behavior's event order is returned.
        DataElementPrototype dataElement = getRteBuffer().getDataElementPrototype();
        RPortPrototype portPrototype = getRtePortContext().getRPortPrototype();
         
        for (DataReceivedEvent drEvent : getDataReceivedEventList(componentType)) {

            if( dataElement.equals(drEvent.getData().getDataElementPrototype()) ){

                // Check that RPortPrototype reference is identical
                if( portPrototype.equals(drEvent.getData().getRPortPrototype())){
                    return drEvent;
                }

            }
        }
         
        return null;
    }


    /**
     * Get the DataReceiveErrorEvent associated to the receiver. 
     * If an event has been found ,then it is returned as a DataReceiveErrorEvent
     * Otherwise return null
     */
    private DataReceiveErrorEvent getDataReceiveErrorEvent(ComponentType componentType){

        // Same matching rule as getDataReceivedEvent, applied to DataReceiveErrorEvent instances.
        DataElementPrototype dataElement = getRteBuffer().getDataElementPrototype();
        RPortPrototype portPrototype = getRtePortContext().getRPortPrototype();
         
        for (DataReceiveErrorEvent drErrorEvent : getDataReceiveErrorEventList(componentType)) {

            if( dataElement.equals(drErrorEvent.getData().getDataElementPrototype()) ){

                // Check that RPortPrototype reference is identical

                if( portPrototype.equals(drErrorEvent.getData().getRPortPrototype())){
                    return drErrorEvent;
                }

            }
        }
         
        return null;
    }

    /**
     * Check if the DataReceivedEvent linked to a receiver is connected to a WaitPoint
     *  
     * @return a WaitPoint if found, null otherwise.
     */
    private WaitPoint getWaitPointConnectedToDataReceivedEvent() {

        // Returns the first wait point of the runnable that has the DataReceivedEvent among its
        // triggers; the runnable entity and the event must both be set first.
        for (WaitPoint wp : getRunnableEntity().getWaitPoints()) {
            for ( RTEEvent rteEvent :  wp.getTriggers() ) {
                if( getDataReceivedEvent().equals(rteEvent) ) return wp;
            }
        }
         
        return null;
    }

    /**
     * Find ReceiverComSpec for a given DataElemenPrototype
     * There should be only one ReceiverComSpec to consider. 
     */
    private ReceiverComSpec findReceiverComSpec() {

        // Here the data element comes from the access point rather than from the buffer, because
        // the ComSpec is chosen per access.
        RPortPrototype portPrototype = getRtePortContext().getRPortPrototype();
        DataElementPrototype dataElement = getDataElementPrototype(getReceiveAccessPoint());

        // ComSpecs of other kinds on the port are skipped without comment.
        for( RPortComSpec portComSpec: portPrototype.getRequiredComSpecs() ) {
            if( portComSpec instanceof ReceiverComSpec ) {

                // port needs receiver communication specification
                ReceiverComSpec  receiverComSpec = (ReceiverComSpec) portComSpec;

                // check if there is a dataElement associated to ReceiverComSpec
                if (receiverComSpec.getDataElement()== null ||
                        receiverComSpec.getDataElement().getDataElementPrototype() == null ) {
                    // The Receiver Com Spec is not associated to a DataElement, error
                    transformer.log.errorln("ReceiverComSpec in port "
                            + portPrototype.getShortName() + " is not associatred to a DataElement");
                    return null;
                }

                // Matches by object identity with the access point's data element.
                if (receiverComSpec.getDataElement().getDataElementPrototype() == dataElement)  {
                    return receiverComSpec;
                }
            }
        }

        // Reached when no ComSpec matches. This is only a warning: the receiver continues with a
        // null ComSpec, which getAliveTimeout, getInitValue and getReceiverQueueLengthValue treat
        // as absent.
        transformer.log.warningln("No ReceiverComSpec in port "
                + portPrototype.getShortName() + " for DataElement "
                     + dataElement.getShortName());
         
        return null;
    }


    /**
     * Returns DataElementPrototype associated to a receiver access point.
     * 
     * @param receiveAccessPoint
     * @return DataElementPrototype object.
     */
    private DataElementPrototype getDataElementPrototype(Identifiable receiveAccessPoint) {

        // For both access kinds the prototype is reached through the access's data element
        // reference; any other object logs an internal error and yields null.
        if(receiveAccessPoint instanceof DataReceivePoint) {
            return ((DataReceivePoint)receiveAccessPoint).getDataElement().getDataElementPrototype();
        }
        else if(  receiveAccessPoint instanceof DataReadAccess){
            return ((DataReadAccess)receiveAccessPoint).getDataElement().getDataElementPrototype();
        }
        else{
            transformer.log.errorln("Internal Error: Instance of ReceiveAccessPoint is not ok");
            return null;
        }
    }

    /**
     * Returns the RunnableEntity associated to a receiver access point
     * @param receiveAccessPoint
     * @return A RunnableEntity object
     */
    private RunnableEntity getRunnableEntity(Identifiable receiveAccessPoint) {

        // Mirrors getDataElementPrototype: each access kind knows its owning runnable entity, and
        // any other object gives null.
        if(receiveAccessPoint instanceof DataReceivePoint) {
            return ((DataReceivePoint)receiveAccessPoint).getRunnableEntity();

        }
        else if(  receiveAccessPoint instanceof DataReadAccess){
            return ((DataReadAccess)receiveAccessPoint).getRunnableEntity();

        }
        else{
            transformer.log.errorln("Internal Error: Instance of ReceiveAccessPoint is not ok");
            return null;
        }
    }

    /**
     * Get the list of DataReceivedEvent in the specified component type.
     * 
     * @param componentType
     * @return the list of DataReceivedEvent
     */
    private List<DataReceivedEvent> getDataReceivedEventList(ComponentType componentType){

        // The list is rebuilt on each call from the internal behavior associated with the
        // component type and keeps that behavior's event order.
        List<DataReceivedEvent> dataReceivedEventList = new ArrayList<DataReceivedEvent>();

        InternalBehavior ib = getTransformer().getInternalBehaviorAssociatedToComponent(componentType);

        for ( RTEEvent event:  ib.getEvents() ) {
            if( event instanceof DataReceivedEvent){
                dataReceivedEventList.add((DataReceivedEvent)event);
            }
        }
         
        return dataReceivedEventList;
    }


    /**
     * Get the list of DataReceiveErrorEvent in the specified component type.
     * 
     * @param componentType
     * @return the list of DataReceiveErrorEvent
     */
    private List<DataReceiveErrorEvent> getDataReceiveErrorEventList(ComponentType componentType){

        // Same filtering as getDataReceivedEventList, keeping DataReceiveErrorEvent instances
        // instead.
        List<DataReceiveErrorEvent> dataReceiveErrorEventList = new ArrayList<DataReceiveErrorEvent>();

        InternalBehavior ib = getTransformer().getInternalBehaviorAssociatedToComponent(componentType);

        for ( RTEEvent event:  ib.getEvents() ) {
            if( event instanceof DataReceiveErrorEvent){
                dataReceiveErrorEventList.add((DataReceiveErrorEvent)event);
            }
        }
         
        return dataReceiveErrorEventList;
    }


    public RteBuffer getRteBuffer() {
        return rteBuffer;
    }

    public Identifiable getReceiveAccessPoint() {
        return receiveAccessPoint;
    }
    public void setReceiveAccessPoint(Identifiable receiveAccessPoint) {
        this.receiveAccessPoint = receiveAccessPoint;
    }
    public RunnableEntity getRunnableEntity() {
        return runnableEntity;
    }
    public void setRunnableEntity(RunnableEntity runnableEntity) {
        this.runnableEntity = runnableEntity;
    }
    /**
     * Returns the live set, so changes made by a caller are seen by this receiver.
     */
    public Set<RteTask> getRteTaskList() {
        return rteTaskList;
    }
    public void setRteTaskList(Set<RteTask> rteTaskList) {
        this.rteTaskList = rteTaskList;
    }
    public WaitPoint getWaitPointForDataReceived() {
        return waitPointForDataReceived;
    }
    public void setWaitPointForDataReceived(WaitPoint waitPoint) {
        this.waitPointForDataReceived = waitPoint;
    }
    public Os.OsAlarm getOsAlarmForTimeout() {
        return osAlarmForTimeout;
    }
    public void setOsAlarmForTimeout(Os.OsAlarm osAlarmForTimeout) {
        this.osAlarmForTimeout = osAlarmForTimeout;
    }

    public Os.OsEvent getOsEventForWaitPoint() {
        return osEventForWaitPoint;
    }
    public void setOsEventForWaitPoint(Os.OsEvent osEventForWaitPoint) {
        this.osEventForWaitPoint = osEventForWaitPoint;
    }

    private ReceiverComSpec getReceiverComSpec() {
        return receiverComSpec;
    }

    private void setReceiverComSpec(ReceiverComSpec receiverComSpec) {
        this.receiverComSpec = receiverComSpec;
    }

    private void setSupportMultipleInstance(boolean supportMultipleInstance) {
        this.supportMultipleInstance = supportMultipleInstance;
    }

    /**
     * Return True if the internal behavior of the runnable entity supports multiple
     * instantiation, False otherwise
     * @return boolean value
     */
    public boolean getSupportMultipleInstance() {
        return supportMultipleInstance;
    }

    public DataReceivedEvent getDataReceivedEvent() {
        return dataReceivedEvent;
    }

    public DataReceiveErrorEvent getDataReceiveErrorEvent() {
        return dataReceiveErrorEvent;
    }

    public void setDataReceivedEvent(DataReceivedEvent dataReceivedEvent) {
        this.dataReceivedEvent = dataReceivedEvent;
    }

    public void setDataReceiveErrorEvent(DataReceiveErrorEvent dataReceiveErrorEvent) {
        this.dataReceiveErrorEvent = dataReceiveErrorEvent;
    }

    public RtePortContext getRtePortContext() {
        return rtePortContext;
    }

    public void setRtePortContext(RtePortContext rtePortContext) {
        this.rtePortContext = rtePortContext;
    }
    
    private void setDataReceivedTask(RteTask dataReceivedTask) {
        this.dataReceivedTask = dataReceivedTask;
    }

    public RteTask getDataReceivedTask() {
        return dataReceivedTask;
    }


    public void setDataReceiveErrorTask(RteTask dataReceiveErrorTask) {
        this.dataReceiveErrorTask = dataReceiveErrorTask;
    }

    public RteTask getDataReceiveErrorTask() {
        return dataReceiveErrorTask;
    }

    public  String getComponentTypeName() {
        // Component type, runnable, port and data element names are read from the model on first
        // use and cached in their fields.
        if (componentTypeName.isEmpty()) {
            componentTypeName = getRtePortContext().getPortPrototype().getComponentType().getShortName();
        }
        return componentTypeName;
    }

    public  String getRunnableName() {
        if (runnableName.isEmpty()) runnableName = getRunnableEntity().getShortName();
        return runnableName;
    }

    public String getPortName() {
        if (portName.isEmpty()) portName = getRtePortContext().getPortPrototype().getShortName();
        return portName;
    }

    private String getDataElementName() {
        if (dataElementName.isEmpty())dataElementName = getRteBuffer().getDataElementPrototype().getShortName();
        return dataElementName;
    }
    
    /**
     * Example: component type Swc, port P and data element D give Rteg_Data_Swc_P_D, the name of
     * the receiver's buffer variable used by getDataCopyFromSRBuffer.
     */
    public String getReceiverMacro() {        
        if (receiverMacro .isEmpty()) {
            receiverMacro  = "Rteg_Data_"+ getComponentTypeName() +"_"+ getPortName() +"_"+
                    getDataElementName();
        }
        return receiverMacro;
    }


    /**
     * Checks if Receiver is explicit.
     * 
     * @return true if Receiver is explicit receiver
     */
    public boolean isExplicit() {
        // An explicit receiver is one whose access point is a DataReceivePoint.
        if (getReceiveAccessPoint() instanceof DataReceivePoint) return true;
        else return false;
    }
 
    
    /**
     * Checks if Receiver is implicit. 
     * 
     * @return true if Receiver is implicit receiver
     */
    public boolean isImplicit() {
        // An implicit receiver is one whose access point is a DataReadAccess.
        if (getReceiveAccessPoint() instanceof DataReadAccess) return true;
        else return false;
    }
    

    public String getDataNameForLocalCopy() {
        // Built only for implicit receivers, from the port context name, the runnable, the port
        // and the data element; for an explicit receiver the result stays empty. Example: context
        // Ctx, runnable Run, port P and element D give Rteg_Data_Ctx_Run_P_D.
        if (isImplicit() && dataNameForLocalCopy.isEmpty()) 
            dataNameForLocalCopy =  "Rteg_Data_"+getRtePortContext().getPortContext().getShortName()+"_"+getRunnableName()+"_"+
            getPortName()+"_"+getDataElementName();

        return dataNameForLocalCopy;
    }
    
    public ValueSpecification getInitValue() {
        // Only an unqueued receiver with a resolved ComSpec has an init value; every other case
        // returns null.
        if( receiverComSpec != null && isUnqueued() ) {
            return ((UnqueuedReceiverComSpec)receiverComSpec).getInitValue();
        }
        return null;

    }

    
    public String getReceiverQueueLengthMacro() {
        // Unlike the other name caches, this one is also rebuilt when its field is null. Example:
        // RTEG_QLENGTH_Swc_P_D.
        if(  ( receiverQueueLengthMacro == null) 
                || (receiverQueueLengthMacro.isEmpty()) ) {
            receiverQueueLengthMacro = "RTEG_QLENGTH_"+getComponentTypeName()+"_"+getPortName()
                                +"_"+getDataElementName();
        }
         
        return receiverQueueLengthMacro;
    }

    
    /**
     * Gets receiver queue length through Queued Receiver ComSpec
     * @return String value
     */
    public String getReceiverQueueLengthValue() {
         
        // Computed once; every branch below leaves a non-empty string, so later calls return the
        // cached text.
        if( receiverQueueLengthValue.isEmpty() ) {
            
            // In simulation mode without a port context the length is 1, and no ComSpec is
            // consulted.
            if( RtegConfiguration.isSimulationMode() 
                    && getRtePortContext() == null ) {
                receiverQueueLengthValue =  "1";
            }
            else {
                ReceiverComSpec receiverComSpec = getReceiverComSpec();

                // A ComSpec that is not a QueuedReceiverComSpec, including a missing one, falls
                // through to the final branch and gives 1.
                if (receiverComSpec != null && receiverComSpec instanceof QueuedReceiverComSpec ) {

                    // ComSpec is a QueuedReceiverComSpec, it could be the one of the receiver
                    QueuedReceiverComSpec qrComSpec = (QueuedReceiverComSpec)receiverComSpec;

                    //  it is the QueuedReceiverComSpec of the receiver
                    if ( getRteBuffer().getDataElementPrototype().equals( qrComSpec.getDataElement().getDataElementPrototype() )) {

                        Integer queueLength = qrComSpec.getQueueLength();
                        // An unset length and a negative length are both replaced by 0 after a
                        // warning, and the next step turns 0 into 1.
                        if (queueLength == null) {
                            getTransformer().log.warningln("QueueLength value is unset in the QueuedReceiverComSpec of port \""
                                    + getRtePortContext().getRPortPrototype().getShortName()
                                    + "\" for dataElement \"" + getDataElementName() + "\""
                                    );
                            getTransformer().log.warningln("Rte Generator set QueueLength value to 0");	
                            queueLength = 0;
                        }
                        else if (queueLength < 0) {
                            getTransformer().log.warningln("QueueLength value is lower than"
                                            + " 0 in the QueuedReceiverComSpec of port \""
                                    + getRtePortContext().getRPortPrototype().getShortName()
                                    + "\" for dataElement \"" + getDataElementName() + "\""
                                    );
                            getTransformer().log.warningln("Rte Generator set QueueLength value to 0");	
                            queueLength = 0;
                        }

                        // A queue length of zero is raised to one.
                        if( queueLength == 0 ) queueLength = 1;

                        // Example: a queue length of 5 gives "5", while unset, -3 or 0 each end as
                        // "1".
                        receiverQueueLengthValue = queueLength.toString();
                    }

                    // The value can only still be empty here when the data element check above
                    // failed.
                    if(receiverQueueLengthValue == null || receiverQueueLengthValue.isEmpty() )  {
                        getTransformer().log.warningln("Missing a valid QueueLength for dataElement \""
                                +  getDataElementName() + "\" in port \""
                                +  getRtePortContext().getRPortPrototype().getShortName() + "\"");
                        getTransformer().log.warningln("Rte Generator set QueueLength value to 0");	
                        receiverQueueLengthValue = "1";
                    }
                }
                else { 
                    getTransformer().log.warningln("Missing a QueuedComSpecification for "
                            + "dataElement \"" + getDataElementName() + "\" to determine "
                            + "the queue length of the Queued Receiver in port \"" 
                            +  getRtePortContext().getRPortPrototype().getShortName() + "\".");
                    getTransformer().log.warningln("Rte Generator set QueueLength value to 0");	

                    receiverQueueLengthValue = "1";
                }
               
            }
            
        }
         
        return receiverQueueLengthValue;
    }

    
    /**
     * Example: component type Swc, port P and element D give RTEG_QDATASIZE_Swc_P_D.
     */
    public String getReceiverQueueSizeMacro() {
        if( receiverQueueSizeMacro.isEmpty() ) {
            receiverQueueSizeMacro = "RTEG_QDATASIZE_"+getComponentTypeName()
                    +"_"+getPortName()+"_"+getDataElementName();
        }
         
        return receiverQueueSizeMacro;
    }
    

    
    /**
     * Same component, port and element pattern with the Rteg_qData_ prefix, for example
     * Rteg_qData_Swc_P_D; getReceiverQueueDescription uses Rteg_qInfo_ the same way.
     */
    public String getReceiverQueueData() {
        if( receiverQueueData.isEmpty() ) {
            receiverQueueData = "Rteg_qData_"+getComponentTypeName()
                    +"_"+getPortName()+"_"+getDataElementName();
        }
         
        return receiverQueueData;
    }


    public String getReceiverQueueDescription() {
        if( receiverQueueDescription.isEmpty() ) {
            receiverQueueDescription = "Rteg_qInfo_"+getComponentTypeName()
                    +"_"+getPortName()+"_"+getDataElementName();
        }
         
        return receiverQueueDescription;
    }

    public String getRteApiFunction() {
        // The branches are tried in order: unqueued explicit gives Rte_Read_, queued gives
        // Rte_Receive_ whether explicit or implicit, and only unqueued implicit reaches Rte_IRead_
        // with the runnable name. Example: runnable Run, port P and element D give Rte_Read_P_D,
        // Rte_Receive_P_D or Rte_IRead_Run_P_D. The error branch is reached only when the access
        // point is of neither kind.
        if( rteApiFunction.isEmpty() ) {
            if( isUnqueued() && isExplicit()) {
                rteApiFunction = "Rte_Read_"+getPortName()+"_"+getDataElementName();
            }
            else if (isQueued()) {
                rteApiFunction = "Rte_Receive_"+getPortName()+"_"+getDataElementName();
            }
            else if (isImplicit()) {
                rteApiFunction = "Rte_IRead_"+getRunnableName()+"_"+getPortName()+"_"+getDataElementName();
            }
            else {
                transformer.log.errorln("Internal error: Internal function name can not be identified.");
            }
        }
         
        return rteApiFunction;
    }


    public String getInternalFunction() {
        // Same branch order as getRteApiFunction, with the Rteg_ prefix and the component type
        // name added, for example Rteg_Read_Swc_P_D or Rteg_IRead_Swc_Run_P_D.
        if( internalFunction.isEmpty() ) {
            if( isUnqueued() && isExplicit()) {
                internalFunction = "Rteg_Read_"+getComponentTypeName()
                        +"_"+getPortName()+"_"+getDataElementName();
            }
            else if (isQueued()) {
                internalFunction = "Rteg_Receive_"+getComponentTypeName()
                        +"_"+getPortName()+"_"+getDataElementName();
                
            }
            else if (isImplicit()) {
                internalFunction = "Rteg_IRead_"+getComponentTypeName()
                        +"_"+getRunnableName()+"_"+getPortName()+"_"+getDataElementName();
            }
            else {
                transformer.log.errorln("Internal error: Internal function name can not be identified.");
            }
        }
         
        return internalFunction;
    }

    
    public String getInternalFunctionIReadCopy() {
        if( internalFunctionIReadCopy.isEmpty() ) {
            // Only unqueued implicit receivers get this name; for any other receiver an error is
            // logged on every call and the empty string is returned.
            if( isUnqueued() && isImplicit()) {
                internalFunctionIReadCopy = "Rteg_IRead_From_Buffer_"+getComponentTypeName()
                        +"_"+getRunnableName()+"_"+getPortName()+"_"+getDataElementName();
            }
            else {
                transformer.log.errorln("Internal error: Internal function name can not be identified.");
            }
        }
         
        return internalFunctionIReadCopy;
    }

    
    public String getHookPrefix() {
        // Same branch order again; example Rte_ReadHook_Swc_P_D, Rte_ReceiveHook_Swc_P_D or
        // Rte_IReadHook_Swc_Run_P_D.
        if( hookPrefix.isEmpty() ) {
            if( isUnqueued() && isExplicit()) {
                hookPrefix = "Rte_ReadHook_"+getComponentTypeName()
                        +"_"+getPortName()+"_"+getDataElementName();
            }
            else if (isQueued()){
                hookPrefix = "Rte_ReceiveHook_"+getComponentTypeName()
                        +"_"+getPortName()+"_"+getDataElementName();
            }
            else if (isImplicit()){
                hookPrefix = "Rte_IReadHook_"+getComponentTypeName()+"_"+getRunnableName()
                        +"_"+getPortName()+"_"+getDataElementName();
            }
            else {
                transformer.log.errorln("Internal error: Hook function name can not be idenitifed.");
            }
        }
         
        return hookPrefix;
    }
    
     
    /**
     * Emits C code that copies the received value from the receiver's buffer variable into the
     * given target expression. One plain assignment is used for a non-string primitive type. Every
     * other type is copied byte by byte for sizeof of the element type through uint8 pointers, so
     * in that case the target must evaluate to an address. Example: target x and macro
     * Rteg_Data_Swc_P_D give a tab followed by x = Rteg_Data_Swc_P_D.value; for a primitive.
     */
    public String getDataCopyFromSRBuffer(String dataForCopy) {   
        StringBuilder dataCopy = new StringBuilder();

        DataElementPrototype dataElementPrototype = getRteBuffer().getDataElementPrototype();
        Datatype type = dataElementPrototype.getType();
        // A StringType goes to the byte loop even when it is also a PrimitiveType.
        if ((type instanceof PrimitiveType) && !(type instanceof StringType)) {
            dataCopy.append("\t"+dataForCopy+" = "+getReceiverMacro()+".value;");
        } else {
            dataCopy.append("\t{"+"\n");
            dataCopy.append("\t\t"+"uint32 index;"+"\n");
            dataCopy.append("\t\t"+"for (index=0; index< sizeof("+getRteBuffer().getDataElemenTypeName()+") ; index++)"+"\n");
            dataCopy.append("\t\t"+"{"+"\n");
            dataCopy.append("\t\t\t"+"((uint8*)"+ dataForCopy +")[index] = ((uint8*)&"+getReceiverMacro()+".value)[index];"+"\n");
            dataCopy.append("\t\t"+"}"+"\n");
            dataCopy.append("\t"+"}");
        }
        
        return dataCopy.toString();
    }
    
    public String getCDSDataNameForLocalCopy() {
        // Name of the implicit copy inside the component data structure, with no prefix, for
        // example Run_P_D; it stays empty for explicit receivers.
        if( isImplicit() && cdsDataNameForLocalCopy.isEmpty() ) 
            cdsDataNameForLocalCopy =  getRunnableName()+"_"+
            getPortName()+"_"+getDataElementName();
         
        return cdsDataNameForLocalCopy;
    }

    /**
     * Return true if the first sender of the port related to receiver
     * can produce invalidate Data, or if the Alive Timeout is positive. 
     * @return has status
     */
    public boolean hasStatus() {

        // Computed once. Only the first sender in the buffer's list decides, because the loop
        // breaks after it. If that sender cannot invalidate, or there is no sender at all, a
        // positive alive timeout still gives true. Example: no senders and a timeout of 0.2 yield
        // true, and a first sender that can invalidate yields true whatever the timeout.
        if (hasStatus == null) {
            boolean status = false;
            for (RteSender rteSender : getRteBuffer().getRteSenderList()) {
                status = rteSender.canInvalidate();
                break;
            }
            if (status == false) {
                if (getAliveTimeout() > 0.0) {
                    status = true;
                }
            }
            hasStatus = status;
        }

        return hasStatus;
    }

    public String getReceiverCallApiArguments() {
        // Implicit receivers take no argument. Array or string data under direct array access is
        // passed as a VAR of the element type, and every other case as a P2VAR pointer into
        // application data.
        if( isImplicit() ) {
            return "void";
        }
        else if ( ((getRteBuffer().isArrayData()) || (getRteBuffer().isStringData())) &&
                (Transformer.ArrayAccessEnum.directAcess == transformer.getArrayAccessKind()) ) {
            return  "VAR(" + getRteBuffer().getDataElemenTypeName() + ", AUTOMATIC)" + " address";
        }
        else {
            return "P2VAR(" + getRteBuffer().getDataElemenTypeName() 
                    + ", RTE_APPL_DATA, AUTOMATIC) address";
        }
    }
    
    public String getReceiverCallApiReturnType() {
        // Implicit reads return the value itself for primitive types and a pointer for any other
        // type; explicit reads return a Std_ReturnType status instead.
        if( isImplicit() ) {
            DataElementPrototype dataElementPrototype = getRteBuffer().getDataElementPrototype();
            Datatype type = dataElementPrototype.getType();
            if (type instanceof PrimitiveType ) {
                return "VAR(" + getRteBuffer().getDataElemenTypeName() + ", AUTOMATIC)";
            }
            else {
                return "P2VAR(" + getRteBuffer().getDataElemenTypeName() 
                        + ", RTE_APPL_DATA, AUTOMATIC)";
            }
        }
        else {
            return "Std_ReturnType";
        }
    }
    
    public String getRteIStatusApiFunction() {
        // Built only for implicit receivers, for example Rte_IStatus_Run_P_D; otherwise the empty
        // string is returned.
        if( rteIStatusApiFunction.isEmpty() && isImplicit() ) {
                rteIStatusApiFunction = "Rte_IStatus_"+getRunnableName()
                                +"_"+getPortName()+"_"+getDataElementName();
        }
         
        return rteIStatusApiFunction;
     }

    public String getInstanceCDS() {
        // Example: component type Swc gives Rte_Inst_Swc, the instance handle prefix used by
        // getIReadMacroContent.
        if( cdsInstance.isEmpty() ) 
            cdsInstance = "Rte_Inst_"+ getComponentTypeName();
         
        return cdsInstance;
    }
    
    public  String getIReadMacroContent() {
        // Builds the expression that reads the implicit copy through the instance handle; a
        // RecordType gets an address-of, so the macro yields a pointer. Example:
        // (&Rte_Inst_Swc->Run_P_D->value) for a record, (Rte_Inst_Swc->Run_P_D->value) otherwise.
        StringBuilder dataCopy = new StringBuilder();

        DataElementPrototype dataElementPrototype = getRteBuffer().getDataElementPrototype();
        Datatype type = dataElementPrototype.getType();
        if (type instanceof RecordType ) {
            dataCopy.append("(&"+getInstanceCDS()+"->"+getCDSDataNameForLocalCopy()
            +"->value)");
        } else {
            dataCopy.append("("+getInstanceCDS()+"->"+getCDSDataNameForLocalCopy()
            +"->value)");
        }

        return dataCopy.toString();
    }
    
    public String getReturnCodeIdentifier() {
        // Example: a queued receiver gives ReturnCode_Rte_Receive_Swc_P_D and an unqueued one
        // gives ReturnCode_Rte_Read_Swc_P_D.
        if( returnCodeIdentifier.isEmpty() ) 
            returnCodeIdentifier =  
                "ReturnCode_Rte_"+(isQueued() ? "Receive" : "Read")
                +"_"+getComponentTypeName()+"_"+getPortName()+"_"+getDataElementName();
         
        return returnCodeIdentifier;
    }

    @Override
    public void printUsing(RtePrinter visitor) {
        // Passes this receiver to the visitor's print method, so the output format is chosen by
        // the printer.
        visitor.print(this);
    }
    

}
