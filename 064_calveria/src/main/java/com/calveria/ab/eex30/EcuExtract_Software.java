/*
 * Builds the software part of an extracted AUTOSAR model by mirroring component types, ports, port
 * interfaces, connectors, mode groups and their contained elements from the source model into
 * newAutosar. Every ecuExtract overload follows the same pattern: look the source element up in
 * the shared dictionary and return the earlier copy if there is one; otherwise make a copy, attach
 * it to its new owner, recurse into what it references and record the mapping. Package-level
 * elements go into the package returned by getMirrorPackageIn, and nested ones are added to the
 * copy of their owner that the caller passes in. Internal behaviors, system mappings and sensor
 * actuators are handed to the sibling modules, and ecuExtractFinalize must run last to copy port
 * annotations.
 */
package com.calveria.ab.eex30;

import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderAnnotation;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar3x.swcomponent.composition.instanceref.DelegationConnectorPrototypeInnerPort;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.portinterface.ApplicationError;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * Specific Facility to extract the Software definition of an AUTOSAR Model.
 */
public class EcuExtract_Software extends EcuExtract_Common {

	/**
	 * Set only through the setters below, which also write the same ECU into the internal behavior
	 * module.
	 */
	protected ECU sourceECU;
	protected ECU targetECU;
	/**
	 * Used only by the delegation path walk, to copy sender receiver to signal mappings.
	 */
	protected EcuExtract_System systemModule;
	/**
	 * Receives the ECUs from the setters, and copies internal behaviors and implementations in
	 * ecuExtractCompletion for atomic components.
	 */
	protected EcuExtract_InternalBehavior internalBehaviorModule;
	/**
	 * Set separately through setECUModule, and used to copy the sensor actuator of a sensor or
	 * actuator component type.
	 */
	protected EcuExtract_ECU ECUModule;

	/**
	 * This constructor and the next leave the system, internal behavior and ECU modules null.
	 */
	protected EcuExtract_Software() {
		super();
	}

	protected EcuExtract_Software(final EcuExtractDictionary dictionary) {
		super(dictionary);
	}

	/**
	 * Creates the module with its dictionary and the modules it delegates to.
	 * 
	 * @param dictionary
	 *            - the global dictionary
	 */
	EcuExtract_Software(final EcuExtractDictionary dictionary, final EcuExtract_System systemModule,
			final EcuExtract_InternalBehavior internalBehaviorModule) {
		super(dictionary);
		this.systemModule = systemModule;
		this.internalBehaviorModule = internalBehaviorModule;

	}

	/**
	 * internalBehaviorModule must be non-null here, so only the constructor that takes the modules
	 * supports these setters. The source ECU is shared with the internal behavior module.
	 */
	public void setSourceECU(final ECU sourceEcu) {
		sourceECU = sourceEcu;
		internalBehaviorModule.sourceECU = sourceEcu;
	}

	/**
	 * The target ECU is also pushed to the internal behavior module, so both modules extract
	 * against the same ECU.
	 */
	public void setTargetECU(final ECU newEcu) {
		targetECU = newEcu;
		internalBehaviorModule.targetECU = newEcu;
	}

	public void setECUModule(final EcuExtract_ECU ECUModule) {
		this.ECUModule = ECUModule;
	}

