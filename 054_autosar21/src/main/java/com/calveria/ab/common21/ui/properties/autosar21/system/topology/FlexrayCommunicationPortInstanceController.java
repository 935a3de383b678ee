/*
 * Backs a property page for a FlexRay communication port instance. Every method reads or writes
 * attributes of the model object passed in, and the class keeps no fields of its own. The port
 * reference can be set three ways: typed text that setPort strips and resolves, content assist
 * limited to ECUCommunicationPort, or a pick-list built from the ports of the instance's ECU. All
 * other methods are getter/setter pairs that hand the boxed value straight to the model, with no
 * conversion or range check, so a null from the page reaches the model unchanged.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.FlexrayCommunicationPortInstance;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * FlexrayCommunicationPortInstance controller which controls the FlexrayCommunicationPortInstance Property Page.
 */
public class FlexrayCommunicationPortInstanceController extends ECUCommunicationPortInstanceController {

	/**
	 * Returns the assigned port's reference name as text for the page field.
	 */
	public String getPort(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return IdentifiableUtil21.getRefName(currentFlexrayCommunicationPortInstance.getPort());
	}

	/**
	 * Turns text from the page back into a port reference. Text that is empty after cleaning
	 * clears the port; anything else is looked up as an ECUCommunicationPort.
	 */
	public void setPort(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, String currentString) {
		// Every "(unresolved)" occurrence is removed before trimming. So "Port_A (unresolved)"
		// becomes "Port_A", and a field holding only "(unresolved)" or blanks becomes empty.
		currentString = currentString.replace("(unresolved)", "").trim();
		// An empty string is treated as clearing the reference: null is stored and no lookup is
		// attempted.
		if(currentString.isEmpty()){
			currentFlexrayCommunicationPortInstance.setPort(null);
		}else{
			// The lookup is delegated to the parent controller and constrained to the
			// ECUCommunicationPort type.
			ECUCommunicationPort value = getOrCreateObjectByReference(currentFlexrayCommunicationPortInstance, currentString, ECUCommunicationPort.class);
			// A null lookup result leaves the existing port untouched instead of clearing it,
			// unlike the empty-text case above.
			if(value != null) {
				currentFlexrayCommunicationPortInstance.setPort(value);
			}
		}
	}

	/**
	 * Content assist for the port field. The current port, the typed input and the cursor position
	 * go to the parent's type-based proposal builder, restricted to ECUCommunicationPort; the
	 * boolean flag is interpreted there.
	 */
	public IContentProposal[] getPortContentAssistProposals(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, String input, int position) {
		IContentProposal[] proposals = getTypeBasedContentProposals(currentFlexrayCommunicationPortInstance, currentFlexrayCommunicationPortInstance.getPort(), input, position, true, ECUCommunicationPort.class);
		return proposals;
	}

	/**
	 * Lets the user pick a port from the ECU of this instance's ECU instance, offering only ports
	 * other than the one already assigned.
	 */
	public void portInsertAction(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		// The candidate list is built fresh on each call and is used only for the dialog below.
		List<ECUCommunicationPort> lst = new ArrayList<ECUCommunicationPort>();
		// With no ECU there are no ports to offer, so the method returns before any dialog opens.
		// This line dereferences getECUInstance() directly, so an ECU instance must be set.
		if (currentFlexrayCommunicationPortInstance.getECUInstance().getEcu()==null) return;
		// The ECU's ports may include other HWPort kinds; only ECUCommunicationPort ones are kept,
		// because setPort takes that type. For example, an ECU with three HWPorts, two of them
		// communication ports, yields a two-entry list.
		for (HWPort hw: currentFlexrayCommunicationPortInstance.getECUInstance().getEcu().getPorts()) {
			if (hw instanceof ECUCommunicationPort) lst.add((ECUCommunicationPort) hw);
		}
		// The currently assigned port is dropped so that only alternatives are shown. In the
		// example above, with one of the two ports assigned, a single choice remains.
		if (currentFlexrayCommunicationPortInstance.getPort()!=null) lst.remove(currentFlexrayCommunicationPortInstance.getPort());
		// Shows the filtered list through the inherited dialog helper and takes back the chosen
		// port.
		@SuppressWarnings("rawtypes")
		ECUCommunicationPort result = dialogUtil.inputfromlist(lst, "Ports");
		// A null result writes nothing, so the previous port stays assigned.
		if (result != null) currentFlexrayCommunicationPortInstance.setPort(result);
	}

	/**
	 * Integer accessor pair: the value is read from and written to the model as is, null included,
	 * with no bounds checked here.
	 */
	public Integer getAcceptedStartupRange(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getAcceptedStartupRange();
	}

	public void setAcceptedStartupRange(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setAcceptedStartupRange(value);
	}

	/**
	 * Boolean pair; the boxed type lets the page pass null as well as true or false.
	 */
	public Boolean getAllowHaltDueToClock(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getAllowHaltDueToClock();
	}

	public void setAllowHaltDueToClock(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Boolean value) {
		currentFlexrayCommunicationPortInstance.setAllowHaltDueToClock(value);
	}

	public Integer getAllowPassiveToActive(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getAllowPassiveToActive();
	}

	public void setAllowPassiveToActive(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setAllowPassiveToActive(value);
	}

