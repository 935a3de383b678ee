package com.calveria.ab.eex21;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.communication.ConnectorComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.util.Autosar21Factory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Flat extraction places every mapped component prototype directly in one main composition and
 * rebuilds the assembly connectors between the copies there.
 */
public class EcuExtract_FlatExtraction extends EcuExtract_Software {

	/*
	 * Flag passed to the delegation connector extraction for the data mapping.
	 */
	static boolean FLAT_EXTRACTION = false;

	protected EcuExtract_FlatExtraction(EcuExtractDictionary dictionary) {
		super(dictionary);
	}


	/**
	 * Main part of Software Extraction for FLAT algorithm.
	 *
	 * @param allSourceProjectPackages
	 * @param newAutosar                      the newly created {@link AUTOSAR}
	 *                                        object.
	 * @param newMainCompositionType
	 * @return the list of newly generated {@link ComponentPrototype}
	 */

	public List<ComponentPrototype> flatSoftwareExtraction(SwCompToEcuMapping mySwCompToEcuMapping,
			EcuExtract_Software extract,
			List<ARPackage> allSourceProjectPackages,
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping,
			List<SwCompToEcuMappingComponent> irefs) {

		// The copies must exist and be registered under their iref before the connector steps
		// below look them up with dictionary.get(iref).
		List<ComponentPrototype> newFinalComponentPrototypes = extractComponentPrototypesAndTypes(extract,
				allSourceProjectPackages, newAutosar, newMainCompositionType, irefs);

		// resolve short name collisions between the extracted component prototypes
		checkComponentPrototypeShortnames(newMainCompositionType);

		extractAssembliesOnFinalComponentPrototypes(newAutosar, newMainCompositionType, irefs);

		extractAssembliesFromCxPaths(mySwCompToEcuMapping, newAutosar, newMainCompositionType, irefs);
		extractPortsFromDataMapping(mySwCompToEcuMapping, extract, newAutosar, newMainCompositionType, sourceSenderReceiverToSignalMapping, irefs);

		return newFinalComponentPrototypes;
	}

	/**
	 * Main algorithm to extract {@link ComponentPrototype} and
	 * {@link ComponentType} from the mapped component instance references.
	 * For {@link AtomicSoftwareComponentType} types, ecuExtractCompletion is
	 * called afterwards.
	 *
	 * @param allSourceProjectPackages
	 * @param newAutosar               Target model.
	 * @return the list of newly generated {@link ComponentPrototype}
	 */
	private List<ComponentPrototype> extractComponentPrototypesAndTypes(
			EcuExtract_Software extract,
			List<ARPackage> allSourceProjectPackages,
			AUTOSAR newAutosar,
			CompositionType newMainCompositionType,
			List<SwCompToEcuMappingComponent> irefs) {

		for (SwCompToEcuMappingComponent iref : irefs) {

			ComponentPrototype cp = iref.getTargetComponentPrototype();
			// An invalid prototype is reported and skipped, so it gets no dictionary entry; the
			// later steps skip it the same way.
			if (!isValidRef(cp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp, iref);
				continue;
			}

			ComponentType cpType = cp.getType();
			// An invalid type is only reported, and its extraction still goes ahead.
			if (!extract.isValidRef(cpType)) {
				EcuExtractErrorHandler.componentTypeDoesNotExist(cp);
			}
			ComponentType newCpType = extract.ecuExtract(cpType, newAutosar);

			ComponentPrototype newCp = EcoreUtil.copy(cp);
			newCp.setType(newCpType);
			newMainCompositionType.getComponents().add(newCp);
			// The key is the iref, not the prototype, so one source prototype reached through two
			// irefs gives two separate copies.
			dictionary.put(iref, newCp);

			if (cp.getType() instanceof AtomicSoftwareComponentType) {
				extract.ecuExtractCompletion((AtomicSoftwareComponentType) cp.getType(),
						(AtomicSoftwareComponentType) extract.ecuExtract(cp.getType(), newAutosar),
						allSourceProjectPackages, newAutosar);
			}
		}
		// The list holds every component in the main composition, including any that were there
		// before this loop.
		return new ArrayList<ComponentPrototype>(newMainCompositionType.getComponents());
	}

