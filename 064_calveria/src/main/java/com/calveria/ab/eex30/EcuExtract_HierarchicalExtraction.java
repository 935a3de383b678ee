/*
 * Extracts into a new AUTOSAR model every composition level on each mapping iref's path, from the
 * top of its context down to its mapped target prototype, and then the connectors that join those
 * targets. hierarchicalSoftwareExtraction runs four steps in a fixed order: the hierarchy and its
 * types, assembly connectors directly between targets, assembly-plus-delegation paths that cross
 * two hierarchies, and delegations taken from sender-receiver-to-signal mappings. The connector
 * steps find extracted containers only by looking them up in the shared dictionary, and the first
 * step is what fills that dictionary, so the order cannot be changed. Every step reports an
 * invalid target prototype and skips that iref without stopping the others.
 */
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
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p>Java class for EcuExtract_HierarchicalExtraction
 * 
 * <p>This class includes the functions of the ECU Extract linked to the hierarchical extraction for composition component prototypes.
 *
 */

public class EcuExtract_HierarchicalExtraction {	

	/**
	 * Flag passed to the ecuextract functions to indicate that they are part of a hierarchical extraction.
	 */
	static boolean HIERARCHICAL_EXTRACTION = true;

	/**
	 * Procedure ensuring the extraction of prototypes hierarchically. Treats each iref of the mapping one by one. Will first extract for every iref the whole hierarchy of the targeted composition component prototype, then extract the assembly connections common to all irefs,
	 * then for each pair of irefs it will extract the connections through the delegation connections of the irefs' hierarchies.
	 * @param mySwCompToEcuMapping from the data being treated
	 * @param dictionary all the mappings traced by the ECU Extract
	 * @param allSourceProjectPackages all the packages that need to be scanned in order to verify the inclusion of the software components
	 * @param newAutosar the AUTOSAR element of the new ECU Extract project
	 * @param irefs the instance refs of the mapping
	 * @return the new final component prototypes, one per valid iref
	 */
	public static List<ComponentPrototype> hierarchicalSoftwareExtraction(SwcToEcuMapping mySwCompToEcuMapping, EcuExtractDictionary dictionary, EcuExtract_Software extract, List<ARPackage> allSourceProjectPackages, AUTOSAR newAutosar, autosar3x.system.System currSystem, List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping,
			List<SwCompToEcuMappingComponent> irefs) {

		// functionality for extracting every cp + atomic software components
		List<ComponentPrototype> newFinalComponentPrototypes = extractComponentPrototypesHierarchyAndTypes(extract, allSourceProjectPackages, newAutosar, irefs);

		// functionality for extracting every assembly connection common to all the mapping irs
		extractCommonAssemblyConnections(dictionary, extract, newAutosar, irefs);

		// functionality for extracting connections between mapped final component prototypes through cx paths
		extractConnectionsThroughCxPaths(mySwCompToEcuMapping, dictionary, extract, newAutosar, irefs);

		// functionality for extracting all the delegations relating to the senderreceivertosignalmapping, and thus retrieved from it.
		extractConnectionsThroughSenderReceiverToSignalMapping(irefs, dictionary, extract, newAutosar, currSystem,  sourceSenderReceiverToSignalMapping);

		// The returned list comes from the first step only. The connector steps add elements to
		// the new model but never add to this list.
		return newFinalComponentPrototypes;
	}

