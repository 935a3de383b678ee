/*
 * Builds the data flows between component ports and reduces chained flows into data flow paths
 * that each have at most one final provider and a set of final requesters. In the normal mode,
 * every composition nested under the main composition is walked, and each connector and each
 * unconnected port becomes a flow context; then every port context is told which flows contain it.
 * In the contract phase, each port of each atomic component type becomes a flow of its own. The
 * flow set, the path set and the signal mapping are built lazily on first request and cached.
 * getRteDataFlowPathList triggers the flow build, then follows the per-port flow links to merge
 * flows into paths.
 */
package com.calveria.ab.rtegen21.generator.transformer;

import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.swcomponent.datatype.datatypes.CompositeType;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.system.datamapping.ClientServerToSignalGroupMapping;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;

import com.calveria.ab.rtegen21.util.rteModel.RteDataFlowContext;
import com.calveria.ab.rtegen21.util.rteModel.RteDataFlowPath;
import com.calveria.ab.rtegen21.util.rteModel.RtePortContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* Computes the data flows between the ports of the components.
 * The data flow contexts are built from the assembly and delegation connectors of the main composition
 * and its sub-compositions; unconnected ports get a data flow context of their own.
 * In the contract phase, the data flow contexts are built from the ports of the atomic component types.
 */
public class TransformerDataFlow {
    private Transformer transformer;
    /**
     * Chooses the flow builder: ContractPhase uses only atomic component type ports, and any other
     * mode walks the connectors of the composition tree.
     */
    private Transformer.GenerationModeEnum generationMode;

    /**
     * Cache of every flow context, filled once by getRteDataFlowContextList; the builder methods
     * add to this field directly.
     */
    private Set<RteDataFlowContext> rteDataFlowContextList;
    /**
     * Cache from a data element instance to the system signals and signal groups mapped to it, in
     * the order the data mappings list them.
     */
    private Map<DataElementPrototypeInstance, List<ARElement>> dataElementPrototypeToSignalMapping;
    /**
     * Cache of the merged paths; null until getRteDataFlowPathList runs for the first time.
     */
    private Set<RteDataFlowPath> rteFinalDataFlowContextList;
    
    /* DataElementPrototypeInstance contains the DataElementPrototype, the PortPrototype and the ComponentPrototypeList (for instanceRef).
     * It is used as key of the signal and signal group mapping.
     */
    private class DataElementPrototypeInstance {
	private DataElementPrototype dataElementPrototype;
	private PortPrototype portPrototype;
	/**
	 * Compared as a set in equals, so order and repeated entries do not distinguish two instances.
	 */
	private List<ComponentPrototype> componentPrototypeList;
	
	public DataElementPrototypeInstance(DataElementPrototype dataElementPrototype, PortPrototype portPrototype, List<ComponentPrototype> componentPrototypeList) {
	    this.dataElementPrototype = dataElementPrototype;
	    this.portPrototype = portPrototype;
	    this.componentPrototypeList = componentPrototypeList;
	}
	
	@Override
	public boolean equals(Object obj) {
        // Two instances are equal when port and data element are equal and each component list
        // contains all of the other's, so [A, B] equals [B, A, A].
        if(obj instanceof DataElementPrototypeInstance) {
            DataElementPrototypeInstance depi = (DataElementPrototypeInstance) obj;
            if(depi.portPrototype.equals(portPrototype) && 
                    depi.dataElementPrototype.equals(dataElementPrototype) && 
                    componentPrototypeList.containsAll(depi.componentPrototypeList) && 
                    depi.componentPrototypeList.containsAll(componentPrototypeList)) {
                    return true;
            }
            return false;
        }
        return false;
    }
        
        @Override
	public int hashCode() {
	    // The component list is left out of the hash so that instances that are equal with
	    // differently ordered lists still land in the same bucket. Both the element and the port
	    // are dereferenced here, so neither may be null in a map key.
	    return (dataElementPrototype.hashCode() | portPrototype.hashCode());
	}
    }
      
