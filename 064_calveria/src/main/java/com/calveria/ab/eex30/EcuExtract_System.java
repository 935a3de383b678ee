/*
 * Copies the communication side of a system model into a new AUTOSAR tree, keeping what one
 * EcuInstance takes part in: the ECU, its connectors and controllers, the clusters and channels it
 * is wired to, the triggerings, frames, PDUs and signals on them, its gateways, and the System
 * with its mappings. Every ecuExtract overload records a source-to-copy pair in the inherited
 * dictionary and returns that copy on a repeat call. Most of them resolve references by dictionary
 * lookup, so call order decides what gets linked. The setters run first, then ecuExtractTopology,
 * which fixes the base ECU the mustBeExtracted predicates test; the System extraction follows, and
 * ecuExtractFinalize comes last.
 */
package com.calveria.ab.eex30;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.datamapping.ClientServerToSignalGroupMapping;
import autosar3x.system.datamapping.DataMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar3x.system.datamapping.SenderReceiverToSignalMapping;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement;
import autosar3x.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming;
import autosar3x.system.fibex.fibex4flexray.flexraycommunication.FlexrayFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignFrameIdTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.AssignmentTimingType;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lincommunication.RelativelyScheduledTiming;
import autosar3x.system.fibex.fibex4lin.lincommunication.UnassignFrameIdTiming;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibex4multiplatform.SourceIPduRef;
import autosar3x.system.fibex.fibex4multiplatform.TargetIPduRef;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.DynamicPart;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.StaticPart;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeCondition;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.EcuResourceEstimation;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.SwcToImplMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.system.swmapping.instanceref.SwCompToImplMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.system.ISignalTriggering_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SenderReceiverToSignalGroupMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SenderReceiverToSignalMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SwcToEcuMapping_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.compatibility.EObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Most extraction methods follow one pattern: return the dictionary copy if present, otherwise
 * create a copy via the inherited copier and register it before following any reference, then fill
 * references with copies. Registering first makes cycles such as Pdu to ISignalToIPduMapping and
 * back end at the cached copy instead of recursing forever.
 */
public class EcuExtract_System extends EcuExtract_Common {

	SwcToEcuMapping swToEcuMapping;
	EcuExtract_Software extractSoftware;	
	EcuExtract ecuExtract;

	/**
	 * Root of the target model. Every mirror-package lookup here and in the software extractor
	 * receives it, so setNewAutosar must run before any extraction that places elements in
	 * packages.
	 */
	AUTOSAR newAutosar;
	
	/**
	 * Starts true but is overwritten on each ecuExtract(PhysicalChannel) call from the EcuExtract
	 * option, so its value only matters inside that method.
	 */
	boolean refinedExtraction = true;
	
	/**
	 * Copy and source of the target ECU, both set by ecuExtractTopology. baseECUInstance is what
	 * the triggering predicates compare port ECUs against, and newECUInstance is placed into the
	 * copied SwcToEcuMapping during finalization, so both stay null until topology extraction has
	 * run.
	 */
	EcuInstance newECUInstance;
	EcuInstance baseECUInstance;
	
	/**
	 * Source IPduTriggerings on the mapped ECU's channels, split by the direction of a port on
	 * that ECU: IN goes to the first list, any other non-null direction to the second. Rebuilt by
	 * each System extraction; a triggering with two such ports appears twice.
	 */
	public List<IPduTriggering> getIPDUTriggeringIn = null;
	public List<IPduTriggering> getIPDUTriggeringOut = null;
	
	/**
	 * Rebuilt by each System extraction. The key is the first ISignalToIPduMapping whose signal
	 * equals a triggering's signal, and each value is a fresh one-element list, so a later
	 * triggering of the same signal in the same direction replaces the earlier one.
	 */
	HashMap<ISignalToIPduMapping, List<ISignalTriggering>> getSignalTriggeringIn;  
	HashMap<ISignalToIPduMapping, List<ISignalTriggering>> getSignalTriggeringOut;
	
	/** Signal Triggerings extracted */
	private List<ISignalTriggering> extractedSourceSignalTriggerings = null;
	
	/**
	 * Reset to an empty list by every channel extraction. It holds the ISignals of the last
	 * extracted channel's kept signal triggerings, plus those appended by SignalMapping
	 * extraction, and it is null until a channel has been extracted.
	 */
	public List<ISignal> extractedSourceISignal = null;

	public EcuExtract_System(EcuExtractDictionary dictionary) {
		super(dictionary);
	}

	public void setCurrentSwCompToEcuMapping(SwcToEcuMapping newSwToEcuMapping) {
		this.swToEcuMapping = newSwToEcuMapping;
	}

	public void setCurrentEcuExtract_Software(
			EcuExtract_Software extractSoft) {
		this.extractSoftware = extractSoft;
	}

	/**
	 * Supplies the two options read here: whether unused signals are excluded, which selects
	 * refined channel extraction, and whether composition types are extracted hierarchically,
	 * which selects the finalization branch.
	 */
	public void setCurrentEcuExtract(EcuExtract ext) {
		this.ecuExtract = ext;
	}
	
	public void setNewAutosar(AUTOSAR newAutosar)
	{
		this.newAutosar=newAutosar;
	}

	/**
	 * Copies the EcuInstance and registers its connectors, ports and controllers. It then extracts
	 * every cluster reached through a connector's channel, limited to those channels, and repoints
	 * the copied connectors at the copies. Throws OperationCanceledException when the ECU has no
	 * connector or no connector has a valid channel. The returned list has one entry per valid
	 * connector, so two connectors on channels of one cluster yield that cluster's copy twice.
	 */
	public List<CommunicationCluster> ecuExtractTopology(EcuInstance ecuInstance) {
		baseECUInstance = ecuInstance;
		List<CommunicationCluster> extractedCommClusters = new ArrayList<CommunicationCluster>();
		// EcoreUtil.copy copies the containment tree, so connectors, ports and controllers come
		// along. References leaving that tree keep their source targets or stay unset, which is
		// why the last loop repoints channel and controller links.
		newECUInstance = EcoreUtil.copy(ecuInstance);
		
		// The ECU copy goes into the package that mirrors the source ECU's package in newAutosar,
		// as returned by the software extractor, so setCurrentEcuExtract_Software must have run.
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(newAutosar, ecuInstance);
		targetPackage.getElements().add(newECUInstance);
		dictionary.put(ecuInstance, newECUInstance);
		
		// This check runs after the copy has already been stored in the target package and
		// dictionary, so an abort leaves that copy behind in the new model.
		if ((ecuInstance.getConnectors()).isEmpty())
		{
			throw new OperationCanceledException("No CommunicationConnector defined in the EcuInstance: ECU extractor transaction abort");
		}
		
		// Mapping CommunicationConnector
		for (int i = 0; i < ecuInstance.getConnectors().size(); i++) {
			// Pairs source and copy by index, relying on EcoreUtil.copy keeping list order:
			// connector i and its port j in the source match connector i and port j in the copy.
			// These port entries are what triggering extraction later uses to keep only ports on
			// this ECU.
			CommunicationConnector cx = ecuInstance.getConnectors().get(i);
			CommunicationConnector newCx = newECUInstance.getConnectors().get(i);
			dictionary.put(cx, newCx);
			for (int j = 0; j < cx.getEcuCommPortInstances().size(); j++)
			{
				CommConnectorPort ccp = cx.getEcuCommPortInstances().get(j);
				CommConnectorPort newCcp = newCx.getEcuCommPortInstances().get(j);
				dictionary.put(ccp, newCcp);
			}
		}
		
		// Mapping of CommunicationController
		for (int i = 0; i < ecuInstance.getCommControllers().size(); i++) {
			CommunicationController cx = ecuInstance.getCommControllers().get(i);
			CommunicationController newCx = newECUInstance.getCommControllers().get(i);
			// An unset wake-up flag on the copy is given an explicit false; a set value is left as
			// copied.
			if (newCx.getWakeUpByControllerSupported() == null ) newCx.setWakeUpByControllerSupported(false);
			dictionary.put(cx, newCx);
		}
		
		// Channels are gathered per connector, with their clusters in a parallel list. A connector
		// whose channel fails isValidRef is reported through the error handler and skipped rather
		// than aborting.
		List<PhysicalChannel> baseChannelsToExtract = new ArrayList<PhysicalChannel>();
		List<CommunicationCluster> baseCommunicationClustersToExtract = new ArrayList<CommunicationCluster>();
		for (CommunicationConnector cc: ecuInstance.getConnectors()) 
		{
			if (isValidRef(cc.getChannel())) 
			{
				baseChannelsToExtract.add(cc.getChannel());
				baseCommunicationClustersToExtract.add(cc.getChannel().getCommunicationCluster());
			}
			else
			{
				EcuExtractErrorHandler.identifiableInvalidReference(cc, "invalid PhysicalChannel reference on '" + cc.getChannel() + "'");
			}
		}
		if (baseChannelsToExtract.isEmpty()) 
		{
			throw new OperationCanceledException("No CommunicationCluster extracted; cannot find a valid PhysicalChannel referenced by a CommunicationConnector of the EcuInstance: ECU extractor transaction abort");
		}
		for (CommunicationCluster cc: baseCommunicationClustersToExtract) 
		{
			// Keeps only the cluster's channels that one of this ECU's connectors uses. For
			// example, a cluster with channels A and B where only A is connected passes just A, so
			// B and its triggerings are not copied.
			List<PhysicalChannel> baseComClusterChannelsToExtract = new ArrayList<PhysicalChannel>();
			for (PhysicalChannel pc : cc.getPhysicalChannels()) 
			{
				if (baseChannelsToExtract.contains(pc))
				{
					baseComClusterChannelsToExtract.add(pc);
				}
			}
			// A cluster already in the dictionary returns at once. For a cluster that appears
			// twice, the first call does all the work, because its filtered list already covers
			// every connected channel of that cluster.
			extractedCommClusters.add(ecuExtract(cc, baseComClusterChannelsToExtract));
		}

		// Runs after cluster extraction because channel copies only exist once their cluster has
		// been extracted. A source link with no copy leaves the copied connector's existing link
		// untouched.
		for (int i = 0; i < ecuInstance.getConnectors().size(); i++) {
			CommunicationConnector cx = ecuInstance.getConnectors().get(i);
			CommunicationConnector newCx = newECUInstance.getConnectors().get(i);			
			
			if (dictionary.get(cx.getCommController()) != null)
				newCx.setCommController((CommunicationController) dictionary.get(cx.getCommController()));
			if (dictionary.get(cx.getChannel()) != null)
				newCx.setChannel((PhysicalChannel) dictionary.get(cx.getChannel()));
		}
		
		return extractedCommClusters;	
	}

