/*
 * Models one client-server operation during RTE generation, turning its data-flow path into server
 * and client call objects and into the C text fragments used to print them. A caller sets the
 * operation prototype and data-flow path, then calls generate. generate builds one RtePortDefined
 * per port API option of the provider ports, at most one RteServerResponse, and an asynchronous or
 * synchronous client call per requiring port. Each object tied to a port is recorded against its
 * component type through the transformer. The string getters then read the operation's arguments
 * to build parameter lists, call-argument lists and copy statements for the structure named by
 * getOperationDescType. Several of them cache their first non-empty result in fields.
 */
package com.calveria.ab.rtegen21.util.rteModel;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;
import autosar21.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.rtegen21.generator.printer.RtePrinter;
import com.calveria.ab.rtegen21.generator.transformer.Transformer;
import com.calveria.ab.rtegen21.util.RtegConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * This object is used during the generation.
 */
public class RteOperation extends RteAbstractObject {

    /**
     * Operation whose arguments feed the argument-based string builders below; it must be set
     * before generate or any of those getters is called.
     */
    private OperationPrototype operationPrototype;

    /**
     * Cached name of the C parameter structure type; the empty string means it has not been
     * computed yet.
     */
    private String operationDescType = "";
    
    /**
     * Caches for the argument-name lists; each stays empty until its getter first builds a
     * non-empty list.
     */
    private String syncCallArguments = "";
    private String asyncCallArguments = "";
    private String resultArguments = "";

    /**
     * Source of the provider and requiring port contexts that generate iterates; it must be set
     * before generate.
     */
    private RteDataFlowPath rteDataFlowPath;

    private Rte rte;

    /**
     * Holds one entry per port API option found on the provider ports, filled by generate and read
     * by the port-defined argument and copy builders.
     */
    private List<RtePortDefined> rtePortDefinedList = new ArrayList<RtePortDefined>();

    // For generation of server code
    private RteServerResponse rteServerResponse;
    // For generation of client code
    private List<RteAsyncClientCall> rteAsyncClientCallList = new ArrayList<RteAsyncClientCall>();
    /**
     * A requiring port lands in at most one of these two lists, because both checks are decided by
     * the same first matching call point.
     */
    private List<RteSyncClientCall> rteSyncClientCallList = new ArrayList<RteSyncClientCall>();
    
    
    /**
     * The transformer is taken from the Rte object, so rte must be non-null and already hold its
     * transformer.
     */
    public RteOperation(Rte rte){
        this.rte = rte;
        this.transformer = getRte().getTransformer();
    }


