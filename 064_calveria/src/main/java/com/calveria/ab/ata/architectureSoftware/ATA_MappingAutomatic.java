/*
 * Generates communication mappings for the ECU instance of the selected SwcToEcuMapping, in phases
 * that run in a fixed order inside run. It first finds that ECU's gateway by ECU short name or
 * creates one. It then pairs IPdu triggerings received on one of the ECU's channels with
 * triggerings sent on another channel whose names share the same suffix, and records IPdu
 * mappings. Next it pairs signal-to-IPdu mappings with equal short names across channels into
 * signal mappings, maps sender/receiver data elements of the ECU's components to system signals
 * with the same short name, and links the instance to a matching ECU type. Each phase first looks
 * for an equal existing element and creates one only when none is found; the fields carry per-run
 * state that the phases share.
 */
package com.calveria.ab.ata.architectureSoftware;

import autosar3x.ecuresource.ECU;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibex4multiplatform.SourceIPduRef;
import autosar3x.system.fibex.fibex4multiplatform.TargetIPduRef;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;

/**
 * Action script that, for the selected SwcToEcuMapping's ECU instance, generates the gateway IPdu
 * mappings, signal mappings, sender/receiver-to-signal mappings and ECU mappings. On a rerun it
 * reuses IPdu, signal, sender/receiver and ECU mappings it finds already present.
 */
public class ATA_MappingAutomatic implements IActionScript {