    /**
     * Only stores its arguments; all flow, path and signal work is deferred to the first getter
     * call.
     */
    public TransformerDataFlow(Transformer transformer, Transformer.GenerationModeEnum generationMode) {
	this.transformer = transformer;
	this.generationMode = generationMode;
    }
    
    /**
     * Each flow not already absorbed into an earlier path starts a new path, whose provider is
     * found by walking upstream and whose requesters are found by walking downstream. The provider
     * list holds zero or one entry.
     */
    public Set<RteDataFlowPath> getRteDataFlowPathList() {
	if(rteFinalDataFlowContextList == null) {
	    
	    rteFinalDataFlowContextList = new HashSet<RteDataFlowPath>();
	    /* Data flow contexts already visited */
	    Set<RteDataFlowContext> analysedDataFlowContexts = new HashSet<RteDataFlowContext>();
	    // Same object as the field; calling the getter builds the flows and their port links on
	    // first use.
	    Set<RteDataFlowContext> rteDataFlowContextList = getRteDataFlowContextList();
	    for (RteDataFlowContext rteDataFlowContext : rteDataFlowContextList) {
		// A flow reached by getFinalRequesters while a previous path was built is already part of
		// that path and must not produce a second one.
		if(analysedDataFlowContexts.contains(rteDataFlowContext))
		    continue;
		analysedDataFlowContexts.add(rteDataFlowContext);
		
		/* final provider */
		List<RtePortContext> rteFinalPPortContexts = new ArrayList<RtePortContext>();
		// Runs before getFinalRequesters and does not mark flows as analysed, so the upstream walk
		// is never cut short by the analysed set.
		RtePortContext finalProvider = getFinalProvider(rteDataFlowContext, analysedDataFlowContexts);
		if(finalProvider != null)
		    rteFinalPPortContexts.add(finalProvider);
		
		/* final requesters */
		Set<RtePortContext> rteFinalRPortContexts = new HashSet<RtePortContext>();
		// Marks every flow it traverses as analysed in the shared set, which is what lets the
		// outer loop skip them.
		getFinalRequesters(rteDataFlowContext, rteFinalRPortContexts, analysedDataFlowContexts);
		finalProvider = finalProvider != null && finalProvider.getPPortPrototype() != null ? finalProvider: null;
		
			// A path is created even when the provider list and the requester list are both empty,
			// for example for a flow whose only port has no usable prototype.
			RteDataFlowPath rteDataFlowPath = new RteDataFlowPath(transformer);
			rteDataFlowPath.setRtePPortContextList(rteFinalPPortContexts);
			rteDataFlowPath.setRteRPortContextList(new ArrayList<RtePortContext>(rteFinalRPortContexts));
			rteFinalDataFlowContextList.add(rteDataFlowPath);
	    }
	}
	return rteFinalDataFlowContextList;
    }

    /* Works only if the data flows contain no loop */
    private RtePortContext getFinalProvider(RteDataFlowContext rteDataFlowContext, Set<RteDataFlowContext> analysedDataFlowContexts) {
	
	// A flow that has only requesters, such as an unconnected R port, has no provider to follow.
	RtePortContext rtePPortContext = rteDataFlowContext.getRtePPortContext();
	if(rtePPortContext == null)
	    return null;
	/* Analyse itself must be excluded and a local variable to avoid conflict with the parent index */
	RtePortContext finalProvider = rtePPortContext;
	// Relies on the links set by addDataFlowContextReferences; each port context knows every flow
	// it is a provider or requester in.
	for (RteDataFlowContext localDataFlowContext : rtePPortContext.getDataFlowContexts()) {
	    if(rteDataFlowContext.equals(localDataFlowContext))
		continue;
	    // Skipping flows where this port context is the provider leaves only the flows where it
	    // appears as a requester, so the walk moves upstream through them. The loop iterates the
	    // flows of this port context, and each pass overwrites the result, so with
	    // several upstream flows the last one visited wins.
	    if(rtePPortContext.equals(localDataFlowContext.getRtePPortContext()))
		continue;
	    finalProvider = getFinalProvider(localDataFlowContext, analysedDataFlowContexts);
	}
	// A walk that ends on a port context with no PPortPrototype, such as the outer R port of a
	// delegation, yields no provider.
	return finalProvider != null && finalProvider.getPPortPrototype() != null ? finalProvider : null; 
    }

