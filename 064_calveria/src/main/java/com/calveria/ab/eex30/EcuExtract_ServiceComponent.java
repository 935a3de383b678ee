package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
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

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class EcuExtract_ServiceComponent extends EcuExtract_Root{
	
	EcuExtract ecuExtract;	// current ecu extract
	AUTOSAR newAutosar; 
	EcuExtract_Software extractSoftware; // To manage the correspondance between already extracted elements and original ones
	final int A_1_N_STRATEGY=0;
	final int B_1_1_STRATEGY=1; // this strategy consists in creating a different port on the ServiceComponent for each application port to connect
	final int C_N_1_STRATEGY=2;
	
	static final String[] SERVICE_NAMES = new String[]{"EcuM","NvM","ComM","WdgM","DCM","DEM","FIM"};
	static final String SERVICE_COMPONENT_TYPE_SUFFIX = "Component" ;
	
	/**
	 * set the current EcuExtract
	 * @param ext
	 */
	public void setCurrentEcuExtract(EcuExtract ext){
		ecuExtract = ext;
	}
	
	
	/**
	 * connect the “complete service” compliant ports from the service components to the application components according to a same ECU mapping.
	 * <br>
	 * This algorithm is composed of 7 steps :
	 * <br>
	 *  
	 * 1. Retrieve Application Component Prototypes available in the new package with the correspondent mapped in the source Software Composition 
	 * 2. Retrieve Ports "isService" from application components
	 * 3. Complete Service Component Types and their ports
	 * 4. Get all correspondant ApplicationComponentPrototypes in ecuextract for ApplicationComponentType of the ports retrieved in step 2
	 * 5. Create missing ports on Service Components Prototypes (step 3)
	 * 6. Connect applications components to Service Components using ServiceConnectorPrototypes topology
	 * 7. Create a EcuSwComposition in the package of the main composition type
	 *    Add all Service ComponentPrototypes in one ServiceComponent SwComposition  
	 * @param newSystem
	 * @param newFinalComponentPrototypes
	 * @param newMainCompositionType
	 * @param irefs  : SwCompToEcuMappingComponent
	 * @param extract
	 * @param newAutosar
	 */
	public void automaticServiceComponentConnection (
												autosar3x.system.System newSystem, 
												List<ComponentPrototype> newFinalComponentPrototypes, 
												CompositionType newMainCompositionType, 
												List<SwCompToEcuMappingComponent> irefs,
												EcuExtract_Software extract, 
												AUTOSAR newAutosar){
		// With no mapping references, nothing is created at all, not even the EcuSwComposition;
		// every later step assumes at least one mapped component.
		if (irefs.size() < 1) {
			return;
		}
		this.newAutosar = newAutosar;
		extractSoftware = extract;
		
		// 1. 
		// Retrieve Application Component Prototypes available in the new autosar with the correspondent mapped in the source Software Composition
		List<ApplicationSoftwareComponentType> extractedAtomics = 
			EcuExtractUtil.getAllInstancesOf(ApplicationSoftwareComponentType.class, newAutosar);
		
		List<ApplicationSoftwareComponentType> sourceAtomics = new ArrayList<ApplicationSoftwareComponentType>();
		// Keep only source types whose counterpart, found through the dictionary, is among the
		// extracted application types; sources that were never extracted, or whose counterpart
		// lies elsewhere, are skipped.
		for (ApplicationSoftwareComponentType sourceAtom : ARPackageUtil.getAllElements(extractSoftware.sourceECU, ApplicationSoftwareComponentType.class)) { 
			ApplicationSoftwareComponentType targetAtom = (ApplicationSoftwareComponentType) extractSoftware.dictionary.get(sourceAtom);
			if (targetAtom != null && extractedAtomics.contains(targetAtom)) {
				sourceAtomics.add(sourceAtom);
			}
		}
		
		//2. 
		// Retrieve Ports "isService" from application components
		for (ApplicationSoftwareComponentType sourceAtom : sourceAtomics) {
			for (PortPrototype port : sourceAtom.getPorts()) {
				PortInterface interface1 = PortPrototype_ExtendedApi.getInterface(port);
				// getIsService is a Boolean that may be null; the null check prevents an unboxing
				// failure, and null counts as not a service.
				if (interface1.getIsService() != null && interface1.getIsService() == true) {
					// look for the port corresponding in the current extracted atomicsoftwarecomponent
					if (extractSoftware.dictionary.get(port) == null) {
						// Service ports with no extracted counterpart are extracted onto the
						// extracted type, so the port scan below finds them on the extracted
						// atomics.
						extractSoftware.ecuExtract(port, (ApplicationSoftwareComponentType) extractSoftware.dictionary.get(sourceAtom), newAutosar);
					}
				}
			}
		}
		
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("Created connections with ServiceComponents:\n");
		
		List<PPortPrototype> pportsIsService = new ArrayList<PPortPrototype>();
		List<RPortPrototype> rportsIsService = new ArrayList<RPortPrototype>();

		List<PortInterface> servProvidedInterfaces = new ArrayList<PortInterface>();
		List<PortInterface> servRequiredInterfaces = new ArrayList<PortInterface>();
		
		List<String> servProvidedInterfacesUuids = new ArrayList<String>();
		List<String> servRequiredInterfacesUuids = new ArrayList<String>();

		// retrieve Application placed on ECU
		for (AtomicSoftwareComponentType atom : extractedAtomics) {
			for (PortPrototype port : atom.getPorts()) {
				if (port instanceof PPortPrototype) {
					PPortPrototype pport = (PPortPrototype) port;
					
					// The interface reference is checked before getIsService is read on it; ports
					// whose reference fails isValidRef are left out.
					if (isValidRef(pport.getProvidedInterface()) && pport.getProvidedInterface().getIsService() != null 
						&& pport.getProvidedInterface().getIsService() == true) {
						pportsIsService.add(pport);
						servProvidedInterfaces.add(pport.getProvidedInterface());
						servProvidedInterfacesUuids.add(pport.getProvidedInterface().getUuid());
					}
				}
				else {			
					// Every port that is not a PPortPrototype is assumed to be an RPortPrototype;
					// any other port kind would fail this cast.
					RPortPrototype rport = (RPortPrototype) port;
					
					if (isValidRef(rport.getRequiredInterface()) && rport.getRequiredInterface().getIsService() != null 
							&& rport.getRequiredInterface().getIsService() == true) {
						rportsIsService.add(rport);  
						servRequiredInterfaces.add(rport.getRequiredInterface());
						servRequiredInterfacesUuids.add(rport.getRequiredInterface().getUuid());
					}
				}
			}
		}
		
		ARPackage servicePackage = newMainCompositionType.getARPackage();
		
		// this strategy duplicates the ports that have the same port interface
		// on the service component type 
		int strategy = B_1_1_STRATEGY;
		
		boolean mustDuplicateServicePort = false;
		if (strategy == B_1_1_STRATEGY) {
			mustDuplicateServicePort = true;
		}
		
		EcuSwComposition newEcuSwComposition = Autosar3xFactory.eINSTANCE.createEcuSwComposition();
		newEcuSwComposition.setShortName("EcuSwComposition");
		newEcuSwComposition.setARPackage(servicePackage);
		newEcuSwComposition.setEcuExtract(newSystem);
		
		List<PortPrototype> portsIsService = new ArrayList<PortPrototype>();
		// Provided ports are handled before required ports, so they get first pick of port short
		// names on a shared service component type.
		portsIsService.addAll(pportsIsService);
		portsIsService.addAll(rportsIsService);
		
		for (PortPrototype port : portsIsService) {
			// Reset for each application port, so the first matching prototype uses newScPort
			// itself and each later match gets a renamed copy.
			boolean duplicateServicePort = false; // reinitialize the flag inside the loop
			
			// retrieve the interface of the port
			PortInterface portInterface = PortPrototype_ExtendedApi.getInterface(port);
			
			// the interface category is the short name of the package containing the interface
			String interfaceCategory = portInterface.getARPackage().getShortName();
			
			// one ServiceComponentType per known service category, otherwise one ServiceComponentType per interface
			String searchedSCTname = null;
			// Interfaces in a package named after a known service share one type per category: a
			// package "NvM" gives "NvMComponent". Any other interface gets its own type, so an
			// interface "Foo" gives "FooComponent".
			if(Arrays.asList(SERVICE_NAMES).contains(interfaceCategory))
				searchedSCTname = interfaceCategory+SERVICE_COMPONENT_TYPE_SUFFIX;
			else{
				searchedSCTname = portInterface.getShortName()+SERVICE_COMPONENT_TYPE_SUFFIX;
			}
			ServiceComponentType currentSCT = null;
			ServiceComponentPrototype currentSCTproto = null;
			// The type is found by short name in the main composition's package. Its prototype is
			// found by that same name, because prototypes are named after their type below.
			for(PackageableElement elt : servicePackage.getElements()){
				if(elt instanceof ServiceComponentType && ((ServiceComponentType) elt).getShortName().equals(searchedSCTname)){
					currentSCT = (ServiceComponentType) elt;
					// search for an already created service component prototype
					for(ServiceComponentPrototype proto : newEcuSwComposition.getComponents()){
						if(proto.getShortName().equals(currentSCT.getShortName())){
							currentSCTproto = proto;
							break;
						}
					}
					break;
				}
			}
			
			// The new type is placed in servicePackage, so later ports resolving to the same name
			// find and reuse it through the search above.
			if(currentSCT==null){
				currentSCT = Autosar3xFactory.eINSTANCE.createServiceComponentType();
				currentSCT.setShortName(searchedSCTname);
				currentSCT.setARPackage(servicePackage);				
			}
			
			if(currentSCTproto==null){
				currentSCTproto = Autosar3xFactory.eINSTANCE.createServiceComponentPrototype();
				currentSCTproto.setServiceComponent(currentSCT);			
				currentSCTproto.setShortName(currentSCT.getShortName());	
				currentSCTproto.setEcuSwComposition(newEcuSwComposition);
			}
			
			PortPrototype newScPort = null;
			
			// if the strategy consists in duplicate port on the service component
			// we create one port per service port
			if (strategy == B_1_1_STRATEGY) {
				// compute a valid name for the port
				String sctPortValidShortname = 
					IdentifiableUtil30.computeValidShortname(port.getShortName(), currentSCT.getPorts()); 
				
				// create the complementary port. It depends on the kind of port since there's 2 classes PPortPrototype
				// and RPortPrototype
				if (port instanceof PPortPrototype) {
					// The service side takes the opposite direction with the same interface: a
					// provided application port meets a required service port, and a required one
					// meets a provided port.
					newScPort = Autosar3xFactory.eINSTANCE.createRPortPrototype();
					((RPortPrototype) newScPort).setRequiredInterface(portInterface);
				}
				else {
					newScPort = Autosar3xFactory.eINSTANCE.createPPortPrototype();
					((PPortPrototype) newScPort).setProvidedInterface(portInterface);
				}
				newScPort.setShortName(sctPortValidShortname);
				newScPort.setComponentType(currentSCT);								
			}
			
			// is it possible to map one application component to one service component?
			// if yes, is it important to have no duplication on the App Component?
			// Anyway, we can describe nb Service Component Prototypes = nb of ECUs in the ECU Extract
			// TODO check this option - which strategy must be chosen ?
				List<PortPrototype> connectedPorts = new ArrayList<PortPrototype>();
				// The first connection for this application port uses newScPort; later connections
				// replace it with copies.
				PortPrototype strategyScPort = newScPort;
				if (ecuExtract.isExtractCompositionTypesHierarchically()) {
					for (SwCompToEcuMappingComponent iref : irefs) {
						ComponentPrototype cp = iref.getTargetComponentPrototype();			
						// Every mapped target prototype must have a dictionary entry; a missing
						// entry leaves newCp null and fails on getType.
						ComponentPrototype newCp = (ComponentPrototype) extractSoftware.dictionary.get(cp);
						// if the current application component prototype is instantiated from the type of the current port 
						// TODO Check this. dictionary?
						if (newCp.getType() == port.getComponentType()) {
							connectedPorts.add(port);
							
							// From the second matching prototype on, newScPort is copied and
							// renamed against the ports already on currentSCT, so each prototype
							// gets its own service port.
							if (mustDuplicateServicePort && duplicateServicePort) {						
								// duplicate the port on the service component
								strategyScPort = EcoreUtil.copy(newScPort);								
								// compute the valid shortname
								String validShortname = 
									IdentifiableUtil30.computeValidShortname(strategyScPort.getShortName(), currentSCT.getPorts());
								
								strategyScPort.setShortName(validShortname);
								strategyScPort.setComponentType(currentSCT);		
							}
							List<ComponentPrototype> appliCps = new ArrayList<ComponentPrototype>();
							// The instance path lists the mapping's target prototype first, then
							// its context prototypes; the summary message reads the first entry.
							appliCps.add(newCp);
							for (ComponentPrototype contextCp : iref.getComponentPrototypes()) {
								appliCps.add((ComponentPrototype) extractSoftware.dictionary.get(contextCp));
							}
							createServiceConnectorPrototype(strategyScPort, currentSCTproto, port, appliCps, newEcuSwComposition, newSystem.getSoftwareComposition(), currentSCTproto.getShortName(), strbuf);
	
							// Set only after a connection is made, so prototypes that do not match
							// never cause a copy.
							if (mustDuplicateServicePort) {
								duplicateServicePort = true; // the port on the service component is duplicated only if necessary
							}
						}
					}
				}
				else {
					// for each candidate component prototype (sprectively to the extracted source)
					for (ComponentPrototype newCp : newFinalComponentPrototypes) {
						// if the current application component prototype is instantiated from the type of the current port 
						// TODO Check this. dictionary?
						if (newCp.getType() == port.getComponentType()) {
							connectedPorts.add(port);
							
							if (mustDuplicateServicePort && duplicateServicePort) {						
								// duplicate the port on the service component
								strategyScPort = EcoreUtil.copy(newScPort);								
								// compute the valid shortname
								String validShortname = 
									IdentifiableUtil30.computeValidShortname(strategyScPort.getShortName(), currentSCT.getPorts());
								
								strategyScPort.setShortName(validShortname);
								strategyScPort.setComponentType(currentSCT);		
							}
							List<ComponentPrototype> appliCps = new ArrayList<ComponentPrototype>();
							appliCps.add(newCp);
							createServiceConnectorPrototype(strategyScPort, currentSCTproto, port, appliCps, newEcuSwComposition, newSystem.getSoftwareComposition(), currentSCTproto.getShortName(), strbuf);
	
							if (mustDuplicateServicePort) {
								duplicateServicePort = true; // the port on the service component is duplicated only if necessary
							}
						}
					}				
				}
		}
		
	}

	/**
	 * True at the first provided interface compatible with this required port's interface; an
	 * empty list gives false.
	 */
	private boolean hasCompatibleInterfaceIn(RPortPrototype sc_rport, List<PortInterface> servProvidedInterfaces) {
		for (PortInterface interf : servProvidedInterfaces) {
			if (InterfaceCompatibility.compatibleProvidedRequiredInterfaces(interf, sc_rport.getRequiredInterface())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The same check as the overload above, for a provided service port; the provided interface is
	 * always passed first.
	 */
	private boolean hasCompatibleInterfaceIn(PPortPrototype sc_pport, List<PortInterface> servRequiredInterfaces) {
		for (PortInterface interf : servRequiredInterfaces) {
			if (InterfaceCompatibility.compatibleProvidedRequiredInterfaces(sc_pport.getProvidedInterface(), interf)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * the port on the service component must be taken from the existing ports on the service component 
	 * or, if not suitable port exits, on must be created
	 * @param servcomp the service component type whose ports may be reused
	 * @param newSct the new service component type
	 * @param alreadyUsedPorts the ports of the servicecomponent already linked to something
	 * @param newScPort the future service port that has been retrieved from the source service type
	 * @param appliport the application port to which the service port must be linked to
	 * @param createdServicePorts if no such port can be found, a new port (based on newScPort) must be created
	 * @return the service port to connect to the application port
	 */
	private PortPrototype getStrategyPort(ServiceComponentType servcomp, 
									  ServiceComponentType newSct, 
									  List<PortPrototype> alreadyUsedPorts, 
									  PortPrototype newScPort,
									  PortPrototype appliport, 
									  List<PortPrototype> createdServicePorts) {
		// search for a service port
		PortPrototype strategyScPort = null;
		
		for (PortPrototype servport : servcomp.getPorts()) {
			
			// a service port on the service component must be of the same kind as the current "new" service port and
			// its interface must be compatible with the one of the application port
			if (newScPort instanceof RPortPrototype && servport instanceof RPortPrototype 
				&& appliport instanceof PPortPrototype 
				&& alreadyUsedPorts.contains(servport) == false
				&& isValidRef(((RPortPrototype)servport).getRequiredInterface())
				&& InterfaceCompatibility.compatibleProvidedRequiredInterfaces(
							((PPortPrototype)appliport).getProvidedInterface(), 
							((RPortPrototype)servport).getRequiredInterface()))  {
												
				strategyScPort = extractSoftware.ecuExtract(servport, newSct, newAutosar);
				alreadyUsedPorts.add(servport);
				break;
			}
			else if (newScPort instanceof PPortPrototype && servport instanceof PPortPrototype 
				&& appliport instanceof RPortPrototype
				&& alreadyUsedPorts.contains(servport) == false
				&& isValidRef(((PPortPrototype)servport).getProvidedInterface())
				&& InterfaceCompatibility.compatibleProvidedRequiredInterfaces(
						((PPortPrototype)servport).getProvidedInterface(), ((RPortPrototype)appliport).getRequiredInterface())) {
				strategyScPort = extractSoftware.ecuExtract(servport, newSct, newAutosar);
				alreadyUsedPorts.add(servport);
				break;
			}			
		}
		
		// When no existing port fits, newScPort is copied. The copy is only named and recorded
		// here; it is not attached to newSct.
		if (strategyScPort == null) {
			// duplicate the port on the service component
			strategyScPort = EcoreUtil.copy(newScPort);								
			
			// Earlier copies are not yet among newSct's ports, so their names are added here to
			// keep each new name unique.
			List<PortPrototype> existingElts = new ArrayList<PortPrototype>();
			existingElts.addAll(newSct.getPorts());
			existingElts.addAll(createdServicePorts);
			
			strategyScPort.setShortName(
					IdentifiableUtil30.computeValidShortname(strategyScPort.getShortName(), existingElts));				
			createdServicePorts.add(strategyScPort);
		}
		return strategyScPort;
	}
	
	/**
	 * Create a service connector prototype between a servicePort and an applicationPort
	 * @param servicePort the service port that has to be connected. It must be on the ServiceComponentPrototype
	 * @param serviceCp the ServiceComponentPrototype in the ECU extract
	 * @param applicationPort the application port to which the service port has to be connected
	 * @param applicationCps the application component prototypes of the application port
	 * @param newEcuSwComposition the EcuSwComposition that will contains the connections
	 * @param softwareComposition the software composition of the application port
	 * @param baseName the base of the connector short name
	 * @param strbuf the String which will be used to informed the user of things we created 
	 */
	private void createServiceConnectorPrototype(
									 PortPrototype servicePort, 
									 ServiceComponentPrototype serviceCp,
									 PortPrototype applicationPort,
									 List<ComponentPrototype> applicationCps, 
									 EcuSwComposition newEcuSwComposition,
									 SoftwareComposition softwareComposition,
									 String baseName,
									 StringBuffer strbuf) {
		// create a new ServiceConnectorPrototype to inform tools that Application_port must be connected to Service_port using
		// ServiceComponentPrototype serComp
		ServiceConnectorPrototype newSCP = Autosar3xFactory.eINSTANCE.createServiceConnectorPrototype();
		
		// Connector names only need to be unique within this EcuSwComposition; computeUniqueName
		// builds them from the "sc_"+baseName+"_" prefix.
		List<String> usedNames = new ArrayList<String>();
		for (ServiceConnectorPrototype cx : newEcuSwComposition.getConnectors()) {
			usedNames.add(cx.getShortName());
		}
		newSCP.setShortName(EcuExtractUtil.computeUniqueName("sc_"+baseName+"_", usedNames));
		newSCP.setEcuSwComposition(newEcuSwComposition);
		
		ServiceConnectorPrototypeServicePort servPort = Autosar3xFactory.eINSTANCE.createServiceConnectorPrototypeServicePort();
		servPort.setServiceConnectorPrototype(newSCP);
		servPort.setPortPrototype(servicePort);
		// The service end refers to the service component prototype, which lives in the
		// EcuSwComposition, not in the application's software composition.
		servPort.setServiceComponentPrototype(serviceCp); // make inter package links
		
		ServiceConnectorPrototypeApplicationPort appliPort = Autosar3xFactory.eINSTANCE.createServiceConnectorPrototypeApplicationPort();
		appliPort.setServiceConnectorPrototype(newSCP);
		appliPort.setPortPrototype(applicationPort);
		appliPort.setSoftwareComposition(softwareComposition);
		// applicationCps is never empty from the shown callers; each adds at least one prototype,
		// and the message below reads entry 0.
		appliPort.getComponentPrototypes().addAll(applicationCps);
		
		newSCP.setUuid(EcuExtractUtil.generateUUID());
		
		// The message reads back through newSCP, so it depends on both instance references having
		// been linked to newSCP above.
		strbuf.append("\nservice connection '"+newSCP.getShortName()+"': " +
								"("+newSCP.getApplicationPort().getComponentPrototypes().get(0).getShortName()+")" + " " +
								newSCP.getApplicationPort().getPortPrototype().getShortName() +" - " 
								+ newSCP.getServicePort().getPortPrototype().getShortName() 
								+ " ("+newSCP.getServicePort().getServiceComponentPrototype().getShortName() +")");
	}
	
}