    /**
     * Builds the generation objects in a fixed order: port-defined options first, then the server
     * side, then asynchronous and then synchronous client calls. rteDataFlowPath and
     * operationPrototype must already be set, since these steps dereference them.
     */
    public void generate () {
        
        // Each option becomes its own RtePortDefined, so two options on a provider port yield two
        // entries and later two comma-separated argument groups.
        for (PortAPIOption portAPIOption : getPortApiOptions(rteDataFlowPath)) {

                RtePortDefined rtePortDefined = new RtePortDefined(this);
                rtePortDefined.setPortAPIOption(portAPIOption);
                getRtePortDefinedList().add(rtePortDefined);
        }
        
        
        // A stub server is produced only when simulation or contract-phase mode is on and no
        // provider port exists; if a provider port is present, the else branch handles it even in
        // those modes.
        if  ((true == RtegConfiguration.isSimulationMode()
                || true == RtegConfiguration.isContractPhase())
                && 0 == rteDataFlowPath.getRtePPortContextList().size()) {

            // Generate stubs for implicit call of Server
            RteServerResponse rteServerResponse = new RteServerResponse(this);
            // The stub has no port context, and unlike the server built below it is not recorded
            // against any component type.
            rteServerResponse.setRtePortContext(null);
            // Boolean.TRUE.equals treats a null isService flag as false.
            rteServerResponse.setIsService(Boolean.TRUE.equals(getOperationPrototype().getClientServerInterface().getIsService()));
           
            rteServerResponse.generate();

            setRteServerResponse(rteServerResponse);
        }
        else {
            // Normally, there should be only one PPortPrototype for one OperationPrototype.
            // If for any reason, there is several, Rteg sees there is a problem.
            if (rteDataFlowPath.getRtePPortContextList().size() > 1) {
                // With several provider ports only this error is logged, and rteServerResponse
                // stays null.
                getTransformer().log.errorln("More than one server is found for operation " 
                        + getOperationPrototype().getShortName());
            }
            else if (rteDataFlowPath.getRtePPortContextList().size() == 1) {
                RtePortContext rtePortContext = rteDataFlowPath.getRtePPortContextList().get(0);
                // A provider port context whose underlying port context is null produces no server
                // response either.
                if (null != rtePortContext.getPortContext()) {
                    RteServerResponse rteServerResponse = new RteServerResponse(this);
                    rteServerResponse.setRtePortContext(rtePortContext);
                    rteServerResponse.setIsService(Boolean.TRUE.equals(getOperationPrototype().getClientServerInterface().getIsService()));

                    rteServerResponse.generate();
                    setRteServerResponse(rteServerResponse);
                    
                    // Records the response under the provider port's component type through the
                    // transformer.
                    transformer.putRteObject2ComponentType(rteServerResponse, rtePortContext.getPortPrototype().getComponentType());
                }
            }
        }

        
        // A requiring port gets an asynchronous client call only if, in its component, the first
        // call point naming this port and operation is asynchronous.
        for (RtePortContext rtePortContext : rteDataFlowPath.getRteRPortContextList()) {
            if (true == containsAsynchronousOperation(rtePortContext.getRPortPrototype())) {
                RteAsyncClientCall rteAsyncClientCall = new RteAsyncClientCall(this);
                rteAsyncClientCall.setRtePortContext(rtePortContext);
                rteAsyncClientCall.generate();
                getRteAsyncClientCallList().add(rteAsyncClientCall);
             
                transformer.putRteObject2ComponentType(rteAsyncClientCall, rtePortContext.getPortPrototype().getComponentType());
            }
        }
        
        // Generation of Call API depends on the port synchronous / asynchronous 
        for (RtePortContext rtePortContext : rteDataFlowPath.getRteRPortContextList()) {
            // The same ports are checked again for synchronous call points, so a port whose first
            // matching call point is of another kind gets neither client call.
            if (true == containsSynchronousOperation(rtePortContext.getRPortPrototype())) {
                RteSyncClientCall rteSyncClientCall = new RteSyncClientCall(this);
                rteSyncClientCall.setRtePortContext(rtePortContext);
                rteSyncClientCall.generate();
                getRteSyncClientCallList().add(rteSyncClientCall);
             
                transformer.putRteObject2ComponentType(rteSyncClientCall, rtePortContext.getPortPrototype().getComponentType());
            }
            
        }
    }
    
