package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Flattens the mapped component prototypes into one composition. Each one becomes a direct child
 * of the new main composition, and connections between them, whether direct or reached through
 * delegation, become assembly connectors there.
 */
public class EcuExtract_FlatExtraction extends EcuExtract_Software {

	/**
	 * Passed unchanged as the flag to the delegation extraction in extractPortsFromDataMapping.
	 */
	static boolean FLAT_EXTRACTION = false;


	protected EcuExtract_FlatExtraction(EcuExtractDictionary dictionary) {
		super(dictionary);
	}




	/**
	 * The order of steps matters. Copies are created and keyed by iref first, because every
	 * connector step looks them up by iref. Names are made unique before connectors are added,
	 * because connector naming checks against component names.
	 */
	public List<ComponentPrototype> flatSoftwareExtraction(
			SwcToEcuMapping mySwCompToEcuMapping,
			EcuExtract_Software extract,
			List<ARPackage> allSourceProjectPackages,
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping,
			List<SwCompToEcuMappingComponent> irefs) {

		List<ComponentPrototype> newFinalComponentPrototypes =
				extractComponentPrototypesAndTypes(extract,
						allSourceProjectPackages,
						newAutosar,
						newMainCompositionType,
						irefs);
		
		// check the list of component prototypes do not have conflicting shortnames
		// (maybe it is always true, albeit not completely guaranteed by all tools)
		checkComponentPrototypeShortnames(newMainCompositionType);

		// extract connections between the components, based on initial composition *component prototypes* only
		extractAssembliesOnFinalComponentPrototypes(
				newAutosar,
				newMainCompositionType,
				irefs);

		// extract connections deeper inside the composition tree
		extractAssembliesFromCxPaths(
				mySwCompToEcuMapping,
				newAutosar,
				newMainCompositionType,
				irefs);

		extractPortsFromDataMapping(
				mySwCompToEcuMapping,
				extract,
				newAutosar,
				newMainCompositionType,
				sourceSenderReceiverToSignalMapping,
				irefs);

		return newFinalComponentPrototypes;
	}

	



	/**
	 * Irefs whose target prototype is invalid are reported and skipped, so they get no dictionary
	 * entry. The returned list is a snapshot of every component in the main composition.
	 */
	private List<ComponentPrototype> extractComponentPrototypesAndTypes(
			EcuExtract_Software extract,
			List<ARPackage> allSourceProjectPackages,
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SwCompToEcuMappingComponent> irefs
			) {

		for (SwCompToEcuMappingComponent iref : irefs)
		{
			ComponentPrototype cp = iref.getTargetComponentPrototype();
			if (!isValidRef(cp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp, iref);
				continue; // skip
			}
			
			ComponentType cpType = cp.getType(); 

			// extract software component
			if (!extract.isValidRef(cpType)) {
				EcuExtractErrorHandler.componentTypeDoesNotExist(cp);
			}

			ComponentType newCpType = extract.ecuExtract(cpType, newAutosar);

			// extract the component prototype
			ComponentPrototype newCp = EcoreUtil.copy(cp);
			
			if ("PILOTAGE_PHARE".equals(newCp.getShortName())) {
				System.out.println("PILOTAGE_PHARE");
			}
			
			
			newCp.setType(newCpType);
			newMainCompositionType.getComponents().add(newCp);
			
			// The key is the iref rather than the prototype, so two irefs targeting the same
			// prototype each get their own copy.
			dictionary.put(iref, newCp);

			if (cp.getType() instanceof AtomicSoftwareComponentType) {
				extract.ecuExtractCompletion(
						((AtomicSoftwareComponentType)cp.getType()),
						(AtomicSoftwareComponentType) extract.ecuExtract(cp.getType(), newAutosar), 
						allSourceProjectPackages,
						newAutosar);
			}
		}

		return new ArrayList<ComponentPrototype>(newMainCompositionType.getComponents());

	}

	
	/**
	 * For each prototype, every later one with the same short name is renamed and given a new
	 * uuid, so the first occurrence keeps its name.
	 */
	private void checkComponentPrototypeShortnames(
			CompositionType newMainCompositionType) {

		// put the new component prototypes in a temporary list
		List<ComponentPrototype> otherComps = new ArrayList<ComponentPrototype>();
		otherComps.addAll(newMainCompositionType.getComponents());
		
		for (ComponentPrototype cp : newMainCompositionType.getComponents()) {

			// remove cp from otherComps
			otherComps.remove(cp);
			
			// construct list of final component names
			List<String> finalCPsNames = new ArrayList<String>();
			for (ComponentPrototype cpx : otherComps) {
				finalCPsNames.add(cpx.getShortName());
			}
			

			for (ComponentPrototype cp2 : otherComps) {
				if (cp.getShortName().equals(cp2.getShortName())) {
					String newName = EcuExtractUtil.computeUniqueName(cp2.getShortName(), finalCPsNames);
					cp2.setShortName(newName);
					cp2.setUuid(EcuExtractUtil.generateUUID());
					
					// reconstruct 
					finalCPsNames = new ArrayList<String>();
					for (ComponentPrototype cpx : otherComps) {
						finalCPsNames.add(cpx.getShortName());
					}
				}
			}
		}

	}



