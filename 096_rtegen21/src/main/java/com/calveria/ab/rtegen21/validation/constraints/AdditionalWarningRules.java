/*
 * Validation checks for AUTOSAR software component models: each Rule-annotated public method takes
 * one model element and hands it to a private checking method, which returns null when the element
 * passes and a warning text when it does not. The checks cover several things. Data accesses and
 * send/receive points must reach a port that carries ComSpecs. Ports and sender/receiver ComSpecs
 * must be used by some runnable's access point, mode switch point or server call point.
 * Inter-runnable variables need both a writer and a reader, runnables need a starting event, and
 * atomics and internal behaviors must not be empty. Port and ComSpec checks collect the
 * component's internal behaviors through the ModelAnalysis singleton, searching the workspace
 * project that holds the element's resource. The class has no fields besides the category
 * constant, so each rule call works only from the element it is given.
 */
package com.calveria.ab.rtegen21.validation.constraints;

import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/***********************************************************************************************************************
 * Additional warning rules for Rte Generator
 * 
 * @category RTE Generator
 **********************************************************************************************************************/
public class AdditionalWarningRules
  implements IScript
{
    /**
     * Shared by the category attribute of every Rule annotation below, so all these checks are
     * grouped under the same category text.
     */
    public static final String CATEGORY = "RTE Generator";

    /**
     * Entry point for DataReadAccess elements; the required-port and ComSpec checks are done in
     * VerifyComSpecDRAChecking.
     */
    @Rule (label = "ComSpec for a Data Read Access",
           description = "The port linked to a DataReadAccess must contain a ComSpec",
           features = "element",
           category = CATEGORY,
           LEVEL = 3)
  public String VerifyComSpecDRA(DataReadAccess current)
  {
    return VerifyComSpecDRAChecking(current);
  }

    /**
     * Entry point for DataReceivePoint elements; delegates to VerifyComSpecDRPChecking, which
     * applies the same required-port rule as the DataReadAccess check.
     */
    @Rule (label = "ComSpec for a Data Receive Point",
           description = "The port linked to a DataReceivePoint must contain a ComSpec",
           features = "element",
           category = CATEGORY,
           LEVEL = 3)
    public String VerifyComSpecDRP(DataReceivePoint current)
    {
      return VerifyComSpecDRPChecking(current);
    }
  
    /**
     * Entry point for DataWriteAccess elements; delegates to VerifyComSpecDWAChecking, which
     * inspects the provided port rather than a required one.
     */
    @Rule (label = "ComSpec for a Data Write Access",
           description = "The port linked to a DataWriteAccess must contain a ComSpec",
           features = "element",
           category = CATEGORY,
           LEVEL = 3)
    public String VerifyComSpecDWA(DataWriteAccess current)
    {
      return VerifyComSpecDWAChecking(current);
    }

    /**
     * Entry point for DataSendPoint elements; delegates to VerifyComSpecDSPChecking, the
     * provided-port counterpart of the DataReceivePoint check.
     */
    @Rule (label = "ComSpec for a Data Send Point",
           description = "The port linked to a DataSendPoint must contain a ComSpec",
           features = "element",
           category = CATEGORY,
           LEVEL = 3)
    public String VerifyComSpecDSP(DataSendPoint current)
    {
      return VerifyComSpecDSPChecking(current);
    }
    
    /**
     * Entry point for inter-runnable variables; the reader and writer search covers only the
     * runnables of the variable's own internal behavior.
     */
    @Rule (label = "Missing Reader or Writer for an IRV",
            description = "There's must be at least one Writer and one Reader for an IRV",
            features = "W/R4IRV",
            category = CATEGORY,
            LEVEL = 3)
    public String writerAndReaderForIRV(InterRunnableVariable current)
    {
      return writerAndReaderForIRVChecking(current);
    }
    
    /**
     * Entry point for provided ports; compositions and service components are exempt, see
     * missingAccessPointOnPPortChecking.
     */
    @Rule (label = "Missing Data Access Point on PPort",
            description = "A data access point must be assigned for each PPortPrototype",
            features = "DataAccessPointforAPPort",
            category = CATEGORY,
            LEVEL = 3)
    public String missingAccessPointOnPPort(PPortPrototype current)
    {
      return missingAccessPointOnPPortChecking(current);
    }
    
    /**
     * Entry point for required ports; compositions and service components are exempt, see
     * missingAccessPointOnRPortChecking.
     */
    @Rule (label = "Missing Data Access Point on RPort",
            description = "A data access point must be assigned for each RPortPrototype",
            features = "DataAccessPointforARPort",
            category = CATEGORY,
            LEVEL = 3)
    public String missingAccessPointOnRPort(RPortPrototype current)
    {
      return missingAccessPointOnRPortChecking(current);
    }

    /**
     * Entry point for runnables; a runnable passes only if some event of its own internal behavior
     * starts it.
     */
    @Rule (label = "Missing event in a Runnable",
           description = "There shall be at least one event per Runnable",
           features = "OneEventOnaRunnable",
           category = CATEGORY,
           LEVEL = 3)
  public String noEventInARunnableEntity(RunnableEntity current)
  {
    return noEventInARunnableEntityChecking(current);
  }

    /**
     * This overload and the next share a name; Java picks one by the static parameter type,
     * RPortComSpec here and PPortComSpec below, so each ComSpec kind reaches its matching checker.
     */
    @Rule (label = "Missing Data Access Point for a ComSpecification of RPortPrototype",
           description = "Each ComSpecification associated to a DataElementPrototype must have at least an Access/Point declared in a RunnableEntity",
           features = "DataAccessPointforARComSpec",
           category = CATEGORY,
           LEVEL = 3)
    public String missingAccessPointForComSpec(RPortComSpec current)
    {
      return missingAccessPointForComSpecChecking(current);
    }

    /**
     * Provided-side overload; only SenderComSpec instances with a data element are actually
     * checked.
     */
    @Rule (label = "Missing Data Access Point for a ComSpecification of PPortPrototype",
           description = "Each ComSpecification associated to a DataElementPrototype must have at least an Access/Point declared in a RunnableEntity",
           features = "DataAccessPointforAPComSpec",
           category = CATEGORY,
           LEVEL = 3)
    public String missingAccessPointForComSpec(PPortComSpec current)
    {
      return missingAccessPointForComSpecChecking(current);
    }

    /**
     * Entry point for atomic components; any port at all, provided or required, satisfies the
     * rule.
     */
    @Rule (label = "Neither Input nor Ouput in an Atomic",
           description = "There shall be at least one Input or one Output per Atomic Software Component",
           features = "OneInputOrOneOutput",
           category = CATEGORY,
           LEVEL = 3)
    public String neitherInputNorOutputInAnAtomic(AtomicSoftwareComponentType current)
    {
    return neitherInputNorOutputInAnAtomicChecking(current);
    }

    /**
     * Entry point for internal behaviors; only an empty runnables list produces a warning.
     */
    @Rule (label = "Missing Runnable in an Internal Behavior",
           description = "There must be at least one Runnable per Internal Behavior.",
           features = "component",
           category = CATEGORY,
           LEVEL = 3)
    public String noRunnableInAnInternalBehavior(InternalBehavior current)
    {
    return noRunnableInAnInternalBehaviorChecking(current);
    }
      
    /**
     * Scans the events of the runnable's own internal behavior and passes as soon as one event's
     * startOnEvent is this very runnable. For example, with events E1 starting R1 and E2 starting
     * R2, checking R1 returns null at E1, while a third runnable R3 matches neither event and gets
     * the warning. An empty events list also gives the warning.
     */
    private String noEventInARunnableEntityChecking(RunnableEntity run) {
        // Loop over the internalBehavior events
        EList<RTEEvent> events = run.getInternalBehavior().getEvents();
        Iterator<RTEEvent> eventIterator = events.iterator();
        while (eventIterator.hasNext()) {
            RTEEvent rte = eventIterator.next();
            
            // Identity comparison: the event must reference this exact runnable object, not an
            // equal one.
            if (rte.getStartOnEvent() == run)
                return null;
        }
            
        return "A Runnable has no event in its InternalBehavior \"" +
                run.getInternalBehavior().getShortName() + "\". This Runnable will never be executed";
    }
        
    /**
     * Warns when a provided port of an atomic-style component is never written by any runnable.
     * The search covers every runnable of every internal behavior that ModelAnalysis finds for the
     * port's component in the project. A sender/receiver interface with only mode groups needs a
     * ModeSwitchPoint on this port. One with data elements needs a DataWriteAccess or
     * DataSendPoint whose data element refers to this port. A sender/receiver interface with
     * neither data elements nor mode groups reaches the final null.
     */
    private String missingAccessPointOnPPortChecking(PPortPrototype pport) {
        // The project is taken from the workspace file holding the port's resource and scopes the
        // behavior lookup below.
        IProject project = WorkspaceSynchronizer.getFile(pport.eResource()).getProject();
        ComponentType ct = pport.getComponentType();
        // Compositions and service components pass without a search.
        if (ct instanceof CompositionType)
            return null;
        if (ct instanceof ServiceComponentType)
            return null;
        
        PortInterface portInterface = pport.getProvidedInterface();
        
        if (portInterface instanceof SenderReceiverInterface) {
            SenderReceiverInterface senderReceiver = (SenderReceiverInterface)portInterface;
            
            // Mode-only case: no data elements but at least one mode group, so the only possible
            // access is a mode switch.
            if (senderReceiver.getDataElements().isEmpty() &&
                    (senderReceiver.getModeGroups().size() > 0)) {
                // Every internal behavior associated with the component is searched, not just one,
                // so a port used by any of them passes.
                List<InternalBehavior> internalBehaviors =
                    ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, ct);
                // Loop over the run entities
                Iterator<InternalBehavior> ibIterator = internalBehaviors.iterator();
                while (ibIterator.hasNext()) {
                    InternalBehavior internalBehavior = ibIterator.next();
                    EList<RunnableEntity> runnableEntités = internalBehavior.getRunnables();
                    Iterator<RunnableEntity> iterator = runnableEntités.iterator();
                    while (iterator.hasNext()) {
                        RunnableEntity run = iterator.next();
                        Iterator<ModeSwitchPoint> msIterator = run.getModeSwitchPoints().iterator();
                        while (msIterator.hasNext()) {
                            ModeSwitchPoint modeSwitchPoint = msIterator.next();
                            ModeSwitchPointModeGroup mode = modeSwitchPoint.getModeGroup();
                            // ModeSwitchPoints without a mode group are skipped, so only a
                            // concrete reference to this port counts.
                            if (mode != null)
                               if (pport == mode.getPPortPrototype())
                                    return null;
                        }
                    }
                }
                // Reached only after every runnable of every found behavior was checked without
                // any ModeSwitchPoint naming this port.
                return "Missing a ModeSwitchPoint for the pport: \"" + pport.getShortName();
            } else if (senderReceiver.getDataElements().size() != 0) {
                // Data-element case: the port is counted as used by the first write access or send
                // point that names it, whichever comes first.
                List<InternalBehavior> internalBehaviors = ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, ct);
                // Loop over the run entities
                Iterator<InternalBehavior> ibIterator = internalBehaviors.iterator();
                while (ibIterator.hasNext()) {
                    InternalBehavior internalBehavior = ibIterator.next();
                    EList<RunnableEntity> runnableEntités = internalBehavior.getRunnables();
                    Iterator<RunnableEntity> iterator = runnableEntités.iterator();
                    while (iterator.hasNext()) {
                        RunnableEntity run = iterator.next();
                        Iterator<DataWriteAccess> dwaIterator = run.getDataWriteAccess().iterator();
                        while (dwaIterator.hasNext()) {
                            DataWriteAccess dataWriteAccess = dwaIterator.next();
                            // Accesses with no data element reference are skipped instead of
                            // dereferenced.
                            if (dataWriteAccess.getDataElement() != null) {
                                if (pport == dataWriteAccess.getDataElement().getPPortPrototype())
                                    return null;
                            }
                        }                    
                        // Send points are checked after write accesses of the same runnable;
                        // either kind alone is enough to pass.
                        Iterator<DataSendPoint> dspIterator = run.getDataSendPoints().iterator();
                        while (dspIterator.hasNext()) {
                            DataSendPoint dataSendPoint = dspIterator.next();
                            if (dataSendPoint.getDataElement() != null) {
                                if (pport == dataSendPoint.getDataElement().getPPortPrototype())
                                    return null;
                            }
                        }
                    }
                }
                // Reached only when no write access or send point in any runnable refers to this
                // port.
                return "Missing a DataWriteAccess or a DataSendPoint for the pport: \"" + pport.getShortName();
            }
        } else if (portInterface instanceof ClientServerInterface) {
        } else if (portInterface instanceof CalprmInterface) {
        }
      
        return null;
    }
    
    /**
     * Warns when a required port of an atomic-style component is never read or called. The search
     * covers every runnable of every internal behavior found for its component. For
     * sender/receiver interfaces with data elements, a DataReadAccess or DataReceivePoint naming
     * this port is enough. For client/server interfaces, any ServerCallPoint operation naming this
     * port is enough.
     */
    private String missingAccessPointOnRPortChecking(RPortPrototype rport) {
        // Access Point not required if pport or rport of type "ServiceComponentType"
        ComponentType ct = rport.getComponentType();
        // Same exemptions as for provided ports; here they are tested before the project is
        // resolved.
        if (ct instanceof CompositionType)
            return null;
        if (ct instanceof ServiceComponentType)
            return null;
        
        IProject project = WorkspaceSynchronizer.getFile(rport.eResource()).getProject();
        PortInterface portInterface = rport.getRequiredInterface();
        
        if (portInterface instanceof SenderReceiverInterface) {
            SenderReceiverInterface senderReceiver = (SenderReceiverInterface)portInterface;
            
            if ((senderReceiver.getDataElements().size() == 0) &&
                (senderReceiver.getModeGroups().size() > 0))
               return null; // TODO check this
            else if (senderReceiver.getDataElements().size() != 0) {
                // Same behavior lookup as the provided-port check, scoped to the port's project
                // and component.
                List<InternalBehavior> internalBehaviors = ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, ct);
                // Loop over the run entities 
                Iterator<InternalBehavior> ibIterator = internalBehaviors.iterator();
                while (ibIterator.hasNext()) {
                    InternalBehavior internalBehavior = ibIterator.next();
                    EList<RunnableEntity> runnableEntités = internalBehavior.getRunnables();
                    Iterator<RunnableEntity> iterator = runnableEntités.iterator();
                    while (iterator.hasNext()) {
                        RunnableEntity run = iterator.next();
                        Iterator<DataReadAccess> drIterator = run.getDataReadAccess().iterator();
                        while (drIterator.hasNext()) {
                            DataReadAccess dataReadAccess = drIterator.next();
                            // Null data element references are skipped so incomplete accesses
                            // neither pass nor fail the port.
                            if (dataReadAccess.getDataElement() != null) {
                                if (rport == dataReadAccess.getDataElement().getRPortPrototype())
                                    return null;
                            }
                        }
                        // Receive points are checked after read accesses of the same runnable.
                        Iterator<DataReceivePoint> drpIterator = run.getDataReceivePoints().iterator();
                        while (drpIterator.hasNext()) {
                            DataReceivePoint dataReceivePoint = drpIterator.next();
                            if (dataReceivePoint.getDataElement() != null) {
                                if (rport == dataReceivePoint.getDataElement().getRPortPrototype())
                                    return null;
                            }
                        }
                    }
                }
                // Reached only when no read access or receive point in any found runnable names
                // this port.
                return "Missing a DataReadAccess or a DataReceivePoint for the rport: \"" + rport.getShortName() + "\"";
            }
        } else if (portInterface instanceof ClientServerInterface) {
            // Client/server case: the port must be the target of at least one operation of some
            // ServerCallPoint in any runnable.
            List<InternalBehavior> internalBehaviors = ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, ct);
            // Loop over the run entities 
            Iterator<InternalBehavior> ibIterator = internalBehaviors.iterator();
            while (ibIterator.hasNext()) {
                InternalBehavior internalBehavior = ibIterator.next();
                EList<RunnableEntity> runnableEntités = internalBehavior.getRunnables();
                Iterator<RunnableEntity> iterator = runnableEntités.iterator();
                while (iterator.hasNext()) {
                    RunnableEntity run = iterator.next();
                    Iterator<ServerCallPoint> scpIterator = run.getServerCallPoints().iterator();
                    while (scpIterator.hasNext()) {
                        ServerCallPoint scp = scpIterator.next();
                        // A single ServerCallPoint can list several operations, and each one is
                        // compared separately against the port.
                        Iterator<ServerCallPointOperation> operationIterator = scp.getOperations().iterator();
                        while (operationIterator.hasNext()) {
                            ServerCallPointOperation serverCallPointOperation = operationIterator.next();
                            // Identity comparison against the operation's required port.
                            if (rport == serverCallPointOperation.getRPortPrototype())
                                return null;
                        }
                    }
                }
            }
            // Reached only after all server call points of all runnables failed to name this port.
            return "Missing a ServerCallPoint for the rport: \"" + rport.getShortName() + "\"";
        } else if (portInterface instanceof CalprmInterface) {
            // TODO don't process (for now)
        }
        
        return null;
    }
        
    /**
     * First makes sure the access has a data element with a required port, then that this port has
     * at least one required ComSpec. The order matters because the second test dereferences the
     * port that the first test guards against null. With no data element, the message names only
     * the access; with an empty ComSpec list, it names both the port and the access.
     */
    private String VerifyComSpecDRAChecking(DataReadAccess dataReadAccess) {
      
        if ((dataReadAccess.getDataElement() == null) || (dataReadAccess.getDataElement().getRPortPrototype() == null))
            return "Missing Required PortPrototype for the data element of \"" + dataReadAccess.getShortName() + "\"";

        if (dataReadAccess.getDataElement().getRPortPrototype().getRequiredComSpecs().isEmpty())
            return "Missing ComSpec in the required port \"" + dataReadAccess.getDataElement().getRPortPrototype().getShortName() + 
                   "\" linked to the DataReadAccess \"" + dataReadAccess.getShortName() + "\"";

       
      return null;
    }

    /**
     * Same two-stage check as for DataReadAccess, applied to the required port behind a
     * DataReceivePoint.
     */
    private String VerifyComSpecDRPChecking(DataReceivePoint dataReceivePoint) {
      
        // A missing data element and a data element without a required port give the same message.
        if ((dataReceivePoint.getDataElement() == null) || (dataReceivePoint.getDataElement().getRPortPrototype() == null))
            return "Missing Required PortPrototype for the data element of \"" + dataReceivePoint.getShortName() + "\"";

        if (dataReceivePoint.getDataElement().getRPortPrototype().getRequiredComSpecs().isEmpty())
            return "Missing ComSpec in the required port \"" + dataReceivePoint.getDataElement().getRPortPrototype().getShortName() + 
                   "\" linked to the DataReceivePoint \"" + dataReceivePoint.getShortName() + "\"";

       
      return null;
    }
    
    /**
     * Provided-side version of the check: the data element must have a provided port, and that
     * port must have at least one provided ComSpec.
     */
    private String VerifyComSpecDWAChecking(DataWriteAccess dataWriteAccess) {
      
        if ((dataWriteAccess.getDataElement() == null) || (dataWriteAccess.getDataElement().getPPortPrototype() == null))
            return "Missing Provided PortPrototype for the data element of \"" + dataWriteAccess.getShortName() + "\"";

        if (dataWriteAccess.getDataElement().getPPortPrototype().getProvidedComSpecs().isEmpty())
            return "Missing ComSpec in the provided port \"" + dataWriteAccess.getDataElement().getPPortPrototype().getShortName() + 
                   "\" linked to the DataWriteAccess \"" + dataWriteAccess.getShortName() + "\"";

       
        return null;
    }

    /**
     * Same as the DataWriteAccess check, applied to a DataSendPoint and its provided port.
     */
    private String VerifyComSpecDSPChecking(DataSendPoint dataSendPoint) {
      
        if ((dataSendPoint.getDataElement() == null) || (dataSendPoint.getDataElement().getPPortPrototype() == null))
            return "Missing Provided PortPrototype for the data element of \"" + dataSendPoint.getShortName() + "\"";

        if (dataSendPoint.getDataElement().getPPortPrototype().getProvidedComSpecs().isEmpty())
            return "Missing ComSpec in the provided port \"" + dataSendPoint.getDataElement().getPPortPrototype().getShortName() + 
                   "\" linked to the DataSendPoint \"" + dataSendPoint.getShortName() + "\"";

        return null;
    }
  
    /**
     * Walks every runnable of the variable's own internal behavior and sets one flag if any
     * runnable lists it among written variables and another if any lists it among read variables.
     * Matching uses equals. The message is then built from the two flags: no writer gives "has no
     * writer", no reader gives "has no reader", and neither gives "has no writer nor reader".
     */
    private String writerAndReaderForIRVChecking(InterRunnableVariable interRunnableVariable) {
        Boolean HasWriter = false;
        Boolean HasReader = false;
      
        Iterator<RunnableEntity> iterator = interRunnableVariable.getInternalBehavior().getRunnables().iterator();
        while (iterator.hasNext()) {
            RunnableEntity runnableEntity = iterator.next();
            // A runnable that both writes and reads the variable sets both flags, so a single
            // runnable can satisfy the rule alone.
            Iterator<InterRunnableVariable> writtenVariables = runnableEntity.getWrittenVariables().iterator();
            while (writtenVariables.hasNext()) {
                InterRunnableVariable interRV = writtenVariables.next();
                if (interRV.equals(interRunnableVariable)) {
                    HasWriter = true;
                    // The break leaves only this runnable's written list; the remaining runnables
                    // are still visited, although the flag can no longer change.
                    break;
                }
            }
            Iterator<InterRunnableVariable> readVariables = runnableEntity.getReadVariables().iterator();
            while (readVariables.hasNext()) {
                InterRunnableVariable interRV = readVariables.next();
                if (interRV.equals(interRunnableVariable)) {
                    HasReader = true;
                    break;
                }
            }
        }
      
        // Stays null when both flags were set, which is the passing result.
        String errorMessage = null;
      
        if (!HasWriter) {
            errorMessage = "The IRV \"" + interRunnableVariable.getShortName() +
                           "\" has no writer";
        }
        if (!HasReader) {
            // If the writer message already exists it is extended with " nor reader"; otherwise a
            // reader-only message is started.
            errorMessage = (errorMessage == null) ? 
                           "The IRV \"" + interRunnableVariable.getShortName() +
                           "\" has no reader" : 
                           errorMessage + " nor reader";
        }
        return errorMessage;
    }
  
    /**
     * Only ReceiverComSpecs with a data element are examined; other ComSpec kinds, or one without
     * a data element, return null. The ComSpec passes when some DataReceivePoint or
     * DataReadAccess, in any runnable of any behavior found for the component, refers to the same
     * DataElementPrototype. Matching compares only the prototype object, not the port the access
     * goes through.
     */
    private String missingAccessPointForComSpecChecking(RPortComSpec requiredComSpecs) {
        String message = null;
      
        if (requiredComSpecs instanceof ReceiverComSpec) {
            ReceiverComSpec rcs = (ReceiverComSpec)requiredComSpecs;
            if (rcs.getDataElement() != null) {
                DataElementPrototype dataElementPrototype = rcs.getDataElement().getDataElementPrototype();
                // The component comes from the port that owns the ComSpec; only compositions are
                // exempt here, unlike the port rules, which also exempt service components.
                ComponentType ct = rcs.getRPortPrototype().getComponentType();
                if (ct instanceof CompositionType)
                    return null;
                IProject project = WorkspaceSynchronizer.getFile(rcs.eResource()).getProject();
                // Behaviors are looked up for the component owning the ComSpec's port, in the
                // project of the ComSpec's resource.
                List<InternalBehavior> internalBehaviors = ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, ct);
                
                // Loop over the run entities 
                Iterator<InternalBehavior> ibIterator = internalBehaviors.iterator();
                while (ibIterator.hasNext()) {
                    InternalBehavior internalBehavior = ibIterator.next();
                    Iterator<RunnableEntity> iterator = internalBehavior.getRunnables().iterator();
                    while (iterator.hasNext()) {
                        RunnableEntity re = iterator.next();
                        Iterator<DataReceivePoint> drpIterator = re.getDataReceivePoints().iterator();
                        while (drpIterator.hasNext()) {
                            DataReceivePoint drp = drpIterator.next();
                            
                            // Receive points are tested first, then read accesses of the same
                            // runnable; the first identity match ends the search.
                            if (drp.getDataElement() != null)
                                if (dataElementPrototype == drp.getDataElement().getDataElementPrototype())
                                    return null;
                        }
                        Iterator<DataReadAccess> draIterator = re.getDataReadAccess().iterator();
                        while (draIterator.hasNext()) {
                            DataReadAccess dra = draIterator.next();
                            
                            if (dra.getDataElement() != null)
                                if (dataElementPrototype == dra.getDataElement().getDataElementPrototype())
                                    return null;
                        }
                     }
                }
                // Reached only when no receive point or read access in any runnable uses this
                // prototype.
                return "Missing DataReadAccess/DataReceivePoint for the DataElementPrototype \"" + 
                        dataElementPrototype.getShortName() + "\" of ComSpecification";
            }
        }
      return message;
    }
  
    /**
     * Provided-side mirror of the receiver check: only SenderComSpecs with a data element are
     * examined. The ComSpec passes when some DataSendPoint or DataWriteAccess refers to the same
     * DataElementPrototype by identity. All other cases return null.
     */
    private String missingAccessPointForComSpecChecking(PPortComSpec providedComSpecs) {
        String message = null;
      
        if (providedComSpecs instanceof SenderComSpec) {
            SenderComSpec scs = (SenderComSpec)providedComSpecs;
            if (scs.getDataElement() != null) {
                DataElementPrototype dataElementPrototype = scs.getDataElement().getDataElementPrototype();
                // The component is that of the port owning this ComSpec, and compositions pass at
                // once.
                ComponentType ct = scs.getPPortPrototype().getComponentType();
                if (ct instanceof CompositionType)
                    return null;
                IProject project = WorkspaceSynchronizer.getFile(scs.eResource()).getProject();
                List<InternalBehavior> internalBehaviors = ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, ct);
                
                // Loop over the run entities 
                Iterator<InternalBehavior> ibIterator = internalBehaviors.iterator();
                while (ibIterator.hasNext()) {
                    InternalBehavior internalBehavior = ibIterator.next();
                    Iterator<RunnableEntity> iterator = internalBehavior.getRunnables().iterator();
                    while (iterator.hasNext()) {
                        RunnableEntity re = iterator.next();
                        Iterator<DataSendPoint> dspIterator = re.getDataSendPoints().iterator();
                        while (dspIterator.hasNext()) {
                            DataSendPoint dsp = dspIterator.next();
                            
                            // Send points are tested first, then write accesses; accesses without
                            // a data element are skipped.
                            if (dsp.getDataElement() != null)
                                if (dataElementPrototype == dsp.getDataElement().getDataElementPrototype())
                                    return null;
                        }
                        Iterator<DataWriteAccess> dwaIterator = re.getDataWriteAccess().iterator();
                        while (dwaIterator.hasNext()) {
                            DataWriteAccess dwa = dwaIterator.next();
                            
                            if (dwa.getDataElement() != null)
                                if (dataElementPrototype == dwa.getDataElement().getDataElementPrototype())
                                    return null;
                        }
                     }
                }
                // Reached only when no runnable of any found behavior sends or writes this
                // prototype.
                return "Missing DataWriteAccess/DataSendPoint for the DataElementPrototype \"" + 
                        dataElementPrototype.getShortName() + "\" of ComSpecification";
            }
        }
      return message;
    }
  
    /**
     * Counts every port of the component regardless of direction, so a single provided or required
     * port is enough to pass; the warning is given only for an empty ports list.
     */
    private String neitherInputNorOutputInAnAtomicChecking(AtomicSoftwareComponentType aswc) {
        String errorMessage = null;
        
        if (aswc.getPorts().size() == 0) {
            errorMessage = "AtomicSoftwareComponent \"" + 
                           aswc.getShortName() + 
                           "\" has neither input nor output";
        }
        return errorMessage;
    }
  
    /**
     * Only the size of the runnables list is checked; the runnables themselves are validated by
     * the separate event rule.
     */
    private String noRunnableInAnInternalBehaviorChecking(InternalBehavior ib) {
        String errorMessage = null;
        
        if (ib.getRunnables().size() == 0) {
            errorMessage = "There's no runnable in the InternalBehavior : \"" +
                            ib.getShortName() + "\"";
        }
        return errorMessage;
    }

}