    /**
     * Collects, into the caller's set, the requester ports at the end of every chain reachable
     * from this flow, going through both its requesters and the flows that feed its provider.
     */
    private void getFinalRequesters(RteDataFlowContext rteDataFlowContext, Set<RtePortContext> rteFinalRPortContexts, Set<RteDataFlowContext> analysedDataFlowContexts) {
	// Marked before recursing, so a flow reached again through another port stops the walk instead
	// of looping.
	analysedDataFlowContexts.add(rteDataFlowContext);

	/* Browse RPort contexts */
	for (RtePortContext rteRPortContext: rteDataFlowContext.getRteRPortContextList()) {
	    // A requester is final when every other flow it belongs to has already been analysed. For
	    // example, if flow A is P1 to R1 and R1 also sits in an unvisited flow B, then R1 is not
	    // final and B is walked instead.
	    boolean isFinalPort = true;
	    for (RteDataFlowContext localDataFlowContext : rteRPortContext.getDataFlowContexts()) {
		if(rteDataFlowContext.equals(localDataFlowContext))
		    continue;
		// An already visited flow neither continues the walk nor makes the port non-final.
		if(analysedDataFlowContexts.contains(localDataFlowContext))
		    continue;
		isFinalPort = false;
		/* Go to next - provided port context */
		getFinalRequesters(localDataFlowContext, rteFinalRPortContexts, analysedDataFlowContexts);
	    }
	    // Set semantics drop a requester that is reached through more than one chain.
	    if(isFinalPort == true) {
		rteFinalRPortContexts.add(rteRPortContext);
	    }
	}
	
	/* Browse all the data flows that have the current PPortContext and if any not analyzed exist go on */
	RtePortContext rtePPortContext = rteDataFlowContext.getRtePPortContext();
	// Also walks upstream through flows where this provider is a requester, so requesters hanging
	// off the upstream side join the same path.
	if(rtePPortContext != null) {
	    for (RteDataFlowContext localDataFlowContext : rtePPortContext.getDataFlowContexts()) { 
		if(rteDataFlowContext.equals(localDataFlowContext))
		    continue;
		// Flows where this port is itself the provider are siblings, not upstream flows, and are
		// skipped.
		if(rtePPortContext.equals(localDataFlowContext.getRtePPortContext()))
		    continue;
		/* Stop browsing the data flow context */
		if(analysedDataFlowContexts.contains(localDataFlowContext))
		    continue;
		/* Go to next - provided port context */
		getFinalRequesters(localDataFlowContext, rteFinalRPortContexts, analysedDataFlowContexts);
	    }
	}

	/* Remove the port contexts without RPortPrototype from the rteFinalRPortContexts list */
	Iterator<RtePortContext> ite = rteFinalRPortContexts.iterator();
	RtePortContext rteRPortContext;
	// Runs after each recursive call on the shared set, so entries such as a delegation's outer P
	// port, kept only as chain links, never reach the path.
	while (ite.hasNext()) {
	    rteRPortContext = ite.next();
	    if (rteRPortContext.getRPortPrototype() == null)
	    ite.remove();
	}
    }

    /**
     * Lazily builds the flow set, choosing the builder from the generation mode given at
     * construction.
     */
    private Set<RteDataFlowContext> getRteDataFlowContextList() {
	if(rteDataFlowContextList == null) {
	    // Assigned before building because both builders add to this field instead of returning a
	    // set.
	    rteDataFlowContextList = new HashSet<RteDataFlowContext>();
	    
	    if (generationMode == Transformer.GenerationModeEnum.ContractPhase){
		this.createSuperConnectorComponentType();
	    } else {
	    	createSuperConnectors();
	    }
	}
	
	return rteDataFlowContextList;
    }