	/**
	 * Handles pairs of mapped prototypes that sit directly in the same source composition. An iref
	 * is removed from otherIrefs only after its own pass, so it is also paired with itself, and a
	 * connector from a prototype to itself is extracted once, through the first branch.
	 */
	private void extractAssembliesOnFinalComponentPrototypes(
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SwCompToEcuMappingComponent> irefs
			) {
		
		List<SwCompToEcuMappingComponent> otherIrefs = new ArrayList<SwCompToEcuMappingComponent>();
		otherIrefs.addAll(irefs);

		// TODO -> compare the reference at the end of the list
		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype cp1 = iref.getTargetComponentPrototype();
			if (!isValidRef(cp1)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp1, iref);
				continue; // skip
			}

			CompositionType composite1 = cp1.getCompositionType();
			
			// get a list of all the assembly connectors in cp1
			List<AssemblyConnectorPrototype> assemblies = new ArrayList<AssemblyConnectorPrototype>(); 
			for (ConnectorPrototype connect : composite1.getConnectors()) {
				if (connect instanceof AssemblyConnectorPrototype) {
					assemblies.add((AssemblyConnectorPrototype) connect);
				}
			}
			
			for (SwCompToEcuMappingComponent iref2 : otherIrefs)
			{
				ComponentPrototype cp2 = iref2.getTargetComponentPrototype();

				if (!isValidRef(cp2)) {
					EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp2, iref2);
					continue; // skip
				}