	/**
	 * Same pass-through pattern as the pairs above; any Integer, including negatives, reaches the
	 * model unchanged.
	 */
	public Integer getClusterDriftDamping(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getClusterDriftDamping();
	}

	public void setClusterDriftDamping(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setClusterDriftDamping(value);
	}

	/**
	 * Channel A and channel B have separate pairs, and writing one never touches the other.
	 */
	public Integer getDelayCompensationA(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getDelayCompensationA();
	}

	public void setDelayCompensationA(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setDelayCompensationA(value);
	}

	public Integer getDelayCompensationB(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getDelayCompensationB();
	}

	public void setDelayCompensationB(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setDelayCompensationB(value);
	}

	/**
	 * Boolean pass-through; no other attribute is adjusted when this flag changes.
	 */
	public Boolean getDynamicSegmentEnable(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getDynamicSegmentEnable();
	}

	public void setDynamicSegmentEnable(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Boolean value) {
		currentFlexrayCommunicationPortInstance.setDynamicSegmentEnable(value);
	}

	public Integer getExternOffsetCorrection(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getExternOffsetCorrection();
	}

	public void setExternOffsetCorrection(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setExternOffsetCorrection(value);
	}

	public Integer getExternRateCorrection(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getExternRateCorrection();
	}

	public void setExternRateCorrection(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setExternRateCorrection(value);
	}

	/**
	 * The key slot ID is stored independently of the two key-slot flags below; no consistency
	 * between them is enforced here.
	 */
	public Integer getKeySlotID(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getKeySlotID();
	}

	public void setKeySlotID(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setKeySlotID(value);
	}

	public Boolean getKeySlotUsedForStartUp(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getKeySlotUsedForStartUp();
	}

	public void setKeySlotUsedForStartUp(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Boolean value) {
		currentFlexrayCommunicationPortInstance.setKeySlotUsedForStartUp(value);
	}

	public Boolean getKeySlotUsedForSync(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getKeySlotUsedForSync();
	}

	public void setKeySlotUsedForSync(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Boolean value) {
		currentFlexrayCommunicationPortInstance.setKeySlotUsedForSync(value);
	}

	public Integer getLatestTX(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getLatestTX();
	}

	public void setLatestTX(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setLatestTX(value);
	}

	public Integer getListenTimeout(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getListenTimeout();
	}

	public void setListenTimeout(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setListenTimeout(value);
	}

	/**
	 * Integer pass-through with no range check.
	 */
	public Integer getMaxDrift(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMaxDrift();
	}

	public void setMaxDrift(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setMaxDrift(value);
	}

	public Integer getMaximumDynamicPayloadLength(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMaximumDynamicPayloadLength();
	}

	public void setMaximumDynamicPayloadLength(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setMaximumDynamicPayloadLength(value);
	}

	/**
	 * Double-valued pair; fractional values go to the model without rounding.
	 */
	public Double getMicroPerMacroNom(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMicroPerMacroNom();
	}

	public void setMicroPerMacroNom(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Double value) {
		currentFlexrayCommunicationPortInstance.setMicroPerMacroNom(value);
	}

	/**
	 * The offset B pair comes before offset A in the class, but the two are independent and their
	 * order has no effect.
	 */
	public Integer getMicroInitialOffsetB(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMicroInitialOffsetB();
	}

	public void setMicroInitialOffsetB(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setMicroInitialOffsetB(value);
	}

	public Integer getMicroInitialOffsetA(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMicroInitialOffsetA();
	}

	public void setMicroInitialOffsetA(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setMicroInitialOffsetA(value);
	}

	public Integer getMicroPerCycle(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMicroPerCycle();
	}

	public void setMicroPerCycle(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setMicroPerCycle(value);
	}

	/**
	 * Double pass-through, like the other fractional pair.
	 */
	public Double getMicrotickDuration(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getMicrotickDuration();
	}

	public void setMicrotickDuration(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Double value) {
		currentFlexrayCommunicationPortInstance.setMicrotickDuration(value);
	}

	public Integer getSamplesPerMicrotick(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getSamplesPerMicrotick();
	}

	public void setSamplesPerMicrotick(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setSamplesPerMicrotick(value);
	}

	/**
	 * Boolean pass-through with no side effects on other attributes.
	 */
	public Boolean getSingleSlotEnabled(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getSingleSlotEnabled();
	}

	public void setSingleSlotEnabled(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Boolean value) {
		currentFlexrayCommunicationPortInstance.setSingleSlotEnabled(value);
	}

	public Boolean getStartUpNode(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getStartUpNode();
	}

	public void setStartUpNode(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Boolean value) {
		currentFlexrayCommunicationPortInstance.setStartUpNode(value);
	}

	/**
	 * Integer pass-through; the value is not checked against the key slot ID.
	 */
	public Integer getSyncSlot(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getSyncSlot();
	}

	public void setSyncSlot(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setSyncSlot(value);
	}

	/**
	 * The last pass-through pair, handled the same way as the others.
	 */
	public Integer getWakeUpPattern(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		return currentFlexrayCommunicationPortInstance.getWakeUpPattern();
	}

	public void setWakeUpPattern(FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance, Integer value) {
		currentFlexrayCommunicationPortInstance.setWakeUpPattern(value);
	}
}