    /* Creates the data flow contexts of the main composition and links them to their port contexts */
    private void createSuperConnectors() {
     	// Starts with an empty component context, so ports of the main composition's direct
     	// subcomponents have an empty instance path.
     	getConnectedPorts(transformer.getMainCompositionType(), new HashMap<RtePortContext, Set<RtePortContext>>(), new ArrayList<ComponentPrototype>());
	addDataFlowContextReferences();
	return;
    }

    /* Creates the data flow contexts of the composition, recursing first into its sub-compositions.
     * From the set containing all the port contexts of the subcomponents, the ports that remain unconnected are identified.
     */
    private Map<RtePortContext, Set<RtePortContext>> getConnectedPorts(CompositionType compositionType, Map<RtePortContext, Set<RtePortContext>> connectedPorts, List<ComponentPrototype> componentContext) {
	
	/* Recursive call to any subcomposition composition */
	for (ComponentPrototype subComponent : compositionType.getComponents()) {
	    // Only compositions are descended into; atomic subcomponents contribute their ports
	    // through getPortContexts below.
	    ComponentType componentType = subComponent.getType();
	    if (!(componentType instanceof CompositionType))
		continue;
	    
	    /* Add the subcomponent to the context */
	    ArrayList<ComponentPrototype> localContext = new ArrayList<ComponentPrototype>(componentContext);
	    // Each nested level extends a copy of the path. For example, main containing A containing
	    // B gives B's ports the context [A, B], while A's siblings keep [A].
	    localContext.add(subComponent);
	    
		getConnectedPorts((CompositionType)componentType, connectedPorts, localContext);
	}

	/* create the dataflow contexts with all the connected ports included into the compositionType */
	Set<RtePortContext> portContexts = getPortContexts(compositionType, componentContext);
	// Removes connected ports from this set in place, so afterwards it holds only the unconnected
	// ones.
	createDataFlowContexts(compositionType, componentContext, portContexts);
	// Uses the same set that createDataFlowContexts just reduced, so only ports with no connector
	// in this composition get a single-port flow.
	createDataFlowContextForUnconnectedPorts(portContexts);
	return connectedPorts;
    }

    /* Creates the dataFlowContexts enabling the computation of the data flow paths.
     * 
     * Algo principle: for the first connector of a provided port, we create a dataFlow with its RPortContext.
     * For the next connectors of the same provided port, the dataFlow is not recreated and the new RPortContext is added.
     * The connected ports are removed from the unconnected port contexts.
     * */
    private void createDataFlowContexts(CompositionType compositionType, List<ComponentPrototype> componentContext, Set<RtePortContext> unconnectedPortContexts) {
	// Local to one composition, so flows are merged by provider only within the same composition
	// level.
	Map<RtePortContext, RteDataFlowContext> portContext2DataFlowContext = new HashMap<RtePortContext, RteDataFlowContext>();
	RtePortContext providedPortContext;
	RtePortContext requiredPortContext;

	// Example: one P port wired to three R ports through three assembly connectors gives a single
	// flow with three requesters.
	for (ConnectorPrototype connectorPrototype : compositionType.getConnectors()) {
	    providedPortContext = getProvidedPortContext(connectorPrototype, componentContext);
	    requiredPortContext = getRequiredPortContext(connectorPrototype, componentContext);
	    // Lookup and removal match by equals, because each connector side is a freshly created
	    // port context.
	    RteDataFlowContext existingDataFlowContext = portContext2DataFlowContext.get(providedPortContext);
	    // The first connector seen for a provider creates the flow and registers it in the global
	    // set.
	    if(existingDataFlowContext == null) {
		RteDataFlowContext rteDataFlowContext = new RteDataFlowContext(transformer);
		Set<RtePortContext> rteRPortContextList = new HashSet<RtePortContext>();
		rteRPortContextList.add(requiredPortContext);
		rteDataFlowContext.setRteRPortContextList(rteRPortContextList);
		rteDataFlowContext.setRtePPortContext(providedPortContext);

		this.rteDataFlowContextList.add(rteDataFlowContext);
		portContext2DataFlowContext.put(providedPortContext, rteDataFlowContext);
		unconnectedPortContexts.remove(providedPortContext);
	    } else {
		// Later connectors from the same provider only add their requester to the existing flow.
		existingDataFlowContext.getRteRPortContextList().add(requiredPortContext);
	    }
	    // Done on both branches, since every connector's requester is connected whether or not its
	    // provider was new.
	    unconnectedPortContexts.remove(requiredPortContext);
	}
    }