				if (cp2.getCompositionType() == composite1) {
					
					// !? it is very probable (and correct) that the source component prototype appear by reference only
					for (AssemblyConnectorPrototype ass : assemblies) {
						// The source provider and requester roles decide which copy fills which
						// role in the new connector.
						if (ass.getProvider().getComponentPrototype() == cp1 && ass.getRequester().getComponentPrototype() == cp2) {
							ecuExtractFlat(ass, newMainCompositionType,
									(ComponentPrototype) dictionary.get(iref),
									(ComponentPrototype) dictionary.get(iref2),
									newAutosar, false);
						}
						else if (ass.getProvider().getComponentPrototype() == cp2 && ass.getRequester().getComponentPrototype() == cp1) {
							ecuExtractFlat(ass, newMainCompositionType,
									(ComponentPrototype) dictionary.get(iref2),
									(ComponentPrototype) dictionary.get(iref),
									newAutosar, false);
						}
					}
				}
			}
			otherIrefs.remove(iref);
		}
	}

	



	/**
	 * Compares every prototype on the instance path of one iref with the target and path of each
	 * other iref. A connector between two of them in a shared composition is extracted only if
	 * delegation connectors lead from its ends down to both mapped prototypes.
	 */
	private void extractAssembliesFromCxPaths(
			SwcToEcuMapping mySwCompToEcuMapping,
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SwCompToEcuMappingComponent> irefs
			) {
		
		List<ComponentPrototype> alreadyDoneFinalCps = new ArrayList<ComponentPrototype>();
		List<ComponentPrototype> mappedFinalComponentPrototypes = new ArrayList<ComponentPrototype>();
		
		for (SwCompToEcuMappingComponent iref : irefs) {
			mappedFinalComponentPrototypes.add(iref.getTargetComponentPrototype());
		}
		// TODO -> compare the reference of the two component prototypes at the end of the list
		for (SwCompToEcuMappingComponent iref : irefs) {

			ComponentPrototype initialCp = iref.getTargetComponentPrototype();
			if (!isValidRef(initialCp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(initialCp, iref);
				continue; // skip
			}

			List<ComponentPrototype> context1 = iref.getComponentPrototypes(); 

			alreadyDoneFinalCps.add(initialCp);

			// look for others ...
			List<ComponentPrototype> otherFinalCps = new ArrayList<ComponentPrototype>();
			otherFinalCps.addAll(mappedFinalComponentPrototypes);
			otherFinalCps.removeAll(alreadyDoneFinalCps);
			
			
			for (SwCompToEcuMappingComponent iref2 : irefs) {

				ComponentPrototype anotherFinalCp = iref2.getTargetComponentPrototype();
				if (!isValidRef(anotherFinalCp)) {
					EcuExtractErrorHandler.componentPrototypeDoesNotExist(anotherFinalCp, iref2);
					continue; // skip
				}

				List<ComponentPrototype> context2 = iref2.getComponentPrototypes(); 
				boolean iref2BeforeIref = irefs.indexOf(iref2) < irefs.indexOf(iref);

				for (ComponentPrototype initialTreeCpElt : context1) {

					// note: we keep in the search also compositions already explored
					List<ComponentPrototype> allOtherCps = new ArrayList<ComponentPrototype>();
					
					allOtherCps.add(anotherFinalCp);
					
					allOtherCps.addAll(context2);

					for (ComponentPrototype otherTreeCpElt : allOtherCps) {

						if (otherTreeCpElt != anotherFinalCp && iref2BeforeIref) {
							continue; // pair of context prototypes already handled in the other order
						}

						if (initialTreeCpElt.getCompositionType() == otherTreeCpElt.getCompositionType())
						{
							// found ...
							// two components in same composition

							// find in common composition, its assembly connectors
							List<AssemblyConnectorPrototype> assembliesProvReq =
									EcuExtractUtil.findAssemblyConnectionsProvReqRelating(initialTreeCpElt, otherTreeCpElt);
							List<AssemblyConnectorPrototype> assembliesReqProv =
									EcuExtractUtil.findAssemblyConnectionsReqProvRelating(initialTreeCpElt, otherTreeCpElt);

							// remove doubles
							assembliesReqProv.removeAll(assembliesProvReq);

							if (assembliesProvReq.isEmpty() && assembliesReqProv.isEmpty()) {
								continue;
							}

							// ---- reach via delegation connectors the root component initialCp
							// (dotation en branches, parallèle ?)
							// TODO -> mettre en commun pour réutilisation dans l'algo instance-ref ???
							List<DelegationConnectorPrototype> delegates1 =
									EcuExtractUtil.findDelegationConnectionsRelating(iref, initialTreeCpElt, initialCp);
							if (delegates1.isEmpty()) {
								continue; // bad luck, delegation to this initialTreeCpElt does not close
								
							}
							else {
								// all right, there is a delegation connector to one component prototype inside initialCp

								// including when otherTreeCpElt == anotherFinalCp 
								List<DelegationConnectorPrototype> delegates2 =
										EcuExtractUtil.findDelegationConnectionsRelating(iref2, otherTreeCpElt, anotherFinalCp);
							
								// No delegation is needed on the other side when the connector
								// already ends at anotherFinalCp itself.
								if (delegates2.isEmpty() && otherTreeCpElt != anotherFinalCp) {
									continue; // other side not closed
								}
								else {
									// all right, there is a delegation connector to one component prototype inside anotherFinalCp
									// or done if  otherTreeCpElt == anotherFinalCp

									// finally, we have a assembly connection from a provider in initialCp
									//     to a requester in anotherFinalCp
									// note: as we have "found" it, we know INDIRECTLY that the two final components
									//       were in the same composition !
									for (AssemblyConnectorPrototype ass2 : assembliesProvReq) {
										// Connectors found through instance paths always get a
										// fresh uuid.
										ecuExtractFlat(ass2, newMainCompositionType,
												(ComponentPrototype) dictionary.get(iref),
												(ComponentPrototype) dictionary.get(iref2),
												newAutosar, true);
									}

									// finally, we have a assembly connection from a provider in anotherFinalCp
									//     to a requester in initialCp
									// note: as we have "found" it, we know INDIRECTLY that the two final components
									//       were in the same composition !
									for (AssemblyConnectorPrototype ass2 : assembliesReqProv) {
										ecuExtractFlat(ass2, newMainCompositionType,
												(ComponentPrototype) dictionary.get(iref2),
												(ComponentPrototype) dictionary.get(iref),
												newAutosar, true);
									}

								}

							}

						}
					}
				}
			}
		}
	}



	/**
	 * Runs for every valid mapped prototype, whether or not assembly connectors were found for it.
	 */
	private void extractPortsFromDataMapping(
			SwcToEcuMapping mySwCompToEcuMapping,
			EcuExtract_Software extract,
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping,
			List<SwCompToEcuMappingComponent> irefs) {

		// in the case of a convergence to a single initial CP failed,
		// we extract still the delegations (several connectors)
		
		for (SwCompToEcuMappingComponent iref : irefs)
		{
			ComponentPrototype finalCp = iref.getTargetComponentPrototype();
			if (!isValidRef(finalCp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(finalCp, iref);
				continue; // skip
			}

			// extract delegation connectors
			extract.extractDelegationConnectorsForSenderReceiverToSignalMapping(
					iref,
					finalCp,
					sourceSenderReceiverToSignalMapping,
					newAutosar,
					FLAT_EXTRACTION,
					newMainCompositionType
					);
		}
	}


	/**
	 * Flat version: copies the connector with new provider and requester references.
	 * @param newComposite1 - container
	 * @param newProviderCp - component prototype of the provider side
	 * @param newRequesterCp - component prototype of the requester side
	 * @param generateNewUuid - give the copy a fresh uuid
	 */
	public AssemblyConnectorPrototype ecuExtractFlat  (
			AssemblyConnectorPrototype obj,
			CompositionType newComposite1,
			ComponentPrototype newProviderCp,
			ComponentPrototype newRequesterCp,
			AUTOSAR newAutosar,
			boolean generateNewUuid
			) {

		// The copy's endpoints are rebuilt so that they refer to the flat prototype copies and the
		// ports of their types.
		AssemblyConnectorPrototype newObj = (AssemblyConnectorPrototype) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		// set provider port prototype
		if (obj.getProvider() != null && isValidRef(obj.getProvider().getPPortPrototype() ))
		{
			AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider =
					Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
			newObj.setProvider(assemblyConnectorPrototypeProvider);
			// just reconstruct the good references, unless we prefer to drop them now ... ?
			assemblyConnectorPrototypeProvider.setPPortPrototype(
					ecuExtract(obj.getProvider().getPPortPrototype(),
							newProviderCp.getType(), newAutosar)
					);
			
			// The endpoint points at the flat copy, not at the source prototype inside the nested
			// composition.
			assemblyConnectorPrototypeProvider.setComponentPrototype(
					 newProviderCp );
		}
		else {
			EcuExtractErrorHandler.assemblyCxInvalidPPortReference(obj);
		}

		// set requester port prototype
		if (obj.getRequester() != null && isValidRef(obj.getRequester().getRPortPrototype()) )
		{
			AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester =
					Autosar3xFactory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
			newObj.setRequester(assemblyConnectorPrototypeRequester);
			// just reconstruct the good references, unless we prefer to drop them now ... ?
			assemblyConnectorPrototypeRequester.setRPortPrototype(
					ecuExtract(obj.getRequester().getRPortPrototype(),
							newRequesterCp.getType(), newAutosar)
					);
			assemblyConnectorPrototypeRequester.setComponentPrototype(
					newRequesterCp );
		}
		else {
			EcuExtractErrorHandler.assemblyCxInvalidRPortReference(obj);
		}

		
		// ensure the assembly connector do not have the same name as on other assemblies and components
		boolean uuidAlreadyGenerated = false;
		// Connectors and components share one list because names must differ across both. For
		// example, if a component "A" exists, a connector named "A" is renamed.
		List<String> usedNames = new ArrayList<String>();
		for (ConnectorPrototype cx : newComposite1.getConnectors()) {
			usedNames.add(cx.getShortName());
		}
		for (ComponentPrototype cx : newComposite1.getComponents()) {
			usedNames.add(cx.getShortName());
		}

		if (usedNames.contains(newObj.getShortName()))
		{
			String newName = EcuExtractUtil.computeUniqueName(newObj.getShortName(), usedNames);
			newObj.setShortName(newName);
			newObj.setUuid(EcuExtractUtil.generateUUID());
			uuidAlreadyGenerated = true;
		}
			

		// Only one uuid is generated, because a rename already gives the copy a fresh one.
		if (generateNewUuid && !uuidAlreadyGenerated) {
			newObj.setUuid(EcuExtractUtil.generateUUID());
		}

		// The connector is added last so that its own name is not counted in usedNames.
		newComposite1.getConnectors().add(newObj);
		
		return newObj;
	}


}