    /**
     * Walks every runnable and server call point of the port's component until it finds the first
     * operation reference that names both this port and this operation, then reports whether that
     * call point is asynchronous. Later matching call points are never consulted. A component
     * without internal behavior is logged as an error and yields false.
     */
    private boolean containsAsynchronousOperation(RPortPrototype portPrototype) {
        // This function is able to return null.
        // For example, with on a non leaf AUTOSAR Component Type.
        
        ComponentType componentType = portPrototype.getComponentType();
        InternalBehavior ib = getTransformer().getInternalBehaviorAssociatedToComponent(componentType);
        if (null == ib) {
            getTransformer().log.errorln("ComponentType \"" 
                    + componentType.getShortName()
                    + "\" has no InternalBehavior.");
            return false;
        }
        
        for(RunnableEntity re : ib.getRunnables()) {
            // Check if the resource is accessed by the runnable
            for (ServerCallPoint scp : re.getServerCallPoints()) {
                for (ServerCallPointOperation scpo : scp.getOperations()) {
                    // Both the port and the operation must match, because one call point can list
                    // several operation references.
                    if (portPrototype.equals(scpo.getRPortPrototype()) && getOperationPrototype().equals(scpo.getOperationPrototype())) {
                        if (scp instanceof AsynchronousServerCallPoint) {
                            // <serverCallPoints xsi:type="swcomponent:AsynchronousServerCallPoint">           
                            return true;
                        }
                        else {
                            // The first match decides the answer, so a synchronous call point here
                            // ends the search with false.
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    
    /**
     * Mirrors containsAsynchronousOperation for synchronous call points. The difference is that a
     * missing internal behavior returns false without logging; generate has already run the
     * asynchronous check, which logs it, over the same ports.
     */
    private boolean containsSynchronousOperation(RPortPrototype portPrototype) {
        ComponentType componentType = portPrototype.getComponentType();
        InternalBehavior ib = getTransformer().getInternalBehaviorAssociatedToComponent(componentType);
        if (null == ib) {
            return false;
        }
        
    	for(RunnableEntity re : ib.getRunnables()) {
    		// Check if the resource is accessed by the runnable
    		for (ServerCallPoint scp : re.getServerCallPoints()) {
                for (ServerCallPointOperation scpo : scp.getOperations()) {
                    if (portPrototype.equals(scpo.getRPortPrototype()) && getOperationPrototype().equals(scpo.getOperationPrototype())) {
                        if (scp instanceof SynchronousServerCallPoint) {
                            // <serverCallPoints xsi:type="swcomponent:SynchronousServerCallPoint">           
                            return true;
                        }
                        else {
                            return false;
                        }
                    }
                }
            }
    	}
        return false;
    }
    

    /**
     * Collects, across all provider ports, the port API options whose port is that provider port,
     * skipping options of the component's other ports. A component without internal behavior only
     * triggers a warning, so the returned list may be empty.
     */
    private List<PortAPIOption> getPortApiOptions(RteDataFlowPath rteDataFlowPath) {
        List<PortAPIOption> portApiOptionList = new ArrayList<PortAPIOption>();
        for (RtePortContext rtePortContext : rteDataFlowPath.getRtePPortContextList()) {
            ComponentType componentType = rtePortContext.getPPortPrototype().getComponentType();

            InternalBehavior internalBehavior = getTransformer().getInternalBehaviorAssociatedToComponent(componentType); 
            if (null != internalBehavior) {
                for (PortAPIOption portAPIOption : internalBehavior.getPortAPIOptions()) {
                    if (rtePortContext.getPPortPrototype().equals(portAPIOption.getPort())) {
                        portApiOptionList.add(portAPIOption);
                    }
                }
            }
            else {
                getTransformer().log.warningln(componentType.getShortName() + " " +
                        "component does not contain any Internal Behavior: " +
                        "No PortApiOption could be found. Rte is generated as if component as no PortApiOption mapped.");
            }
        }
        return portApiOptionList;
    }

    public Rte getRte() {
        return rte;
    }

    public OperationPrototype getOperationPrototype() {
        return operationPrototype;
    }

    public void setOperationPrototype(OperationPrototype operationPrototype) {
        this.operationPrototype = operationPrototype;
    }

    public RteServerResponse getRteServerResponse() {
        return rteServerResponse;
    }

    public void setRteServerResponse(RteServerResponse rteServerResponse) {
        this.rteServerResponse = rteServerResponse;
    }

    public List<RteAsyncClientCall> getRteAsyncClientCallList() {
        return rteAsyncClientCallList;
    }

    public List<RteSyncClientCall> getRteSyncClientCallList() {
        return rteSyncClientCallList;
    }

    public RteDataFlowPath getRteDataFlowPath() {
        return rteDataFlowPath;
    }

    public void setRteDataFlowPath(RteDataFlowPath rteDataFlowPath) {
        this.rteDataFlowPath = rteDataFlowPath;
    }


    public List<RtePortDefined> getRtePortDefinedList() {
        return rtePortDefinedList;
    }

    public void setRtePortDefinedList(List<RtePortDefined> rtePortDefinedList) {
        this.rtePortDefinedList = rtePortDefinedList;
    }


    /**
     * Builds and caches the parameter structure type name from the provider port and operation
     * names; for example, port PP_Calc and operation Add give Rteg_PP_Calc_Add_ParamType. In
     * simulation mode without a provider port, the name is the ASim_Provider_Port prefix followed
     * by whatever the data flow returns for that key. The result is never empty, so it is built
     * once and returned unchanged afterwards.
     */
    public String getOperationDescType() {
        if (operationDescType == null
                || operationDescType.isEmpty()) {
            String portPrototypeName = "";
            if (true == RtegConfiguration.isSimulationMode()
                    && true == getRteDataFlowPath().getRtePPortContextList().isEmpty()) {
                portPrototypeName = "ASim_Provider_Port" + transformer.getDataFlow().getStringInstanceNumber("ASim_Provider_Port");
            }
            else {
                
                // Normally, there should be only one PPortPrototype for one OperationPrototype.
                // If for any reason, there is several, Rteg sees there is a problem.
                if (getRteDataFlowPath().getRtePPortContextList().size() > 1) {
                    getTransformer().log.errorln("More than one server is found for operation " 
                            + getOperationPrototype().getShortName());
                }
                // Only the first provider port names the type, even after the error above has been
                // logged.
                RtePortContext portContext = getRteDataFlowPath().getRtePPortContextList().get(0);
                PPortPrototype portPrototype = portContext.getPPortPrototype();
                portPrototypeName = portPrototype.getShortName();
            }
            operationDescType = "Rteg_" + portPrototypeName + "_" + getOperationPrototype().getShortName() + "_ParamType";
        }
        return operationDescType;
    }

    /**
     * Double dispatch, so the printer selects its overload for RteOperation.
     */
    @Override
    public void printUsing(RtePrinter visitor) {
        visitor.print(this);
    }

    /**
     * Builds the C parameter list for the synchronous Call API from every argument in declaration
     * order, using compiler-abstraction macros. IN records, and IN arrays unless arrays are
     * accessed directly, become P2CONST; other IN values become VAR. OUT and INOUT become P2VAR,
     * except arrays under direct access, which become VAR. For example, IN a:uint8 and OUT b:uint8
     * give VAR(uint8, AUTOMATIC) a, P2VAR(uint8, RTE_APPL_DATA, AUTOMATIC) b.
     */
    public String getSyncCallApiArguments() {
        boolean first = true;
        String arguments = "";
        
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            String argumentName = argumentPrototype.getShortName();
            // For example, operation Calc with an argument named Calc gives the parameter name
            // RteArg_Calc.
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            String argumentType = argumentPrototype.getType().getShortName();
            // The first flag puts a separator before every argument except the first.
            if (true == first) {
            	first = false;
            }
            else {
            	arguments += ", ";
            }
            
            if (DirectionKind.IN.equals(argumentPrototype.getDirection())) {
                if (argumentPrototype.getType() instanceof RecordType
                        || (argumentPrototype.getType() instanceof ArrayType
                                && Transformer.ArrayAccessEnum.directAcess != transformer.getArrayAccessKind())) {
                    arguments += "P2CONST(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName;
                }
                else {
                    arguments += "VAR(" + argumentType + ", AUTOMATIC) " + argumentName;
                }
            }
            else {
                if (argumentPrototype.getType() instanceof ArrayType
                        && Transformer.ArrayAccessEnum.directAcess == transformer.getArrayAccessKind()) {
                    arguments += "VAR(" + argumentType + ", AUTOMATIC) " + argumentName;
                }
                else {
                    arguments += "P2VAR(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName;
                }
            }
        }
        
        // An operation without arguments yields void, the C spelling of an empty parameter list.
        if (false == arguments.isEmpty()) {
        }
        else {
            arguments = "void";
        }

        return arguments;
    }
    
    /**
     * Parameter list for the asynchronous Call API. OUT arguments are left out here and appear
     * only in getResultApiArguments, and IN arguments follow the same rules as in the synchronous
     * list. If every argument is OUT, the result is void.
     */
    public String getAsyncCallApiArguments() {
        boolean first = true;
        String arguments = "";
        
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            String argumentName = argumentPrototype.getShortName();
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            String argumentType = argumentPrototype.getType().getShortName();
            // Skipping OUT arguments before the separator step keeps stray commas out of the list.
            if (DirectionKind.OUT.equals(argumentPrototype.getDirection())) {
            }
            else {
                if (true == first) {
                    first = false;
                }
                else {
                    arguments += ", ";
                }
                if (DirectionKind.IN.equals(argumentPrototype.getDirection())) {
                    if (argumentPrototype.getType() instanceof RecordType
                            || (argumentPrototype.getType() instanceof ArrayType
                                    && Transformer.ArrayAccessEnum.directAcess != transformer.getArrayAccessKind())) {
                        arguments += "P2CONST(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName ;
                    }
                    else {
                        arguments += "VAR(" + argumentType + ", AUTOMATIC) " + argumentName;
                    }
                }
                else if (DirectionKind.INOUT.equals(argumentPrototype.getDirection()) ) {                    
                    if (argumentPrototype.getType() instanceof ArrayType
                            && Transformer.ArrayAccessEnum.directAcess == transformer.getArrayAccessKind()) {
                        arguments += "VAR(" + argumentType + ", AUTOMATIC) " + argumentName;
                    }
                    else {
                        arguments += "P2CONST(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName;
                    }
                }
            }
        }
        
        if (false == arguments.isEmpty()) {
        }
        else {
            arguments = "void";
        }

        return arguments;
    }

    
    /**
     * Parameter list for the result API, made only of OUT and INOUT arguments. Each one is a P2VAR
     * pointer, except an array under direct access, which is VAR. An operation with only IN
     * arguments gives void.
     */
    public String getResultApiArguments() {
        boolean first = true;
        String arguments = "";
        
        // Result
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            String argumentName = argumentPrototype.getShortName();
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            String argumentType = argumentPrototype.getType().getShortName();
            if (DirectionKind.IN != argumentPrototype.getDirection()) {
                if (true == first) {
                    first = false;
                }
                else {
                    arguments += ", ";
                }
                if (argumentPrototype.getType() instanceof ArrayType
                        && Transformer.ArrayAccessEnum.directAcess == transformer.getArrayAccessKind()) {
                    arguments += "VAR(" + argumentType + ", AUTOMATIC) " + argumentName; 
                }
                else {
                    arguments += "P2VAR(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName;                    
                }
            }
        }
            
        if (false == arguments.isEmpty()) {
        }
        else {
            arguments = "void";
        }
        
        return arguments;
    }

    /**
     * Produces one C block per argument that copies the caller's value into the params structure,
     * in argument order. OUT arguments, and types other than primitive, array, string or record,
     * give an empty string, so list positions still match argument positions.
     */
    public List<String> getArgumentsCopy() {
        List<String> arguments = new ArrayList<String>();
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            StringBuilder argCopy = new StringBuilder();
            
            Datatype argType = argumentPrototype.getType();
            
            String argumentName = argumentPrototype.getShortName();
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            
            if (DirectionKind.OUT != argumentPrototype.getDirection()) {
                if (argType instanceof PrimitiveType) {
                    String pointeur = "";
                    // An INOUT primitive arrives through a pointer and is dereferenced. For
                    // example, INOUT x gives params->x = *x; while IN x gives params->x = x;.
                    if (DirectionKind.INOUT == argumentPrototype.getDirection()) {
                        pointeur = "*";
                    }
                    
                    argCopy.append("\t\tparams->" + argumentName + " = " + pointeur + argumentName + ";");
                }
                else if (argType instanceof ArrayType
                            || argType instanceof StringType
                            || argType instanceof RecordType) {
                        // Composite values are copied byte by byte up to sizeof of the type name,
                        // inside their own C block so the loop variable i stays local to it.
                        argCopy.append("\t\t{\n");
                        argCopy.append("\t\t\tint i = 0;\n");
                        argCopy.append("\t\t\tfor (i=0; i<sizeof(" + argType.getShortName() + "); i++)\n");
                        argCopy.append("\t\t\t{\n");
                        if (argType instanceof ArrayType
                                || argType instanceof StringType) {
                            // Arrays and strings are cast as they are, while a record member needs
                            // & to take its address before the uint8 pointer cast.
                            argCopy.append("\t\t\t\t((uint8 *)(params->" + argumentName + "))[i] = ((uint8 *)(" + argumentName + "))[i];\n");
                        }
                        else {
                            argCopy.append("\t\t\t\t((uint8 *)(&(params->" + argumentName + ")))[i] = ((uint8 *)(" + argumentName + "))[i];\n");
                        }
                        argCopy.append("\t\t\t}\n");
                        argCopy.append("\t\t}");
                }
            }
            arguments.add(argCopy.toString());
        }
        return arguments;
    }
    
    
    /**
     * Reverse of getArgumentsCopy for the result path. For each OUT or INOUT argument it emits
     * code that copies from params back through the caller's pointer, one tab deeper; for example,
     * OUT primitive r gives *r = params->r;. IN arguments give empty strings.
     */
    public List<String> getArgumentsResultCopy() {
        List<String> arguments = new ArrayList<String>();
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            StringBuilder argCopy = new StringBuilder();
            
            Datatype argType = argumentPrototype.getType();
            
            String argumentName = argumentPrototype.getShortName();
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            
            if (DirectionKind.IN != argumentPrototype.getDirection()) {
                if (argType instanceof PrimitiveType) {
                    argCopy.append("\t\t\t*" + argumentName + " = " + "params->" + argumentName + ";");
                }
                else if (argType instanceof ArrayType
                            || argType instanceof StringType
                            || argType instanceof RecordType) {
                        argCopy.append("\t\t\t{\n");
                        argCopy.append("\t\t\t\tint i = 0;\n");
                        argCopy.append("\t\t\t\tfor (i=0; i<sizeof(" + argType.getShortName() + "); i++)\n");
                        argCopy.append("\t\t\t\t{\n");
                        if (argType instanceof ArrayType
                                || argType instanceof StringType) {
                            // Here the caller's buffer is the target and the params member is the
                            // source, the opposite direction of getArgumentsCopy.
                            argCopy.append("\t\t\t\t\t((uint8 *)(" + argumentName + "))[i] = ((uint8 *)(params->" + argumentName + "))[i];\n");
                        }
                        else {
                            argCopy.append("\t\t\t\t\t((uint8 *)(" + argumentName + "))[i] = ((uint8 *)(&(params->" + argumentName + ")))[i];\n");
                        }
                        argCopy.append("\t\t\t\t}\n");
                        argCopy.append("\t\t\t}");
                }
            }
            arguments.add(argCopy.toString());
        }
        return arguments;
    }
    
    /**
     * Concatenates, in list order, the copy lines each port-defined entry returns; the result is
     * empty until generate has filled the list.
     */
    public List<String> getPortsDefinedCopy() {
        List<String> arguments = new ArrayList<String>();
        for (RtePortDefined rtePortDefined : getRtePortDefinedList()) {
            arguments.addAll(rtePortDefined.getPortDefinedCopy());
        }
        return arguments;
    }
    
    
    
    /**
     * Comma-separated names of the OUT and INOUT arguments, cached after the first non-empty
     * build. With only IN arguments the result stays empty, so the loop runs again on every call.
     */
    public String getResultArguments() {
        if (resultArguments.isEmpty()) {
            boolean first = true;
            for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
                if (DirectionKind.IN != argumentPrototype.getDirection()) {
                    if (true == first) {
                        first = false;
                    }
                    else {
                        resultArguments += ", ";
                    }
                    resultArguments += argumentPrototype.getShortName();
                }
            }
        }
        return resultArguments;
    }
    