    /**
     * Returns the side data comes out at, or null for a delegation whose ports match neither case
     * or for another connector kind.
     */
    private RtePortContext getRequiredPortContext(ConnectorPrototype connectorPrototype, List<ComponentPrototype> componentContext) {
	if (connectorPrototype instanceof AssemblyConnectorPrototype) {
	    AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) connectorPrototype;
	    AssemblyConnectorPrototypeRequester requester = assemblyConnectorPrototype.getRequester();
	    ComponentPrototype componentPrototype = requester.getComponentPrototype();
	    RPortPrototype portPrototype = requester.getRPortPrototype();
	    return new RtePortContext(transformer, portPrototype, componentPrototype, componentContext);
	} if (connectorPrototype instanceof DelegationConnectorPrototype) {
	    DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) connectorPrototype;
	    DelegationConnectorPrototypeInnerPort innerPort = delegationConnectorPrototype.getInnerPort();
	    PortPrototype outerPort = delegationConnectorPrototype.getOuterPort();
	    // An inner R port means the outer port feeds it, so the inner port is the receiving side.
	    if (innerPort.getPortPrototype() instanceof RPortPrototype) {
		/* Inner port is an RPort: it is the required side */
		ComponentPrototype componentPrototype = innerPort.getComponentPrototype();
		RPortPrototype portPrototype = (RPortPrototype) innerPort.getPortPrototype();
		return new RtePortContext(transformer, portPrototype, componentPrototype, componentContext);
	    } else if (outerPort instanceof PPortPrototype) {
		/* Outer PPort: it is the required side of the delegation */
		PPortPrototype portPrototype = (PPortPrototype) outerPort;
		// For an inner P port and an outer P port, data leaves through the outer port. Its context
		// has no component prototype because it belongs to the composition itself.
		return new RtePortContext(transformer, portPrototype, null, componentContext);
	    }
	}
	return null;
    }
    

    /**
     * Mirror of getRequiredPortContext: a delegation with an outer R port and an inner R port
     * gives outer as provider and inner as requester, and an inner P port with an outer P port
     * gives inner as provider and outer as requester.
     */
    private RtePortContext getProvidedPortContext(ConnectorPrototype connectorPrototype, List<ComponentPrototype> componentContext) {
	if (connectorPrototype instanceof AssemblyConnectorPrototype) {
	    AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) connectorPrototype;
	    AssemblyConnectorPrototypeProvider provider = assemblyConnectorPrototype.getProvider();
	    ComponentPrototype componentPrototype = provider.getComponentPrototype();
	    PPortPrototype portPrototype = provider.getPPortPrototype();
	    return new RtePortContext(transformer, portPrototype, componentPrototype, componentContext);
	} 
	if (connectorPrototype instanceof DelegationConnectorPrototype) {
	    DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) connectorPrototype;
	    DelegationConnectorPrototypeInnerPort innerPort = delegationConnectorPrototype.getInnerPort();
	    PortPrototype outerPort = delegationConnectorPrototype.getOuterPort();
	    // Only the port types are checked here; the two sides are assumed to be of matching kinds.
	    if (innerPort.getPortPrototype() instanceof PPortPrototype) {
		/* Inner port is a PPort: it is the provided side */
		ComponentPrototype componentPrototype = innerPort.getComponentPrototype();
		PPortPrototype portPrototype = (PPortPrototype) innerPort.getPortPrototype();
		return new RtePortContext(transformer, portPrototype, componentPrototype, componentContext);
	    } else if (outerPort instanceof RPortPrototype) {
		/* Outer RPort: it is the provided side of the delegation */
		RPortPrototype portPrototype = (RPortPrototype) outerPort;
		// The outer R port is built with a null component prototype, like the outer P port on the
		// required side.
		return new RtePortContext(transformer, portPrototype, null, componentContext);
	    }
	}
	return null;
    }

    /**
     * Covers only ports of direct subcomponents; nested compositions handle their own ports in
     * their recursive calls.
     */
    private Set<RtePortContext> getPortContexts(CompositionType compositionType, List<ComponentPrototype> componentContext) {
	Set<RtePortContext>portContexts = new HashSet<RtePortContext>();
	for (ComponentPrototype subComponent : compositionType.getComponents()) {
	    for (PortPrototype portPrototype : subComponent.getType().getPorts()) {
		// Tagged with the subcomponent and the current path, so the same port type used in two
		// places gives two distinct contexts.
		portContexts.add(new RtePortContext(transformer, portPrototype, subComponent, componentContext));
	    }
	}
	return portContexts;
    }

    /**
     * Every port left here gets a flow of its own, so it still produces a path; ports that are
     * neither R nor P are skipped.
     */
    private void createDataFlowContextForUnconnectedPorts(Set<RtePortContext> unconnectedPortContexts) {
	for (RtePortContext portContext : unconnectedPortContexts) {
	    RteDataFlowContext rteDataFlowContext = new RteDataFlowContext(transformer);
	    // An unconnected R port becomes a flow with a requester and no provider.
	    if(portContext.getPortPrototype() instanceof RPortPrototype) {
		Set<RtePortContext> rteRPortContextList = new HashSet<RtePortContext>();
		rteRPortContextList.add(portContext);
		rteDataFlowContext.setRteRPortContextList(rteRPortContextList);

		rteDataFlowContextList.add(rteDataFlowContext);
	    } else if (portContext.getPortPrototype() instanceof PPortPrototype) {
		// An unconnected P port gets an empty requester set rather than none, so walks over its
		// requesters see an empty loop.
		rteDataFlowContext.setRteRPortContextList(new HashSet<RtePortContext>());
		rteDataFlowContext.setRtePPortContext(portContext);
		rteDataFlowContextList.add(rteDataFlowContext);
	    }
	}
    }
    
    /* Assign dataFlows to port context.
     * For each rteDataFlowContext with the corresponding port
     */ 
    private void addDataFlowContextReferences() {
	
	// The first pass gathers, for each port context, every flow naming it as provider or
	// requester; equal port contexts share one entry.
	Map<RtePortContext, Set<RteDataFlowContext>> portContextToDataFlows = new HashMap<RtePortContext, Set<RteDataFlowContext>>();
	for (RteDataFlowContext dataFlowContext : rteDataFlowContextList) {
	    RtePortContext rtePPortContext = dataFlowContext.getRtePPortContext();
	    if (rtePPortContext != null) { 
		if (portContextToDataFlows.get(rtePPortContext) == null)
		    portContextToDataFlows.put(rtePPortContext, new HashSet<RteDataFlowContext>());
		portContextToDataFlows.get(rtePPortContext).add(dataFlowContext);
	    }
	    // A port can be in several flows, for example as a requester in one and as a provider in
	    // another, so it cannot be assigned its set until all flows are seen.
	    for (RtePortContext rteRPortContext : dataFlowContext.getRteRPortContextList()) {
		if (portContextToDataFlows.get(rteRPortContext) == null)
		    portContextToDataFlows.put(rteRPortContext, new HashSet<RteDataFlowContext>());
		portContextToDataFlows.get(rteRPortContext).add(dataFlowContext);
	    }
	}

	/* On the other side, we inform the entrance R Port and the exit PPort of the context about what are the data flows */
	for (RteDataFlowContext dataFlowContext : rteDataFlowContextList) {
	    // The second pass hands each port context its complete set; equal port contexts receive
	    // the same set object.
	    RtePortContext rtePPortContext = dataFlowContext.getRtePPortContext();
	    if (rtePPortContext != null)
		rtePPortContext.setDataFlowContexts(portContextToDataFlows.get(rtePPortContext));
	    for (RtePortContext rteRPortContext : dataFlowContext.getRteRPortContextList()) {
		rteRPortContext.setDataFlowContexts(portContextToDataFlows.get(rteRPortContext));
	    }
	}
    }
    
    /* Method used during the Contract Phase Generation: */
	private void createSuperConnectorComponentType(){
	    
	    // Contract phase: ports are taken per component type, not per instance, so the contexts
	    // carry no component prototype and no path.
	    for (ComponentType ct : transformer.getAtomicSoftwareComponentTypeList()){
		for (PortPrototype portPrototype : ct.getPorts()) {
		    
		    // A provider context is created for each port, but it is used only if the port is a P
		    // port with a sender-receiver interface or an R port.
		    RtePortContext ppc = new RtePortContext(transformer, portPrototype, null, null);
		    if (portPrototype instanceof PPortPrototype){
			PPortPrototype pPort = (PPortPrototype) ppc.getPortPrototype();
			PortInterface providedInterface = pPort.getProvidedInterface();
			// Only SenderReceiverInterface is supported for provided ports
			if (providedInterface instanceof SenderReceiverInterface){
			    // Holds a provider but no requesters and no port links, so each contract-phase P
			    // port is its own flow.
			    RteDataFlowContext rteDataFlowContext = new RteDataFlowContext(transformer);
			    rteDataFlowContext.setRtePPortContext(ppc);
			    rteDataFlowContextList.add(rteDataFlowContext);
			}
		    }
		    else if (portPrototype instanceof RPortPrototype){
			    // Any interface kind is accepted for R ports, unlike P ports.
			    Set<RtePortContext> ppcList = new HashSet<RtePortContext>();
			    ppcList.add(ppc);
			    RteDataFlowContext rteDataFlowContext = new RteDataFlowContext(transformer);
			    rteDataFlowContext.setRteRPortContextList(ppcList);
			    rteDataFlowContextList.add(rteDataFlowContext);
			}	
		}
	    }
	}
    
    
    /**
     * Builds the signal lookup once from the transformer's data mappings; only the two
     * sender-receiver mapping kinds add entries.
     */
    private Map<DataElementPrototypeInstance, List<ARElement>> getSignalAndSignalGroupMapping() {
	if(this.dataElementPrototypeToSignalMapping == null) {
	    this.dataElementPrototypeToSignalMapping = new HashMap<DataElementPrototypeInstance, List<ARElement>>();
	    
	    // A mapping of another kind, including client-server to signal group, adds nothing, so
	    // lookups for its elements return null.
	    for(DataMapping dataMapping : transformer.getDataMappings() ) {
		if (dataMapping instanceof SenderReceiverToSignalMapping) {
		    
		    SenderReceiverToSignalMapping srToSigMap =  (SenderReceiverToSignalMapping)dataMapping;	
                    SystemSignal sSgn = srToSigMap.getSignal();

                    SenderReceiverToSignalMappingDataElement srToSigMapDataElem = srToSigMap.getDataElement();
                    DataElementPrototype dep = srToSigMapDataElem.getDataElement();
                    PortPrototype pp = srToSigMapDataElem.getPortPrototype();
                    List<ComponentPrototype> cpList = srToSigMapDataElem.getComponentPrototypes();
                    
                    // The type mismatch is logged but the signal is still recorded, so generation
                    // continues with the entry in place.
                    if(dep.getType() instanceof CompositeType) {
                	transformer.log.error("The DataElement \"" + dep.getShortName() + "\" is a ComplexType. A ComplexType can not be mapped to a SenderReceiverToSignalMapping but to a SenderReceiverToSignalGroupMapping.");
                    }
                    /* DataElementPrototypeInstance may already contains a SystemSignal */
                    DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cpList);
                    // Mapping one instance twice appends rather than replaces: E on port P mapped
                    // to S1 and then to S2 gives [S1, S2].
                    List<ARElement> signalList = new ArrayList<ARElement>();
                    if (this.dataElementPrototypeToSignalMapping.get(depi) != null) {
                	signalList = this.dataElementPrototypeToSignalMapping.get(depi);
                    }
                    
                    signalList.add(sSgn);
                    this.dataElementPrototypeToSignalMapping.put(depi, signalList);
		} else if (dataMapping instanceof SenderReceiverToSignalGroupMapping) {
                    SenderReceiverToSignalGroupMapping srToSigGroupMap =  (SenderReceiverToSignalGroupMapping)dataMapping;      
                    SystemSignalGroup sSgn = srToSigGroupMap.getSignalGroup();

                    SenderReceiverToSignalGroupMappingDataElement srToSigGroupMapDataElem = srToSigGroupMap.getDataElement();
                    DataElementPrototype dep = srToSigGroupMapDataElem.getDataElement();
                    PortPrototype pp = srToSigGroupMapDataElem.getPortPrototype();
                    List<ComponentPrototype> cpList = srToSigGroupMapDataElem.getComponentPrototypes();
                    
                    // Same handling as the signal case, but with the type rule reversed: signal
                    // groups expect composite types.
                    if(dep.getType() instanceof PrimitiveType) {
                	transformer.log.error("The DataElement \"" + dep.getShortName() + "\" is a PrimitiveType. A PrimitiveType can not be mapped to a SenderReceiverToSignalGroupMapping but to a SenderReceiverToSignalMapping.");
                    }
                    /* DataElementPrototypeInstance may already contains a SystemSignal */
                    DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dep, pp, cpList);
                    List<ARElement> signalList = new ArrayList<ARElement>();
                    // Signals and signal groups share one list per instance, so one instance can
                    // map to both.
                    if (this.dataElementPrototypeToSignalMapping.get(depi) != null) {
                	signalList = this.dataElementPrototypeToSignalMapping.get(depi);
                    }
                    
                    signalList.add(sSgn);
                    this.dataElementPrototypeToSignalMapping.put(depi, signalList);

		} else if (dataMapping instanceof ClientServerToSignalGroupMapping) {}
		
	    }
	}
	// Later changes to the transformer's data mappings are not picked up once this cache exists.
	return this.dataElementPrototypeToSignalMapping;
    }
    
    /**
     * Builds a probe key with the same equality rules, so a component list in a different order
     * still finds the entry.
     */
    public List<ARElement> getAbstractSignal(DataElementPrototype dataElementPrototype, PortPrototype portPrototype, List<ComponentPrototype> componentPrototypeList) {
	DataElementPrototypeInstance depi = new DataElementPrototypeInstance(dataElementPrototype, portPrototype, componentPrototypeList);
	// Returns null when no signal or group was mapped for the instance.
	return this.getSignalAndSignalGroupMapping().get(depi);
    }
    
    
    /**
     * Per-prefix counter kept for the lifetime of this object.
     */
    Map<String, Integer> uniqueInstanceMap = new HashMap<String, Integer>();
    /**
     * Numbers uses of a prefix from 1: the first call for "buf" returns 1, the next returns 2, and
     * so on.
     */
    public Integer getStringInstanceNumber(String bufferPrefix) {
	if (uniqueInstanceMap.containsKey(bufferPrefix)) {
	    Integer higherInstance = uniqueInstanceMap.get(bufferPrefix);
	    // Pre-increment, so the stored value and the returned value are the same, new number.
	    uniqueInstanceMap.put(bufferPrefix, ++higherInstance);
	    return higherInstance;
	}
	// First use of a prefix starts its counter at 1.
	uniqueInstanceMap.put(bufferPrefix, 1);
	return 1;
    }
}