	/**
	 * Set from the selection at the start of each run; every later phase reads its ECU instance
	 * and system mapping.
	 */
	private SwcToEcuMapping swcToEcuMapping = null;
	/**
	 * Every ISignalToIPduMapping of every SignalIPdu in the scanned packages, rebuilt on each run.
	 * The signal-mapping phase searches it to find the mapping that carries a triggering's signal.
	 */
	private List<ISignalToIPduMapping> signalToPduMappingList = null;
	/**
	 * The gateway that receives all IPdu and signal mappings of the current run, either found in
	 * the packages or created.
	 */
	private Gateway gateway = null;
	/**
	 * Collects each IPdu mapping that the IPdu phase matched or created during the current run.
	 */
	private List<IPduMapping> iPDUGateway = null;
	/**
	 * Shorthand for the direction literals, compared with == against the direction of each port.
	 */
	private communicationDirectionType IN = communicationDirectionType.IN;
	private communicationDirectionType OUT = communicationDirectionType.OUT;

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setLabel("Mapping Assitant");
		sc.setCategory(null);
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		// The action is offered only when the selection is a SwcToEcuMapping, which run relies on
		// when it casts the selection.
		if (!sc.selectionMatches(SwcToEcuMapping.class)) {
			if (!sc.selectionMatches(SwcToEcuMapping.class)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void release(ActionScriptContext arg0) {
	}

	@Override
	public boolean run(ActionScriptContext sc) {
		System.out.print("Mapping Assistant... ");
		// Reset is required because the package scan below assigns the gateway only while it is
		// still null; otherwise the gateway left from a previous run, possibly for another ECU,
		// would be kept.
		gateway = null;
		swcToEcuMapping = (SwcToEcuMapping) sc.getSelection();
		// Every ARPackage that EObjectUtil collects for the selected object; both the gateway scan
		// and the ECU type scan walk this list.
		List<ARPackage> arPackages = EObjectUtil.getAllInstancesOf(
				(EObject) sc.getSelection(), ARPackage.class);
		// One entry per connector of the ECU instance. The order of this list decides the order in
		// which channel pairs are visited below.
		List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();
		for (CommunicationConnector cc : swcToEcuMapping.getEcuInstance()
				.getConnectors()) {
			channels.add(cc.getChannel());
		}
		// Flattened here once so the signal phase can search all signal-to-IPdu mappings without
		// walking the packages again.
		signalToPduMappingList = new ArrayList<ISignalToIPduMapping>();
		for (ARPackage arPackage : arPackages) {
			for (PackageableElement packageableElement : arPackage
					.getElements()) {
				if (packageableElement instanceof SignalIPdu) {
					SignalIPdu signalToPdu = (SignalIPdu) packageableElement;
					for (ISignalToIPduMapping iSignalToIPduMapping : signalToPdu
							.getSignalToPduMappings()) {
						signalToPduMappingList.add(iSignalToIPduMapping);
					}
				} else if (packageableElement instanceof Gateway) {
					// Only the first gateway whose ECU has the same short name as the selected ECU
					// instance is kept. Names are compared, not identities, and later matching
					// gateways are ignored.
					if (gateway == null) {
						Gateway gatewayTmp = (Gateway) packageableElement;
						if (gatewayTmp.getEcu() != null) {
							if (gatewayTmp
									.getEcu()
									.getShortName()
									.equals(swcToEcuMapping.getEcuInstance()
											.getShortName())) {
								gateway = gatewayTmp;
								System.out
										.println("Gateway Used for mapping = "
												+ gateway.getShortName());
							}
						}
					}

				}
			}
		}

		// When no gateway matched, a new one is placed in the system's package, bound to the ECU
		// instance and added to the system's fibex elements. For a mapping named "Map1" its name
		// becomes "Map1_Gateway".
		if (gateway == null) {
			gateway = Autosar3xFactory.eINSTANCE.createGateway();
			gateway.setARPackage(swcToEcuMapping.getSystemMapping().getSystem()
					.getARPackage());
			gateway.setEcu(swcToEcuMapping.getEcuInstance());
			gateway.setShortName(swcToEcuMapping.getShortName() + "_"
					+ "Gateway");
			swcToEcuMapping.getSystemMapping().getSystem().getFibexElements()
					.add(gateway);
			System.out.println("Gateway Created for mapping = "
					+ gateway.getShortName());
		}

		System.out
				.println("=====================================================================================================");
		System.out.println("IPDUMapping Generation...");
		System.out
				.println("=====================================================================================================");
		iPDUGateway = new ArrayList<IPduMapping>();
		// Per channel, the IPdu triggerings this ECU receives (In) and sends (Out), filled from
		// the ports below.
		HashMap<PhysicalChannel, List<IPduTriggering>> iPduTriggeringIn = new HashMap<PhysicalChannel, List<IPduTriggering>>();
		HashMap<PhysicalChannel, List<IPduTriggering>> iPduTriggeringOut = new HashMap<PhysicalChannel, List<IPduTriggering>>();
		for (PhysicalChannel channel : channels) {
			List<IPduTriggering> iPDuTriggeringInTmp = new ArrayList<IPduTriggering>();
			List<IPduTriggering> iPDuTriggeringOutTmp = new ArrayList<IPduTriggering>();
			// Every channel gets both lists, even when they stay empty, so the get calls in the
			// pairing loops never return null.
			iPduTriggeringIn.put(channel, iPDuTriggeringInTmp);
			iPduTriggeringOut.put(channel, iPDuTriggeringOutTmp);
			for (IPduTriggering iPduTriggering : channel.getIPduTriggerings()) {
				for (IPduPort iPduPort : iPduTriggering.getIPduPorts()) {
					// Ports missing a connector, a connector ECU instance or a direction are
					// reported on standard error and skipped. The else-if chain keeps later checks
					// from dereferencing a null.
					if (iPduPort.getCommunicationConnector() == null) {
						System.err
								.println("Warning : unconsistent Connector on iPDUPort :"
										+ iPduPort.getShortName()
										+ "  on iPduTriggering  : "
										+ iPduTriggering.getShortName());
					} else if (iPduPort.getCommunicationConnector()
							.getEcuInstance() == null) {
						System.err
								.println("Warning : unconsistent EcuInstance on Connector :"
										+ iPduPort
												.getCommunicationConnector()
												.getShortName()
										+ "on iPDUPort :"
										+ iPduPort.getShortName()
										+ "  on iPduTriggering  : "
										+ iPduTriggering.getShortName());
					} else if (iPduPort.getCommunicationDirection() == null) {
						System.err
								.println("Warning : unconsistent Direction of Connector on on iPDUPort :"
										+ iPduPort.getShortName()
										+ "  on iPduTriggering  : "
										+ iPduTriggering.getShortName());
					} else {
						// Only ports on this ECU's connectors count. IN marks the triggering as
						// received and any other direction marks it as sent. A triggering with
						// several such ports is added once per port.
						if (iPduPort.getCommunicationConnector()
								.getEcuInstance()
								.equals(swcToEcuMapping.getEcuInstance())) {
							if (iPduPort.getCommunicationDirection() == IN) {
								iPduTriggeringIn.get(channel).add(
										iPduTriggering);
							} else {
								iPduTriggeringOut.get(channel).add(
										iPduTriggering);
							}
						}
					}
				}
			}
		}

		// Visits every ordered pair of distinct channels, with A as the source side and B as the
		// target side; three channels give six pairs.
		for (int j = 0; j < channels.size(); ++j) {
			PhysicalChannel channelA = channels.get(j);
			System.out
					.println("------------------------------------------------------------------------------------------------------");
			System.out.println("Channel Source Parsed = "
					+ channelA.getShortName());
			System.out
					.println("------------------------------------------------------------------------------------------------------");
			for (int i = 0; i < channels.size(); ++i) {
				if (i != j) {
					PhysicalChannel channelB = channels.get(i);
					for (IPduTriggering iPduTriggeringA : iPduTriggeringIn
							.get(channelA)) {
						// Removes the leading run of letters and underscores. For example,
						// "PDU_Engine_12" becomes "12", and so does "Tx_Engine_12", so these two
						// pair up. A name that starts with a digit is left unchanged.
						String strippedNameA = iPduTriggeringA.getShortName().replaceFirst(
								"[a-zA-Z_]*", "");
						for (IPduTriggering iPduTriggeringB : iPduTriggeringOut
								.get(channelB)) {
							// An empty suffix never pairs. A name made only of letters and
							// underscores, such as "PDU_Engine", strips to "" and is skipped.
							if (!strippedNameA.isEmpty()
									&& strippedNameA.equals(
									iPduTriggeringB.getShortName()
											.replaceFirst("[a-zA-Z_]*", ""))) {
								// Looks for an IPdu mapping on the gateway with this exact source
								// and target triggering. Mappings whose references hold a null
								// triggering are passed over.
								Boolean iPduGatewayCreated = false;
								for (IPduMapping ipduMappingToCheck : gateway
										.getIPduMappings()) {
									if (ipduMappingToCheck.getSourceIPdu()
											.getSourceIPdu() != null) {
										if (ipduMappingToCheck.getTargetIPdu()
												.getTargetIPdu() != null) {
											if (ipduMappingToCheck
													.getSourceIPdu()
													.getSourceIPdu()
													.equals(iPduTriggeringA)) {
												if (ipduMappingToCheck
														.getTargetIPdu()
														.getTargetIPdu()
														.equals(iPduTriggeringB)) {
													iPduGatewayCreated = true;
													System.out
															.println("IPDUMapping detected but already created: "
																	+ iPduTriggeringA
																			.getShortName()
																	+ "["
																	+ channelA
																			.getShortName()
																	+ "]  >  "
																	+ iPduTriggeringB
																			.getShortName()
																	+ "["
																	+ channelB
																			.getShortName()
																	+ "]");
													// A reused mapping is still recorded for this run,
													// just like a newly created one.
													iPDUGateway
															.add(ipduMappingToCheck);
													break;
												}
											}
										}
									}
								}
								if (!iPduGatewayCreated) {
									// New mapping: each reference is pointed at its triggering and
									// attached to the mapping, and the mapping is attached to the
									// gateway with setGateway.
									IPduMapping ipduMapping = Autosar3xFactory.eINSTANCE
											.createIPduMapping();
									SourceIPduRef sourceIPduRef = Autosar3xFactory.eINSTANCE
											.createSourceIPduRef();
									sourceIPduRef
											.setSourceIPdu(iPduTriggeringA);
									sourceIPduRef.setIPduMapping(ipduMapping);
									TargetIPduRef targetIPduRef = Autosar3xFactory.eINSTANCE
											.createTargetIPduRef();
									targetIPduRef
											.setTargetIPdu(iPduTriggeringB);
									targetIPduRef.setIPduMapping(ipduMapping);
									ipduMapping.setGateway(gateway);
									iPDUGateway.add(ipduMapping);
									System.out.println("IPDUMapping : "
											+ iPduTriggeringA.getShortName()
											+ "["
											+ channelA.getShortName()
											+ "]  >  "
											+ iPduTriggeringB.getShortName()
											+ "["
											+ channelB.getShortName() + "]");
								}
							}
						}
					}
				}
			}
		}
		System.out.println("");
		System.out.println("");
		System.out
				.println("=====================================================================================================");
		System.out.println("  ISignalMapping Generation");
		System.out
				.println("=====================================================================================================");
		// Per channel, the signal-to-IPdu mapping that carries the signal of each of this ECU's
		// signal triggerings, split by port direction.
		HashMap<PhysicalChannel, List<ISignalToIPduMapping>> iSignalToIPduMappingIn = new HashMap<PhysicalChannel, List<ISignalToIPduMapping>>();
		HashMap<PhysicalChannel, List<ISignalToIPduMapping>> iSignalToIPduMappingOut = new HashMap<PhysicalChannel, List<ISignalToIPduMapping>>();
		for (PhysicalChannel channel : channels) {
			List<ISignalToIPduMapping> ISignalToIPduMappingInTmp = new ArrayList<ISignalToIPduMapping>();
			List<ISignalToIPduMapping> ISignalToIPduMappingOutTmp = new ArrayList<ISignalToIPduMapping>();
			iSignalToIPduMappingIn.put(channel, ISignalToIPduMappingInTmp);
			iSignalToIPduMappingOut.put(channel, ISignalToIPduMappingOutTmp);
			for (ISignalTriggering iSignalTriggering : channel
					.getISignalTriggerings()) {
				for (SignalPort signalPort : iSignalTriggering.getISignalPorts()) {
					if (signalPort.getCommunicationConnector() == null) {
						System.err
								.println("Warning : unconsistent Connector on SignalPort :"
										+ signalPort.getShortName()
										+ "  on iSignalTriggering  : "
										+ iSignalTriggering.getShortName());
					} else if (signalPort.getCommunicationConnector()
							.getEcuInstance() == null) {
						System.err
								.println("Warning : unconsistent EcuInstance on Connector :"
										+ signalPort
												.getCommunicationConnector()
												.getShortName()
										+ "on SignalPort :"
										+ signalPort.getShortName()
										+ "  on iSignalTriggering  : "
										+ iSignalTriggering.getShortName());
					} else if (signalPort.getCommunicationDirection() == null) {
						System.err
								.println("Warning : unconsistent Direction of Connector on on SignalPort :"
										+ signalPort.getShortName()
										+ "  on iSignalTriggering  : "
										+ iSignalTriggering.getShortName());
					} else {
						if (signalPort.getCommunicationConnector()
								.getEcuInstance()
								.equals(swcToEcuMapping.getEcuInstance())) {
							if (iSignalTriggering.getSignal() == null) {
								System.err
										.println("Warning : missing ISignal referenced in ISignalTriggering : "
												+ iSignalTriggering
														.getShortName());
							} else {
								// IN and OUT are tested separately here, so a port whose direction
								// is neither adds nothing. In the IPdu phase, by contrast, any
								// non-IN direction counted as sent.
								if (signalPort.getCommunicationDirection() == IN) {
									// Only the first mapping whose signal equals the triggering's
									// signal is taken. Mappings with a null signal that come
									// before it are reported and skipped.
									for (ISignalToIPduMapping iSignalToIPduMapping : signalToPduMappingList) {
										if (iSignalToIPduMapping.getSignal() == null) {
											System.err
													.println("Warning : missing ISignal referenced in SignalToPduMapping : "
															+ iSignalToIPduMapping
																	.getShortName());
										} else if (iSignalToIPduMapping
												.getSignal().equals(
														iSignalTriggering
																.getSignal())) {
											iSignalToIPduMappingIn
													.get(channel).add(
															iSignalToIPduMapping);
											break;
										}
									}
								}
								if (signalPort.getCommunicationDirection() == OUT) {
									for (ISignalToIPduMapping iSignalToIPduMapping : signalToPduMappingList) {
										if (iSignalToIPduMapping.getSignal() == null) {
											System.err
													.println("Warning : missing ISignal referenced in SignalToPduMapping : "
															+ iSignalToIPduMapping
																	.getShortName());
										} else if (iSignalToIPduMapping
												.getSignal().equals(
														iSignalTriggering
																.getSignal())) {
											iSignalToIPduMappingOut
													.get(channel).add(
															iSignalToIPduMapping);
											break;
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Same ordered channel pairs as in the IPdu phase, now applied to signal-to-IPdu mappings.
		for (int j = 0; j < channels.size(); ++j) {
			PhysicalChannel channelA = channels.get(j);
			System.out
					.println("------------------------------------------------------------------------------------------------------");
			System.out.println("Channel Source Parsed = "
					+ channelA.getShortName());
			System.out
					.println("------------------------------------------------------------------------------------------------------");
			for (int i = 0; i < channels.size(); ++i) {
				if (i != j) {
					PhysicalChannel channelB = channels.get(i);
					List<SignalIPdu> ipdu = new ArrayList<SignalIPdu>();
					// For each incoming mapping on A, the first outgoing mapping on B with the
					// same short name is passed to createSignalMapping, but only when the two
					// carry IPdus with different short names.
					for (ISignalToIPduMapping signalINA : iSignalToIPduMappingIn
							.get(channelA)) {
						// only the first matching outgoing signal is mapped
						for (ISignalToIPduMapping signalOUTB : iSignalToIPduMappingOut
								.get(channelB)) {
							if (signalOUTB.getShortName().equals(
									signalINA.getShortName())) {
								// Objects.equals also treats two null IPdu short names as equal.
								// Equal IPdu names leave the pair unmapped and the search
								// continues with the next outgoing mapping.
								if (Objects.equals(signalOUTB.getSignalIPdu().getShortName(), signalINA
										.getSignalIPdu().getShortName())) {
									// Signal comes from the same IPdu on
									// another ECU
								} else {
									createSignalMapping(gateway, signalINA,
											signalOUTB, channelA, channelB);
									break;
								}
							}
						}
					}
				}
			}
		}

		System.out.println("");
		System.out.println("");
		System.out
				.println("=====================================================================================================");
		System.out.println("  SenderReceiverToSignalMapping Generation");
		System.out
				.println("=====================================================================================================");
		// Per channel, the system signals this ECU receives (In) and sends (Out), taken through
		// each triggering's ISignal.
		HashMap<PhysicalChannel, List<SystemSignal>> systemSignalIn = new HashMap<PhysicalChannel, List<SystemSignal>>();
		HashMap<PhysicalChannel, List<SystemSignal>> systemSignalOut = new HashMap<PhysicalChannel, List<SystemSignal>>();
		for (PhysicalChannel channel : channels) {
			List<SystemSignal> systemSignalInTmp = new ArrayList<SystemSignal>();
			List<SystemSignal> systemSignalOutTmp = new ArrayList<SystemSignal>();
			systemSignalIn.put(channel, systemSignalInTmp);
			systemSignalOut.put(channel, systemSignalOutTmp);
			for (ISignalTriggering iSignalTriggering : channel
					.getISignalTriggerings()) {
				for (SignalPort signalPort : iSignalTriggering.getISignalPorts()) {
					if (signalPort.getCommunicationConnector() == null) {
						System.err
								.println("Warning : unconsistent Connector on SignalPort :"
										+ signalPort.getShortName()
										+ "  on iSignalTriggering  : "
										+ iSignalTriggering.getShortName());
					} else if (signalPort.getCommunicationConnector()
							.getEcuInstance() == null) {
						System.err
								.println("Warning : unconsistent EcuInstance on Connector :"
										+ signalPort
												.getCommunicationConnector()
												.getShortName()
										+ "on SignalPort :"
										+ signalPort.getShortName()
										+ "  on iSignalTriggering  : "
										+ iSignalTriggering.getShortName());
					} else if (signalPort.getCommunicationDirection() == null) {
						System.err
								.println("Warning : unconsistent Direction of Connector on on SignalPort :"
										+ signalPort.getShortName()
										+ "  on iSignalTriggering  : "
										+ iSignalTriggering.getShortName());
					} else {
						if (signalPort.getCommunicationConnector()
								.getEcuInstance()
								.equals(swcToEcuMapping.getEcuInstance())) {
							if (iSignalTriggering.getSignal() == null) {
								System.err
										.println("Warning : missing ISignal referenced in ISignalTriggering : "
												+ iSignalTriggering
														.getShortName());
							} else if (iSignalTriggering.getSignal()
									.getSystemSignal() == null) {
								System.err
										.println("Warning : missing SystemSignal referenced in ISignal from ISignalTriggering : "
												+ iSignalTriggering
														.getShortName());
							} else {
								// The instanceof test admits only SystemSignal values, since
								// getSystemSignal is checked for null just above.
								if (iSignalTriggering.getSignal()
										.getSystemSignal() instanceof SystemSignal) {
									SystemSignal systemSignal = (SystemSignal) iSignalTriggering
											.getSignal().getSystemSignal();
									// A signal on an IN port goes to In, and the break skips the
									// triggering's remaining ports. Any other direction falls
									// through to Out.
									if (signalPort.getCommunicationDirection() == IN) {
										systemSignalIn.get(channel).add(
												systemSignal);
										break;
									}
									systemSignalOut.get(channel)
											.add(systemSignal);
								}
							}
						}
					}

				}
			}
		}
		// Component prototypes mapped to this ECU that have no type are skipped.
		for (SwCompToEcuMappingComponent swc : swcToEcuMapping.getComponents()) {
			if (swc.getTargetComponentPrototype().getType() != null) {
				System.out
						.println("------------------------------------------------------------------------------------------------------");
				System.out.println("Component Parsed = "
						+ swc.getTargetComponentPrototype().getType()
								.getShortName());
				System.out
						.println("------------------------------------------------------------------------------------------------------");
				for (PortPrototype pp : swc.getTargetComponentPrototype()
						.getType().getPorts()) {
					// Provided sender/receiver ports pair with signals the ECU sends, and required
					// ports pair with signals it receives. A data element matches a system signal
					// of the same short name on any channel; for example, element "Speed" matches
					// system signal "Speed".
					if (pp instanceof PPortPrototype) {
						PPortPrototype ppp = (PPortPrototype) pp;
						if (ppp.getProvidedInterface() instanceof SenderReceiverInterface) {
							SenderReceiverInterface sri = (SenderReceiverInterface) ppp
									.getProvidedInterface();
							for (DataElementPrototype dataElement : sri
									.getDataElements()) {
								for (PhysicalChannel channel : channels) {
									for (SystemSignal systemSignal : systemSignalOut
											.get(channel)) {
										if (systemSignal.getShortName().equals(
												dataElement.getShortName())) {
											// A signal that appears on several channels is met
											// once per channel. The check against the system
											// mapping's existing data mappings requires the same
											// data element, port and signal.
											Boolean dataMappingCreated = false;
											for (DataMapping dataMapping : swcToEcuMapping
													.getSystemMapping()
													.getDataMappings()) {
												if (dataMapping instanceof SenderReceiverToSignalMapping) {
													SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping) dataMapping;
													if (srtsm
															.getDataElement()
															.getDataElement()
															.equals(dataElement)
															&& srtsm.getDataElement()
																	.getPortPrototype()
																	.equals(pp)
															&& srtsm.getSignal()
																	.equals(systemSignal)) {
														System.out
																.println("SenderReceiverToSignalMapping already exist : "
																		+ dataElement
																				.getShortName()
																		+ "["
																		+ ppp.getShortName()
																		+ "] >"
																		+ systemSignal
																				.getShortName());
														dataMappingCreated = true;
														break;
													}
												}
											}
											if (!dataMappingCreated) {
												// Passing only the provided port makes
												// createSenderReceiverToSignalMapping record an OUT
												// mapping on it.
												createSenderReceiverToSignalMapping(
														dataElement, swc, ppp,
														null, systemSignal);
											}
										}
									}
								}
							}
						}
					}
					// Required ports mirror the provided-port branch, using the incoming signal
					// lists instead.
					if (pp instanceof RPortPrototype) {
						RPortPrototype rpp = (RPortPrototype) pp;
						if (rpp.getRequiredInterface() instanceof SenderReceiverInterface) {
							SenderReceiverInterface sri = (SenderReceiverInterface) rpp
									.getRequiredInterface();
							for (DataElementPrototype dataElement : sri
									.getDataElements()) {
								for (PhysicalChannel channel : channels) {
									for (SystemSignal systemSignal : systemSignalIn
											.get(channel)) {
										if (systemSignal.getShortName().equals(
												dataElement.getShortName())) {
											Boolean dataMappingCreated = false;
											for (DataMapping dataMapping : swcToEcuMapping
													.getSystemMapping()
													.getDataMappings()) {
												if (dataMapping instanceof SenderReceiverToSignalMapping) {
													SenderReceiverToSignalMapping srtsm = (SenderReceiverToSignalMapping) dataMapping;
													if (srtsm
															.getDataElement()
															.getDataElement()
															.equals(dataElement)
															&& srtsm.getDataElement()
																	.getPortPrototype()
																	.equals(pp)
															&& srtsm.getSignal()
																	.equals(systemSignal)) {
														System.out
																.println("SenderReceiverToSignalMapping already exist : "
																		+ dataElement
																				.getShortName()
																		+ "["
																		+ rpp.getShortName()
																		+ "] >"
																		+ systemSignal
																				.getShortName());
														dataMappingCreated = true;
														break;
													}
												}
											}
											if (!dataMappingCreated) {
												// A null provided port selects the required port and
												// an IN mapping.
												createSenderReceiverToSignalMapping(
														dataElement, swc, null,
														rpp, systemSignal);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		System.out.println("");
		System.out.println("");
		System.out
				.println("=====================================================================================================");
		System.out.println("  EcuMapping Generation");
		System.out
				.println("=====================================================================================================");
		// The ECU phase scans the same packages as the gateway search, looking for ECU types.
		for (ARPackage arPackage : arPackages) {
			for (PackageableElement packageableElement : arPackage
					.getElements()) {
				if (packageableElement instanceof ECU) {
					ECU ecu = (ECU) packageableElement;
					// An ECU type matches when its name, with "_ECUType" removed, is contained in
					// the ECU instance name. For example, "Engine_ECUType" becomes "Engine" and
					// matches an instance named "Engine_1". An ECU instance that already has an
					// ECU mapping (from an earlier run or an earlier matching type) keeps it.
					if (swcToEcuMapping.getEcuInstance().getShortName()
							.contains(ecu.getShortName().replace("_ECUType", ""))) {
						Boolean ecuMappingCreated = false;
						for (ECUMapping ecuMappingToCheck : swcToEcuMapping
								.getSystemMapping().getEcuResourceMappings()) {
							if (swcToEcuMapping.getEcuInstance().equals(
									ecuMappingToCheck.getEcuInstance())) {
								System.out.println("EcuMapping already exist : "
										+ swcToEcuMapping.getEcuInstance()
												.getShortName());
								ecuMappingCreated = true;
								break;
							}
						}
						// The new ECU mapping links the matched ECU type to the selected instance
						// and is attached to the system mapping.
						if (!ecuMappingCreated) {
							ECUMapping ecuMapping = Autosar3xFactory.eINSTANCE
									.createECUMapping();
							ecuMapping.setEcu(ecu);
							ecuMapping.setEcuInstance(swcToEcuMapping
									.getEcuInstance());
							ecuMapping.setSystemMapping(swcToEcuMapping
									.getSystemMapping());
							System.out.println("EcuMapping : "
									+ swcToEcuMapping.getEcuInstance()
											.getShortName() + ">"
									+ ecu.getShortName());
						}
					}
				}
			}
		}
		System.out.println("Mapping generation... OK");

		// Refresh lets the model view show the created elements; the action always reports
		// success.
		sc.refresh();
		return true;
	}

	/**
	 * Creates a signal mapping on the gateway unless it already exists or an
	 * IPdu mapping between both signal IPdus already covers it.
	 */
	public void createSignalMapping(Gateway gateway,
			ISignalToIPduMapping SignalA, ISignalToIPduMapping signalB,
			PhysicalChannel channelA, PhysicalChannel channelB) {
		// Two separate outcomes: signalCreated means this exact signal mapping already exists, and
		// doNotCreateSignal means an IPdu mapping already routes the whole IPdu.
		Boolean signalCreated = false;
		Boolean doNotCreateSignal = false;
		// An existing mapping counts only when both its source and its target equal the given
		// signal-to-IPdu mappings.
		for (SignalMapping signalMapping : gateway.getSignalMappings()) {
			if (signalMapping.getSourceSignal().equals(SignalA)) {
				if (signalMapping.getTargetSignal().equals(signalB)) {
					signalCreated = true;
					System.out.println("ISignalMapping already exist: "
							+ SignalA.getShortName()
							+ "["
							+ channelA.getShortName()
							+ "]  >  "
							+ signalB.getShortName()
							+ "["
							+ channelB.getShortName() + "]");
					break;
				}
			}
		}
		if (!signalCreated) {
			// If an IPdu mapping on the gateway routes A's signal IPdu to B's signal IPdu, the
			// signal already travels with its IPdu, so no signal mapping is added. IPdu mappings
			// whose source or target is not a SignalIPdu are ignored.
			for (IPduMapping iPduMapping : gateway.getIPduMappings()) {
				if (iPduMapping.getSourceIPdu().getSourceIPdu().getIPdu() instanceof SignalIPdu) {
					SignalIPdu signalIPduIN = (SignalIPdu) iPduMapping
							.getSourceIPdu().getSourceIPdu().getIPdu();
					if (iPduMapping.getTargetIPdu().getTargetIPdu().getIPdu() instanceof SignalIPdu) {
						SignalIPdu signalIPduOUT = (SignalIPdu) iPduMapping
								.getTargetIPdu().getTargetIPdu().getIPdu();
						if (SignalA.getSignalIPdu().equals(signalIPduIN)) {
							if (signalB.getSignalIPdu().equals(signalIPduOUT)) {
								doNotCreateSignal = true;
								break;
							}
						}
					}
				}
			}
			if (!doNotCreateSignal) {
				System.out.println("ISignalMapping : "
						+ SignalA.getShortName() + "["
						+ channelA.getShortName() + "]  >  "
						+ signalB.getShortName() + "["
						+ channelB.getShortName() + "]");
				// The new mapping is given its target, its source and then its gateway.
				SignalMapping signalMapping = Autosar3xFactory.eINSTANCE
						.createSignalMapping();
				signalMapping.setTargetSignal(signalB);
				signalMapping.setSourceSignal(SignalA);
				signalMapping.setGateway(gateway);
			} else {
				System.out
						.println("ISignalMapping not create du to existing IPDUMapping : "
								+ SignalA.getShortName()
								+ "["
								+ channelA.getShortName()
								+ "]  >  "
								+ signalB.getShortName()
								+ "["
								+ channelB.getShortName() + "]");
			}
		}

	}

	/**
	 * Creates a sender/receiver to signal mapping for the given data element;
	 * the provided port is used when given, otherwise the required port.
	 */
	public void createSenderReceiverToSignalMapping(
			DataElementPrototype dataElement, SwCompToEcuMappingComponent swc,
			PPortPrototype ppp, RPortPrototype rpp, SystemSignal systemSignal) {
		// Builds the mapping and its data-element instance reference, which records the data
		// element, the composition and the component prototype path.
		SenderReceiverToSignalMapping srtsm = Autosar3xFactory.eINSTANCE
				.createSenderReceiverToSignalMapping();
		SenderReceiverToSignalMappingDataElement srtsmde = Autosar3xFactory.eINSTANCE
				.createSenderReceiverToSignalMappingDataElement();
		srtsmde.getComponentPrototypes().add(swc.getTargetComponentPrototype());
		srtsmde.setDataElement(dataElement);
		srtsmde.getComponentPrototypes().add(swc.getTargetComponentPrototype());
		srtsmde.setSoftwareComposition(swc.getSoftwareComposition());
		// The mapping component's extra component prototypes are appended after its target
		// prototype.
		for (ComponentPrototype cp : swc.getComponentPrototypes()) {
			srtsmde.getComponentPrototypes().add(cp);
		}
		srtsm.setDataElement(srtsmde);
		srtsm.setSignal(systemSignal);
		// The system mapping is reached through the back reference from the component mapping to
		// its SwcToEcuMapping.
		srtsm.setSystemMapping(swc.getSwcToEcuMapping().getSystemMapping());
		// Each call in run passes exactly one port, so a null provided port means the required
		// port is set.
		if (ppp == null) {
			srtsmde.setPortPrototype(rpp);
			System.out.println("Sender Receiver To Signal Mapping IN :"
					+ dataElement.getShortName() + "[" + rpp.getShortName()
					+ "]" + " > " + systemSignal.getShortName());
		} else {
			srtsmde.setPortPrototype(ppp);
			System.out.println("Sender Receiver To Signal Mapping OUT :"
					+ dataElement.getShortName() + "[" + ppp.getShortName()
					+ "]" + " > " + systemSignal.getShortName());
		}
	}
}