    /**
     * Comma-separated names of all arguments for forwarding a synchronous call, for example a, b,
     * cached the same way as getResultArguments.
     */
    public String getSyncCallArguments() {
        if (syncCallArguments.isEmpty()) {
            boolean first = true;
            for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
                String argumentName = argumentPrototype.getShortName();
                if (argumentName.equals(getOperationPrototype().getShortName())) {
                    // OperationPrototype can have the same name than one of its Arguments.
                    argumentName = "RteArg_" + argumentName;                        
                }
                
                if (true == first) {
                    first = false;
                }
                else {
                    syncCallArguments += ", ";
                }
                syncCallArguments += argumentName;
            }
        }
        return syncCallArguments;
    }
    
    /**
     * Same as getSyncCallArguments but without OUT arguments, matching the parameters of
     * getAsyncCallApiArguments.
     */
    public String getAsyncCallArguments() {
        if (asyncCallArguments.isEmpty()) {
            boolean first = true;
            for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
                String argumentName = argumentPrototype.getShortName();
                if (argumentName.equals(getOperationPrototype().getShortName())) {
                    // OperationPrototype can have the same name than one of its Arguments.
                    argumentName = "RteArg_" + argumentName;                        
                }
                
                if (DirectionKind.OUT != argumentPrototype.getDirection()) {
                    if (true == first) {
                        first = false;
                    }
                    else {
                        asyncCallArguments += ", ";
                    }
                    asyncCallArguments += argumentName;
                }
            }            
        }
        return asyncCallArguments;
    }
    
    
    /**
     * Builds an actual argument list: first the API function arguments of each port-defined entry,
     * then every operation argument with the prefix prepended. In asynchronous calls, non-IN
     * arguments that are not arrays are passed by address; for example, prefix p_ and OUT r give
     * &p_r. There is no void fallback, so no arguments give an empty string.
     */
    public String getPortDefinedAndArgumentsWithPrefix(String prefix, boolean isSynchronousCall) {
        String arguments = "";
        // PortDefined arguments
        boolean first = true;
        for (RtePortDefined rtePortDefined : getRtePortDefinedList()) {
            if (true == first) {
                first = false;
            }
            else {
                arguments += ", ";
            }
            arguments += rtePortDefined.getApiFunctionArguments();
        }
        
        // Arguments
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            String argumentName = argumentPrototype.getShortName();
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            
            // first is shared with the loop above, so a comma separates the last port-defined
            // group from the first operation argument.
            if (true == first) {
                first = false;
            }
            else {
                arguments += ", ";
            }
            if (false == isSynchronousCall && DirectionKind.IN != argumentPrototype.getDirection()
                    && !(argumentPrototype.getType() instanceof ArrayType)) {
                arguments += "&" + prefix + argumentName;
            }
            else {
                arguments += prefix + argumentName;
            }
        }
            
        return arguments;
    }
    
    /**
     * Builds a parameter-list prototype, with port-defined prototypes first and then the
     * arguments. IN records become P2VAR pointers and other IN values use their plain type; OUT
     * and INOUT arrays use their plain type and other OUT and INOUT values become P2VAR pointers.
     * Unlike the API lists, it does not consult the array access setting. An empty result becomes
     * void.
     */
    public String getPortDefinedAndArgumentsPrototype() {
        boolean first = true;
        String arguments = "";
        
        // PortDefined arguments
        for (RtePortDefined rtePortDefined : getRtePortDefinedList()) {
            if (true == first) {
                first = false;
            }
            else {
                arguments += ", ";
            }
            arguments += rtePortDefined.getApiFunctionArgumentPrototypes();
        }

        // Arguments
        for (ArgumentPrototype argumentPrototype : getOperationPrototype().getArguments()) {
            String argumentName = argumentPrototype.getShortName();
            if (argumentName.equals(getOperationPrototype().getShortName())) {
                // OperationPrototype can have the same name than one of its Arguments.
                argumentName = "RteArg_" + argumentName;                        
            }
            String argumentType = argumentPrototype.getType().getShortName();
            if (true == first) {
            	first = false;
            }
            else {
            	arguments += ", ";
            }
            
            if (DirectionKind.IN == argumentPrototype.getDirection()) {
                if (argumentPrototype.getType() instanceof RecordType) {
                    arguments += "P2VAR(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName;
                }
                else {
                    arguments += argumentType + " " + argumentName;
                }
            }
            else {
                if (argumentPrototype.getType() instanceof ArrayType) {
                    arguments += argumentType + " " + argumentName;
                }
                else {
                    arguments += "P2VAR(" + argumentType + ", RTE_APPL_DATA, AUTOMATIC) " + argumentName;
                }
            }
        }
        
        if (false == arguments.isEmpty()) {
        }
        else {
            arguments = "void";
        }

        return arguments;
    }

}
