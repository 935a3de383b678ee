/*
 * Connects the service ports of the extracted atomic components to matching ServiceComponentTypes
 * found in the source resource set, and reports what it did. automaticServiceComponentConnection
 * gathers every atomic port whose interface is a service interface. For each port of each source
 * service component it then calls computeForPPortInServComp or computeForRPortsInServComp, which
 * extract the service component into newAutosar, give it one prototype in the main composition and
 * wire it with createAssembly, adding createDelegation chains first when compositions are
 * extracted hierarchically. Connected ports are subtracted to list the unconnected ones, and in
 * the GUI a second pass may run after importing the library files.
 */
package com.calveria.ab.eex21;

import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.util.Autosar21Factory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class EcuExtract_ServiceComponent extends EcuExtract_Root {
	
	/**
	 * Set through setCurrentEcuExtract; it must be set before automaticServiceComponentConnection
	 * runs, since that method and the compute routines read its command-line and hierarchy flags.
	 */
	EcuExtract ecuExtract;

	public void setCurrentEcuExtract(EcuExtract ext){
		ecuExtract = ext;
	}
	
	/**
	 * Expects irefs to hold at least one entry, because the resource set of its first mapping is
	 * where service components are searched and, in the GUI case, where the project is taken from.
	 * newFinalComponentPrototypes2 is used for flat wiring and irefs for hierarchical wiring,
	 * chosen by the ecuExtract flag.
	 */
	public void automaticServiceComponentConnection(List<ComponentPrototype> newFinalComponentPrototypes2, CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs, EcuExtract_Software extract, AUTOSAR newAutosar) {
		
		// Atomics are taken from the extracted model newAutosar, so only components already
		// extracted can be connected. Service ports are split into provided and required lists,
		// each kept in step, index by index, with a list of their interfaces.
		List<AtomicSoftwareComponentType> extractedAtomics = EcuExtractUtil.getAllInstancesOf(AtomicSoftwareComponentType.class, newAutosar);
		List<PPortPrototype> pportsIsService = new ArrayList<PPortPrototype>();
		List<RPortPrototype> rportsIsService = new ArrayList<RPortPrototype>();
		List<PortInterface> servProvidedInterfaces = new ArrayList<PortInterface>();
		List<PortInterface> servRequiredInterfaces = new ArrayList<PortInterface>();
		List<String> servProvidedInterfacesUuids = new ArrayList<String>();
		List<String> servRequiredInterfacesUuids = new ArrayList<String>();
		for (AtomicSoftwareComponentType atom : extractedAtomics) {
			for (PortPrototype port : atom.getPorts()) {
				if (port instanceof PPortPrototype) {
					PPortPrototype pport = (PPortPrototype) port;
					// A port counts only if its interface reference is valid and the interface is
					// flagged as a service; all other ports are ignored from here on.
					if (isValidRef(pport.getProvidedInterface()) && pport.getProvidedInterface().getIsService()) {
						pportsIsService.add(pport);
						servProvidedInterfaces.add(pport.getProvidedInterface());
						servProvidedInterfacesUuids.add(pport.getProvidedInterface().getUuid());
					}
				}
				else {
					RPortPrototype rport = (RPortPrototype) port;
					if (isValidRef(rport.getRequiredInterface()) && rport.getRequiredInterface().getIsService()) {
						rportsIsService.add(rport);
						servRequiredInterfaces.add(rport.getRequiredInterface());
						servRequiredInterfacesUuids.add(rport.getRequiredInterface().getUuid());
					}
				}
			}
		}
		
		// Service components are searched in the source models rather than in newAutosar; one is
		// copied into newAutosar only when it gets connected.
		List<ServiceComponentType> sourceServiceComponents = EcuExtractUtil.getAllInstancesOf(ServiceComponentType.class, irefs.get(0).eResource().getResourceSet());
		
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("Created connections with ServiceComponents:\n");
		// These collect the atomic ports that received at least one connector; a port may appear
		// several times when several prototypes share its component type.
		List<RPortPrototype> connectedRPorts = new ArrayList<RPortPrototype>();
		List<PPortPrototype> connectedPPorts = new ArrayList<PPortPrototype>();
		
		for (ServiceComponentType servcomp : sourceServiceComponents) {
			for (PortPrototype sc_port : servcomp.getPorts()) {
				// A provided port of a service component can serve required atomic ports, and a
				// required one can use provided atomic ports, so each direction has its own
				// routine.
				if (sc_port instanceof PPortPrototype) {
					connectedRPorts.addAll(computeForPPortInServComp(newFinalComponentPrototypes2, newMainCompositionType, irefs, rportsIsService,
							servRequiredInterfaces, servcomp, sc_port, strbuf, extract, newAutosar));
				}
				else {
					connectedPPorts.addAll(computeForRPortsInServComp(newFinalComponentPrototypes2, newMainCompositionType, irefs, pportsIsService,
							servProvidedInterfaces, servcomp, sc_port, strbuf, extract, newAutosar));
				}
			}
		}
		strbuf.append("\n\n\n");
		strbuf.append("Unconnected ports:\n");
		// removeAll drops every occurrence, so the two lists now hold only service ports without
		// any connector; they drive the report and the library offer below.
		pportsIsService.removeAll(connectedPPorts);
		for (PPortPrototype pport : pportsIsService) {
			strbuf.append("\n" + pport.getShortName() + " (" + pport.getComponentType().getShortName() + ")");
		}
		rportsIsService.removeAll(connectedRPorts);
		for (RPortPrototype rport : rportsIsService) {
			strbuf.append("\n" + rport.getShortName() + " (" + rport.getComponentType().getShortName() + ")");
		}
		
		// Dialogs are shown only outside command-line mode; the connections are made in both
		// modes, but in command-line mode the report text is not shown.
		if (ecuExtract.isCommandLine() == false) {
			// A local dialog subclass adds SWT.RESIZE so that a long report can be enlarged.
			class MyMessageDialog extends MessageDialog {
				MyMessageDialog(String text) {
					super(new Shell(), "Automatic Service Component connection report", null, text, MessageDialog.INFORMATION, new String[] { "OK" }, 0);
					this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
				}
			}
			MessageDialog msg = new MyMessageDialog(strbuf.toString());
			msg.open();
			
			// The library offer appears only while some service port is still unconnected and the
			// project does not yet contain every library entry.
			if (!(pportsIsService.isEmpty() && rportsIsService.isEmpty())) {
				IProject iproj = WorkspaceSynchronizer.getFile(irefs.get(0).eResource()).getProject();
				ImportAutosarLibraries lib = new ImportAutosarLibraries();
				if (lib.checkIfFilesAreImportedInProject(iproj) == false) {
					MessageDialog msg2 = new MessageDialog(new Shell(), "Import Autosar Libraries ?", null, "Autosar Libraries contain standard ServiceComponentTypes that could maybe be connected with the unconnected ports." +
																											"\nDo you want to import Autosar Libraries ?", MessageDialog.QUESTION, new String[] { "Yes", "No" }, 0);
					
					// Index 0 is the Yes button.
					if (msg2.open() == 0) {
						// The resource set is searched again after copying, so the second pass
						// sees the service components it now holds; findOrCreatePrototypeOf reuses
						// any prototype made in the first pass.
						lib.getAndCopyFilesInProject(iproj);
						strbuf = new StringBuffer();
						strbuf.append("Created connections with imported ServiceComponents:\n");
						sourceServiceComponents = EcuExtractUtil.getAllInstancesOf(ServiceComponentType.class, irefs.get(0).eResource().getResourceSet());
						
						connectedRPorts = new ArrayList<RPortPrototype>();
						connectedPPorts = new ArrayList<PPortPrototype>();
						// The interface lists are rebuilt from the unconnected ports only, so the
						// pre-check in the compute routines matches just those; the port lists
						// were already reduced by removeAll.
						servProvidedInterfaces.clear();
						for (PPortPrototype pport : pportsIsService) {
							servProvidedInterfaces.add(pport.getProvidedInterface());
						}
						servRequiredInterfaces.clear();
						for (RPortPrototype rport : rportsIsService) {
							servRequiredInterfaces.add(rport.getRequiredInterface());
						}
						
						for (ServiceComponentType servcomp : sourceServiceComponents) {
							for (PortPrototype sc_port : servcomp.getPorts()) {
								if (sc_port instanceof PPortPrototype) {
									connectedRPorts.addAll(computeForPPortInServComp(newFinalComponentPrototypes2, newMainCompositionType, irefs, rportsIsService,
											servRequiredInterfaces, servcomp, sc_port, strbuf, extract, newAutosar));
								}
								else {
									connectedPPorts.addAll(computeForRPortsInServComp(newFinalComponentPrototypes2, newMainCompositionType, irefs, pportsIsService,
											servProvidedInterfaces, servcomp, sc_port, strbuf, extract, newAutosar));
								}
							}
						}
						strbuf.append("\n\n\n");
						strbuf.append("Unconnected ports:\n");
						pportsIsService.removeAll(connectedPPorts);
						for (PPortPrototype pport : pportsIsService) {
							strbuf.append("\n" + pport.getShortName() + " (" + pport.getComponentType().getShortName() + ")");
						}
						rportsIsService.removeAll(connectedRPorts);
						for (RPortPrototype rport : rportsIsService) {
							strbuf.append("\n" + rport.getShortName() + " (" + rport.getComponentType().getShortName() + ")");
						}
						msg = new MyMessageDialog(strbuf.toString());
						msg.open();
					}
				}
			}
		}
		
	}

	/**
	 * Handles one required port of a service component. If its interface is compatible with any
	 * collected provided interface, the service component and that port are extracted, and each
	 * atomic provided port with a compatible interface is wired to it. Returns the atomic ports
	 * that got a connector, which is empty when nothing matched.
	 */
	private List<PPortPrototype> computeForRPortsInServComp(List<ComponentPrototype> newFinalComponentPrototypes2, CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs, List<PPortPrototype> pportsIsService,
			List<PortInterface> servProvidedInterfaces, ServiceComponentType servcomp, PortPrototype sc_port, StringBuffer strbuf, EcuExtract_Software extract, AUTOSAR newAutosar) {
		
		List<PPortPrototype> connectedPPorts = new ArrayList<PPortPrototype>();
		RPortPrototype sc_rport = (RPortPrototype) sc_port;
		// The service component is extracted and gets a prototype (reused when one already
		// exists) as soon as any collected interface matches, before individual ports are checked.
		if (isValidRef(sc_rport.getRequiredInterface()) && hasCompatibleInterfaceIn(sc_rport, servProvidedInterfaces)) {
			ServiceComponentType newSct = (ServiceComponentType) extract.ecuExtract(servcomp, newAutosar);
			RPortPrototype newScRPort = extract.ecuExtract(sc_rport, newSct, newAutosar);
			ComponentPrototype newScp = findOrCreatePrototypeOf(newSct, newMainCompositionType);
			
			for (PPortPrototype pport : pportsIsService) {
				// Compatibility is checked with the atomic's interface as the provided side and
				// the service port's interface as the required side.
				if (isValidRef(pport.getProvidedInterface()) && InterfaceCompatibility.compatibleProvidedRequiredInterfaces(pport.getProvidedInterface(), sc_rport.getRequiredInterface())) {
					// In hierarchical mode, each mapping whose extracted target prototype has the
					// port's component type gets its own chain of delegations out to the main
					// composition.
					if (ecuExtract.isExtractCompositionTypesHierarchically()) {
						for (SwCompToEcuMappingComponent iref : irefs) {
							ComponentPrototype cp = iref.getTargetComponentPrototype();
							ComponentPrototype newCp = (ComponentPrototype) extract.dictionary.get(cp);
							
							if (newCp.getType() == pport.getComponentType()) {
								connectedPPorts.add(pport);
								List<ComponentPrototype> context = new ArrayList<ComponentPrototype>();
								// Context prototypes are walked in list order, each wrapping the
								// previous one. For context [A, B], the port is delegated from the
								// atomic prototype into A's composition, then from A into B's
								// composition, and the assembly joins B's outer port with the
								// service prototype. With an empty context, no delegation is made
								// and the assembly uses the atomic port directly.
								context = iref.getComponentPrototypes();
								ComponentPrototype lastCp = newCp;
								PPortPrototype lastPort = pport;
								PortPrototype outerPort = pport;
								for (ComponentPrototype contextCp : context) {
									ComponentPrototype newContextCp = (ComponentPrototype) extract.dictionary.get(contextCp);
									outerPort = createDelegation(newScp, pport, lastCp, lastPort, newContextCp, strbuf);
									// The first delegation uses the atomic's own port. Later
									// levels use the outer port of the previous level.
									lastPort = (PPortPrototype) outerPort;
									lastCp = newContextCp;
								}
								createAssembly((PPortPrototype) outerPort, lastCp, newScRPort, newScp, newMainCompositionType, newScp.getShortName(), strbuf);
							}
						}
					}
					else {
						// Flat mode connects every final prototype typed by the port's component,
						// with one assembly each.
						for (ComponentPrototype newCp : newFinalComponentPrototypes2) {
							if (newCp.getType() == pport.getComponentType()) {
								connectedPPorts.add(pport);
								createAssembly(pport, newCp, newScRPort, newScp, newMainCompositionType, newScp.getShortName(), strbuf);
							}
						}
					}
				}
			}
			return connectedPPorts;
		}
		return connectedPPorts;
	}

	/**
	 * Returns the first prototype in the main composition whose type is newSct by identity, so
	 * repeated matches of one service component share a single prototype. Otherwise it creates one
	 * named after the type and adds it.
	 */
	private ComponentPrototype findOrCreatePrototypeOf(ServiceComponentType newSct, CompositionType newMainCompositionType) {
		for (ComponentPrototype cp : newMainCompositionType.getComponents()) {
			if (cp.getType() == newSct) {
				return cp;
			}
		}
		ComponentPrototype newScp = Autosar21Factory.eINSTANCE.createComponentPrototype();
		newScp.setType(newSct);
		newScp.setShortName(newSct.getShortName());
		newScp.setLongName(newSct.getLongName());
		newMainCompositionType.getComponents().add(newScp);
		return newScp;
	}

	/**
	 * True as soon as one listed interface, taken as the provided side, is compatible with the
	 * service port's required interface; false for an empty list.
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
	 * Mirror of computeForRPortsInServComp for a provided port of a service component. Atomic
	 * required ports with a compatible interface are wired to it, either directly or through
	 * delegations, and the required ports that got a connector are returned.
	 */
	private List<RPortPrototype> computeForPPortInServComp(List<ComponentPrototype> newFinalComponentPrototypes2, CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs, List<RPortPrototype> rportsIsService, List<PortInterface> servRequiredInterfaces, ServiceComponentType servcomp, PortPrototype sc_port, StringBuffer strbuf, EcuExtract_Software extract, AUTOSAR newAutosar) {
		
		List<RPortPrototype> connectedRPorts = new ArrayList<RPortPrototype>();
		PPortPrototype sc_pport = (PPortPrototype) sc_port;
		if (isValidRef(sc_pport.getProvidedInterface()) && hasCompatibleInterfaceIn(sc_pport, servRequiredInterfaces)) {
			ServiceComponentType newSct = (ServiceComponentType) extract.ecuExtract(servcomp, newAutosar);
			PPortPrototype newScPPort = extract.ecuExtract(sc_pport, newSct, newAutosar);
			ComponentPrototype newScp = findOrCreatePrototypeOf(newSct, newMainCompositionType);
			
			for (RPortPrototype rport : rportsIsService) {
				if (isValidRef(rport.getRequiredInterface()) && InterfaceCompatibility.compatibleProvidedRequiredInterfaces(sc_pport.getProvidedInterface(), rport.getRequiredInterface())) {
					if (ecuExtract.isExtractCompositionTypesHierarchically()) {
						for (SwCompToEcuMappingComponent iref : irefs) {
							ComponentPrototype cp = iref.getTargetComponentPrototype();
							ComponentPrototype newCp = (ComponentPrototype) extract.dictionary.get(cp);
							
							if (newCp.getType() == rport.getComponentType()) {
								connectedRPorts.add(rport);
								List<ComponentPrototype> context = new ArrayList<ComponentPrototype>();
								context = iref.getComponentPrototypes();
								ComponentPrototype lastCp = newCp;
								RPortPrototype lastPort = rport;
								PortPrototype outerPort = rport;
								for (ComponentPrototype contextCp : context) {
									ComponentPrototype newContextCp = (ComponentPrototype) extract.dictionary.get(contextCp);
									outerPort = createDelegation(newScp, rport, lastCp, lastPort, newContextCp, strbuf);
									lastPort = (RPortPrototype) outerPort;
									lastCp = newContextCp;
								}
								// Here the service component is the provider and the outermost
								// port on the atomic side is the requester.
								createAssembly(newScPPort, newScp, (RPortPrototype) outerPort, lastCp, newMainCompositionType, newScp.getShortName(), strbuf);
							}
						}
					}
					else {
						for (ComponentPrototype newCp : newFinalComponentPrototypes2) {
							if (newCp.getType() == rport.getComponentType()) {
								connectedRPorts.add(rport);
								createAssembly(newScPPort, newScp, rport, newCp, newMainCompositionType, newScp.getShortName(), strbuf);
							}
						}
					}
				}
			}
			return connectedRPorts;
		}
		return connectedRPorts;
	}

	/**
	 * The service port's interface is the provided side, and each listed interface is the required
	 * side.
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
	 * Creates one delegation inside the composition typing parentCp, linking portInner on cpInner
	 * to a new outer port of the same kind on that composition. It returns that outer port so the
	 * next level can delegate it further. portRef supplies the interface and the short and long
	 * names for new ports, cpServComp only feeds the connector name, and parentCp must be typed by
	 * a CompositionType.
	 */
	private PortPrototype createDelegation(ComponentPrototype cpServComp, PortPrototype portRef, ComponentPrototype cpInner, PortPrototype portInner, ComponentPrototype parentCp, StringBuffer strbuf) {
		
		DelegationConnectorPrototype newDeleg = Autosar21Factory.eINSTANCE.createDelegationConnectorPrototype();
		List<String> usedNames = new ArrayList<String>();
		for (ConnectorPrototype cx : ((CompositionType) parentCp.getType()).getConnectors()) {
			usedNames.add(cx.getShortName());
		}
		// The name starts with dc_ plus the service prototype's name and is made unique against
		// the connector names already present in this composition.
		newDeleg.setShortName(EcuExtractUtil.computeUniqueName("dc_" + cpServComp.getShortName() + "_", usedNames));
		newDeleg.setCompositionType((CompositionType) parentCp.getType());
		
		// With no inner port given, one of portRef's kind is built on cpInner's type, copying
		// portRef's interface and names.
		if (portInner == null) {
			if (portRef instanceof PPortPrototype) {
				portInner = Autosar21Factory.eINSTANCE.createPPortPrototype();
				((PPortPrototype) portInner).setProvidedInterface(((PPortPrototype) portRef).getProvidedInterface());
			}
			else {
				portInner = Autosar21Factory.eINSTANCE.createRPortPrototype();
				((RPortPrototype) portInner).setRequiredInterface(((RPortPrototype) portRef).getRequiredInterface());
			}
			portInner.setComponentType(cpInner.getType());
			portInner.setShortName(portRef.getShortName());
			portInner.setLongName(portRef.getLongName());
		}
		
		DelegationConnectorPrototypeInnerPort delegationConnectorPrototypeInnerPort = Autosar21Factory.eINSTANCE.createDelegationConnectorPrototypeInnerPort();
		newDeleg.setInnerPort(delegationConnectorPrototypeInnerPort);
		delegationConnectorPrototypeInnerPort.setPortPrototype(portInner);
		delegationConnectorPrototypeInnerPort.setComponentPrototype(cpInner);
		PortPrototype outerPort;
		// The outer port copies portRef's direction and interface, so a provided port stays
		// provided at every level, and the same holds for required ports.
		if (portRef instanceof PPortPrototype) {
			outerPort = Autosar21Factory.eINSTANCE.createPPortPrototype();
			((PPortPrototype) outerPort).setProvidedInterface(((PPortPrototype) portRef).getProvidedInterface());
		}
		else {
			outerPort = Autosar21Factory.eINSTANCE.createRPortPrototype();
			((RPortPrototype) outerPort).setRequiredInterface(((RPortPrototype) portRef).getRequiredInterface());
		}
		outerPort.setComponentType(parentCp.getType());
		outerPort.setShortName(portRef.getShortName());
		outerPort.setLongName(portRef.getLongName());
		newDeleg.setOuterPort(outerPort);
		newDeleg.setUuid(EcuExtractUtil.generateUUID());
		
		strbuf.append("\ndelegation connection '" + newDeleg.getShortName() + "': (" + newDeleg.getCompositionType().getShortName() + ")" + " " + newDeleg.getOuterPort().getShortName() + " - "
																+ newDeleg.getInnerPort().getPortPrototype().getShortName() + " (" + newDeleg.getInnerPort().getComponentPrototype().getShortName() + ")");
		return outerPort;
	}

	/**
	 * Adds one assembly connector to the main composition, joining pport on pCp as provider with
	 * rport on rCp as requester. It is named ac_ plus baseName, made unique among that
	 * composition's connector names, and a report line is appended.
	 */
	private void createAssembly(PPortPrototype pport, ComponentPrototype pCp, RPortPrototype rport, ComponentPrototype rCp, CompositionType newMainCompositionType, String baseName, StringBuffer strbuf) {
		
		AssemblyConnectorPrototype newAss = Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototype();
		List<String> usedNames = new ArrayList<String>();
		for (ConnectorPrototype cx : newMainCompositionType.getConnectors()) {
			usedNames.add(cx.getShortName());
		}
		newAss.setShortName(EcuExtractUtil.computeUniqueName("ac_" + baseName + "_", usedNames));
		newAss.setCompositionType(newMainCompositionType);
		
		AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
		newAss.setProvider(assemblyConnectorPrototypeProvider);
		assemblyConnectorPrototypeProvider.setPPortPrototype(pport);
		assemblyConnectorPrototypeProvider.setComponentPrototype(pCp);
		
		AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
		newAss.setRequester(assemblyConnectorPrototypeRequester);
		assemblyConnectorPrototypeRequester.setRPortPrototype(rport);
		assemblyConnectorPrototypeRequester.setComponentPrototype(rCp);
		
		newAss.setUuid(EcuExtractUtil.generateUUID());
		
		strbuf.append("\nassembly connection '" + newAss.getShortName() + "': (" + newAss.getProvider().getComponentPrototype().getShortName() + ")" + " " + newAss.getProvider().getPPortPrototype().getShortName() + " - " + newAss.getRequester().getRPortPrototype().getShortName() +
																" (" + newAss.getRequester().getComponentPrototype().getShortName() + ")");
	}

}