	/**
	 * Each prototype is compared only with those after it in the list. When names clash, the later
	 * one is renamed and gets a new UUID, and the earlier one keeps its name.
	 */
	private void checkComponentPrototypeShortnames(CompositionType newMainCompositionType) {
		List<ComponentPrototype> otherComps;
		otherComps = new ArrayList<ComponentPrototype>();
		otherComps.addAll(newMainCompositionType.getComponents());
		for (ComponentPrototype cp : newMainCompositionType.getComponents()) {
			otherComps.remove(cp);

			List<String> finalCPsNames = new ArrayList<String>();
			for (ComponentPrototype cpx : otherComps) {
				finalCPsNames.add(cpx.getShortName());
			}

			for (ComponentPrototype cp2 : otherComps) {
				if (cp.getShortName().equals(cp2.getShortName())) {
					String newName = EcuExtractUtil.computeUniqueName(cp2.getShortName(), finalCPsNames);
					cp2.setShortName(newName);
					cp2.setUuid(EcuExtractUtil.generateUUID());

					// The name list is rebuilt after a rename so the next unique name also avoids
					// the one just assigned.
					finalCPsNames = new ArrayList<String>();
					for (ComponentPrototype cpx : otherComps) {
						finalCPsNames.add(cpx.getShortName());
					}
				}
			}
		}
	}

	/**
	 * This handles assemblies whose provider and requester are direct children of the same source
	 * composition. cp2 can equal cp1, so an assembly from a prototype to itself is also copied.
	 */
	private void extractAssembliesOnFinalComponentPrototypes(AUTOSAR newAutosar,
			CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs) {
		/*
		 * Each processed iref is removed from otherIrefs so that a pair of
		 * component prototypes is not processed twice (cp_a/cp_b and cp_b/cp_a).
		 */
		List<SwCompToEcuMappingComponent> otherIrefs = new ArrayList<SwCompToEcuMappingComponent>();
		otherIrefs.addAll(irefs);

		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype cp1 = iref.getTargetComponentPrototype();
			if (!isValidRef(cp1)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp1, iref);
				continue;
			}

			CompositionType composite1 = cp1.getCompositionType();

			// collect all assembly connections of composite1.
			List<AssemblyConnectorPrototype> assemblies = new ArrayList<AssemblyConnectorPrototype>();
			for (ConnectorPrototype connect : composite1.getConnectors()) {
				if (connect instanceof AssemblyConnectorPrototype) {
					assemblies.add((AssemblyConnectorPrototype) connect);
				}
			}

			for (SwCompToEcuMappingComponent iref2 : otherIrefs) {
				ComponentPrototype cp2 = iref2.getTargetComponentPrototype();
				if (!isValidRef(cp2)) {
					EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp2, iref);
					continue;
				}