	/**
	 * Copies a cluster into its mirror package and adds copies of the given channels. For a
	 * LinCluster, only the schedule tables referenced by a relatively scheduled timing of a LIN
	 * frame triggering on the chosen channels are copied. They are copied before the channels
	 * because timing extraction resolves schedule tables only through the dictionary.
	 */
	public CommunicationCluster ecuExtract(CommunicationCluster obj, List<PhysicalChannel> baseComClusterChannelsToExtract) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (CommunicationCluster) dicObj;		
		CommunicationCluster newObj = (CommunicationCluster) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		dictionary.put(obj, newObj);
		
		// LIN frame triggerings of all chosen channels are pooled, so a schedule table is kept
		// when any one of them schedules through it.
		List<LinFrameTriggering> linFrameTriggerings = new ArrayList<LinFrameTriggering>();
		for (PhysicalChannel pch: baseComClusterChannelsToExtract)
		{
			for (FrameTriggering ft: pch.getFrameTriggerings())
			{
				if (ft instanceof LinFrameTriggering) linFrameTriggerings.add((LinFrameTriggering) ft);
			}
		}

		if (obj instanceof LinCluster) {
			for (LinScheduleTable lst : ((LinCluster)obj).getScheduleTables()) {
				// Identify the lin schedule tables to be extracted
				if (mustBeExtracted(lst, linFrameTriggerings)) {
					((LinCluster)newObj).getScheduleTables().add(ecuExtract(lst, (LinCluster)newObj));
				}
			}
		}
		