	/**
	 * For every composition component prototype treated by the data, will go up the hierarchy to extract all composite components,
	 * then verify which atomic software components need to be extracted as well.
	 * @param extract
	 * @param allSourceProjectPackages
	 * @param newAutosar
	 * @param irefs
	 * @return newFinalComponentPrototypes = the extracted target component prototype for each mapping iref.
	 */
	private static List<ComponentPrototype> extractComponentPrototypesHierarchyAndTypes(EcuExtract_Software extract, List<ARPackage> allSourceProjectPackages, AUTOSAR newAutosar, List<SwCompToEcuMappingComponent> irefs) {
		// Holds one entry per iref whose target is a valid reference. Irefs with an invalid target
		// are reported and add nothing, so positions in this list need not match positions in
		// irefs.
		List<ComponentPrototype> newFinalComponentPrototypes = new ArrayList<ComponentPrototype>();

		for (SwCompToEcuMappingComponent iref : irefs) {
			//get the mapped target of the hierarchy into cp
			ComponentPrototype cp = iref.getTargetComponentPrototype();


			// An invalid target skips the whole iref, so none of its context prototypes are
			// extracted either.
			if (!EcuExtractUtil.isValidRef(cp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp, iref);
			} else {
				// The path is the context prototypes followed by the target, so the target is
				// always the last element.
				List<ComponentPrototype> context = iref.getComponentPrototypes();
				// The path is built in a new list, so appending the target leaves the iref's own
				// context list unchanged.
				List<ComponentPrototype> cps = new ArrayList<ComponentPrototype>();
				cps.addAll(context);
				cps.add(cp);

				// Cleared only when the target's own type is invalid. An invalid context type is
				// reported but still lets the atomic completion below run.
				boolean cpTypeExists = true;

				// going up the hierarchy to retrieve the composite component types
				for (int j = cps.size(); j > 0; j--) {
					// Walks from the end, so the target is handled first and then the context in
					// reverse order. For context [A, B] and target C, the order is C, B, A.
					ComponentPrototype treecp = cps.get(j - 1);
					// An invalid prototype on the path is reported and skipped, and the remaining
					// levels are still processed.
					if (!EcuExtractUtil.isValidRef(treecp)) {
						EcuExtractErrorHandler.componentPrototypeDoesNotExist(treecp, iref);
					} else {
						// For a valid prototype, three things are extracted in order: its type,
						// its containing composition, and then the prototype itself.
						ComponentType treecpType = treecp.getType();
						if (!EcuExtractUtil.isValidRef(treecpType)) {
							if (treecp == cp) {
								cpTypeExists = false;
							}
							EcuExtractErrorHandler.componentTypeDoesNotExist(cp);
						} else {
							// we have for the treated prototype the composite component type
							extract.ecuExtract(treecpType, newAutosar);
							// also need for each composite the composition types
							CompositionType composite = treecp.getCompositionType();
							// The composition is extracted before the prototype so that the new
							// prototype can be placed into its extracted container.
							CompositionType newComposite = (CompositionType) extract.ecuExtract(composite, newAutosar);
							// we have for each composite the new prototypes
							extract.ecuExtract(treecp, newComposite, newAutosar);
						}
					}
				}
				//we obtain the extracted target component prototype of the hierarchy for our target mapping
				newFinalComponentPrototypes.add((ComponentPrototype) extract.dictionary.get(cp));
				//complete the extraction of the target type if it is an atomic component type
				if (cpTypeExists && cp.getType() instanceof AtomicSoftwareComponentType) {
					// Runs only for a target with a valid atomic type. Both the source type and
					// its extracted counterpart are passed.
					extract.ecuExtractCompletion((AtomicSoftwareComponentType) cp.getType(), 
							(AtomicSoftwareComponentType) extract.ecuExtract(cp.getType(), newAutosar), allSourceProjectPackages, newAutosar);
				}
			}
		}
		// Example: three irefs, one with an invalid target, give a list of two entries. Callers
		// cannot match entries back to irefs by index.
		return newFinalComponentPrototypes;
	}