				/*
				 * Assemblies seeked from cp1 should be
				 * cp1-provider-requester with cp2 or cp2-provider-requester
				 * with cp1
				 */
				if (cp2.getCompositionType() == composite1) {
					for (AssemblyConnectorPrototype ass : assemblies) {
						if (ass.getProvider().getComponentPrototype() == cp1
								&& ass.getRequester().getComponentPrototype() == cp2) {
							ecuExtractFlat(ass, newMainCompositionType, (ComponentPrototype) dictionary.get(iref),
									(ComponentPrototype) dictionary.get(iref2), newAutosar, false);
						} else if (ass.getProvider().getComponentPrototype() == cp2
								&& ass.getRequester().getComponentPrototype() == cp1) {
							ecuExtractFlat(ass, newMainCompositionType, (ComponentPrototype) dictionary.get(iref2),
									(ComponentPrototype) dictionary.get(iref), newAutosar, false);
						}
					}
				}
			}
			// The iref is removed only after its own pass, so later irefs no longer pair with it.
			otherIrefs.remove(iref);
		}
	}

	/**
	 * This handles assemblies that link ancestors in the instance paths of two mapped prototypes.
	 * Such an assembly is copied only when delegation connects it down to the mapped prototypes.
	 */
	private void extractAssembliesFromCxPaths(SwCompToEcuMapping mySwCompToEcuMapping, AUTOSAR newAutosar,
			CompositionType newMainCompositionType, List<SwCompToEcuMappingComponent> irefs) {

		/*
		 * This is done to manage AssemblyConnectionCreation on components in
		 * the same hierarchy level. The final component prototypes already
		 * processed are collected here.
		 */
		List<ComponentPrototype> alreadyDoneFinalCps = new ArrayList<ComponentPrototype>();

		/*
		 * The list of all mapped final component prototypes.
		 */
		List<ComponentPrototype> mappedFinalComponentPrototypes = new ArrayList<ComponentPrototype>();

		for (SwCompToEcuMappingComponent iref : irefs) {
			mappedFinalComponentPrototypes.add(iref.getTargetComponentPrototype());
		}

		// initialCp corresponds to the original component prototype to be extracted.
		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype initialCp = iref.getTargetComponentPrototype();
			if (!isValidRef(initialCp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(initialCp, iref);
				continue;
			}

			List<ComponentPrototype> context1 = iref.getComponentPrototypes();

			alreadyDoneFinalCps.add(initialCp);
			List<ComponentPrototype> otherFinalCps = new ArrayList<ComponentPrototype>();
			otherFinalCps.addAll(mappedFinalComponentPrototypes);
			otherFinalCps.removeAll(alreadyDoneFinalCps);

			// anotherFinalCp now corresponds to each component to be tested to find an
			// assembly link (composition hierarchy loop)
			for (SwCompToEcuMappingComponent iref2 : irefs) {
				ComponentPrototype anotherFinalCp = iref2.getTargetComponentPrototype();
				if (!isValidRef(anotherFinalCp)) {
					EcuExtractErrorHandler.componentPrototypeDoesNotExist(anotherFinalCp, iref);
					continue;
				}

				List<ComponentPrototype> context2 = iref2.getComponentPrototypes();
				boolean iref2BeforeIref = irefs.indexOf(iref2) < irefs.indexOf(iref);

				for (ComponentPrototype initialTreeCpElt : context1) {

					List<ComponentPrototype> allOtherCps = new ArrayList<ComponentPrototype>();
					allOtherCps.add(anotherFinalCp);
					allOtherCps.addAll(context2);

					for (ComponentPrototype otherTreeCpElt : allOtherCps) {
						// Each ancestor on the first path is compared with the other mapped
						// prototype and with each ancestor on its path, and only pairs in the same
						// composition are kept.
						// Ancestor pairs are taken in one ordering of the mapped prototypes only.
						if (otherTreeCpElt != anotherFinalCp && iref2BeforeIref) {
							continue;
						}
						if (initialTreeCpElt.getCompositionType() == otherTreeCpElt.getCompositionType()) {
							// look for Assembly On CompositionType relating initial and
							// other cp (like cp.cc1 -> other.cc2)

							// directed assembly : initialTreeCpElement is provider
							List<AssemblyConnectorPrototype> assembliesProvReq = EcuExtractUtil
									.findAssemblyConnectionsProvReqRelating(initialTreeCpElt, otherTreeCpElt);

							// directed assembly : initialTreeCpElement is requester
							List<AssemblyConnectorPrototype> assembliesReqProv = EcuExtractUtil
									.findAssemblyConnectionsReqProvRelating(initialTreeCpElt, otherTreeCpElt);

							// remove from assembliesReqProv the elements already in assembliesProvReq
							assembliesReqProv.removeAll(assembliesProvReq);

							if (!assembliesProvReq.isEmpty() || !assembliesReqProv.isEmpty()) {
								// Check the delegation between the tree element and the final cp.
								List<DelegationConnectorPrototype> delegates1 = EcuExtractUtil
										.findDelegationConnectionsRelating(iref, initialTreeCpElt, initialCp);
								// The first side must delegate from its ancestor down to
								// initialCp. Otherwise nothing is copied for this pair.
								if (!delegates1.isEmpty()) {
									// Without delegation on the other side, only
									// otherTreeCpElt being anotherFinalCp itself is accepted.
									List<DelegationConnectorPrototype> delegates2 = EcuExtractUtil
											.findDelegationConnectionsRelating(iref2, otherTreeCpElt, anotherFinalCp);
									// The other side needs a delegation as well, unless
									// otherTreeCpElt is the mapped prototype itself.
									if (delegates2.isEmpty() && otherTreeCpElt != anotherFinalCp) {
										continue;
									}

									for (AssemblyConnectorPrototype ass : assembliesProvReq) {
										// One source assembly can be copied for several pairs of
										// irefs, so each copy gets a fresh UUID.
										ecuExtractFlat(ass, newMainCompositionType,
												(ComponentPrototype) dictionary.get(iref),
												(ComponentPrototype) dictionary.get(iref2), newAutosar, true);
									}

									for (AssemblyConnectorPrototype ass : assembliesReqProv) {
										ecuExtractFlat(ass, newMainCompositionType,
												(ComponentPrototype) dictionary.get(iref2),
												(ComponentPrototype) dictionary.get(iref), newAutosar, true);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private void extractPortsFromDataMapping(SwCompToEcuMapping mySwCompToEcuMapping, EcuExtract_Software extract,
			AUTOSAR newAutosar, CompositionType newMainCompositionType,
			List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping,
			List<SwCompToEcuMappingComponent> irefs) {

		// Extract Delegation to relevant component Ports according to data-mapping,
		// passing the FLAT_EXTRACTION flag and the main composition type.
		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype finalCp = iref.getTargetComponentPrototype();
			if (!isValidRef(finalCp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(finalCp, iref);
				continue;
			}

			// The flag is passed as false, and the ports are delegated on the main composition.
			extract.extractDelegationConnectorsForSenderReceiverToSignalMapping(iref, finalCp,
					sourceSenderReceiverToSignalMapping, newAutosar, FLAT_EXTRACTION, newMainCompositionType);
		}
	}
	/**
	 * Extraction method for an {@link AssemblyConnectorPrototype} in the flat composition.
	 * Sequence of extraction steps :
	 * <ol>
	 * <li>Copy the attributes and identifiable roles.
	 * <li>Create the {@link AssemblyConnectorPrototypeProvider} on the new provider component prototype.
	 * <li>Create the {@link AssemblyConnectorPrototypeRequester} on the new requester component prototype.
	 * <li>Make the short name unique in the composition and add the connector to it.
	 * <li>Copy measurables and connector com specs.
	 * </ol>
	 * @param obj
	 * @param newComposite1 the newly created composition containing the cx to clone.
	 * @param newProviderCp the newly created provider component prototype.
	 * @param newRequesterCp the newly created requester component prototype.
	 * @return the newly created {@link AssemblyConnectorPrototype}.
	 * @param newAutosar the target model
	 * @param generateNewUuid true to generate new uuid on the cloned element.
	 */
	public AssemblyConnectorPrototype ecuExtractFlat(
			AssemblyConnectorPrototype obj, CompositionType newComposite1, ComponentPrototype newProviderCp, ComponentPrototype newRequesterCp, AUTOSAR newAutosar,
			boolean generateNewUuid) {

		// Provider and requester are not copied here. They are rebuilt below so they point at the
		// flat copies.
		AssemblyConnectorPrototype newObj = (AssemblyConnectorPrototype) copier.copyWithAttributesOnly(obj);

		ecuExtractIdentifiableRoles(obj, newObj);

		// The provider port is extracted against the type of the new provider prototype. If the
		// reference is invalid, an error is reported and the connector is still added without a
		// provider.
		if(obj.getProvider() != null && isValidRef(obj.getProvider().getPPortPrototype())) {
			AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototypeProvider();
			newObj.setProvider(assemblyConnectorPrototypeProvider);

			assemblyConnectorPrototypeProvider.setPPortPrototype(ecuExtract(obj.getProvider().getPPortPrototype(), newProviderCp.getType(), newAutosar));
			assemblyConnectorPrototypeProvider.setComponentPrototype(newProviderCp);

		}
		else {
			EcuExtractErrorHandler.assemblyCxInvalidPPortReference(obj);
		}

		if(obj.getRequester() != null && isValidRef(obj.getRequester().getRPortPrototype())) {
			AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar21Factory.eINSTANCE.createAssemblyConnectorPrototypeRequester();
			newObj.setRequester(assemblyConnectorPrototypeRequester);

			// The requester port is resolved the same way, against the type of the new requester
			// prototype.
			assemblyConnectorPrototypeRequester.setRPortPrototype(ecuExtract(obj.getRequester().getRPortPrototype(), newRequesterCp.getType(), newAutosar));
			assemblyConnectorPrototypeRequester.setComponentPrototype(newRequesterCp);
		}
		else {
			EcuExtractErrorHandler.assemblyCxInvalidRPortReference(obj);
		}

		boolean uuidAlreadyGenerated = false;
		//check names in composite to avoid redundance (even if possible)
		List<String> usedNames = new ArrayList<String>();
		// Connectors and components share one naming scope within the composition, so both count
		// as used names.
		for(ConnectorPrototype cx : newComposite1.getConnectors()) {
			usedNames.add(cx.getShortName());
		}
		for(ComponentPrototype cx : newComposite1.getComponents()) {
			usedNames.add(cx.getShortName());
		}

		if (usedNames.contains(newObj.getShortName())) {
			String newName = EcuExtractUtil.computeUniqueName(newObj.getShortName(), usedNames);
			newObj.setShortName(newName);
			// A renamed connector always gets a new UUID, and the flag stops a second UUID from
			// being generated below.
			newObj.setUuid(EcuExtractUtil.generateUUID());
			uuidAlreadyGenerated = true;
		}

		if(generateNewUuid && !uuidAlreadyGenerated) newObj.setUuid(EcuExtractUtil.generateUUID());
		// The connector is added before measurables and com specs are copied into it.
		newComposite1.getConnectors().add(newObj);


		for (Measurable meas : obj.getMeasurables()) {
			newObj.getMeasurables().add(EcoreUtil.copy(meas));
			// The data definition properties are also extracted into the target model, and the
			// returned element is not used here.
			if(meas.getSwDataDefProps() != null) ecuExtract(meas.getSwDataDefProps(), newAutosar);
		}

		for (ConnectorComSpec comspec : obj.getConnectorComSpecs()) {
			newObj.getConnectorComSpecs().add(EcoreUtil.copy(comspec));
		}
		return newObj;
	}

}