		// Channel copies become children of the cluster copy; channels are never placed in a
		// package themselves.
		for (PhysicalChannel pch: baseComClusterChannelsToExtract)
		{
			newObj.getPhysicalChannels().add(ecuExtract(pch));
		}
		return newObj;
	}
	
	/**
	 * Copies just the cluster into its mirror package, without channels or schedule tables. It
	 * backs channels that gateway PDU references pull in outside topology extraction.
	 */
	public CommunicationCluster ecuExtractSimple(CommunicationCluster obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (CommunicationCluster) dicObj;		
		CommunicationCluster newObj = (CommunicationCluster) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		dictionary.put(obj, newObj);
		return newObj;
	}
	
	/**
	 * Compares schedule tables by identity. Returns true on the first timing that points at lst,
	 * and false for an empty triggering list.
	 */
	public Boolean mustBeExtracted(LinScheduleTable  lst, List<LinFrameTriggering> frameTriggerings) {
		for (LinFrameTriggering lft : frameTriggerings) {
			for (RelativelyScheduledTiming tim : lft.getRelativelyScheduledTimings()) {
				if (tim.getScheduleTable() != null && tim.getScheduleTable() == lst) {
					return true;
				}
			}			
		}
		return false;
	}
	
	/**
	 * Not placed in a package. The copy is tied to the new cluster through setLinCluster, and the
	 * caller also appends it to the cluster's schedule table list.
	 */
	public LinScheduleTable ecuExtract(LinScheduleTable obj, LinCluster newCluster) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (LinScheduleTable) dicObj;		
		LinScheduleTable newObj = (LinScheduleTable) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		newObj.setLinCluster(newCluster);	
		dictionary.put(obj, newObj);
		return newObj;
	}
	
	
	/**
	 * Copies one channel with a selection of its triggerings, then copies their timings. With the
	 * exclude-unused option, signal triggerings are filtered first, then IPdu triggerings, then
	 * frame triggerings; without it every triggering is copied. The copy is not added to any
	 * cluster here; the caller does that.
	 */
	public PhysicalChannel ecuExtract(PhysicalChannel obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (PhysicalChannel) dicObj;		
		PhysicalChannel newObj = (PhysicalChannel) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);
		
		List<FrameTriggering> extractedSourceFrameTriggerings = new ArrayList<FrameTriggering>();
		List<IPduTriggering> extractedSourceIPduTriggerings = new ArrayList<IPduTriggering>();
		// These shared lists are replaced on every call, so after a topology with several channels
		// they describe only the last one.
		extractedSourceSignalTriggerings = new ArrayList<ISignalTriggering>();
		extractedSourceISignal = new ArrayList<ISignal>();
		
		refinedExtraction = ecuExtract.isExcludeUnusedSignalsFromCommunicationMatrix();
		if (refinedExtraction) {
			// Signal triggerings go first because extracting one copies its ISignal, and PDU
			// extraction later keeps only signal mappings whose ISignal already has a copy.
			// Reversing the order would drop those mappings from the copied PDUs.
			for (ISignalTriggering trig: obj.getISignalTriggerings()) {			
				if (mustBeExtracted(trig)) {		
					newObj.getISignalTriggerings().add(ecuExtract(trig));
					extractedSourceSignalTriggerings.add(trig);
					extractedSourceISignal.add(trig.getSignal());
				}
			}
	
			// IPdu triggerings are tested on their own. Their predicate reads the channel's signal
			// triggerings directly, not the ones kept above.
			for (IPduTriggering trig: obj.getIPduTriggerings()) {			
				if (mustBeExtracted(trig)) {		
					newObj.getIPduTriggerings().add(ecuExtract(trig));
					extractedSourceIPduTriggerings.add(trig);
				}
			}
			
			// Frame triggerings come after IPdu triggerings, so the PDUs their frames carry are
			// already copied along with their filtered signal mappings.
			for (FrameTriggering trig: obj.getFrameTriggerings()) {			
				if (mustBeExtracted(trig, extractedSourceIPduTriggerings)) {
					newObj.getFrameTriggerings().add(ecuExtract(trig));
					extractedSourceFrameTriggerings.add(trig);
				}
			}
		}
		else {
			// In this mode the timing loops below cover every source triggering of the channel.
			extractedSourceFrameTriggerings.addAll(obj.getFrameTriggerings());
			extractedSourceIPduTriggerings.addAll(obj.getIPduTriggerings());
			
			for (ISignalTriggering trig: obj.getISignalTriggerings()) {							
					newObj.getISignalTriggerings().add(ecuExtract(trig));
			}
			for (IPduTriggering trig: obj.getIPduTriggerings())  {			
					newObj.getIPduTriggerings().add(ecuExtract(trig));
				}
			
			for (FrameTriggering trig: obj.getFrameTriggerings())  {			
					newObj.getFrameTriggerings().add(ecuExtract(trig));
				}
		}
		
		// Timings are copied only after all triggerings exist. LIN assign and unassign timings
		// resolve frame triggerings, schedule tables and LIN controllers through the dictionary,
		// and IPdu timing conditions resolve signal mappings created during PDU extraction. Every
		// triggering in these lists has a copy, so the casts get non-null values.
		for (FrameTriggering trig: extractedSourceFrameTriggerings) {
			if (trig instanceof FlexrayFrameTriggering)
				ecuExtractTiming((FlexrayFrameTriggering)trig, (FlexrayFrameTriggering)(dictionary.get(trig)));
			if (trig instanceof LinFrameTriggering)
				ecuExtractTiming((LinFrameTriggering)trig, (LinFrameTriggering)(dictionary.get(trig)));
		}
		for (IPduTriggering trig: extractedSourceIPduTriggerings) 
		{
			this.ecuExtractTiming(trig, (IPduTriggering)(dictionary.get(trig)));
		}
		
		return newObj;
	}

	/**
	 * Keeps a signal triggering only when the extended API lists the target ECU among its involved
	 * ECUs. It must also have no parent IPdu triggering, or that parent must not be the source or
	 * target of an IPduMapping on a gateway of the target ECU. For example, a signal in a PDU that
	 * this ECU's gateway routes between channels is left out.
	 */
	private boolean mustBeExtracted(ISignalTriggering obj) {
		// Check it is associated to the target ECU.
		if (!ISignalTriggering_ExtendedApi.getInvolvedEcuInstances(obj).contains(baseECUInstance)) {
			return false;
		}
		// Check it is not a pass-through signal. According to the available information in the input
		// it is possible that a WARNING is needed to indicate incomplete communication matrix. 
		IPduTriggering parentIPduTriggering = ISignalTriggering_ExtendedApi.getParentIPduTriggering(obj);
		if (parentIPduTriggering == null) 
		{
			// Not associated to any IPduTriggering: it is extracted.
			return true;
		}
		else
		{
			// Scans every IPduMapping that ARPackageUtil returns for this model. One match on
			// either side, with the gateway on the target ECU, is enough to reject the triggering.
			for (IPduMapping map : ARPackageUtil.getAllElements(obj, IPduMapping.class)) {
				if (map.getSourceIPdu() != null) {
					if (map.getSourceIPdu().getSourceIPdu() != null &&
						map.getSourceIPdu().getSourceIPdu().equals(parentIPduTriggering) &&
						map.getGateway().getEcu().equals(baseECUInstance)) {							
						return false;
					}
				}
				if (map.getTargetIPdu() != null) {
					if (map.getTargetIPdu().getTargetIPdu() != null &&
						map.getTargetIPdu().getTargetIPdu().equals(parentIPduTriggering) &&
						map.getGateway().getEcu().equals(baseECUInstance)) {							
						return false;
					}				
				}
			}			
		}
		return true;
	}
	
	/**
	 * Requires a port whose connector belongs to the target ECU, and a SignalIPdu. It then returns
	 * true as soon as a signal triggering on the same channel carries an ISignal that one of the
	 * PDU's signal mappings also names; the ISignals are compared by identity. It returns false
	 * for any other PDU kind, such as a multiplexed one.
	 */
	private boolean mustBeExtracted(IPduTriggering obj) {
		// Check the IPduTriggering is valid for the target ECU (involved connector has reference to the target ECU)
		Boolean portValid = false;
		for (IPduPort ipduPort: obj.getIPduPorts()) {
			if ((ipduPort.getCommunicationConnector() != null) &&
					(ipduPort.getCommunicationConnector().getEcuInstance() != null) &&
					(ipduPort.getCommunicationConnector().getEcuInstance().equals(baseECUInstance)))
			{
				portValid = true;
			}
		}
		
		if (obj.getIPdu() instanceof SignalIPdu) {
			SignalIPdu signalIPdu = (SignalIPdu)obj.getIPdu();
			if (portValid) {
				// If the involved IPduTriggering contains a Signal triggered on the channel, the IPduTriggering must be extracted too
				for (ISignalTriggering isigtrig:obj.getPhysicalChannel().getISignalTriggerings()) {
					for (ISignalToIPduMapping sigtopdu : signalIPdu.getSignalToPduMappings()) {
						if (sigtopdu.getSignal() == isigtrig.getSignal()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Requires a port on the target ECU. It then returns true when the frame's PduToFrameMappings
	 * name, by identity, a PDU that any IPduTriggering of the frame triggering's channel triggers.
	 */
	private boolean mustBeExtracted(FrameTriggering obj, List<IPduTriggering> extractedSourceIPduTriggerings) {
		// Check that the FrameTriggering must be mapped on the target ECU
		Boolean portValid = false;
		for (FramePort framePort: obj.getFramePorts()) {
			if ((framePort.getCommunicationConnector() != null) &&
					(framePort.getCommunicationConnector().getEcuInstance() != null) &&
					(framePort.getCommunicationConnector().getEcuInstance().equals(baseECUInstance)))
			{
				portValid = true;
			}
		}

		if (portValid) {
			// Check if the frame carries the Pdu of an IPduTriggering of the channel
			for (IPduTriggering ipdutrig:obj.getPhysicalChannel().getIPduTriggerings()) {
				for (PduToFrameMapping pdutofrm : obj.getFrame().getPduToFrameMappings()) {
					if (pdutofrm.getPdu() == ipdutrig.getIPdu()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns the channel copy for a PDU triggering reached through a gateway, and copies that
	 * triggering's timing. When topology extraction did not cover the channel, the copy is created
	 * here with a bare cluster copy. The triggering must already be in the dictionary, which the
	 * IPdu ref overloads ensure by extracting it first.
	 */
	public PhysicalChannel ecuExtractFor(PhysicalChannel obj, IPduTriggering ipdutrig) {
		PhysicalChannel newObj;
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			newObj = (PhysicalChannel) dicObj;
		} else {
			newObj = (PhysicalChannel) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			dictionary.put(obj, newObj);
			// The new channel copy is attached by setting its cluster rather than by appending it
			// to the cluster copy's channel list.
			newObj.setCommunicationCluster(ecuExtractSimple(obj.getCommunicationCluster()));			
		}
		
		// The timing is copied even when the channel copy already existed. A triggering reached
		// from two gateway refs gets the same memoized timing copy twice.
		ecuExtractTiming(ipdutrig, (IPduTriggering)(dictionary.get(ipdutrig)));
		return newObj;
	}

	/**
	 * Copies a signal triggering, its ISignal and its timing. Only ports whose copy is already in
	 * the dictionary carry over, such as the ports registered by topology extraction, so ports of
	 * other ECUs are dropped. An invalid signal is reported, and the copy is left without one.
	 */
	public ISignalTriggering ecuExtract(ISignalTriggering obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ISignalTriggering) dicObj;
		ISignalTriggering newObj = (ISignalTriggering) copier
				.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);
		for (SignalPort port : obj.getISignalPorts()) {
			if (dictionary.get(port) != null) {
				newObj.getISignalPorts().add(
						(SignalPort) dictionary.get(port));
			}
		}
		if (isValidRef(obj.getSignal())) {
			newObj.setSignal(ecuExtract(obj.getSignal()));
		} else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj,
					"ISignal invalid reference");
		}

		// Cyclic and event-controlled timings are deep-copied whole, so any references inside them
		// are as EcoreUtil.copy leaves them.
		if (obj.getCyclicTiming() != null) {
			newObj.setCyclicTiming(EcoreUtil.copy(obj
					.getCyclicTiming()));
		}

		if (obj.getEventControlledTiming() != null) {
			newObj.setEventControlledTiming(EcoreUtil
					.copy(obj.getEventControlledTiming()));
		}

		return newObj;
	}

	/**
	 * Same pattern as signal triggerings: ports are filtered through the dictionary, the PDU is
	 * extracted and the timing is deep-copied. Timing extraction later replaces that deep copy
	 * with a version whose conditions point at copied signal mappings.
	 */
	public IPduTriggering ecuExtract(IPduTriggering obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (IPduTriggering) dicObj;		
		IPduTriggering newObj = (IPduTriggering) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);
		
		for (IPduPort port: obj.getIPduPorts()) {
			if (dictionary.get(port) != null) {
				newObj.getIPduPorts().add((IPduPort) dictionary.get(port));
			}
		}
		
		if (isValidRef(obj.getIPdu())) {
			newObj.setIPdu((IPdu)ecuExtract(obj.getIPdu()));
		}
		else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj, "IPdu invalid reference");
		}

		if (obj.getTimingRequirement() != null) {
			newObj.setTimingRequirement(EcoreUtil.copy(obj.getTimingRequirement()));
		}
		
		return newObj;
	}
	
	/**
	 * Swaps the copy's timing for the ecuExtract(IPduTiming) result. Callers pass the dictionary
	 * copy of obj as newObj, so obj must have been extracted before this runs.
	 */
	public void ecuExtractTiming(IPduTriggering obj, IPduTriggering newObj) {
		// Timings
		if (obj.getTimingRequirement() != null) {
			newObj.setTimingRequirement(ecuExtract(obj.getTimingRequirement()));
		}
	}

	/**
	 * Same pattern again: frame ports are kept only when they have a dictionary copy, and the
	 * frame is extracted or reported as invalid.
	 */
	public FrameTriggering ecuExtract(FrameTriggering obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (FrameTriggering) dicObj;
		FrameTriggering newObj = (FrameTriggering) copier
				.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);
		for (FramePort port : obj.getFramePorts()) {
			if (dictionary.get(port) != null) {
				newObj.getFramePorts().add(
						(FramePort) dictionary.get(port));
			}
		}
		if (isValidRef(obj.getFrame())) {
			newObj.setFrame(ecuExtract(obj.getFrame()));
		} else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj,
					"Frame invalid reference");
		}
		return newObj;
	}

	/**
	 * Every absolutely scheduled timing is appended as a plain EcoreUtil.copy; that overload does
	 * no dictionary lookups.
	 */
	public void ecuExtractTiming(FlexrayFrameTriggering obj, FlexrayFrameTriggering newObj) {
		for (AbsolutelyScheduledTiming tim: obj.getAbsolutelyScheduledTimings()) {
			newObj.getAbsolutelyScheduledTimings().add(ecuExtract(tim));
		}
	}
	
	/**
	 * Each relatively scheduled timing is resolved through the dictionary, so the schedule tables,
	 * LIN controllers and frame triggerings it names must be copied beforehand.
	 */
	public void ecuExtractTiming(LinFrameTriggering obj, LinFrameTriggering newObj) {
		for (RelativelyScheduledTiming tim: obj.getRelativelyScheduledTimings()) {
			newObj.getRelativelyScheduledTimings().add(ecuExtract(tim));
		}
	}
	
	/**
	 * Copies a frame into its mirror package with all of its PDU-to-frame mappings, so every PDU
	 * the frame carries is extracted, even one not triggered on any kept channel.
	 */
	public Frame ecuExtract(Frame obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (Frame) dicObj;
		Frame newObj = (Frame) copier
				.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		dictionary.put(obj, newObj);

		for (PduToFrameMapping ptfm : obj.getPduToFrameMappings()) {
			newObj.getPduToFrameMappings().add(ecuExtract(ptfm));
		}
		return newObj;
	}

	/**
	 * Copies a PDU into its mirror package. A SignalIPdu keeps only signal mappings whose ISignal
	 * already has a copy, and its timing specification is copied after them so its conditions find
	 * those copies. Because the PDU is memoized, mappings dropped on the first visit are never
	 * added later. A MultiplexedIPdu gets a new static part pointing at the extracted static
	 * SignalIPdu, plus deep copies of its dynamic parts.
	 */
	public Pdu ecuExtract(Pdu obj) {
		Object dicObj = dictionary.get(obj);
		
		if (dicObj != null)
		{
			return (Pdu) dicObj;
		}		
		
		Pdu newObj = (Pdu) copier.copyWithAttributesOnly(obj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);

		if (obj instanceof SignalIPdu) {
			SignalIPdu objSignalIPdu = (SignalIPdu) obj;
			SignalIPdu newObjSignalIPdu = (SignalIPdu) newObj;
			for (ISignalToIPduMapping stpm : objSignalIPdu.getSignalToPduMappings()) {
				if (dictionary.get(stpm.getSignal()) != null)
					newObjSignalIPdu.getSignalToPduMappings().add(
							ecuExtract(stpm));
			}

			if (objSignalIPdu.getIPduTimingSpecification() != null)
				newObjSignalIPdu
						.setIPduTimingSpecification(ecuExtract(objSignalIPdu
								.getIPduTimingSpecification()));
		}

		if (obj instanceof MultiplexedIPdu) {
			MultiplexedIPdu objMultiplexedIPdu = (MultiplexedIPdu) obj;
			MultiplexedIPdu newObjMultiplexedIPdu = (MultiplexedIPdu) newObj;
			if (objMultiplexedIPdu.getStaticPart() != null) {
				StaticPart newStaticPart = (StaticPart)copier.copyWithAttributesOnly(objMultiplexedIPdu.getStaticPart());
				newStaticPart.setIPdu((SignalIPdu)ecuExtract(objMultiplexedIPdu.getStaticPart().getIPdu()));
				newObjMultiplexedIPdu.setStaticPart(newStaticPart);
			}
			// Dynamic parts are deep-copied with no dictionary remapping.
			for (DynamicPart dp : objMultiplexedIPdu.getDynamicParts()) {
				newObjMultiplexedIPdu.getDynamicParts().add(
						EcoreUtil.copy(dp));
			}
			return newObj;
		}
		
		return newObj;
	}

	/**
	 * Creates an empty group copy in its mirror package. Its PDUs and sub-groups are added only by
	 * ecuExtractFinalize.
	 */
	public IPduGroup ecuExtract(IPduGroup obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (IPduGroup) dicObj;
		IPduGroup newObj = (IPduGroup) copier.copyWithAttributesOnly(obj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		ecuExtractIdentifiableRoles(obj, newObj);
		
		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * Copies an ISignal and its system signal. Anything that is not a SystemSignal, including a
	 * null reference, goes to the SystemSignalGroup overload.
	 */
	public ISignal ecuExtract(ISignal obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ISignal) dicObj;
		ISignal newObj = (ISignal) copier.copyWithAttributesOnly(obj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		ecuExtractIdentifiableRoles(obj, newObj);

		dictionary.put(obj, newObj);
		if (obj.getSystemSignal() instanceof SystemSignal)
			newObj.setSystemSignal(ecuExtract((SystemSignal)obj.getSystemSignal()));
		else
			newObj.setSystemSignal(ecuExtract((SystemSignalGroup)obj.getSystemSignal()));
		return newObj;
	}

	/**
	 * The data type and init value are copied by the software extractor into newAutosar, and the
	 * data type result is cast to PrimitiveType.
	 */
	public SystemSignal ecuExtract(SystemSignal obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SystemSignal) dicObj;
		SystemSignal newObj = (SystemSignal) copier
				.copyWithAttributesOnly(obj);
		ARPackage targetPackage = extractSoftware.getMirrorPackageIn(
				newAutosar, obj);
		targetPackage.getElements().add(newObj);
		ecuExtractIdentifiableRoles(obj, newObj);

		dictionary.put(obj, newObj);
		
		newObj.setDataType(((PrimitiveType) (extractSoftware.ecuExtract(obj
				.getDataType(), newAutosar))));
		newObj.setInitValue(extractSoftware.ecuExtract(obj
				.getInitValue(), newAutosar));
		
		return newObj;
	}

	/**
	 * Places the copy with the inherited getMirrorPackageIn instead of the software extractor's,
	 * and copies every member signal. ecuExtractFinalize can also create group copies for groups
	 * reached only through their members.
	 */
	public SystemSignalGroup ecuExtract(SystemSignalGroup obj) {
		Object dicObj = dictionary.get(obj);		
		if (dicObj != null)
			return (SystemSignalGroup) dicObj;
		SystemSignalGroup newObj = (SystemSignalGroup)copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);		
		ARPackage targetPackage = getMirrorPackageIn (newAutosar, obj);
		targetPackage.getElements().add(newObj);
		dictionary.put(obj, newObj);
		for (SystemSignal sig: obj.getSystemSignals()) {
			newObj.getSystemSignals().add(ecuExtract(sig));
		}
		return newObj;
	}

	/**
	 * Copies one PDU-to-frame mapping and its PDU. An invalid PDU is reported, and the copy keeps
	 * no PDU.
	 */
	public PduToFrameMapping ecuExtract(PduToFrameMapping obj) {
		Object dicObj = dictionary.get(obj);		
		if (dicObj != null)
			return (PduToFrameMapping) dicObj;		
		PduToFrameMapping newObj = (PduToFrameMapping)copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getPdu()))
			newObj.setPdu(ecuExtract(obj.getPdu()));
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Pdu invalid reference");
		}
		return newObj;
	}

	/**
	 * When called from PDU extraction, extracting the parent PDU here returns its cached copy,
	 * because the PDU is registered before its mappings. When called alone, it extracts the whole
	 * PDU first, and that run reuses this mapping's copy.
	 */
	public ISignalToIPduMapping ecuExtract(ISignalToIPduMapping obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ISignalToIPduMapping) dicObj;
		ISignalToIPduMapping newObj = (ISignalToIPduMapping) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		
		dictionary.put(obj, newObj);
		newObj.setSignalIPdu((SignalIPdu) ecuExtract(obj.getSignalIPdu()));

		if (isValidRef(obj.getSignal()))
			newObj.setSignal(ecuExtract(obj.getSignal()));
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "ISignal invalid reference");
		}
		return newObj;
	}
	
	/**
	 * Source and target frame triggerings are looked up, not extracted. A frame triggering that
	 * channel extraction did not copy therefore becomes null on the copy, with no error reported.
	 */
	public FrameMapping ecuExtract(FrameMapping obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (FrameMapping) dicObj;
		FrameMapping newObj = (FrameMapping) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getSourceFrame())) {
			newObj.setSourceFrame((FrameTriggering) dictionary.get(obj.getSourceFrame()));
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Source Frame invalid reference");
		}
		if (isValidRef(obj.getTargetFrame())) {
			newObj.setTargetFrame((FrameTriggering) dictionary.get(obj.getTargetFrame()));
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Target Frame invalid reference");
		}
		return newObj;
	}
	
	/**
	 * Source and target are signal triggerings that are extracted in full, and their ISignals are
	 * appended to extractedSourceISignal once each. That list must already exist, so a channel
	 * must have been extracted first.
	 */
	public SignalMapping ecuExtract(SignalMapping obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SignalMapping) dicObj;
		SignalMapping newObj = (SignalMapping) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getSourceSignal())) {
			newObj.setSourceSignal(ecuExtract(obj.getSourceSignal()));

			//Check if the source ISignal was already in the list of extracted ISignals, otherwise the list need to be updated.
			if (!extractedSourceISignal.contains(obj.getSourceSignal().getSignal())) {
				extractedSourceISignal.add(obj.getSourceSignal().getSignal());
			}
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Source Signal invalid reference");
		}
		if (isValidRef(obj.getTargetSignal())) {
			newObj.setTargetSignal(ecuExtract(obj.getTargetSignal()));
			//Check if the target ISignal was already in the list of extracted ISignals, otherwise the list need to be updated.
			if (!extractedSourceISignal.contains(obj.getTargetSignal().getSignal())) {
				extractedSourceISignal.add(obj.getTargetSignal().getSignal());
			}
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Target Signal invalid reference");
		}
		return newObj;
	}

	/**
	 * Each side is handled by the private ref overloads, which also pull in the triggering's
	 * channel, frames and signals. A missing side is reported and left unset.
	 */
	public IPduMapping ecuExtract(IPduMapping obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (IPduMapping) dicObj;
		IPduMapping newObj = (IPduMapping) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		if (obj.getSourceIPdu() != null) {
			newObj.setSourceIPdu(ecuExtract(obj.getSourceIPdu()));
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Source IPdu is null");
		}
		if (obj.getTargetIPdu() != null) {
			newObj.setTargetIPdu(ecuExtract(obj.getTargetIPdu()));
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Target IPdu is null");
		}
		return newObj;
	}

	/**
	 * Deep-copies the ref, then replaces its triggering with the dictionary copy. The order
	 * matters: the triggering is extracted before ecuExtractFor reads its copy for the timing. The
	 * copy's channel is also set before ecuExtractFromIPduTriggering adds frames and signals to
	 * that channel.
	 */
	private SourceIPduRef ecuExtract(SourceIPduRef obj) {
		SourceIPduRef newObj = EcoreUtil.copy(obj);
		if (isValidRef(obj.getSourceIPdu())) {
			newObj.setSourceIPdu(ecuExtract(obj.getSourceIPdu()));
			PhysicalChannel newPc = ecuExtractFor(obj.getSourceIPdu().getPhysicalChannel(), obj.getSourceIPdu());
			newObj.getSourceIPdu().setPhysicalChannel(newPc);
			ecuExtractFromIPduTriggering(obj.getSourceIPdu(), newObj.getSourceIPdu());
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Source IPdu invalid reference");
		}
		return newObj;
	}
	
	/**
	 * Mirror of the source-ref overload for the target side, with the same required order of
	 * steps.
	 */
	private TargetIPduRef ecuExtract(TargetIPduRef obj) {
		TargetIPduRef newObj = EcoreUtil.copy(obj);
		if (isValidRef(obj.getTargetIPdu())) {
			newObj.setTargetIPdu(ecuExtract(obj.getTargetIPdu()));
			PhysicalChannel newPc = ecuExtractFor(obj.getTargetIPdu().getPhysicalChannel(), obj.getTargetIPdu());
			newObj.getTargetIPdu().setPhysicalChannel(newPc);
			ecuExtractFromIPduTriggering(obj.getTargetIPdu(), newObj.getTargetIPdu());
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "Target IPdu invalid reference");
		}
		return newObj;
	}
	
	/**
	 * Adds to the copied channel each frame triggering of the source channel whose frame carries
	 * this PDU, skipping ones already present. For a SignalIPdu it also finds the signal
	 * triggerings on the channel whose ISignal one of the PDU's mappings names. Each of these is
	 * extracted, but it is added to the channel copy only when it is absent and no IPduMapping has
	 * this PDU triggering as source or target.
	 */
	private void ecuExtractFromIPduTriggering(IPduTriggering obj, IPduTriggering newObj) {
		for (FrameTriggering frametrig:obj.getPhysicalChannel().getFrameTriggerings()) {
		    for (PduToFrameMapping pdutofrm : frametrig.getFrame().getPduToFrameMappings()) {
		    	if (pdutofrm.getPdu() == obj.getIPdu()) {
		    		FrameTriggering newFrametrig = ecuExtract(frametrig);
		    		if (!newObj.getPhysicalChannel().getFrameTriggerings().contains(newFrametrig)) { 
		    			newObj.getPhysicalChannel().getFrameTriggerings().add(newFrametrig);
		    		}
		    	}
		    }
		}
		if (obj.getIPdu() instanceof SignalIPdu) {
			SignalIPdu signalIPdu = (SignalIPdu)obj.getIPdu();
			for (ISignalTriggering isigtrig:obj.getPhysicalChannel().getISignalTriggerings()) {
				for (ISignalToIPduMapping sigtopdu : signalIPdu.getSignalToPduMappings()) {
					if (sigtopdu.getSignal() == isigtrig.getSignal()) {
						ISignalTriggering newIsigtrig = ecuExtract(isigtrig);
						if (!newObj.getPhysicalChannel().getISignalTriggerings().contains(newIsigtrig)) {						
							Boolean mustbeExtracted = true;
							// The check runs after ecuExtract, so a rejected signal triggering
							// still has a copy in the dictionary and packages, together with its
							// ISignal and system signal.
							for (IPduMapping map : ARPackageUtil.getAllElements(obj, IPduMapping.class)) {
								if (map.getSourceIPdu() != null) {
									if (map.getSourceIPdu().getSourceIPdu() != null &&
										map.getSourceIPdu().getSourceIPdu().equals(obj)) {
										mustbeExtracted = false;	
									}
								}
								if (map.getTargetIPdu() != null) {
									if (map.getTargetIPdu().getTargetIPdu() != null &&
											map.getTargetIPdu().getTargetIPdu().equals(obj)) {
										mustbeExtracted = false;	
									}				
								}
							}
							if (mustbeExtracted) {
								newObj.getPhysicalChannel().getISignalTriggerings().add(newIsigtrig);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Deep-copies the timing, then pairs source and copy conditions by index. Condition i of the
	 * copy is pointed at the dictionary copy of the source condition's signal mapping, or at null
	 * when that mapping was not extracted.
	 */
	public IPduTiming ecuExtract(IPduTiming obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (IPduTiming) dicObj;
		IPduTiming newObj = EcoreUtil.copy(obj);
		dictionary.put(obj, newObj);
			
		if (obj.getTransmissionModeDeclaration() != null) {
			for (int i = 0; i < obj.getTransmissionModeDeclaration().getTransmissionModeConditions().size(); i++) {
				TransmissionModeCondition tmc = obj.getTransmissionModeDeclaration().getTransmissionModeConditions().get(i);
				TransmissionModeCondition newTmc = newObj.getTransmissionModeDeclaration().getTransmissionModeConditions().get(i);
				newTmc.setSignalInIPdu((ISignalToIPduMapping) dictionary.get(tmc.getSignalInIPdu()));
			}
		}
		return newObj;
	}    

	/**
	 * Every reference is resolved only through the dictionary. An invalid reference is reported,
	 * and a valid one with no copy leaves null. The subtype checks are independent, so a timing
	 * matching several types has each of its references handled.
	 */
	public RelativelyScheduledTiming ecuExtract(RelativelyScheduledTiming obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (RelativelyScheduledTiming) dicObj;
		RelativelyScheduledTiming newObj = (RelativelyScheduledTiming) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getScheduleTable()))
			newObj.setScheduleTable((LinScheduleTable) dictionary.get(obj.getScheduleTable()));
		else
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "LinScheduleTable invalid reference");
		
		if (obj instanceof AssignmentTimingType) {
			if (isValidRef(((AssignmentTimingType)obj).getAssignedController()))
				((AssignmentTimingType)newObj).setAssignedController((LinCommunicationController) dictionary.get(((AssignmentTimingType)obj).getAssignedController()));
			else
				EcuExtractErrorHandler.arobjectInvalidReference(obj, "LinCommunicationController invalid reference");
		}
		if (obj instanceof AssignFrameIdTiming) {
			if (isValidRef(((AssignFrameIdTiming)obj).getAssignedFrameTriggering()))
				((AssignFrameIdTiming)newObj).setAssignedFrameTriggering((LinFrameTriggering) dictionary.get(((AssignFrameIdTiming)obj).getAssignedFrameTriggering()));
			else
				EcuExtractErrorHandler.arobjectInvalidReference(obj, "LinFrameTriggering invalid reference");
		}
		if (obj instanceof UnassignFrameIdTiming) {
			if (isValidRef(((UnassignFrameIdTiming)obj).getUnassignedFrameTriggering()))
				((UnassignFrameIdTiming)newObj).setUnassignedFrameTriggering((LinFrameTriggering) dictionary.get(((UnassignFrameIdTiming)obj).getUnassignedFrameTriggering()));
			else
				EcuExtractErrorHandler.arobjectInvalidReference(obj, "LinFrameTriggering invalid reference");
		}		
		return newObj;
	}
	
	public AbsolutelyScheduledTiming ecuExtract(AbsolutelyScheduledTiming obj) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (AbsolutelyScheduledTiming) dicObj;
		AbsolutelyScheduledTiming newObj = EcoreUtil.copy(obj);
		dictionary.put(obj, newObj);		
		return newObj;
	}
	
	/**
	 * Copies a gateway of the target ECU. All frame mappings are kept. IPdu mappings are kept when
	 * both ends are valid and either the source triggering is in the In list or the target is in
	 * the Out list; signal mappings go through the analogous test on the two maps. For example, a
	 * mapping from a PDU this ECU receives to one it does not send is still kept, because either
	 * side suffices.
	 */
	public Gateway ecuExtract(Gateway obj, HashMap<ISignalToIPduMapping, List<ISignalTriggering>> getSignalTriggeringIn, HashMap<ISignalToIPduMapping, List<ISignalTriggering>> getSignalTriggeringOut, List<IPduTriggering> getIPDUTriggeringIn, List<IPduTriggering> getIPDUTriggeringOut) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (Gateway) dicObj;		
		Gateway newObj = (Gateway) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);
		dictionary.put(obj, newObj);
		
		// The ECU copy comes from topology extraction; without it the gateway copy gets no ECU.
		newObj.setEcu((EcuInstance) dictionary.get(obj.getEcu()));
		
		for (FrameMapping map : obj.getFrameMappings()) {
			newObj.getFrameMappings().add(ecuExtract(map));
		}	
		
		for (IPduMapping map : obj.getIPduMappings()) {
			if ((map.getSourceIPdu() != null) && (isValidRef(map.getSourceIPdu().getSourceIPdu())) && 
					(map.getTargetIPdu() != null) && (isValidRef(map.getTargetIPdu().getTargetIPdu()))) {
				if ((getIPDUTriggeringIn.contains(map.getSourceIPdu().getSourceIPdu()) || (getIPDUTriggeringOut.contains(map.getTargetIPdu().getTargetIPdu())))) { 
					newObj.getIPduMappings().add(ecuExtract(map));
				}
			}
		}	
		
		for (SignalMapping map : obj.getSignalMappings()) {
			if ( (isValidRef(map.getSourceSignal())) && 
				 (isValidRef(map.getTargetSignal())) && 	
				 ((getSignalTriggeringIn.get(map.getSourceSignal()) != null) || 
				  (getSignalTriggeringOut.get(map.getTargetSignal()) != null)) )
			{
				newObj.getSignalMappings().add(ecuExtract(map));
			}
		}			
		
		return newObj;
	}

	/**
	 * Copies the System for one ECU: its composition, SystemMapping and data mappings. It then
	 * rebuilds the direction lists and maps from the ports on the mapped ECU's channels, copies
	 * the gateways of currEcuInstance with them, and adds the cluster copies that topology
	 * extraction made. Clusters absent from the dictionary are skipped, so topology extraction
	 * must run first.
	 */
	public autosar3x.system.System ecuExtract(autosar3x.system.System obj, EcuInstance currEcuInstance, SwcToEcuMapping mySwCompToEcuMapping) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) return (autosar3x.system.System) dicObj;
		
		autosar3x.system.System newObj = (autosar3x.system.System) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);		
		dictionary.put(obj, newObj);
		
		// With no mapped components the copy gets no composition. Otherwise the whole composition
		// is deep-copied and its root type pointed at that type's dictionary copy, which is null
		// if the type has no copy yet.
		if (!mySwCompToEcuMapping.getComponents().isEmpty()) {
			// Always take the full system composition that is searchable, from which only 
			// the relevant pieces will be associated to the target ECU and corresponding SWComponents
			SoftwareComposition newSoftComp = EcoreUtil.copy(obj.getSoftwareComposition());
			newObj.setSoftwareComposition(newSoftComp);		
			newSoftComp.setSoftwareComposition((CompositionType) dictionary.get(obj.getSoftwareComposition().getSoftwareComposition()));
			dictionary.put(obj.getSoftwareComposition(), newSoftComp);
		}
		
		if (obj.getMapping() != null) {
			newObj.setMapping(ecuExtract(obj.getMapping(), mySwCompToEcuMapping, currEcuInstance));
			ecuExtractMapping(obj.getMapping(), mySwCompToEcuMapping, currEcuInstance);
		}
		
		// Collects the signal mappings of each SignalIPdu that sits directly in one of the
		// packages EObjectUtil returns for the System's package. Their order decides which mapping
		// becomes the key in the maps below.
		List<ARPackage> arPackages = EObjectUtil.getAllInstancesOf(obj.getARPackage(), ARPackage.class);
		
		List<ISignalToIPduMapping> signalToPduMappingList = new ArrayList<ISignalToIPduMapping>();
		
		for(ARPackage arPackage : arPackages)
	    {
	    	for(PackageableElement packageableElement : arPackage.getElements())
			{
				if (packageableElement instanceof SignalIPdu)
				{
					SignalIPdu signalToPdu = (SignalIPdu)packageableElement;
					for(ISignalToIPduMapping iSignalToIPduMapping : signalToPdu.getSignalToPduMappings())
					{
						signalToPduMappingList.add(iSignalToIPduMapping);
					}
				}
			}
	    }
		
		// Channels come from the ECU of mySwCompToEcuMapping, one per connector, and can be null;
		// both loops skip null entries.
		List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();
		
		for (CommunicationConnector cc : mySwCompToEcuMapping.getEcuInstance().getConnectors()) 
		{         
              channels.add(cc.getChannel());			
		}  
		
		// Each port goes through the checks in order. A missing connector, a connector without an
		// ECU, or a missing direction prints a warning and skips the port. Only ports on the
		// mapped ECU whose triggering has a signal are then matched by direction.
		getSignalTriggeringIn = new HashMap<ISignalToIPduMapping, List<ISignalTriggering>>();
		getSignalTriggeringOut = new HashMap<ISignalToIPduMapping, List<ISignalTriggering>>();
		
		for (PhysicalChannel channel : channels)	
		{
			if (channel != null)
			{
				for(ISignalTriggering iSignalTriggering : channel.getISignalTriggerings())
				{	
					for(SignalPort signalPort : iSignalTriggering.getISignalPorts())
					{
						if ( signalPort.getCommunicationConnector() == null)
						{
							System.err.println("Warning : unconsistent Connector on SignalPort :" + signalPort.getShortName() + "  on iSignalTriggering  : " +iSignalTriggering.getShortName() );
						}
						else
						if (signalPort.getCommunicationConnector().getEcuInstance() == null)
						{
							System.err.println("Warning : unconsistent EcuInstance on Connector :" + signalPort.getCommunicationConnector().getShortName()+ 
								"on SignalPort :"+  signalPort.getShortName() +
								"  on iSignalTriggering  : " +iSignalTriggering.getShortName()		);
								
						}
						else
						if (signalPort.getCommunicationDirection() == null)
						{
							System.err.println("Warning : unconsistent Direction of Connector on on SignalPort :" + signalPort.getShortName() + "  on iSignalTriggering  : " +iSignalTriggering.getShortName() );
						}
						else
						if( signalPort.getCommunicationConnector().getEcuInstance().equals( mySwCompToEcuMapping.getEcuInstance() ) )
						{	
								if (iSignalTriggering.getSignal()==null)
								{
									System.err.println("Warning : missing ISignal referenced in ISignalTriggering : "  + iSignalTriggering.getShortName() );
								} else
								{
								// iSignal triggerings must be extracted for an ecu extrator over the communication matrix, using only the communicationDirection
								if (signalPort.getCommunicationDirection() == communicationDirectionType.IN )
									{
										for(ISignalToIPduMapping iSignalToIPduMapping : signalToPduMappingList)
										{
											if( iSignalToIPduMapping.getSignal() == null)
											{
												System.err.println("Warning : missing ISignal referenced in SignalToPduMapping : " + iSignalToIPduMapping.getShortName());	
											} else
											{
												if( iSignalToIPduMapping.getSignal().equals( iSignalTriggering.getSignal() ) )
												{
													// The break stops at the first matching mapping, so
													// a signal mapped into two PDUs is keyed only under
													// the first one found.
													List<ISignalTriggering> ISignalTriggeringInTmp = new ArrayList<ISignalTriggering>(); 			
													getSignalTriggeringIn.put(iSignalToIPduMapping, ISignalTriggeringInTmp);
													getSignalTriggeringIn.get(iSignalToIPduMapping).add(iSignalTriggering);
													break;
												}
											}
										}
									}
								if (signalPort.getCommunicationDirection() == communicationDirectionType.OUT )
									{
										for(ISignalToIPduMapping iSignalToIPduMapping : signalToPduMappingList)
										{
											if( iSignalToIPduMapping.getSignal() == null)
											{
												System.err.println("Warning : missing ISignal referenced in SignalToPduMapping : " + iSignalToIPduMapping.getShortName());	
											} else
											{
												if( iSignalToIPduMapping.getSignal().equals( iSignalTriggering.getSignal() ) )
												{
													List<ISignalTriggering> ISignalTriggeringOutTmp = new ArrayList<ISignalTriggering>(); 
													getSignalTriggeringOut.put(iSignalToIPduMapping, ISignalTriggeringOutTmp);
													getSignalTriggeringOut.get(iSignalToIPduMapping).add(iSignalTriggering);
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
		}
			
		getIPDUTriggeringIn = new ArrayList<IPduTriggering>(); 
		getIPDUTriggeringOut = new ArrayList<IPduTriggering>();
		
		for (PhysicalChannel channel : channels)
		{
			if (channel != null)
			{
				for(IPduTriggering iPduTriggering : channel.getIPduTriggerings())
				{
					for(IPduPort iPduPort : iPduTriggering.getIPduPorts())
					{
						if ( iPduPort.getCommunicationConnector() == null)
						{
							System.err.println("Warning : unconsistent Connector on iPDUPort :" + iPduPort.getShortName() + "  on iPduTriggering  : " +iPduTriggering.getShortName());
						}
						else	
						if (iPduPort.getCommunicationConnector().getEcuInstance() == null)
						{
							System.err.println("Warning : unconsistent EcuInstance on Connector :" + iPduPort.getCommunicationConnector().getShortName() + 
								"on iPDUPort :" +iPduPort.getShortName() +
								"  on iPduTriggering  : " +iPduTriggering.getShortName());
						}
						else
						if (iPduPort.getCommunicationDirection() == null)
						{
							System.err.println("Warning : unconsistent Direction of Connector on on iPDUPort :" + iPduPort.getShortName() + "  on iPduTriggering  : " +iPduTriggering.getShortName() ) ;
						}
						else
						if ( iPduPort.getCommunicationConnector().getEcuInstance().equals( mySwCompToEcuMapping.getEcuInstance() ) )
						{
							if ( iPduPort.getCommunicationDirection() == communicationDirectionType.IN )
							{	
								getIPDUTriggeringIn.add(iPduTriggering);
							}
							else
							{
								getIPDUTriggeringOut.add(iPduTriggering);
							}
						}					 
					}
				}
			}
		}
			
		
		// Only gateways whose ECU is currEcuInstance, compared by identity, are copied, using the
		// direction data rebuilt just above.
		for (FibexElement fe : obj.getFibexElements()) 
		{		
			if (fe instanceof Gateway) 
			{
				Gateway gtw = (Gateway) fe;
				if (gtw.getEcu() == currEcuInstance) 
				{
					newObj.getFibexElements().add(ecuExtract(gtw, getSignalTriggeringIn, getSignalTriggeringOut, getIPDUTriggeringIn, getIPDUTriggeringOut));
				}
			}
		}


		// Clusters are appended in source order after the gateway copies, but only the ones
		// topology extraction copied.
		for (FibexElement fe : obj.getFibexElements()) 
		{		
			if (fe instanceof CommunicationCluster) 
			{
				CommunicationCluster cc = (CommunicationCluster) fe;
				if (dictionary.get(cc) != null)
				{
					newObj.getFibexElements().add((CommunicationCluster) dictionary.get(cc));			
				}
			}
		}	

		return newObj;
	}
	
	/**
	 * Completes the System copy. It creates copies of the signal groups and PDU groups that
	 * contain extracted members, and links nested PDU groups along the path to extracted
	 * sub-groups. It then replaces the ECU copy's associated groups with their copies and
	 * finalizes the software mapping. The group passes need the System to belong to a resource in
	 * a resource set; otherwise they are skipped.
	 */
	@SuppressWarnings("unchecked")
	public void ecuExtractFinalize(autosar3x.system.System obj, EcuInstance currEcuInstance, SwcToEcuMapping mySwCompToEcuMapping, List<SystemSignal> newSystemSignals) {
		
		autosar3x.system.System newObj = (autosar3x.system.System) dictionary.get(obj);
		// Create the SystemSignalGroups containing extracted SystemSignals.
		Resource resource = ((EObject) obj).eResource();
		if ((resource != null) && (resource.getResourceSet() != null)){
			for (SystemSignalGroup ssg : EcuExtractUtil.getAllInstancesOf(SystemSignalGroup.class, resource.getResourceSet())) {
				SystemSignalGroup newSsg = null;
				// A group is extracted on its first member that has a copy; later members reuse
				// that group copy through the dictionary.
				for (SystemSignal sig2 : ssg.getSystemSignals()) {
					SystemSignal newSig2 = (SystemSignal)dictionary.get(sig2);
					if (newSig2 != null) {
						newSsg = ecuExtract(ssg);
						if (newSsg != null)
							newSsg.getSystemSignals().add(newSig2);
					}
				} 
			}						
		}
			
		if ((resource != null) && (resource.getResourceSet() != null)){
			for (IPduGroup ipdugrp : EcuExtractUtil.getAllInstancesOf(IPduGroup.class, resource.getResourceSet())) {
				IPduGroup newIPduGrp = null;
				// A group is extracted when any member PDU or any direct sub-group already has a
				// copy, and each copied member is added to it.
				for (SignalIPdu sigipdu : ipdugrp.getIPdus()) {
					if (dictionary.get(sigipdu) != null) {
						newIPduGrp = ecuExtract(ipdugrp);
						if (newIPduGrp != null)
							newIPduGrp.getIPdus().add((SignalIPdu)dictionary.get(sigipdu));
					}
				} 
				for (IPduGroup ipdusubgrp : ipdugrp.getContainedIPduGroups()) {
					if (dictionary.get(ipdusubgrp) != null) {
						newIPduGrp = ecuExtract(ipdugrp);
						if (newIPduGrp != null)
							newIPduGrp.getContainedIPduGroups().add((IPduGroup)dictionary.get(ipdusubgrp));
					}
				} 				
			}				
			// It is possible to have groups partially copied, create the missing pieces
			for (IPduGroup ipdugrp : EcuExtractUtil.getAllInstancesOf(IPduGroup.class, resource.getResourceSet())) {
				// Nested case: for each group, every sub-group at any depth that has a copy gets
				// the chain of parents above it copied and linked. For example, with A containing
				// B containing C and only C copied, B is extracted and links C, then A is
				// extracted and links B.
				List<IPduGroup> allSubIPduGroups = getAllSubIPduGroups(ipdugrp);
				for (IPduGroup subgrp : allSubIPduGroups) {
					if (dictionary.get(subgrp) != null) {
						extractIPduGroupPath(ipdugrp, subgrp);
					}
				}
			}
				
			// The ECU copy's associated groups are cleared and refilled with copies only, so
			// source groups without a copy are dropped. This step needs the ECU copy from topology
			// extraction.
			EcuInstance newEcuInstance = (EcuInstance) dictionary.get(currEcuInstance);
			newEcuInstance.getAssociatedIPduGroups().clear();
			for (IPduGroup ipdugrp : currEcuInstance.getAssociatedIPduGroups()) {
				if (dictionary.get(ipdugrp) != null)
					newEcuInstance.getAssociatedIPduGroups().add((IPduGroup)dictionary.get(ipdugrp));				
			}
		}		
		
		// The software-mapping finalization runs whether or not the resource checks above passed.
		ecuExtractFinalize(mySwCompToEcuMapping, currEcuInstance, newSystemSignals);
	}


	/**
	 * Depth-first search from ipdugrp for finalsubgrp. On the way back, each group on the path is
	 * extracted and given its child's copy, skipping duplicates. It stops at the first path found
	 * and returns whether one exists.
	 */
	private boolean extractIPduGroupPath(IPduGroup ipdugrp, IPduGroup finalsubgrp) {
		if (ipdugrp.getContainedIPduGroups().contains(finalsubgrp)) {
			IPduGroup newIPduGrp = ecuExtract(ipdugrp);
			IPduGroup newSubGrp = (IPduGroup)dictionary.get(finalsubgrp);
			if ( (newIPduGrp != null) && (!newIPduGrp.getContainedIPduGroups().contains(newSubGrp))) {
				newIPduGrp.getContainedIPduGroups().add(newSubGrp);
			}
			return true;
		}
		for (IPduGroup subgrp : ipdugrp.getContainedIPduGroups()) {
			if (extractIPduGroupPath(subgrp, finalsubgrp)) {
				IPduGroup newIPduGrp = ecuExtract(ipdugrp);
				IPduGroup newSubGrp = (IPduGroup)dictionary.get(subgrp);
				if ( (newIPduGrp != null) && (!newIPduGrp.getContainedIPduGroups().contains(newSubGrp))) {
					newIPduGrp.getContainedIPduGroups().add(newSubGrp);
				}
				// Path found. No need to look for more in the neighborhood.
				return true;
			}
		}
		// No path found in the neighborhood.
		return false;	
	}

	/**
	 * Builds a preorder list of all nested groups. A group reachable through two parents appears
	 * twice, which only repeats work in the caller.
	 */
	private List<IPduGroup> getAllSubIPduGroups(IPduGroup ipdugrp) {
		List<IPduGroup> subgroups = new ArrayList<IPduGroup>();
		for (IPduGroup subgrp : ipdugrp.getContainedIPduGroups()) {
			subgroups.add(subgrp);
			subgroups.addAll(getAllSubIPduGroups(subgrp));
		}
		return subgroups;
	}
	
	/**
	 * Rewrites the copied SwcToEcuMapping and SystemMapping to point at copies. It builds the
	 * implementation mappings, sets the ECU copy, rebuilds the ECU mapping components and fixes
	 * the data mappings. Each step branches on the hierarchical option. Flat mode replaces
	 * composition paths with one leaf prototype, which the dictionary stores keyed by the source
	 * SwCompToEcuMappingComponent itself. Hierarchical mode maps target and path prototypes one by
	 * one.
	 */
	public void ecuExtractFinalize(SwcToEcuMapping mySwCompToEcuMapping, EcuInstance currEcuInstance, List<SystemSignal> newSystemSignals) {
		SwcToEcuMapping newMySwCompToEcuMapping = (SwcToEcuMapping) dictionary.get(mySwCompToEcuMapping);
		SystemMapping sourceSystemMapping = mySwCompToEcuMapping.getSystemMapping();
		SystemMapping newSystemMapping = newMySwCompToEcuMapping.getSystemMapping();
		
		if (!ecuExtract.isExtractCompositionTypesHierarchically()) {
			// ---------------------------------------------------------------------------------------
			// Finalize SystemMapping.SwImplMapping, where the CompositionType elements needs to be reduced to leaf ComponentPrototype
			// elements. The target component prototypes are retrieved from the
			// SwCompToEcuMapping which contains, among other things, all the
			// required information about those elements.
			// ---------------------------------------------------------------------------------------
			
			// For each SwCompToImplMapping of the source we need to create the equivalent copied data
			// for the extracted system.
			for (SwcToImplMapping sourceImplMap : sourceSystemMapping.getSwImplMappings()) {
				SwcImplementation oldImpl = sourceImplMap.getComponentImplementation();
				SwcImplementation newImpl = (SwcImplementation) dictionary.get(oldImpl);
				if (newImpl == null) {
					// Implementation is not relevant for the extracted configuration
					continue;
				}
				// The ComponentImplementation is also relevant for the extracted configuration
				// We need to check if we need all the components mappings
				SwcToImplMapping newImplMap = EcoreUtil.copy(sourceImplMap);
				newImplMap.setComponentImplementation(newImpl);
				List<SwCompToImplMappingComponent> toRemove = new ArrayList<SwCompToImplMappingComponent>();
				// A component of the copied implementation mapping survives only if some source
				// ECU mapping component's equivalent in this copy is that very component and has a
				// prototype copy. Otherwise it is collected and removed after the loop, and an
				// implementation mapping left empty is not added.
				for (SwCompToImplMappingComponent newImplMapComp : newImplMap.getComponents()) {
					boolean found = false;
					for (SwCompToEcuMappingComponent iref : mySwCompToEcuMapping
							.getComponents()) {
						SwCompToImplMappingComponent newSearchedImplMapComp = SwcToEcuMapping_ExtendedApi
								.findEquivalentSwCompToImplMappingComponentOf(iref,
										newImplMap);
						if (newSearchedImplMapComp == newImplMapComp) {
							ComponentPrototype newCp = (ComponentPrototype)dictionary
									.get(iref);
							// Skipping here leaves found false, so the component is removed unless
							// a later ECU mapping component also matches it and has a copy.
							if (newCp == null) {
								// The referenced component prototype is not available in the new extracted package
								continue;
							}
							newImplMapComp.getComponentPrototypes().clear();
							newImplMapComp
									.setTargetComponentPrototype(newCp);
							SoftwareComposition softcomp = iref
									.getSoftwareComposition();
							SoftwareComposition newSoftComp = (SoftwareComposition) dictionary
									.get(softcomp);
							if (newSoftComp != null) {
								newImplMapComp.setSoftwareComposition(newSoftComp);
							}
							found = true;
							break;
						}
					}
					if (!found) {
						toRemove.add(newImplMapComp);
						continue;
					}
				}
				newImplMap.getComponents().removeAll(toRemove);
				if (!newImplMap.getComponents().isEmpty()) {
					newSystemMapping.getSwImplMappings().add(newImplMap);
				}
			}			
		} else {
			for (SwcToImplMapping sourceImplMap : sourceSystemMapping.getSwImplMappings()) {
				SwcImplementation oldImpl = sourceImplMap.getComponentImplementation();
				SwcImplementation newImpl = (SwcImplementation) dictionary.get(oldImpl);
				if (newImpl == null) {
					// Implementation is not relevant for the extracted configuration
					continue;
				}
				// The Component Implementation is also relevant
				SwcToImplMapping newImplMap = EcoreUtil.copy(sourceImplMap);
				newImplMap.setComponentImplementation(newImpl);
			
				List<SwCompToImplMappingComponent> toRemove = new ArrayList<SwCompToImplMappingComponent>();
				// The new component mapping have referencess that need to be fixed to the copied objects.
				for (SwCompToImplMappingComponent newImplMapComp : newImplMap.getComponents()) {
					boolean doSet = true;
					// If there is no mapping associated to the target of this 
					// SwCompToImplMappingComponent, this means it is irrelevant for the extracted configuration
					ComponentPrototype newTarget = (ComponentPrototype)dictionary.get(newImplMapComp.getTargetComponentPrototype());
					if (newTarget == null ) {
						// Silent ignore
						toRemove.add(newImplMapComp);
						doSet = false;
						continue;
					} else {
						newImplMapComp.setTargetComponentPrototype(newTarget);
					}
				
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(newImplMapComp.getSoftwareComposition());
					if (newSoftComp != null) {
						newImplMapComp.setSoftwareComposition(newSoftComp);
					}
					// Deal with the possible internal paths
					List<ComponentPrototype> newPathComponentPrototypes = new ArrayList<ComponentPrototype>(); 					
					for (ComponentPrototype pathProto : newImplMapComp.getComponentPrototypes() ){
						ComponentPrototype newComponentPrototype = (ComponentPrototype)dictionary
								.get(pathProto);
						if (newComponentPrototype == null) {
							doSet = false;
							break;
						} else {
							newPathComponentPrototypes.add(newComponentPrototype);
						}
					}
					if (!doSet) {
						toRemove.add(newImplMapComp);
						continue;
					} else {
						if (!newImplMapComp.getComponentPrototypes().isEmpty() && doSet) {
							newImplMapComp.getComponentPrototypes().clear();
							newImplMapComp.getComponentPrototypes().addAll(newPathComponentPrototypes);
						}
					}					
				}
				newImplMap.getComponents().removeAll(toRemove);
				if (!newImplMap.getComponents().isEmpty()) {
					newSystemMapping.getSwImplMappings().add(newImplMap);
				}
		
			}
		}
		
		// ---------------------------------------------------------------------------------------
		// Finalize EcuInstance, change of the target ECU instance in swToEcuMapping
		// ---------------------------------------------------------------------------------------		
		newMySwCompToEcuMapping.setEcuInstance(newECUInstance);
		
		// ---------------------------------------------------------------------------------------
		// Finalize SwcToEcuMapping.SwCompToEcuMapping, where the CompositionType elements needs to be reduced to leaf ComponentPrototype
		// elements.
		// ---------------------------------------------------------------------------------------
		if (!ecuExtract.isExtractCompositionTypesHierarchically()) {
			// irefs is the source mapping's list, so clearing the copy's list does not affect the
			// loop. A new component is created for each source component that has a prototype
			// copy, and the others are dropped.
			List<SwCompToEcuMappingComponent> irefs = mySwCompToEcuMapping.getComponents();
			newMySwCompToEcuMapping.getComponents().clear();
			for (SwCompToEcuMappingComponent iref : irefs) {
				ComponentPrototype newCp = (ComponentPrototype)dictionary.get(iref);
				if (newCp != null) {
					SwCompToEcuMappingComponent swCompToEcuMappingComponent = Autosar3xFactory.eINSTANCE
							.createSwCompToEcuMappingComponent();
					newMySwCompToEcuMapping.getComponents().add(swCompToEcuMappingComponent);
					swCompToEcuMappingComponent.setTargetComponentPrototype(newCp);
					SoftwareComposition softcomp = iref.getSoftwareComposition();
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(softcomp);
					if (newSoftComp != null) {
						swCompToEcuMappingComponent.setSoftwareComposition(newSoftComp);
					}
				}
			}		
		} else {
			// Hierarchical mode rewrites the target, path and composition of each copied component
			// in place through dictionary lookups, keeping the path order.
			for (SwCompToEcuMappingComponent ecuMapComp : newMySwCompToEcuMapping.getComponents()) {
				ecuMapComp.setTargetComponentPrototype((ComponentPrototype)dictionary.get(ecuMapComp.getTargetComponentPrototype()));
				List<ComponentPrototype> pathComponentPrototypes = new ArrayList<ComponentPrototype>();
				pathComponentPrototypes.addAll(ecuMapComp.getComponentPrototypes());
				ecuMapComp.getComponentPrototypes().clear();
				for (ComponentPrototype pathProto : pathComponentPrototypes) {
					ecuMapComp.getComponentPrototypes().add((ComponentPrototype)dictionary.get(pathProto)); 					
				}
				SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(ecuMapComp.getSoftwareComposition());
				if (newSoftComp != null) {
					ecuMapComp.setSoftwareComposition(newSoftComp);
				}
			}
		}
		
		// ecuExtractMapping deep-copied the data mappings, so they still point at source objects.
		// Here each sender-receiver mapping is pointed at copies of its signal or group, data
		// element, port prototype and composition. It is dropped if the signal, the port's
		// component type or the composition has no copy. In flat mode it also needs a source ECU
		// mapping component in the same context with a prototype copy, which becomes its only path
		// entry.
		if (!ecuExtract.isExtractCompositionTypesHierarchically()) {
			List<DataMapping> toRemove = new ArrayList<DataMapping>();
			for (DataMapping newDataMap : newSystemMapping.getDataMappings()) {
				if (newDataMap instanceof SenderReceiverToSignalMapping) {
					SenderReceiverToSignalMapping newSigMap = (SenderReceiverToSignalMapping)newDataMap;
					SystemSignal newSig = (SystemSignal)dictionary.get(newSigMap.getSignal());
					newSigMap.setSignal(newSig);
					SenderReceiverToSignalMappingDataElement pivot = newSigMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary.get(
						pivot.getPortPrototype().getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(
						pivot.getSoftwareComposition());
					boolean found = false;
					if ( (newSig != null) && (newComp != null) && (newSoftComp != null)) {
						pivot.setDataElement(extractSoftware.ecuExtract(
								pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware.ecuExtract(
							pivot.getPortPrototype(), newComp,
							newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						// The context is matched against the source ECU mapping components.
						for (SwCompToEcuMappingComponent sourceEcuMapComp : mySwCompToEcuMapping.getComponents()) {
							// The first matching component that has a copy wins; a matching one
							// without a copy is skipped and the search goes on.
							if (SenderReceiverToSignalMapping_ExtendedApi.sameContext(newSigMap, sourceEcuMapComp)) {
								ComponentPrototype newCp = (ComponentPrototype) dictionary.get(sourceEcuMapComp);
								if (newCp != null ) {
									pivot.getComponentPrototypes().clear();
									pivot.getComponentPrototypes().add(newCp);
									found = true;
									break;
								}
							}
						}
					}
					// Mappings are collected and removed after the loop, since removing from the
					// list while iterating over it would break the iteration.
					if (!found) {
						toRemove.add(newDataMap);
					}
				}
				if (newDataMap instanceof SenderReceiverToSignalGroupMapping) {
					SenderReceiverToSignalGroupMapping newSigGrpMap = (SenderReceiverToSignalGroupMapping)newDataMap;
					SystemSignalGroup newSigGrp = (SystemSignalGroup)dictionary.get(newSigGrpMap.getSignalGroup());
					newSigGrpMap.setSignalGroup(newSigGrp);
					SenderReceiverToSignalGroupMappingDataElement pivot = newSigGrpMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary.get(
						pivot.getPortPrototype().getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(
						pivot.getSoftwareComposition());
					boolean found = false;
					if ( (newSigGrp != null) && (newComp != null) && ( newSoftComp != null)) {
						pivot.setDataElement(extractSoftware.ecuExtract(
								pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware.ecuExtract(
							pivot.getPortPrototype(), newComp,
							newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						// The context is matched against the source ECU mapping components.
						for (SwCompToEcuMappingComponent sourceEcuMapComp : mySwCompToEcuMapping.getComponents()) {
							if (SenderReceiverToSignalGroupMapping_ExtendedApi.sameContext(newSigGrpMap, sourceEcuMapComp)) {
								ComponentPrototype newCp = (ComponentPrototype) dictionary.get(sourceEcuMapComp);
								if (newCp != null ) {
									pivot.getComponentPrototypes().clear();
									pivot.getComponentPrototypes().add(newCp);
									found = true;
									break;
								}
							}
						}
					}
					if (!found) {
						toRemove.add(newDataMap);
					}					
				}
			}
			newSystemMapping.getDataMappings().removeAll(toRemove);						
			
		} else {
			// Hierarchical mode applies the same null checks but keeps the path prototypes,
			// replacing each one with its copy.
			List<DataMapping> toRemove = new ArrayList<DataMapping>();
			for (DataMapping newDataMap : newSystemMapping.getDataMappings()) {
				if (newDataMap instanceof SenderReceiverToSignalMapping) {
					SenderReceiverToSignalMapping newSigMap = (SenderReceiverToSignalMapping)newDataMap;
					SystemSignal newSig = (SystemSignal)dictionary.get(newSigMap.getSignal());
					newSigMap.setSignal(newSig);
					SenderReceiverToSignalMappingDataElement pivot = newSigMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary.get(
						pivot.getPortPrototype().getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(
							pivot.getSoftwareComposition());
					if ( (newSig != null) && (newComp != null) && (newSoftComp != null)) {
						pivot.setDataElement(extractSoftware.ecuExtract(
								pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware.ecuExtract(
							pivot.getPortPrototype(), newComp,
							newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						List<ComponentPrototype> componentPrototypes = new ArrayList<ComponentPrototype>(pivot.getComponentPrototypes());
						pivot.getComponentPrototypes().clear();
						for (ComponentPrototype proto : componentPrototypes) {
							pivot.getComponentPrototypes().add((ComponentPrototype)dictionary.get(proto));
						}
					}
					else
					{
						toRemove.add(newDataMap);						
					}
				}
				if (newDataMap instanceof SenderReceiverToSignalGroupMapping) {
					SenderReceiverToSignalGroupMapping newSigGrpMap = (SenderReceiverToSignalGroupMapping)newDataMap;
					SystemSignalGroup newSigGrp = (SystemSignalGroup)dictionary.get(newSigGrpMap.getSignalGroup());
					newSigGrpMap.setSignalGroup(newSigGrp);
					SenderReceiverToSignalGroupMappingDataElement pivot = newSigGrpMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary.get(
						pivot.getPortPrototype().getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(
						pivot.getSoftwareComposition());
					if ( (newSigGrp != null) && (newComp != null) && (newSoftComp != null)) {
						pivot.setDataElement(extractSoftware.ecuExtract(
								pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware.ecuExtract(
							pivot.getPortPrototype(), newComp,
							newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						List<ComponentPrototype> componentPrototypes = new ArrayList<ComponentPrototype>();
						componentPrototypes.addAll(pivot.getComponentPrototypes());
						pivot.getComponentPrototypes().clear();
						for (ComponentPrototype proto : componentPrototypes) {
							pivot.getComponentPrototypes().add((ComponentPrototype)dictionary.get(proto));
						}
					}
					else
					{
						toRemove.add(newDataMap);						
					}
				}
			}				
			newSystemMapping.getDataMappings().removeAll(toRemove);						
		}		
	}

	/**
	 * Unlike the other overloads this one does not check the dictionary first, so each call makes
	 * a new copy and replaces the dictionary entry. The SwcToEcuMapping is deep-copied and
	 * registered. Only the resource estimations of currEcuInstance, compared by identity, are
	 * deep-copied.
	 */
	public SystemMapping ecuExtract(SystemMapping obj, SwcToEcuMapping mySwCompToEcuMapping, EcuInstance currEcuInstance) {
		SystemMapping newObj = (SystemMapping) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);
		SwcToEcuMapping newSwCompToEcuMapping = EcoreUtil.copy(mySwCompToEcuMapping);
		newObj.getSwMappings().add(newSwCompToEcuMapping);
		dictionary.put(mySwCompToEcuMapping, newSwCompToEcuMapping);
		
		for (EcuResourceEstimation ere : obj.getResourceEstimations()) {
			if (ere.getEcuInstance() == currEcuInstance)
				newObj.getResourceEstimations().add(EcoreUtil.copy(ere));
		}
		
		// The ECU copy is looked up rather than extracted, so it is null unless topology
		// extraction has already run for currEcuInstance.
		newSwCompToEcuMapping.setEcuInstance((EcuInstance)dictionary.get(currEcuInstance)); 
		
		return newObj;
	}

	/**
	 * Copies each data mapping that touches a component mapped to the ECU; the three type tests
	 * are independent checks on each entry. ecuExtract(SystemMapping) must run first, because its
	 * copy is read from the dictionary.
	 */
	public void ecuExtractMapping(SystemMapping obj, SwcToEcuMapping mySwCompToEcuMapping, EcuInstance currEcuInstance) {
		SystemMapping newObj = (SystemMapping)dictionary.get(obj);
		
		for (DataMapping dm : obj.getDataMappings()) {
			if ( (dm instanceof SenderReceiverToSignalMapping) && 
				mustBeExtracted((SenderReceiverToSignalMapping)dm, mySwCompToEcuMapping))
				ecuExtract((SenderReceiverToSignalMapping)dm, newObj);
			if ( (dm instanceof SenderReceiverToSignalGroupMapping) &&
				mustBeExtracted((SenderReceiverToSignalGroupMapping)dm, mySwCompToEcuMapping))
				ecuExtract((SenderReceiverToSignalGroupMapping)dm, newObj);
			if ( (dm instanceof ClientServerToSignalGroupMapping) &&
				mustBeExtracted((ClientServerToSignalGroupMapping)dm, mySwCompToEcuMapping))
				ecuExtract((ClientServerToSignalGroupMapping)dm, newObj);		
		}
	}

	/**
	 * Returns true on the first ECU mapping component that shares the mapping's context. A mapping
	 * without a data element is never extracted, and an ECU mapping without components gives
	 * false.
	 */
	public Boolean mustBeExtracted(SenderReceiverToSignalMapping obj, SwcToEcuMapping mySwCompToEcuMapping) {
		for(SwCompToEcuMappingComponent cp : mySwCompToEcuMapping.getComponents())	{
			if ( (obj.getDataElement() != null) && 
				SenderReceiverToSignalMapping_ExtendedApi.sameContext(obj, cp))
				return true;
		}
		return false;
	}
	
	/**
	 * Deep-copies the mapping into the new SystemMapping and extracts its system signal so that
	 * finalization can find the copy. The copy's references still name source objects until
	 * ecuExtractFinalize rewrites them.
	 */
	public SenderReceiverToSignalMapping ecuExtract(SenderReceiverToSignalMapping obj, SystemMapping newSm) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SenderReceiverToSignalMapping) dicObj;
		SenderReceiverToSignalMapping newObj = EcoreUtil.copy(obj);
		newSm.getDataMappings().add(newObj);
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getSignal())) {
			ecuExtract(obj.getSignal());
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignal reference");
		}
		
		return newObj;
	}
	
	public Boolean mustBeExtracted(SenderReceiverToSignalGroupMapping obj, SwcToEcuMapping mySwCompToEcuMapping) {
		for(SwCompToEcuMappingComponent cp : mySwCompToEcuMapping.getComponents())	{
			if ( (obj.getDataElement() != null) && 
				SenderReceiverToSignalGroupMapping_ExtendedApi.sameContext(obj, cp))
				return true;
		}
		return false;
	}
	
	
	public SenderReceiverToSignalGroupMapping ecuExtract(SenderReceiverToSignalGroupMapping obj, SystemMapping newSm) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (SenderReceiverToSignalGroupMapping) dicObj;
		SenderReceiverToSignalGroupMapping newObj = EcoreUtil.copy(obj);
		newSm.getDataMappings().add(newObj);
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getSignalGroup())) {
			ecuExtract(obj.getSignalGroup());
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignalGroup reference");
		}
		
		return newObj;
	}
		
	/**
	 * Returns true when the mapped operation's prototype path includes the target prototype of any
	 * ECU mapping component.
	 */
	public Boolean mustBeExtracted(ClientServerToSignalGroupMapping obj, SwcToEcuMapping mySwCompToEcuMapping) {
		for(SwCompToEcuMappingComponent cp : mySwCompToEcuMapping.getComponents())	{
			if ( obj.getMappedOperation().getComponentPrototypes().contains(cp.getTargetComponentPrototype()))
				return true;
		}
		return false;
	}
	
	/**
	 * The request group is required and is reported when invalid. The response group is optional;
	 * it is checked and extracted only when set.
	 */
	public ClientServerToSignalGroupMapping ecuExtract(ClientServerToSignalGroupMapping obj, SystemMapping newSm) {
		Object dicObj = dictionary.get(obj);
		if (dicObj != null)
			return (ClientServerToSignalGroupMapping) dicObj;
		ClientServerToSignalGroupMapping newObj = EcoreUtil.copy(obj);
		newSm.getDataMappings().add(newObj);
		dictionary.put(obj, newObj);
		if (isValidRef(obj.getRequestGroup())) {
			ecuExtract(obj.getRequestGroup());
		}
		else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignalGroup reference");
		}
		if (obj.getResponseGroup() != null) {
			if (isValidRef(obj.getResponseGroup())) {
				ecuExtract(obj.getResponseGroup());
			}
			else {
				EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignalGroup reference");
			}			
		}
		
		return newObj;
	}
	
}