	/**
	 * Treat each iref of the mapping. For each iref, for all other irefs, find all assembly connections relating the targeted components linked to each iref, and extract them.
	 * Common connections may be extracted more than once, as they might be common to more than just two irefs.
	 * All the common connections to the irefs are found in the beginning, and only then the delegations are tackled.
	 * @param dictionary from the data
	 * @param extract
	 * @param newAutosar
	 * @param irefs the instance refs of the mapping
	 */
	private static void extractCommonAssemblyConnections(EcuExtractDictionary dictionary, EcuExtract_Software extract, AUTOSAR newAutosar, List<SwCompToEcuMappingComponent> irefs) {
		// Runs after the hierarchy step. For each valid target cp1 it gathers the assembly
		// connectors of the composition that directly holds cp1. It then extracts those whose two
		// ends are cp1 and another mapped target in that same composition.
		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype cp1 = iref.getTargetComponentPrototype();
			if (!EcuExtractUtil.isValidRef(cp1)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp1, iref);
			} else {

				// Only the composition that directly holds the target is searched. Assemblies at
				// higher levels of the hierarchy are left to the cx path step.
				CompositionType composite1 = cp1.getCompositionType();
				// The new composite is looked up rather than extracted here. This relies on
				// extractComponentPrototypesHierarchyAndTypes having already run for the same
				// irefs.
				CompositionType newComposite1 = (CompositionType) dictionary.get(composite1);

				// Get all assemblyconnectors
				List<AssemblyConnectorPrototype> assemblies = new ArrayList<AssemblyConnectorPrototype>();
				// Collected once per iref and reused for every partner iref below.
				for (ConnectorPrototype con : composite1.getConnectors()) {
					// Delegation connectors and any other connector kind are filtered out, so only
					// assemblies are compared below.
					if (con instanceof AssemblyConnectorPrototype) {
						AssemblyConnectorPrototype assembly = (AssemblyConnectorPrototype) con;
						assemblies.add(assembly);
					}
				}

				// Every iref is visited here, including iref itself, and each pair is met in both
				// orders. In the self case, cp2 equals cp1, so only connectors with cp1 on both
				// ends match.
				for (SwCompToEcuMappingComponent iref2 : irefs) {

					// Example: targets X and Y sit in one composition K, joined by an assembly
					// from X to Y. The connector matches when cp1 is X and cp2 is Y, and again
					// when cp1 is Y and cp2 is X, so ecuExtract receives it twice.
					ComponentPrototype cp2 = iref2.getTargetComponentPrototype();
					if (!EcuExtractUtil.isValidRef(cp2)) {
						EcuExtractErrorHandler.componentPrototypeDoesNotExist(cp2, iref);
					} else {
						// This is an identity comparison: only targets that sit directly in the
						// same composition type can share an assembly connector.
						if (cp2.getCompositionType() == composite1) {
							// for all assembly connections of the top level composite shared by both prototypes
							for (AssemblyConnectorPrototype ass : assemblies) {
								// Direction is ignored, so either target may be the provider or
								// the requester.
								if (((ass.getProvider().getComponentPrototype() == cp1) && (ass.getRequester().getComponentPrototype() == cp2))
										|| ((ass.getProvider().getComponentPrototype() == cp2) && (ass.getRequester().getComponentPrototype() == cp1))) {
									// The container is the copy of cp1's composition, looked up
									// above. Because cp2 shares that composition, it is the right
									// container for both ends.
									extract.ecuExtract(ass, newComposite1, newAutosar);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Treat each iref of the mapping twice or more for the hierarchy delegations:
	 * first pass, get the deepest level of hierarchy of the iref and going up cross tree one by one all the lower level prototype connections
	 * if the assembly is extracted with no delegations then the current iref is not involved in the mapping; if at least one delegation is extracted
	 * then go up the tree one level, going through each element of the tree once for the layer of the corresponding level up the tree for the same iref.
	 * While an asssembly is being extracted, for the other iref(s) if at least two pairs of the form below are found/extracted, that means that we have arrived at the point
	 * in the cx path where both prototype hierarchies meet = common composition component type -> the rest of the cx path needs to be extracted.
	 * Even if an assembly has been found for the common level, if the lower nodes do not contain prototypes with a delegation connection going upwards in
	 * the tree, we cannot include ALL common cx elements for both prototypes == we cannot say the prototypes in the compositions are related by connections
	 * PreCondition: the prototypes are different: the case where they are the same will generate an empty list.
	 * @param mySwCompToEcuMapping from the data being treated
	 * @param dictionary from the data
	 * @param extract
	 * @param newAutosar
	 * @param irefs the instance refs of the mapping
	 */
	private static void extractConnectionsThroughCxPaths(SwcToEcuMapping mySwCompToEcuMapping, EcuExtractDictionary dictionary, EcuExtract_Software extract,
			AUTOSAR newAutosar,
			List<SwCompToEcuMappingComponent> irefs) {
		List<ComponentPrototype> alreadyDoneFinalCps = new ArrayList<ComponentPrototype>();
		// Holds every iref's target in iref order, including invalid ones, and keeps duplicates.
		List<ComponentPrototype> mappedFinalComponentPrototypes = new ArrayList<ComponentPrototype>();
		for (SwCompToEcuMappingComponent iref : irefs) {
			mappedFinalComponentPrototypes.add(iref.getTargetComponentPrototype());
		}

		// For each ordered pair of irefs, each context prototype of the first iref is compared
		// with the second iref's target and with each of its context prototypes. Any sibling pair
		// joined by an assembly is extracted together with the delegations that lead down to both
		// mapped targets.
		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype initialCp = iref.getTargetComponentPrototype();
			if (!EcuExtractUtil.isValidRef(initialCp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(initialCp, iref);
			} else {

				List<ComponentPrototype> context1 = iref.getComponentPrototypes();

				alreadyDoneFinalCps.add(initialCp); //we add the current final component prototype to the list of treated prototypes
				List<ComponentPrototype> otherFinalCps = new ArrayList<ComponentPrototype>();
				otherFinalCps.addAll(mappedFinalComponentPrototypes);
				otherFinalCps.removeAll(alreadyDoneFinalCps);//then we remove all treated prototypes from the prototypes that need to be treated

				// for every pair of iref, find all the short lists of assemblies relating corresponding prototypes in the hierarchies and extract them
				for (SwCompToEcuMappingComponent iref2 : irefs) {

					// Every iref is paired with every iref, itself included, and each pair is met
					// in both orders.
					ComponentPrototype anotherFinalCp = iref2.getTargetComponentPrototype();
					if (!EcuExtractUtil.isValidRef(anotherFinalCp)) {
						EcuExtractErrorHandler.componentPrototypeDoesNotExist(anotherFinalCp, iref);
					} else {
						List<ComponentPrototype> context2 = iref2.getComponentPrototypes();
						//for the two irefs, find all connectors relating both hierarchies

						//compare levels going up top component by top component , to find and extract assembly connectors
						for (ComponentPrototype initialTreeCpElt : context1) {
							// Only the context prototypes of the first iref are compared. Its
							// target appears only as the end point of the delegation search. The
							// second side lists its target first, then its context.
							List<ComponentPrototype> allOtherCps = new ArrayList<ComponentPrototype>();
							allOtherCps.add(anotherFinalCp);
							allOtherCps.addAll(context2);
							for (ComponentPrototype otherTreeCpElt : allOtherCps) {

								// A shared composition type means both prototypes are siblings in
								// one composite, the only level where an assembly can join them.
								if (initialTreeCpElt.getCompositionType() == otherTreeCpElt.getCompositionType()) {
									// if there are any assembly connections found relating the two by a prototype inside the composite == both prototypes are in the same
									// composition of a powerful hierarchical candidate

									List<AssemblyConnectorPrototype> assemblies = EcuExtractUtil.findAssemblyConnectionsRelating(initialTreeCpElt, otherTreeCpElt);
									// With no assembly, the two levels are not wired to each
									// other, so the pair is dropped before any delegation search.
									if (!assemblies.isEmpty()) {
										//find all delegation connectors that go from prototype to final prototype for all pair of irefs
										List<DelegationConnectorPrototype> delegates1 = EcuExtractUtil.findDelegationConnectionsRelating(iref, initialTreeCpElt, initialCp);
										// The first side must reach initialCp through at least one
										// delegation, otherwise this level gives no path down to
										// the mapped target.
										if (!delegates1.isEmpty()) {
											// The second side is searched only once the first side
											// has shown a delegation path down to its own target.
											List<DelegationConnectorPrototype> delegates2 = EcuExtractUtil.findDelegationConnectionsRelating(iref2, otherTreeCpElt,
													anotherFinalCp);
											// The second side may lack delegations only when it is
											// the target itself, since the assembly then ends
											// directly on it.
											if (delegates2.isEmpty() && otherTreeCpElt != anotherFinalCp) {
												// has only to contain a delegation if it is not the final cp
												continue;
											}

											//if the two lists of delegations are not empty [or the second prototype is the final prototype of the second iref]

											//<p>RULE 1: Record all delegations in the hierarchies on top of both prototypes that are obtained
											//from finding the delegation that translates the lowest level prototype connector to an outerprototype connector
											List<DelegationConnectorPrototype> delegates = new ArrayList<DelegationConnectorPrototype>();
											// Delegations from both sides are gathered and
											// extracted only after the assemblies.
											delegates.addAll(delegates1);
											delegates.addAll(delegates2);

											//<p>RULE 2: Record all assembly connections in the two hierarchies found up to the short list of commonly shared ones
											for (AssemblyConnectorPrototype ass2 : assemblies) {
												// Containers come from the dictionary, so this
												// depends on the hierarchy step having extracted
												// each connector's composition.
												extract.ecuExtract(ass2, (CompositionType) dictionary.get(ass2.getCompositionType()) , newAutosar);
											}

											// record the delegations
											for (DelegationConnectorPrototype deleg2 : delegates) {
												// Delegations are placed in the copy of their own
												// composition, looked up in the same way as the
												// assemblies. Their compositions must therefore also
												// have been extracted by the hierarchy step.
												extract.ecuExtract(deleg2, (CompositionType) dictionary.get(deleg2.getCompositionType()), newAutosar);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}//for the current iref
	}

	/**
	 * Extract the connections for these mappings using the EcuExtract_Software procedure. Assumes that the cp corresponding to each mapping have been extracted.
	 * @param irefs the instance refs of the mapping
	 * @param extract
	 * @param newAutosar
	 * @param currSystem 
	 * @param sourceSenderReceiverToSignalMapping the source sender receiver to signal mappings
	 */
	private static void extractConnectionsThroughSenderReceiverToSignalMapping(List<SwCompToEcuMappingComponent> irefs, EcuExtractDictionary dictionary, EcuExtract_Software extract,
			AUTOSAR newAutosar, autosar3x.system.System currSystem,
			List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping) {
		// Runs last. For each valid target it hands the work to the extract object, passing the
		// full list of source mappings and null as the final argument.
		for (SwCompToEcuMappingComponent iref : irefs) {
			ComponentPrototype finalCp = iref.getTargetComponentPrototype();

			// Every step uses the same invalid-target report, so one invalid target is reported
			// once per step, four times in all.
			if (!EcuExtractUtil.isValidRef(finalCp)) {
				EcuExtractErrorHandler.componentPrototypeDoesNotExist(finalCp, iref);
			} else {
				// HIERARCHICAL_EXTRACTION marks the call as part of a hierarchical extraction. The
				// target prototype was extracted by the first step, as this method assumes.
				extract.extractDelegationConnectorsForSenderReceiverToSignalMapping(iref, finalCp, sourceSenderReceiverToSignalMapping, newAutosar, HIERARCHICAL_EXTRACTION, null);
			}
		}
	}
}
