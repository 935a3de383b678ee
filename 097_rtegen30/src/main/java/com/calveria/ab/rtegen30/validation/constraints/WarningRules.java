/*
 * Defines validation rules for an RTE generator's model: each public method marked with Rule
 * receives one model element, such as a container, composition, data type, runnable or connector,
 * and passes it to a private checker. A checker returns a warning text naming the offending
 * element, or null when it reports nothing. The checkers share no state of their own. Two of them
 * also query the ModelAnalysis singleton: one for a runnable's category, one for the ports of a
 * composition that are not connected.
 */
package com.calveria.ab.rtegen30.validation.constraints;

import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.datatype.datatypes.ARLimit;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;

import com.calveria.ab.rtegen30.util.ModelAnalysis;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WarningRules implements IScript {
    
   /**
    * Category string used by all eleven Rule annotations below, so the rules are grouped under one
    * name.
    */
   public static final String CATEGORY = "RTE Generator"; //$NON-NLS-1$
   
   @Rule( label = "ExclusiveAreaImplementation restriction", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5083] If ExclusiveArea " +
         	"implemented with \"NonPreemptiveTasks\", all RunnableEntities that " +
         	"use this ExclusiveArea must be mapped to tasks that have their " +
         	"attribute OsTaskSchedule = \"NON\".",
         features = { "referenceValues", "parameterValues" }, category = CATEGORY,
         LEVEL = 3 )
   public String ExclusiveAreaImplementationRestriction( Container current ) {
      return exclusiveAreaImplementationRestrictionChecking( current );
   }

   @Rule( label = "Warn if a configuration contains unconnected r-port", 
         description = 
            "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3019] Rte Generator shall only warn the user " +
               "if strictUnconnectedRPortCheck is disabled [rte sws 5099]. " +
               "The RTE Generator shall warn the user for a configuration with " +
               "unconnected r-port with the exception of its " +
               "DataElementPrototypes mapped to system signals.",
         category = CATEGORY,
         LEVEL = 3 )
   public String rejectUnconnectedRPort( CompositionType current ) {
      return warnIfUnconnectedRPortChecking( current );
   }
   
   @Rule( label = "RTEEventRef restriction", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5082] RTEEventRef just " +
         	"refers an event with a triggered runnable.",
         features = "value", category = CATEGORY, LEVEL = 3)
   public String rTEEventRefRestriction( ReferenceValue current ) {
      return rTEEventRefRestrictionChecking( current );
   }
   
   @Rule( label = "RunnableEntityMapping restriction", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5083] RunnableEntity with " +
         	"its attribute \"canBeInvokedConcurrently\" set to false should point " +
         	"to the same task.", features = "referenceValues", category = CATEGORY,
         LEVEL = 3)
   public String runnableEntityMappingRestriction( Container current ) {
      return runnableEntityMappingRestrictionChecking( current );
   }
   
   @Rule( label = "Filter of Rx Data restriction", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Filter is not " +
         	"applied on Array or Record type.", features = "filter",
         category = CATEGORY,
         LEVEL = 3)
   public String filterOfRxDataRestriction( UnqueuedReceiverComSpec current ) {
      return filterOfRxDataRestrictionChecking( current );
   }
   
   @Rule( label = "Client//Server support n:1 communication only", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Client/Server support " +
         	"several clients connected to the same server port only (n:1 communication).",
         category = CATEGORY,
         LEVEL = 3)
   public String clientServerSupportN1CommunicationOnly( ConnectorPrototype current ) {
      return clientServerSupportN1CommunicationOnlyChecking( current );
   }
   
   @Rule( label = "n:m Sender//Receiver communication is not support", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Sender/Receiver does " +
         	"not support several senders and several receivers (n:m communication).",
         features = "element", category = CATEGORY,
         LEVEL = 3)
   public String senderReceiverNotSupportNMCommunication( ConnectorPrototype current ) {
      return senderReceiverNotSupportNMCommunicationChecking( current );
   }
   
   @Rule( label = "Validity of IntegerType", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1214] IntegerType must have " +
         	"its limits inside of [-2147483648, 2147483647] or inside of " +
         	"[0, 4294967295]. Likewise IntegerType must define limits.",
         features = { "lowerLimit", "upperLimit" },category = CATEGORY,
         LEVEL = 3)
   public String integerTypeValidity( IntegerType current ) {
      return integerTypeValidityChecking( current );
   }
   
   @Rule( label = "Validity of OpaqueType", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1183, rte_sws_1184, " +
         	"rte_sws_1185] OpaqueType must have number of bits <= 32.",
         features = "numberOfBits", category = CATEGORY,
         LEVEL = 3)
   public String opaqueTypeValidity( OpaqueType current ) {
      return opaqueTypeValidityChecking( current );
   }
   
   @Rule( label = "Validity of ArrayType", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1190] ArrayType must have " +
         	"size >= 1.", features = "element",category = CATEGORY,
         LEVEL = 3)
   public String arrayTypeValidity( ArrayType current ) {
      return arrayTypeValidityChecking( current );
   }   
   
   @Rule( label = "DataWriteAccess exist condition", 
         description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3574] DataWriteAccess is " +
         	"allowed in Runnable 1A or 1B only.",
         features = "dataWriteAccess", category = CATEGORY,
         LEVEL = 3 )
   public String dataWriteAccessInRunnable( RunnableEntity current ) {
      return dataWriteAccessInRunnableChecking( current );
   }
   
   private String exclusiveAreaImplementationRestrictionChecking(
         Container exclAreaImpl ) {
      return null;
   }
   
   private String runnableEntityMappingRestrictionChecking( Container runnableEntityMap ) {
      return null;
   }
   
   private String filterOfRxDataRestrictionChecking( UnqueuedReceiverComSpec urcs ) {
      // The three strings start empty. An empty type later means the element is neither an array
      // nor a record, so no filter check is needed.
      String depName = ""; //$NON-NLS-1$
      String atomic = ""; //$NON-NLS-1$
      String type = ""; //$NON-NLS-1$
      boolean result = true;
      
      // A ComSpec without a data element is not checked and yields null.
      DataElementPrototype dep = urcs.getDataElement();      
      if ( dep != null ) {
         // Without an r-port there is no component to name in the message, so the check gives up
         // with null instead of warning.
         RPortPrototype rport = urcs.getRPortPrototype();
         if ( rport != null ) {
            depName = dep.getShortName();
         }else {
            return null;
         }
         // The owning component type's short name becomes the quoted name in the warning, so a
         // missing type also ends the check with null.
         if ( rport.getComponentType() != null )
            atomic = rport.getComponentType().getShortName();
         else {
            return null;
         }
         // Only ArrayType and RecordType set a type label; IntegerType, OpaqueType and others
         // leave it empty, and those pass even when a filter is set.
         if ( dep.getType() instanceof ArrayType ) {
            type = "Array"; //$NON-NLS-1$
         }
         else if ( dep.getType() instanceof RecordType ) {
            type = "Record"; //$NON-NLS-1$
         }
         
         if ( ! type.isEmpty() ) {
            if ( urcs.getFilter() != null ) {
               result = false;
            }
         }
         // Result becomes false only when an array or record element also has a filter. The
         // message then combines the component name, the type label and the data element name.
         if ( ! result ) {
            StringBuilder sb = new StringBuilder("In ReceiverComSpec of \""); //$NON-NLS-1$
            sb.append( atomic ).append( "\", datatype " ).append( type ) //$NON-NLS-1$
              .append( "\"" ).append( depName ).append( "\" should not have filter." );//$NON-NLS-1$  //$NON-NLS-2$ 
            return sb.toString();
         }
      }
      return null;
   }
   
   private String clientServerSupportN1CommunicationOnlyChecking( ConnectorPrototype connector ) {
      return null;
   }
   
   private String senderReceiverNotSupportNMCommunicationChecking( ConnectorPrototype connector ) {
      return null;
   }
   
   /**
    * Both missing limits and out-of-range limits lead to the same message, because
    * verifyIntegerType returns only a boolean.
    */
   private String integerTypeValidityChecking( IntegerType it ) {
      if ( ! verifyIntegerType( it ) ) {
         StringBuilder sb = new StringBuilder("IntegerType \""); //$NON-NLS-1$
         sb.append( it.getShortName() )
           .append( "\" has no limits or invalid limit values." );
         return sb.toString();
      }
      return null;
   }
   
   private boolean verifyIntegerType( IntegerType integer ) {
      // Result is never set to false; each failing case returns false directly, so reaching the
      // end means every check passed.
      boolean result = true;
      
      long lowerValue;
      long upperValue;
      
      ARLimit lowerLimit = integer.getLowerLimit();
      ARLimit upperLimit = integer.getUpperLimit();
      
      // Either limit object being absent, or carrying no value string, counts as "no limits" and
      // fails the type.
      if ( lowerLimit == null || lowerLimit.getValue() == null ||
            upperLimit == null || upperLimit.getValue() == null ) {
         return false;
      }
      
      try {
         // Limits are parsed as long so that values up to 4294967295 fit. Text that is not a plain
         // decimal integer, such as "1.5" or "0x10", throws NumberFormatException and fails the
         // type.
         lowerValue = Long.parseLong( lowerLimit.getValue() );
         upperValue = Long.parseLong( upperLimit.getValue() );
      }catch ( NumberFormatException nfe ) {
         return false;
      }
      
      // Taken together, these checks accept a type only when its limits lie inside
      // [-2147483648, 2147483647] or inside [0, 4294967295]. For example, [-1, 4294967295] fails
      // and [0, 4294967296] fails.
      if ( lowerValue < -2147483648 ) {
         return false;
      }
      // A negative lower limit restricts the type to the signed range. For example [-5,
      // 3000000000] is rejected here, while [0, 3000000000] passes.
      if ( lowerValue < 0 && upperValue > 2147483647 ) {
         return false;
      }
      if ( lowerValue <= 0 && upperValue > 4294967295L ) {
         return false;
      }
      // Applies to any lower limit, so [5, 4294967296] is rejected here even though the earlier
      // checks did not catch it.
      if ( upperValue > 4294967295L ) {
         return false;
      }
      return result;
   }
   
   private String arrayTypeValidityChecking( ArrayType current ) {
      // A missing element or a missing maximum count is not reported. Only an explicit count below
      // 1, such as 0, produces the warning.
      if ( current.getElement() != null 
            && current.getElement().getMaxNumberOfElements() != null
            && current.getElement().getMaxNumberOfElements() < 1 ) {
         StringBuilder sb = new StringBuilder("ArrayType \""); //$NON-NLS-1$
         sb.append( current.getShortName() )
           .append( "\" has size < 1.");
         return sb.toString();
      }
      return null;
   }
   
   private String opaqueTypeValidityChecking( OpaqueType ot ) {
      // Exactly 32 bits passes; 33 or more produces the warning.
      if ( ot.getNumberOfBits() > 32 ) {
         StringBuilder sb = new StringBuilder("OpaqueType \""); //$NON-NLS-1$
         sb.append( ot.getShortName() )
           .append( "\" has number of bits > 32." ); //$NON-NLS-1$
         return sb.toString();
      }
      return null;
   }
   
   private String dataWriteAccessInRunnableChecking( RunnableEntity runnable ) {
      
      // The category number comes from ModelAnalysis. Runnables of category 1 or lower are never
      // warned about, whatever accesses they have.
      if ( ModelAnalysis.instance.getRunnableEntityCategory( runnable) > 1 ) {
         // A runnable above category 1 is warned about only when its DataWriteAccess list holds at
         // least one entry.
         if ( runnable.getDataWriteAccess().size() > 0 ) {
            StringBuilder sb = new StringBuilder("RunnableEntity \""); //$NON-NLS-1$
            sb.append( runnable.getShortName() )
              .append( "\" has DataWriteAccess but not of category 1." ); //$NON-NLS-1$
            return sb.toString();
         }         
      }
      return null;
   }
   
   private String rTEEventRefRestrictionChecking( ReferenceValue refValue ) {
      // Null input or a reference without a definition is silently accepted rather than reported.
      if ( refValue == null || refValue.getDefinition() == null ) {
         return null;
      }
      
      // The match is on the exact short name of the reference's definition. References defined
      // under any other name pass without inspection.
      if ( ! "RTEEventRef".equals( refValue.getDefinition().getShortName() ) ) {
         return null;
      }
      
      if ( ! verifyRTEEventRef( refValue ) ) {
         StringBuilder sb = new StringBuilder("RTEEventRef of Container \""); //$NON-NLS-1$
         // The warning names the container that holds the reference, not the referenced event.
         sb.append( refValue.getContainer().getShortName() )
           .append( "\" refer an event without a triggered runnable." ); //$NON-NLS-1$
         
         return sb.toString();
      }
      
      return null;
   }

   private boolean verifyRTEEventRef( ReferenceValue refValue ) {
      boolean result = true;
      
      // Checked here as well as by the caller, so the method also returns a defined result when
      // called with null on its own.
      if ( refValue == null ) {
         return false;
      }

      Identifiable value = refValue.getValue();
      // A reference whose target is null or is not an RTEEvent is treated as valid.
      if ( value != null && value instanceof RTEEvent ) {
         RTEEvent evt = (RTEEvent)value;
         // An event that starts no runnable fails at once.
         if ( evt.getStartOnEvent() == null ) {
            return false;
         }
         // Scans the wait points of every runnable in the event's internal behavior. An event used
         // as a wait-point trigger anywhere there fails, even if it also starts a runnable.
         List<RunnableEntity> allRun = evt.getInternalBehavior().getRunnables();
         for ( RunnableEntity runnable : allRun ) {
            for ( WaitPoint wp : runnable.getWaitPoints() ) {
               RTEEvent triggeredEvt = wp.getTrigger();
               if ( evt.equals( triggeredEvt ) ) {
                  return false;
               }
            }
         }
      }
      return result;
   }

   private String warnIfUnconnectedRPortChecking( CompositionType compo ) {
      List< PPortPrototype > pPortList = new ArrayList< PPortPrototype >();
      List< RPortPrototype > rPortList = new ArrayList< RPortPrototype >();
      
      // Gathers the p-ports and r-ports of the component type behind each prototype in the
      // composition. These lists are the starting point for the connection analysis.
      for ( ComponentPrototype componentPrototype : compo.getComponents() ) {
         for( PortPrototype port : componentPrototype.getType().getPorts() ) {
            if ( port instanceof PPortPrototype ) {
               pPortList.add( (PPortPrototype)port );
            }else if ( port instanceof RPortPrototype ) {
               rPortList.add( (RPortPrototype)port );
            }
         }
      }
      String shortname = null;
      Set<CompositionType> compos = new HashSet<CompositionType>();
      // The lists are handed to ModelAnalysis, and afterwards rPortList is read as the set of
      // r-ports to report. The call therefore has to leave only the unconnected r-ports in it. The
      // set collects compositions during the call and is emptied right after.
      ModelAnalysis.instance.getAllNotConnectedSWCPorts( compo, pPortList, rPortList, compos );
      compos.clear();
      if ( rPortList.size() > 0 ) {
         // Joins the names with ", ". For example, ports A and B give "A, B", and the plural
         // message then reads: The RPortPrototypes "A, B" are not connected.
         for ( RPortPrototype rport : rPortList ) {
            if ( shortname == null ) {
               shortname = rport.getShortName();
            }else {
               shortname += ", " + rport.getShortName(); //$NON-NLS-1$
            }
         }
         // One port gives the singular wording; two or more use the plural form.
         if ( rPortList.size() == 1 ) {
            StringBuilder sb = new StringBuilder("The RPortPrototype \"" ); //$NON-NLS-1$
            return sb.append( shortname ).append( "\" is not connected." ).toString(); //$NON-NLS-1$
         }else {
            StringBuilder sb = new StringBuilder("The RPortPrototypes \"" ); //$NON-NLS-1$
            return sb.append( shortname ).append( "\" are not connected." ).toString(); //$NON-NLS-1$
         }
      }
      
      return null;
   }
}
