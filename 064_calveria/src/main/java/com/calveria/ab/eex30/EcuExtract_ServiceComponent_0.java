/*
 * Wires service components into an ECU extract. It gathers every application component port whose
 * interface is marked as a service interface. Then, for each port of each service component found
 * from the mappings, it creates ServiceConnectorPrototypes inside a new EcuSwComposition that link
 * that service port to compatible application ports on matching component prototypes.
 * automaticServiceComponentConnection drives the work, handing service P-ports to
 * computeForPPortInServComp and service R-ports to computeForRPortsInServComp; both reuse or
 * create one ServiceComponentPrototype per service component short name, ask getStrategyPort for
 * an extra service port once a port already serves a connector, and build each connector through
 * createServiceConnectorPrototype. The fields share the current EcuExtract, the target AUTOSAR
 * root and the EcuExtract_Software that maps original elements to extracted ones, so
 * setCurrentEcuExtract must be called before connection starts.
 */
package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ServiceConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.ServiceConnectorPrototypeApplicationPort;
import autosar3x.swcomponent.composition.instanceref.ServiceConnectorPrototypeServicePort;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.services.EcuSwComposition;
import autosar3x.swcomponent.services.ServiceComponentPrototype;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class EcuExtract_ServiceComponent_0 extends EcuExtract_Root  {
	/**
	 * Extract settings, of which only isExtractCompositionTypesHierarchically is read; it chooses
	 * between matching through the mappings and matching against the flat prototype list. It must
	 * be set through setCurrentEcuExtract before a compatible port pair is processed, or the
	 * compute methods hit a null field.
	 */
	EcuExtract ecuExtract ;
	
	public void setCurrentEcuExtract(EcuExtract ext) {
		this.ecuExtract = ext ;
	}
   
	/**
	 * Target model root and extractor, stored by automaticServiceComponentConnection so the helper
	 * methods can extract service components and ports into the same model without passing them
	 * along.
	 */
	AUTOSAR newAutosar;
	EcuExtract_Software extractSoftware;
	
	//port connection strategies
	final int A_1_N_STRATEGY = 0;
	/**
	 * B_1_1_STRATEGY is the only value that turns on service port duplication in the compute
	 * methods; any other value leaves one service port shared by all of its connectors.
	 */
	final int B_1_1_STRATEGY = 1;
	final int C_N_1_STRATEGY = 2;
	
	/* To each service component, connect all service interfaces matching the application components provided by selected mappings */
	public void automaticServiceComponentConnection (autosar3x.system.System newSystem, List<ComponentPrototype> newFinalComponentPrototypes,
			    CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs, EcuExtract_Software extract, 
			    AUTOSAR newAutosar) {
		// Nothing is done without at least one mapping; the guard also keeps irefs.get(0) below
		// from failing on an empty list.
		if (irefs.size() < 1)
			return;
		
		this.newAutosar = newAutosar ;
		this.extractSoftware = extract;
		// Application component types already present in the new model are the candidates; their
		// service ports form the pool that service component ports are matched against.
		List<ApplicationSoftwareComponentType> extractedAtomics = EcuExtractUtil.getAllInstancesOf(ApplicationSoftwareComponentType.class, newAutosar);

		// The port lists and interface lists are filled in step, one entry per service port, so an
		// interface shared by several ports appears several times.
		List<PPortPrototype> pportsIsService = new ArrayList<PPortPrototype>();
		List<RPortPrototype> rportsIsService = new ArrayList<RPortPrototype>();
		List<PortInterface> servProvidedInterfaces = new ArrayList<PortInterface>();
		List<PortInterface> servRequiredInterfaces = new ArrayList<PortInterface>();
		List<String> servProvidedInterfacesUuids = new ArrayList<String>();
		List<String> servRequiredInterfacesUuids = new ArrayList<String>();
		
		for (AtomicSoftwareComponentType atom : extractedAtomics) {
			for (PortPrototype port : atom.getPorts()) {
				if (port instanceof PPortPrototype) {
					PPortPrototype pport = (PPortPrototype)port;
					// A port qualifies only if its provided interface passes isValidRef and has
					// isService explicitly true; the null check comes first because getIsService
					// returns a Boolean that would throw on unboxing when unset.
					if (isValidRef(pport.getProvidedInterface()) && pport.getProvidedInterface().getIsService() != null && pport.getProvidedInterface().getIsService()) {
						pportsIsService.add(pport);
						servProvidedInterfaces.add(pport.getProvidedInterface());
						servProvidedInterfacesUuids.add(pport.getProvidedInterface().getUuid());
					}
				} else {
					// Any port that is not a P-port is treated as an R-port; a port of any other
					// PortPrototype subtype would throw ClassCastException here.
					RPortPrototype rport = (RPortPrototype)port;
					if (isValidRef(rport.getRequiredInterface()) && rport.getRequiredInterface().getIsService() != null && rport.getRequiredInterface().getIsService()) {
						rportsIsService.add(rport);
						servRequiredInterfaces.add(rport.getRequiredInterface());
						servRequiredInterfacesUuids.add(rport.getRequiredInterface().getUuid());
					}
				}
			}
		}
		
		// Service components are collected by ARPackageUtil.getAllElements, and only the first
		// mapping is passed to it as the starting point.
		List<ServiceComponentType> sourceServiceComponents = ARPackageUtil.getAllElements(irefs.get(0), ServiceComponentType.class);

		//create service composition
		EcuSwComposition newEcuSwComposition = Autosar3xFactory.eINSTANCE.createEcuSwComposition();
		// One composition per call under a fixed short name, placed in the same package as the
		// main composition type and attached to the new system as its ECU extract.
		newEcuSwComposition.setShortName("EcuSwComposition");
		newEcuSwComposition.setARPackage(newMainCompositionType.getARPackage());

		//assign ecu software composition to system
		newEcuSwComposition.setEcuExtract(newSystem);

		
		//use strategy by default, strategy : 1..n | 1..1 | n..1
		
		int strategy = B_1_1_STRATEGY;
		// Holds original-model service ports that already serve a connector, either as the port
		// being processed or as a spare taken by getStrategyPort; the loop below skips them so a
		// spare is not processed again as a source port.
		List<PortPrototype> alreadyUsedPorts = new ArrayList<PortPrototype>();//those ports are not usable but completed servicecomponent must be complete
		//strategy for port duplication to respect cardinalities
		//if strategy is 1..1 we must duplicate ports only for a same applicative pp/rr compatible connections
		StringBuffer strbuf = new StringBuffer();
		// Report text collecting each created connector and, at the end, the service-typed
		// application ports that were left unconnected.
		strbuf.append("Created connections with ServiceComponents:\n");
		// Application ports that received at least one connector; a port is added once per
		// connector, so it can appear several times.
		List<RPortPrototype> connectedRPorts = new ArrayList<RPortPrototype>();
		List<PPortPrototype> connectedPPorts = new ArrayList<PPortPrototype>();

		// B_1_1_STRATEGY turns on service port duplication in both
		// compute methods.
		for (ServiceComponentType servcomp : sourceServiceComponents) {
			for (PortPrototype sc_port : servcomp.getPorts()) {
				if (alreadyUsedPorts.contains(sc_port))
					continue;

				// Service P-ports are matched against application R-ports and service R-ports
				// against application P-ports; each call returns the application ports it
				// connected.
				if (sc_port instanceof PPortPrototype) {
					connectedRPorts.addAll(computeForPPortInServComp(strategy, alreadyUsedPorts, newEcuSwComposition, newFinalComponentPrototypes, newMainCompositionType, 
							irefs, rportsIsService, servRequiredInterfaces, servcomp, sc_port, strbuf));
				} else {
					connectedPPorts.addAll(computeForRPortsInServComp(strategy, alreadyUsedPorts, newEcuSwComposition, newFinalComponentPrototypes, newMainCompositionType, 
							irefs, pportsIsService, servProvidedInterfaces, servcomp, sc_port, strbuf));
				}
			}
		}
		strbuf.append("\n\n\n");
		strbuf.append("Unconnected ports:\n");
		// removeAll drops every occurrence, so duplicates in the connected lists do no harm; what
		// remains are the service-typed application ports that got no connector from any service
		// component.
		pportsIsService.removeAll(connectedPPorts);//result pports compatible but not connected to all !
		for (PPortPrototype pport : pportsIsService) {//list all unconnected ports
			strbuf.append("\n" + pport.getShortName() + " " + "(" + pport.getComponentType().getShortName() + ")");
		}
		rportsIsService.removeAll(connectedRPorts);
		for (RPortPrototype rport : rportsIsService) {//list all unconnected ports
			strbuf.append("\n" + rport.getShortName() + " " + "(" + rport.getComponentType().getShortName() + ")");
		}
	}




	/**
	 * Connects one service R-port to every compatible application P-port whose component type is
	 * instantiated in the extract, returning those P-ports with one entry per connector. Under
	 * B_1_1_STRATEGY the first connector uses the extracted copy of the service port, and each
	 * later connector gets its own port from getStrategyPort. Example: three compatible P-ports on
	 * three prototypes give three connectors on three distinct service ports; the last two are
	 * unused compatible original ports if any exist, otherwise fresh clones.
	 */
	private List<PPortPrototype> computeForRPortsInServComp(int strategy, List<PortPrototype> alreadyUsedPorts,
			EcuSwComposition newEcuSwComposition, List<ComponentPrototype> newFinalComponentPrototypes,
			CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs,
			List<PPortPrototype> pportsIsService, List<PortInterface> servProvidedInterfaces, ServiceComponentType servcomp,
			PortPrototype sc_port, StringBuffer strbuf) {
		List<PPortPrototype> connectedPPorts = new ArrayList<PPortPrototype>();
		RPortPrototype sc_rport = (RPortPrototype)sc_port;
		SoftwareComposition softwareComposition = newEcuSwComposition.getEcuExtract().getSoftwareComposition();
		
		// Early exit, before anything is extracted, when the service port's interface fails
		// isValidRef or no collected provided interface is compatible with it, so the service
		// component is not extracted on behalf of this port.
		if (!isValidRef(sc_rport.getRequiredInterface()) || !hasCompatibleInterfaceIn(sc_rport, servProvidedInterfaces)) {
			return connectedPPorts;
		}
		
		// Extracts the service component type and this R-port into the new model; newScRPort
		// serves the first connector and is the template for any clones.
		ServiceComponentType newSct = (ServiceComponentType)extractSoftware.ecuExtract(servcomp, newAutosar);
		RPortPrototype newScRPort = extractSoftware.ecuExtract(sc_rport, newSct, newAutosar);
		//manage service component prototype
		ServiceComponentPrototype newScp = null;
		// One ServiceComponentPrototype per service component short name: a prototype created for
		// an earlier port of the same component, by either compute method, is reused.
		for (ServiceComponentPrototype scp : newEcuSwComposition.getComponents()) {
			if (newSct.getShortName().equals(scp.getShortName())) {
				newScp = scp;
				break;
			}
		}
		if (newScp == null) {//if does not exist yet
			newScp = Autosar3xFactory.eINSTANCE.createServiceComponentPrototype();
			newScp.setServiceComponent(newSct);
			newScp.setShortName(newSct.getShortName());
			newScp.setLongName(newSct.getLongName());
			newEcuSwComposition.getComponents().add(newScp);//add to ecuswcomposition
		} 
		//create ServiceConnectorPrototype for each app's interface compatible with the service's one
		boolean mustDuplicateServicePort = false;
		// duplicateServicePort becomes true after the first connector and stays true for the rest
		// of this call, across all application ports, so only the very first connector uses
		// newScRPort.
		boolean duplicateServicePort = false;
		if (strategy == B_1_1_STRATEGY) {//duplicate service port if so
			mustDuplicateServicePort = true;
		}

		// Clones made by getStrategyPort collect here and are added to the service component type
		// only after the loop; getStrategyPort checks new names against both the type's ports and
		// this list, so pending clones do not clash.
		List<PortPrototype> createdServicePorts= new ArrayList<PortPrototype>();
		for (PPortPrototype pport : pportsIsService) {
			if(!isValidRef(pport.getProvidedInterface())){
				continue;
			}
				
			// Argument order matters: the application side provides and the service side requires.
			if(!InterfaceCompatibility.compatibleProvidedRequiredInterfaces(pport.getProvidedInterface(), sc_rport.getRequiredInterface())) {
				continue;
			}

			// Reset for each application port, but once duplication has started it is replaced
			// before each connector.
			PortPrototype strategyScPort = newScRPort;

			//hierarchical composition types extract
			if (ecuExtract.isExtractCompositionTypesHierarchically()) {
				// Hierarchical mode matches through the mappings. Each mapped target prototype is
				// translated through extractSoftware.dictionary, which must hold an entry for it,
				// and is kept only when its type is the very object that owns the application
				// port.
				for (SwCompToEcuMappingComponent iref : irefs) {
					ComponentPrototype cp = iref.getTargetComponentPrototype();
					ComponentPrototype newCp = (ComponentPrototype)extractSoftware.dictionary.get(cp);
					if (newCp.getType() != pport.getComponentType()) {
						continue;
					}

					// Recorded once per matching prototype, so a P-port whose component is
					// instantiated twice is added twice.
					connectedPPorts.add(pport);
					
					if (mustDuplicateServicePort && duplicateServicePort) {//we may take a new service port
						strategyScPort = getStrategyPort(servcomp, newSct, alreadyUsedPorts, newScRPort, pport, createdServicePorts);
					} 
					//create the service connector
					List<ComponentPrototype> appliCps = new ArrayList<ComponentPrototype>();
					appliCps.add(newCp);
					// The connector's application-side instance path is the target prototype
					// followed by the mapping's context prototypes, each translated to its new
					// counterpart in the same order.
					for (ComponentPrototype contextCp : iref.getComponentPrototypes()) {
						appliCps.add((ComponentPrototype) extractSoftware.dictionary.get(contextCp));
					}
					createServiceConnectorPrototype(strategyScPort, newScp, pport, appliCps, newEcuSwComposition, 
							softwareComposition, newScp.getShortName(), strbuf);

					//manage strategy
					if (!alreadyUsedPorts.contains(sc_port)) {
						alreadyUsedPorts.add(sc_port);
					}

					/* strategy duplicate service port */
					if (mustDuplicateServicePort) {
						duplicateServicePort = true;
					}
				}
			} else {//old type of extract with no hierarchical composition types
				// Flat mode: every final component prototype whose type owns the application port
				// gets a connector, and the instance path holds only that one prototype.
				for (ComponentPrototype newCp : newFinalComponentPrototypes) {
					if (newCp.getType() != pport.getComponentType()) {
						continue;
					}

					connectedPPorts.add(pport);
					
					if (mustDuplicateServicePort && duplicateServicePort) {//we may take a new service port
						strategyScPort = getStrategyPort(servcomp, newSct, alreadyUsedPorts, newScRPort, pport, createdServicePorts);
					} 
					//create the service connector
					List<ComponentPrototype> appliCps = new ArrayList<ComponentPrototype>();
					appliCps.add(newCp);
					createServiceConnectorPrototype(strategyScPort, newScp, pport, appliCps, newEcuSwComposition, 
							softwareComposition, newScp.getShortName(), strbuf);

					//manage strategy
					if (!alreadyUsedPorts.contains(sc_port)) {
						alreadyUsedPorts.add(sc_port);
					}

					/* strategy duplicate service port */
					if (mustDuplicateServicePort) {
						duplicateServicePort = true;
					}
				}
			}
		} 
		//manage completion of service components
		newSct.getPorts().addAll(createdServicePorts);
		return connectedPPorts;
	}
	

	/**
	 * Quick precheck for computeForRPortsInServComp: returns true as soon as one collected
	 * provided interface is compatible with the service port's required interface, and false for
	 * an empty list.
	 */
	private boolean hasCompatibleInterfaceIn(RPortPrototype sc_rport,List<PortInterface> servProvidedInterfaces) {
		for(PortInterface interf : servProvidedInterfaces){
			if(InterfaceCompatibility.compatibleProvidedRequiredInterfaces(interf,sc_rport.getRequiredInterface()))
			return true;
		}
		return false;
	}
	
	/**
	 * Mirror of computeForRPortsInServComp for a service P-port. It connects the port to each
	 * compatible application R-port instantiated in the extract and returns those R-ports, with
	 * the same prototype reuse, duplication and used-port bookkeeping.
	 */
	private List<RPortPrototype> computeForPPortInServComp(int strategy, List<PortPrototype> alreadyUsedPorts, 
			EcuSwComposition newEcuSwComposition, List<ComponentPrototype> newFinalComponentPrototypes, CompositionType newMainCompositionType, 
			List<SwCompToEcuMappingComponent> irefs, List<RPortPrototype> rportsIsService, List<PortInterface> servRequiredInterfaces, ServiceComponentType servcomp, 
			PortPrototype sc_port, StringBuffer strbuf) {
		List<RPortPrototype> connectedRPorts = new ArrayList<RPortPrototype>();
		PPortPrototype sc_pport = (PPortPrototype)sc_port;
		SoftwareComposition softwareComposition = newEcuSwComposition.getEcuExtract().getSoftwareComposition();

		if (!isValidRef(sc_pport.getProvidedInterface()) || !hasCompatibleInterfaceIn(sc_pport, servRequiredInterfaces)) {
			return connectedRPorts;
		}

		ServiceComponentType newSct = (ServiceComponentType)extractSoftware.ecuExtract(servcomp, newAutosar);
		PPortPrototype newScPPort = extractSoftware.ecuExtract(sc_pport, newSct, newAutosar);
		//manage service component prototype
		ServiceComponentPrototype newScp = null;
		for (ServiceComponentPrototype scp : newEcuSwComposition.getComponents()) {
			if (newSct.getShortName().equals(scp.getShortName())) {
				newScp = scp;
				break;
			}
		}
		if (newScp == null) {//if does not exist yet
			newScp = Autosar3xFactory.eINSTANCE.createServiceComponentPrototype();
			newScp.setServiceComponent(newSct);
			newScp.setShortName(newSct.getShortName());
			newScp.setLongName(newSct.getLongName());
			newEcuSwComposition.getComponents().add(newScp);//add to ecuswcomposition
		} 
		//create ServiceConnectorPrototype for each app's interface compatible with the service's one
		boolean mustDuplicateServicePort = false;
		boolean duplicateServicePort = false;
        if (strategy == B_1_1_STRATEGY) {
          mustDuplicateServicePort = true;
        }
        List<PortPrototype> createdServicePorts= new ArrayList<PortPrototype>();
		for (RPortPrototype rport : rportsIsService) {
			if(!isValidRef(rport.getRequiredInterface())) {
				continue;
			}
				
			// Here the service port is the provider, so its interface goes first in the
			// compatibility check.
			if(!InterfaceCompatibility.compatibleProvidedRequiredInterfaces(sc_pport.getProvidedInterface(), rport.getRequiredInterface())) {
				continue;
			}
			
			PortPrototype strategyScPort = newScPPort;
			if (ecuExtract.isExtractCompositionTypesHierarchically()) {
				for (SwCompToEcuMappingComponent iref : irefs) {
					ComponentPrototype cp = iref.getTargetComponentPrototype();
					ComponentPrototype newCp = (ComponentPrototype)extractSoftware.dictionary.get(cp);
					if (newCp.getType() != rport.getComponentType()) {
						continue;
					}

					connectedRPorts.add(rport);
					
					//if duplicate port is on then take another service port
					if (mustDuplicateServicePort && duplicateServicePort) {//we may take a new service port
						strategyScPort = getStrategyPort(servcomp, newSct, alreadyUsedPorts, newScPPort, rport, createdServicePorts);
					} 
					
					//create the service connector
					List<ComponentPrototype> appliCps = new ArrayList<ComponentPrototype>();
					appliCps.add(newCp);
					for (ComponentPrototype contextCp : iref.getComponentPrototypes()) {
						appliCps.add((ComponentPrototype) extractSoftware.dictionary.get(contextCp));
					}
					createServiceConnectorPrototype(strategyScPort, newScp, rport, appliCps, newEcuSwComposition, 
							softwareComposition, newScp.getShortName(), strbuf);

					//manage strategy
					if (!alreadyUsedPorts.contains(sc_port)) {
						alreadyUsedPorts.add(sc_port);
					}

					/* strategy duplicate service port */
					if (mustDuplicateServicePort) {
						duplicateServicePort = true;
					}
				}
			} else {
				for (ComponentPrototype newCp : newFinalComponentPrototypes) {
					if (newCp.getType() != rport.getComponentType()) {
						continue;
					}
					connectedRPorts.add(rport);

					//test strategy and duplicate service port
					if (mustDuplicateServicePort && duplicateServicePort) {
						strategyScPort = getStrategyPort(servcomp, newSct, alreadyUsedPorts, newScPPort, rport, createdServicePorts);
					} 
					//create the service connector
					List<ComponentPrototype> appliCps = new ArrayList<ComponentPrototype>();
					appliCps.add(newCp);
					createServiceConnectorPrototype(strategyScPort, newScp, rport, appliCps, newEcuSwComposition, 
							softwareComposition, newScp.getShortName(), strbuf);

					//manage strategy
					if (!alreadyUsedPorts.contains(sc_port)) {
						alreadyUsedPorts.add(sc_port);
					}

					/* strategy duplicate service port */
					if (mustDuplicateServicePort) {
						duplicateServicePort = true;
					}
				}
			}
		}
		newSct.getPorts().addAll(createdServicePorts);
		return connectedRPorts;
	}

	/**
	 * Overload for service P-ports: here the service side provides and each collected application
	 * interface requires; returns false for an empty list.
	 */
	private boolean hasCompatibleInterfaceIn(PPortPrototype sc_pport, List<PortInterface> servRequiredInterfaces) {
		for(PortInterface interf : servRequiredInterfaces){
			if(InterfaceCompatibility.compatibleProvidedRequiredInterfaces(sc_pport.getProvidedInterface(),interf))
			return true;
		}
		return false;
	}

	/**
	 * Supplies the service port for every connector after the first. It first looks for an
	 * original port of the service component that is not yet used, has the same direction as
	 * newScPort and has an interface compatible with the application port; it extracts that port
	 * and marks it used. If none fits, it clones newScPort under a unique short name and queues
	 * the clone in createdServicePorts for the caller to attach.
	 */
	private PortPrototype getStrategyPort(ServiceComponentType servcomp, ServiceComponentType newSct,
			List<PortPrototype> alreadyUsedPorts, PortPrototype newScPort, PortPrototype appliport, List<PortPrototype> createdServicePorts) {
        PortPrototype strategyScPort = null;
        /* must test if we can find a duplicate existing port in the original model component and use it */
        for (PortPrototype servport : servcomp.getPorts()) {
          // Directions must line up: a service R-port pairs only with an application P-port, and a
          // service P-port only with an application R-port.
          if (newScPort instanceof RPortPrototype && servport instanceof RPortPrototype
          		&& appliport instanceof PPortPrototype && !alreadyUsedPorts.contains(servport)) {
          	
	        	if(isValidRef(((RPortPrototype)servport).getRequiredInterface())){
	        		//if compatible, use the one on service component port
	        		if(InterfaceCompatibility.compatibleProvidedRequiredInterfaces(
	        				((PPortPrototype) appliport).getProvidedInterface(),
	        				((RPortPrototype) servport).getRequiredInterface())){
	        			strategyScPort = extractSoftware.ecuExtract(servport, newSct, newAutosar);
	        			// Marking the port as used stops later calls and the main loop from
	        			// picking it again.
	        			alreadyUsedPorts.add(servport);
	        			break;
	        		}
	        	}
	        	
          } else if (newScPort instanceof PPortPrototype && servport instanceof PPortPrototype
        		  && appliport instanceof RPortPrototype && !alreadyUsedPorts.contains(servport)) {
        	  //service pport and application rport
        	  if(isValidRef(((PPortPrototype)servport).getProvidedInterface())){
        		  if(InterfaceCompatibility.compatibleProvidedRequiredInterfaces(
        				  ((PPortPrototype)servport).getProvidedInterface(),
        				  ((RPortPrototype)appliport).getRequiredInterface())){
        			  strategyScPort = extractSoftware.ecuExtract(servport, newSct, newAutosar);
        			  alreadyUsedPorts.add(servport);
        			  break;
        		  }
        	  }
          }
        }
        if (strategyScPort == null) {//port does not exist then create it new
	        // EcoreUtil.copy makes a deep copy that has no container yet; it carries newScPort's
	        // short name until the rename below.
	        strategyScPort = EcoreUtil.copy(newScPort);
		    List<PortPrototype> existingElts = new ArrayList<PortPrototype>();
			existingElts.addAll(newSct.getPorts());
			existingElts.addAll(createdServicePorts);
			// Uniqueness is checked against the type's current ports plus clones queued earlier in
			// the same compute call, because those are not yet in newSct.
			String newShortname = IdentifiableUtil30.computeValidShortname(strategyScPort.getShortName(), existingElts);
			strategyScPort.setShortName(newShortname);
			
			createdServicePorts.add(strategyScPort);
        }
        return strategyScPort;
	}
	/**
	 * create service connector of kind ServiceConnectorPrototype
	 * @param servicePort
	 * @param serviceCp
	 * @param appliPort
	 * @param appliCps
	 * @param newEcuSwComposition
	 * @param softwareComposition
	 * @param baseName
	 * @param strbuf
	 */
	private void createServiceConnectorPrototype(PortPrototype servicePort, ServiceComponentPrototype serviceCp, PortPrototype appliPort, List<ComponentPrototype> appliCps, 
			EcuSwComposition newEcuSwComposition, SoftwareComposition softwareComposition, String baseName, StringBuffer strbuf) {
        //create ServiceConnectorPrototype from servicePort to appliPort
        ServiceConnectorPrototype newSCP = Autosar3xFactory.eINSTANCE.createServiceConnectorPrototype();
        // Names are made unique against every connector already in the composition; each is built
        // from the "sc_" prefix and the service prototype's name.
        List<String> usedNames = new ArrayList<String>();
        for (ServiceConnectorPrototype cx : newEcuSwComposition.getConnectors()) {/* build name list to make unique shortnames */
        	usedNames.add(cx.getShortName());
        }
      newSCP.setShortName(EcuExtractUtil.computeUniqueName("sc_" + baseName + "_", usedNames));
      newSCP.setEcuSwComposition(newEcuSwComposition);
		//make servicePort
		ServiceConnectorPrototypeServicePort servPort = Autosar3xFactory.eINSTANCE.createServiceConnectorPrototypeServicePort();
		// Both instance refs are linked to newSCP only through setServiceConnectorPrototype; the
		// log below reads them back through newSCP's getters, so it relies on that link being
		// filled on newSCP's side.
		servPort.setServiceConnectorPrototype(newSCP);
		servPort.setPortPrototype(servicePort);
		servPort.setServiceComponentPrototype(serviceCp);
		
		//make application port
		ServiceConnectorPrototypeApplicationPort appliPort1 = Autosar3xFactory.eINSTANCE.createServiceConnectorPrototypeApplicationPort();
		appliPort1.setServiceConnectorPrototype(newSCP);
		appliPort1.setPortPrototype(appliPort);
		appliPort1.setSoftwareComposition(softwareComposition);
		// The first entry is the application prototype that owns the port; the log reads get(0),
		// and both callers keep this list non-empty.
		appliPort1.getComponentPrototypes().addAll(appliCps);
		
		// Each connector gets a fresh UUID once it has been wired.
		newSCP.setUuid(EcuExtractUtil.generateUUID());//change uuid
		strbuf.append("\nservice connection " + 
				"'" + newSCP.getShortName() + "': (" + newSCP.getApplicationPort().getComponentPrototypes().get(0).getShortName() + ")" + " " + newSCP.getApplicationPort().getPortPrototype().getShortName() + " - " +
				newSCP.getServicePort().getPortPrototype().getShortName() + " (" + newSCP.getServicePort().getServiceComponentPrototype().getShortName() + ")" );
		    
	}
}