	/**
	 * Copies a component type into the package that mirrors its source package. Example: a calprm
	 * component type with two ports ends up in newAutosar with both ports copied onto it, while an
	 * atomic component type is added with no ports until connectors ask for them.
	 */
	public ComponentType ecuExtract(final ComponentType obj, final AUTOSAR newAutosar) {
		// Every extraction first checks the dictionary, so each source element is copied at most
		// once, and later references to it resolve to the same copy.
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ComponentType) dicObj;
		} else {
			// After the attribute copy, only the roles handled by ecuExtractIdentifiableRoles are
			// copied; ports are added separately.
			final ComponentType newObj = (ComponentType) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			// The component is registered before its ports are copied, so any
			// lookup of it during that recursion finds this copy.
			dictionary.put(obj, newObj);

			// The copy is placed in the package that mirrors the source element's package in
			// newAutosar.
			final ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
			targetPackage.getElements().add(newObj);

			// Only calprm component types get all their ports copied here. For other types, ports
			// are copied when a connector asks for them.
			if (obj instanceof CalprmComponentType) {
				// Define the CalPrm ports
				for (final PortPrototype port : obj.getPorts()) {
					// Each port is attached to newObj and registered, so later connectors find it
					// in the dictionary instead of copying it again.
					this.ecuExtract(port, newObj, newAutosar);
				}
			}
			// The sensor actuator is copied by the ECU module, and it is linked only when the
			// source component has one.
			if (obj instanceof SensorActuatorSoftwareComponentType
					&& ((SensorActuatorSoftwareComponentType) obj).getSensorActuator() != null) {
				final SensorActuatorSoftwareComponentType sensor = (SensorActuatorSoftwareComponentType) obj;
				final SensorActuatorSoftwareComponentType newSensor = (SensorActuatorSoftwareComponentType) newObj;
				// ECUModule must be set through setECUModule before any sensor or actuator
				// component with a sensor actuator is extracted.
				newSensor.setSensorActuator(ECUModule.ecuExtract(sensor.getSensorActuator()));
			}
			return newObj;
		}
	}

	/**
	 * Copies an assembly connector into newComposite1 and rebuilds its provider and requester ends
	 * against the extracted prototypes. An end whose prototype is missing or unresolved, or whose
	 * port is invalid, is reported and not built, but the connector is still added. A copied
	 * prototype without a type cancels the whole extraction.
	 */
	public AssemblyConnectorPrototype ecuExtract(final AssemblyConnectorPrototype obj,
			final CompositionType newComposite1, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (AssemblyConnectorPrototype) dicObj;
		} else {
			final AssemblyConnectorPrototype newObj = (AssemblyConnectorPrototype) copier
					.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			// The provider end is processed only when it exists and points at a resolved
			// prototype. Otherwise the else branch at the end reports it.
			if (obj.getProvider() != null && isValidRef(obj.getProvider().getComponentPrototype())) {
				if (!isValidRef(obj.getProvider().getPPortPrototype())) {
					// After this report the provider end is not built.
					EcuExtractErrorHandler.assemblyCxInvalidPPortReference(obj);
				} else {
					final AssemblyConnectorPrototypeProvider assemblyConnectorPrototypeProvider = Autosar3xFactory.eINSTANCE
							.createAssemblyConnectorPrototypeProvider();
					if (obj.getProvider().getComponentPrototype() != null) {
						// The provider prototype is expected to have been extracted into the
						// dictionary before its connectors. The lookup result is used directly,
						// with no null check.
						final ComponentPrototype newProviderCp = (ComponentPrototype) dictionary.get(obj
								.getProvider().getComponentPrototype());
						// The provider is attached before the type check, so a cancellation below
						// leaves a partly built connector that was never put in the dictionary.
						newObj.setProvider(assemblyConnectorPrototypeProvider);
						// The type is read from the copy, whose type
						// ecuExtract(ComponentPrototype) has already replaced with the extracted
						// component type.
						if (newProviderCp.getType() != null) {
							// The port is copied onto the mirrored type of the provider prototype,
							// not onto the source type, so both ends point into the extracted
							// model.
							assemblyConnectorPrototypeProvider.setPPortPrototype(this.ecuExtract(obj
									.getProvider().getPPortPrototype(), newProviderCp.getType(), newAutosar));
							assemblyConnectorPrototypeProvider.setComponentPrototype(newProviderCp);
						} else {
							throw new OperationCanceledException(
									NLS.bind("Component Type of the Component Prototype Provider \"{0}\" is unresolved",
											newProviderCp.getShortName()));
						}
					} else {
						throw new OperationCanceledException(
								NLS.bind("Component Prototype Provider of the assemby connection \"{0}\" is unresolved",
										obj.getShortName()));
					}
				}
			} else {
				// A missing provider end or an unresolved provider prototype is reported here
				// rather than cancelling the extraction.
				EcuExtractErrorHandler.assemblyCxInvalidPComponentReference(obj);
			}
			// The requester end repeats the provider steps with the required port. It is handled
			// on its own, so a reported provider problem does not stop the requester from being
			// built.
			if (obj.getRequester() != null && isValidRef(obj.getRequester().getComponentPrototype())) {
				if (!isValidRef(obj.getRequester().getRPortPrototype())) {
					EcuExtractErrorHandler.assemblyCxInvalidRPortReference(obj);
				} else {
					if (obj.getRequester().getComponentPrototype() != null) {
						final AssemblyConnectorPrototypeRequester assemblyConnectorPrototypeRequester = Autosar3xFactory.eINSTANCE
								.createAssemblyConnectorPrototypeRequester();
						// Same precondition as for the provider: the requester prototype must
						// already be mapped in the dictionary.
						final ComponentPrototype newRequesterCp = (ComponentPrototype) dictionary.get(obj
								.getRequester().getComponentPrototype());
						newObj.setRequester(assemblyConnectorPrototypeRequester);
						if (newRequesterCp.getType() != null) {
							// Copying the required port through ecuExtract(RPortPrototype) also
							// attaches it to the mirrored type.
							assemblyConnectorPrototypeRequester.setRPortPrototype(this.ecuExtract(obj
									.getRequester().getRPortPrototype(), newRequesterCp.getType(), newAutosar));
							assemblyConnectorPrototypeRequester.setComponentPrototype(newRequesterCp);
						} else {
							throw new OperationCanceledException(
									NLS.bind("Component Type of the Component Prototype Requester \"{0}\" is unresolved",
											newRequesterCp.getShortName()));
						}
					} else {
						throw new OperationCanceledException(
								NLS.bind("Component Prototype Requester of the assemby connection \"{0}\" is unresolved",
										obj.getShortName()));
					}

				}
			} else {
				EcuExtractErrorHandler.assemblyCxInvalidRComponentReference(obj);
			}

			// The connector is added even when one or both ends were reported invalid and left
			// empty.
			newComposite1.getConnectors().add(newObj);


			// The connector is registered only after both ends and its contents are built, so a
			// cancellation never leaves a dictionary entry.
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	/**
	 * Copies a delegation connector into newComposite1. The inner end is rebuilt like an assembly
	 * end, against the copied inner prototype and its type. The outer port is copied onto the new
	 * composition itself. Invalid references are reported and left unset, and the connector is
	 * still added.
	 */
	public DelegationConnectorPrototype ecuExtract(final DelegationConnectorPrototype obj,
			final CompositionType newComposite1, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (DelegationConnectorPrototype) dicObj;
		} else {
			final DelegationConnectorPrototype newObj = (DelegationConnectorPrototype) copier
					.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			if (obj.getInnerPort() != null && isValidRef(obj.getInnerPort().getComponentPrototype())) {
				if (!isValidRef(obj.getInnerPort().getPortPrototype())) {
					EcuExtractErrorHandler.delegateCxInvalidInnerPortReference(obj);
				} else {
					if (obj.getInnerPort().getComponentPrototype() != null) {
						final DelegationConnectorPrototypeInnerPort delegationConnectorPrototypeInnerPort = Autosar3xFactory.eINSTANCE
								.createDelegationConnectorPrototypeInnerPort();
						// The inner prototype must already be mapped in the dictionary. Its
						// mirrored type receives the copied inner port.
						final ComponentPrototype newInnerCp = (ComponentPrototype) dictionary.get(obj
								.getInnerPort().getComponentPrototype());
						newObj.setInnerPort(delegationConnectorPrototypeInnerPort);
						if (newInnerCp.getType() != null) {
							delegationConnectorPrototypeInnerPort
									.setPortPrototype(this.ecuExtract(obj.getInnerPort()
											.getPortPrototype(), newInnerCp.getType(), newAutosar));
							delegationConnectorPrototypeInnerPort.setComponentPrototype(newInnerCp);
						} else {
							throw new OperationCanceledException(
									NLS.bind("Component Type of the Component Prototype Requester \"{0}\" is unresolved",
											newInnerCp.getShortName()));
						}
					} else {
						throw new OperationCanceledException(
								NLS.bind("Component Prototype Requester of the delegation connection \"{0}\" is unresolved",
										obj.getShortName()));
					}

				}
			} else {
				// A missing inner end or an unresolved inner prototype is only reported. The outer
				// port is still processed below.
				EcuExtractErrorHandler.delegateCxInvalidComponentReference(obj);
			}
			// isValidRef returns false both for a null outer port and for a proxy, so either case
			// is only reported.
			if (!isValidRef(obj.getOuterPort())) {
				EcuExtractErrorHandler.delegateCxInvalidOuterPortReference(obj);
			} else {
				// The outer port lives on the composition itself, so the new composition is passed
				// as the owning component type.
				newObj.setOuterPort(this.ecuExtract(obj.getOuterPort(), (ComponentType) newComposite1,
						newAutosar));
			}

			newComposite1.getConnectors().add(newObj);
			// Unlike component types, the connector is registered only after its ends are built,
			// so a lookup of it during that recursion finds no entry.
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	/**
	 * Entry point for one mapped prototype. It finds the first parent of finalCp below iref and
	 * starts the upward walk with an empty delegation path.
	 */
	public void extractDelegationConnectorsForSenderReceiverToSignalMapping(final SwCompToEcuMappingComponent iref,
			final ComponentPrototype finalCp, final List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping,
			final AUTOSAR newAutosar, final boolean hierarchicalExtraction, final CompositionType newMainCompositionType) {
		// Nothing is done when finalCp has no parent below iref, because then no delegation can
		// lead out of it.
		final ComponentPrototype nextParentCp = EcuExtractUtil.getParentInTree(finalCp, iref, finalCp);
		if (nextParentCp != null) {
			// Each level copies this list before appending to it, so the empty starting list
			// itself is never modified.
			final List<DelegationConnectorPrototype> delegationsPath = new ArrayList<DelegationConnectorPrototype>();
			this.extractDelegationPathForSenderReceiverToSignalMapping(iref, finalCp, finalCp, nextParentCp, sourceSenderReceiverToSignalMapping,
					null, delegationsPath, newAutosar, hierarchicalExtraction, newMainCompositionType);

		}
	}

	/**
	 * Walks up the composition tree one level per call, starting from finalCp. Example: if finalCp
	 * sits in A and A sits in B, the first call has child finalCp, parent A and port null, which
	 * matches any delegation from finalCp. The recursive call has child A, parent B and port set
	 * to the first delegation's outer port, so the path grows to two delegations.
	 */
	public void extractDelegationPathForSenderReceiverToSignalMapping(final SwCompToEcuMappingComponent iref,
			final ComponentPrototype finalCp, final ComponentPrototype childCp, final ComponentPrototype parentCp,
			final List<SenderReceiverToSignalMapping> sourceSenderReceiverToSignalMapping, final PortPrototype port,
			final List<DelegationConnectorPrototype> delegationsPath, final AUTOSAR newAutosar,
			final boolean hierarchicalExtraction, final CompositionType newMainCompositionType) {

		// The parent's type is cast to CompositionType, so every parent returned by
		// getParentInTree must be typed by a composition.
		final CompositionType currentCT = (CompositionType) parentCp.getType();
		// Every connector of the parent composition is examined. Assembly connectors are skipped.
		for (final ConnectorPrototype cx : currentCT.getConnectors()) {
			if (cx instanceof DelegationConnectorPrototype) {
				final DelegationConnectorPrototype deleg = (DelegationConnectorPrototype) cx;
				// Matching compares references, so it works on the source objects, not on their
				// copies.
				if ((deleg.getInnerPort().getComponentPrototype() == childCp)
						&& ((port == null) || (deleg.getInnerPort().getPortPrototype() == port))) {
					// Each matching delegation gets its own copy of the path, so sibling branches
					// at the same level never share or extend each other's list.
					final List<DelegationConnectorPrototype> nextDelegationsPath = new ArrayList<DelegationConnectorPrototype>();
					nextDelegationsPath.addAll(delegationsPath);
					nextDelegationsPath.add(deleg);

					// The whole mapping list is scanned again at every level of the walk, and only
					// mappings on this delegation's outer port are taken.
					for (final SenderReceiverToSignalMapping srt : sourceSenderReceiverToSignalMapping) {
						// A mapping belongs to this level only if it points at this delegation's
						// outer port and lists the parent prototype in its context.
						if ((srt.getDataElement().getPortPrototype() == deleg.getOuterPort())
								&& srt.getDataElement().getComponentPrototypes().contains(parentCp)) {
							// The copy of the mapping's system mapping is looked up in the
							// dictionary and passed to the system module with the mapping.
							final SenderReceiverToSignalMapping newSrt = systemModule.ecuExtract(srt,
									(SystemMapping) dictionary.get(srt.getSystemMapping()));
							// Example: with path [d1, d2], hierarchical mode copies d1 into the
							// mirror of its composition and d2 into the mirror of its own. Flat
							// mode copies only d1's inner port onto the mirror of finalCp's type
							// and maps d2's outer port to that copy.
							if (hierarchicalExtraction) {
								// Hierarchical mode keeps the nesting: every delegation on the
								// path from the leaf up to this level is copied into the mirror of
								// its own composition, so those compositions must already be in
								// the dictionary.
								for (final DelegationConnectorPrototype delegInPath : nextDelegationsPath) {
									// duplicate the delegation connector
									this.ecuExtract(delegInPath,
											(CompositionType) dictionary.get(delegInPath.getCompositionType()),
											newAutosar);
								}
							} else {
								// 1 On va chercher le premier connecteur de delegation du chemin.
								final DelegationConnectorPrototype sourceDeleg = nextDelegationsPath.get(0);
								
								// 2 Duplication de la definition du Port dans le nouveau modele
								final PortPrototype newPort = this.ecuExtract(sourceDeleg
										.getInnerPort().getPortPrototype(), (ComponentType) dictionary.get(sourceDeleg
										.getInnerPort().getComponentPrototype().getType()), newAutosar);
								
								// 3 Remplacement du port : le dictionnaire associe l'ancien objet
								// (deleg.getOuterPort()) au nouveau (newPort)
								dictionary.put(deleg.getOuterPort(), newPort);
								// Overwriting these entries makes later lookups of the outer port
								// and of the parent prototype resolve to the flattened port and to
								// the copy of iref. The copy of iref must already be in the
								// dictionary.
								dictionary.put(parentCp, (ComponentPrototype) dictionary.get(iref));

								// The copied mapping may have no data element reference yet, so
								// one is created before the port and context are replaced.
								if (newSrt.getDataElement() == null) {
									newSrt.setDataElement(Autosar3xFactory.eINSTANCE
											.createSenderReceiverToSignalMappingDataElement());
								}
								// 4 remplace le port (du dataToSignal)
								newSrt.getDataElement().setPortPrototype(newPort);

								// 5 remplace le composant prototype (du dataToSignal)
								newSrt.getDataElement().getComponentPrototypes().clear();
								// Clearing first leaves exactly one context prototype, the copy of
								// iref, whatever the copied mapping held before.
								newSrt.getDataElement().getComponentPrototypes()
										.add((ComponentPrototype) dictionary.get(iref));

							}
						}
					}

					// The recursion stops when no further parent is found below iref. Only
					// delegations whose inner side matches this level's port continue upward.
					final ComponentPrototype nextParentCp = EcuExtractUtil.getParentInTree(parentCp, iref, finalCp);
					if (nextParentCp != null) {
						this.extractDelegationPathForSenderReceiverToSignalMapping(iref, finalCp, parentCp,
								nextParentCp, sourceSenderReceiverToSignalMapping, deleg.getOuterPort(),
								nextDelegationsPath, newAutosar, hierarchicalExtraction, newMainCompositionType);
					}
				}
			}
		}
	}

	/**
	 * Returns null for a port that is neither a provided nor a required port.
	 */
	public PortPrototype ecuExtract(final PortPrototype obj, final ComponentType newComp, final AUTOSAR newAutosar) {
		// Dispatches on the runtime port kind, so the typed overload below does the lookup and the
		// copy.
		if (obj instanceof PPortPrototype) {
			return ecuExtract((PPortPrototype) obj, newComp, newAutosar);
		} else if (obj instanceof RPortPrototype) {
			return ecuExtract((RPortPrototype) obj, newComp, newAutosar);
		}
		return null;
	}

	/**
	 * Copies a provided port onto newComp, extracts its provided interface and copies its com
	 * specs. A null port gives null without touching the dictionary.
	 */
	public PPortPrototype ecuExtract(final PPortPrototype obj, final ComponentType newComp, final AUTOSAR newAutosar) {
		if (obj == null) {
			return null;
		} else {
			final Object dicObj = dictionary.get(obj);
			if (dicObj != null) {
				return (PPortPrototype) dicObj;
			} else {
				final PPortPrototype newObj = (PPortPrototype) copier.copyWithAttributesOnly(obj);
				ecuExtractIdentifiableRoles(obj, newObj);
				// The port is added to the given mirrored component. The caller decides which copy
				// owns it.
				newComp.getPorts().add(newObj);
				// An invalid interface is only reported. The port stays without one, and its com
				// specs are still copied.
				if (isValidRef(obj.getProvidedInterface())) {
					newObj.setProvidedInterface(this.ecuExtract(obj.getProvidedInterface(), newAutosar));
				} else {
					EcuExtractErrorHandler.invalidInterface(obj);
				}
				for (final PPortComSpec pcs : obj.getProvidedComSpecs()) {
					// Com specs are copied in full. Only the init value of an unqueued spec is
					// then repointed to its extracted counterpart.
					final PPortComSpec newPcs = EcoreUtil.copy(pcs);
					newObj.getProvidedComSpecs().add(newPcs);
					if (pcs instanceof UnqueuedSenderComSpec) {
						final UnqueuedSenderComSpec upcs = (UnqueuedSenderComSpec) pcs;
						final UnqueuedSenderComSpec newUpcs = (UnqueuedSenderComSpec) newPcs;
						// When the init value is invalid, the copied spec keeps whatever init
						// value EcoreUtil.copy gave it.
						if (isValidRef(upcs.getInitValue())) {
							newUpcs.setInitValue(this.ecuExtract(upcs.getInitValue(), newAutosar));
						} else {
							EcuExtractErrorHandler.pPortPrototypeUnqueuedSenderComSpecInvalidInitValue(obj);
						}
					}
				}

				// The port is registered only after its interface and com specs are copied, unlike
				// component types, which register before their ports.
				dictionary.put(obj, newObj);
				return newObj;
			}

		}
	}

	public RPortPrototype ecuExtract(final RPortPrototype obj, final ComponentType newComp, final AUTOSAR newAutosar) {
		if (obj == null) {
			return null;
		} else {
			final Object dicObj = dictionary.get(obj);
			if (dicObj != null) {
				return (RPortPrototype) dicObj;
			} else {
				final RPortPrototype newObj = (RPortPrototype) copier.copyWithAttributesOnly(obj);
				ecuExtractIdentifiableRoles(obj, newObj);
				// Mirrors the provided-port case: the port is attached to newComp, and an unqueued
				// spec's init value is redirected to the extracted copy.
				newComp.getPorts().add(newObj);
				// As with provided ports, an invalid required interface is only reported, and the
				// com specs are still copied.
				if (isValidRef(obj.getRequiredInterface())) {
					newObj.setRequiredInterface(this.ecuExtract(obj.getRequiredInterface(), newAutosar));
				} else {
					EcuExtractErrorHandler.invalidInterface(obj);
				}

				for (final RPortComSpec pcs : obj.getRequiredComSpecs()) {
					final RPortComSpec newPcs = EcoreUtil.copy(pcs);
					newObj.getRequiredComSpecs().add(newPcs);
					if (pcs instanceof UnqueuedReceiverComSpec) {
						final UnqueuedReceiverComSpec upcs = (UnqueuedReceiverComSpec) pcs;
						final UnqueuedReceiverComSpec newUpcs = (UnqueuedReceiverComSpec) newPcs;
						if (isValidRef(upcs.getInitValue())) {
							newUpcs.setInitValue(this.ecuExtract(upcs.getInitValue(), newAutosar));
						} else {
							EcuExtractErrorHandler.rPortPrototypeUnqueuedReceiverComSpecInvalidInitValue(obj);
						}
					}

				}

				dictionary.put(obj, newObj);
				return newObj;
			}

		}
	}

	/**
	 * Fills the interface's contents through the kind-specific completion methods below before
	 * registering it. An interface of any other kind gets only its attributes and roles.
	 */
	public PortInterface ecuExtract(final PortInterface obj, final AUTOSAR newAutosar) {
		if (obj == null) {
			return null;
		} else {
			final Object dicObj = dictionary.get(obj);
			if (dicObj != null) {
				return (PortInterface) dicObj;
			} else {
				final PortInterface newObj = (PortInterface) copier.copyWithAttributesOnly(obj);
				ecuExtractIdentifiableRoles(obj, newObj);
				// Interfaces are placed in the package that mirrors their source package in the
				// new model.
				final ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
				targetPackage.getElements().add(newObj);
				if (obj instanceof SenderReceiverInterface) {
					this.ecuExtractCompletion((SenderReceiverInterface) obj, (SenderReceiverInterface) newObj,
							newAutosar);
				}
				if (obj instanceof ClientServerInterface) {
					this.ecuExtractCompletion((ClientServerInterface) obj, (ClientServerInterface) newObj, newAutosar);
				}
				if (obj instanceof CalprmInterface) {
					this.ecuExtractCompletion((CalprmInterface) obj, (CalprmInterface) newObj, newAutosar);
				}
				// The interface is registered last, after its elements, each of which has its own
				// dictionary entry.
				dictionary.put(obj, newObj);
				return newObj;
			}
		}
	}

	public void ecuExtractCompletion(final SenderReceiverInterface obj, final SenderReceiverInterface newObj,
			final AUTOSAR newAutosar) {
		// Each data element copy is added here, because ecuExtract(DataElementPrototype) attaches
		// it to no owner.
		for (final DataElementPrototype dep : obj.getDataElements()) {
			newObj.getDataElements().add(this.ecuExtract(dep, newAutosar));
		}
		// Mode groups are handled separately, because ecuExtract(ModeDeclarationGroupPrototype)
		// adds each copy to newObj itself.
		this.ecuExtractModes(obj, newObj, newAutosar);
	}

	public void ecuExtractModes(final SenderReceiverInterface obj, final SenderReceiverInterface newObj,
			final AUTOSAR newAutosar) {
		for (final ModeDeclarationGroupPrototype mdgp : obj.getModeGroups()) {
			this.ecuExtract(mdgp, newObj, newAutosar);
		}

	}

	/**
	 * Copies a data element with its type and its data definition properties. An invalid type is
	 * reported and left unset, and missing properties are skipped.
	 */
	public DataElementPrototype ecuExtract(final DataElementPrototype obj, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (DataElementPrototype) dicObj;
		} else {
			final DataElementPrototype newObj = (DataElementPrototype) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			// Validity is checked on the source type, so a null or proxy type never reaches the
			// type extraction.
			if (!isValidRef(obj.getType())) {
				EcuExtractErrorHandler.invalidType(obj);
			} else {
				newObj.setType(this.ecuExtract(obj.getType(), newAutosar));
			}
			if (obj.getSwDataDefProps() != null) {
				newObj.setSwDataDefProps(this.ecuExtract(obj.getSwDataDefProps(), newAutosar));
			}
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	public void ecuExtractCompletion(final ClientServerInterface obj, final ClientServerInterface newObj,
			final AUTOSAR newAutosar) {
		// Possible errors are copied before the operations, because each operation looks its
		// errors up in the dictionary and cancels if one is missing.
		for (final ApplicationError ae : obj.getPossibleErrors()) {
			newObj.getPossibleErrors().add(this.ecuExtract(ae));
		}
		for (final OperationPrototype op : obj.getOperations()) {
			// Each operation copy is added here, because ecuExtract(OperationPrototype) does not
			// attach it.
			newObj.getOperations().add(this.ecuExtract(op, newAutosar));
		}
	}

	/**
	 * There is no attribute-only copy here: EcoreUtil.copy takes the whole error, including its
	 * contained content.
	 */
	public ApplicationError ecuExtract(final ApplicationError obj) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ApplicationError) dicObj;
		} else {
			// Application errors are copied in full and added to no package. Their container is
			// the interface list they are added to.
			final ApplicationError newObj = EcoreUtil.copy(obj);
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	/**
	 * Copies an operation with its possible errors and its arguments. Example: an operation that
	 * lists errors E1 and E2 gets the copies of both from the dictionary. If E2 was never
	 * extracted, the extraction cancels.
	 */
	public OperationPrototype ecuExtract(final OperationPrototype obj, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (OperationPrototype) dicObj;
		} else {
			final OperationPrototype newObj = (OperationPrototype) copier.copyWithAttributesOnly(obj);

			ecuExtractIdentifiableRoles(obj, newObj);

			for (final ApplicationError ae : obj.getPossibleErrors()) {
				// This relies on the owning interface having extracted its possible errors first.
				// An error that is not mapped aborts the whole extraction.
				if (dictionary.get(ae) != null) {

					newObj.getPossibleErrors().add((ApplicationError) dictionary.get(ae));
				} else {

					throw new OperationCanceledException(NLS.bind(
							"Application Error \"{0}\" of the Client Server" + newObj.getShortName() + "is unresolved", //$NON-NLS-1$ //$NON-NLS-2$
							ae.getShortName()));
				}
			}

			// Arguments are copied and attached here in source order, because
			// ecuExtract(ArgumentPrototype) attaches nothing.
			for (final ArgumentPrototype arg : obj.getArguments()) {
				newObj.getArguments().add(this.ecuExtract(arg, newAutosar));
			}

			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	/**
	 * Follows the same steps as a data element: an invalid type is reported, and properties are
	 * copied only when present.
	 */
	public ArgumentPrototype ecuExtract(final ArgumentPrototype obj, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ArgumentPrototype) dicObj;
		} else {
			final ArgumentPrototype newObj = (ArgumentPrototype) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			if (!isValidRef(obj.getType())) {
				EcuExtractErrorHandler.invalidType(obj);
			} else {
				newObj.setType(this.ecuExtract(obj.getType(), newAutosar));
			}
			if (obj.getSwDataDefProps() != null) {
				newObj.setSwDataDefProps(this.ecuExtract(obj.getSwDataDefProps(), newAutosar));
			}
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	public void ecuExtractCompletion(final CalprmInterface obj, final CalprmInterface newObj, final AUTOSAR newAutosar) {
		// Like data elements, calprm elements are attached by this completion method, not by their
		// own extract method.
		for (final CalprmElementPrototype cep : obj.getCalprmElements()) {
			newObj.getCalprmElements().add(this.ecuExtract(cep, newAutosar));
		}
	}

	public CalprmElementPrototype ecuExtract(final CalprmElementPrototype obj, final AUTOSAR newAutosar) {

		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (CalprmElementPrototype) dicObj;
		} else {
			final CalprmElementPrototype newObj = (CalprmElementPrototype) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			if (!isValidRef(obj.getType())) {
				EcuExtractErrorHandler.invalidType(obj);
			} else {
				newObj.setType(this.ecuExtract(obj.getType(), newAutosar));
			}
			if (obj.getSwDataDefProps() != null) {
				newObj.setSwDataDefProps(this.ecuExtract(obj.getSwDataDefProps(), newAutosar));
			}
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	/**
	 * Example: a prototype typed by a composition in the source gets a copy typed by the mirrored
	 * composition, with newComposite as its composition type.
	 */
	public ComponentPrototype ecuExtract(final ComponentPrototype obj, final CompositionType newComposite,
			final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ComponentPrototype) dicObj;
		} else {
			// A prototype is copied in full, not attributes only, and then its type is replaced by
			// the extracted type. It is registered only after its type has been copied.
			final ComponentPrototype newObj = EcoreUtil.copy(obj);
			newObj.setCompositionType(newComposite);
			// The type goes through ecuExtract(ComponentType), so it is either found in the
			// dictionary or placed in its mirrored package.
			newObj.setType(this.ecuExtract(obj.getType(), newAutosar));
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	public void ecuExtractCompletion(final AtomicSoftwareComponentType obj,
			final AtomicSoftwareComponentType newObj, final List<ARPackage> allSourceProjectPackages,
			final AUTOSAR newAutosar) {
		// Each internal behavior is copied before the implementations defined on it, so every
		// implementation can be linked to the new behavior.
		final List<InternalBehavior> internalBehaviors = EcuExtractUtil.getInternalBehaviorsDefinedOn(obj,
				allSourceProjectPackages);
		for (final InternalBehavior ib : internalBehaviors) {
			final InternalBehavior newIB = internalBehaviorModule.ecuExtract(ib, newObj, newAutosar);
			final List<Implementation> implementations = EcuExtractUtil.getImplementationsDefinedOn(ib,
					allSourceProjectPackages);
			for (final Implementation impl : implementations) {
				internalBehaviorModule.ecuExtract(impl, newIB, newObj, newAutosar);
			}

		}
	}

	/**
	 * Example: a group with modes M1 and M2 and initial mode M2 gets copies of both modes in the
	 * new group, then its initial mode is set to the copy of M2.
	 */
	public ModeDeclarationGroup ecuExtract(final ModeDeclarationGroup obj, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ModeDeclarationGroup) dicObj;
		} else {
			final ModeDeclarationGroup newObj = (ModeDeclarationGroup) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			final ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
			targetPackage.getElements().add(newObj);
			// The group is registered before its mode declarations are copied.
			dictionary.put(obj, newObj);

			for (final ModeDeclaration md : obj.getModeDeclarations()) {
				this.ecuExtract(md, newObj);
			}
			// The initial mode is resolved through the dictionary, so it must run after the loop
			// above that copies the declarations.
			if (isValidRef(obj.getInitialMode())) {
				newObj.setInitialMode((ModeDeclaration) dictionary.get(obj.getInitialMode()));
			} else {
				// An invalid initial mode is only reported, and the extraction goes on.
				EcuExtractErrorHandler.identifiableInvalidReference(obj, "invalid InitialMode"); //$NON-NLS-1$
			}

			return newObj;
		}
	}

	/**
	 * Each declaration is added to the new group passed in, in source order.
	 */
	public ModeDeclaration ecuExtract(final ModeDeclaration obj, final ModeDeclarationGroup newMdg) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ModeDeclaration) dicObj;
		} else {
			final ModeDeclaration newObj = (ModeDeclaration) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			newMdg.getModeDeclarations().add(newObj);
			dictionary.put(obj, newObj);
			return newObj;
		}
	}

	/**
	 * Because the prototype is registered before its type is extracted, a reference back to this
	 * prototype during that call returns this copy.
	 */
	public ModeDeclarationGroupPrototype ecuExtract(final ModeDeclarationGroupPrototype obj,
			final SenderReceiverInterface newSRI, final AUTOSAR newAutosar) {
		final Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ModeDeclarationGroupPrototype) dicObj;
		} else {
			final ModeDeclarationGroupPrototype newObj = (ModeDeclarationGroupPrototype) copier
					.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			// The prototype is registered before its type group is extracted.
			dictionary.put(obj, newObj);

			// The copy is attached to the new interface here, so callers such as ecuExtractModes
			// do not add it.
			newSRI.getModeGroups().add(newObj);
			if (isValidRef(obj.getType())) {
				newObj.setType(this.ecuExtract(obj.getType(), newAutosar));
			} else {
				EcuExtractErrorHandler.invalidType(obj);
			}

			return newObj;
		}
	}

	/**
	 * This must run after all ports are extracted. Only ports that have a copy in the dictionary
	 * get annotations. Every reference inside a copied annotation is resolved through the
	 * dictionary and becomes null when its target was not extracted.
	 */
	public void ecuExtractFinalize(final AUTOSAR newAutosar) {
		// Every key of the shared dictionary is visited, so ports copied by any path are covered.
		// This includes outer ports that flat mode mapped onto a flattened port, whose annotations
		// then land on that port.
		for (final Object key : dictionary.getKeys()) {
			if (key instanceof PortPrototype) {
				final PortPrototype obj = (PortPrototype) key;
				final PortPrototype newObj = (PortPrototype) dictionary.get(obj);
				if (newObj == null) {
					continue;
				}
				for (final SenderReceiverAnnotation po : obj.getSenderReceiverAnnotations()) {
					// Sender annotations are kept only on provided ports and receiver annotations
					// only on required ports.
					if (((po instanceof SenderAnnotation) && (obj instanceof PPortPrototype))
							|| ((po instanceof ReceiverAnnotation) && (obj instanceof RPortPrototype))) {
						// The annotation is copied in full, then its two references are redirected
						// into the new model.
						final SenderReceiverAnnotation newSa = EcoreUtil.copy(po);
						newSa.setDataElement((DataElementPrototype) dictionary.get(po.getDataElement()));
						newSa.setPortPrototype((PortPrototype) dictionary.get(po.getPortPrototype()));
						newObj.getSenderReceiverAnnotations().add(newSa);
					}
				}
				// Calibration annotations are copied whatever the port kind.
				for (final CalibrationPortAnnotation spo : obj.getCalibrationPortAnnotations()) {
					final CalibrationPortAnnotation newCep = EcoreUtil.copy(spo);
					newCep.setCalprmElement((CalprmElementPrototype) dictionary.get(spo.getCalprmElement()));
					newCep.setPortPrototype((PortPrototype) dictionary.get(spo.getPortPrototype()));
					newObj.getCalibrationPortAnnotations().add(newCep);
				}

			}
		}
	}
}
