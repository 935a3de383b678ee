/*
 * Backs a property page for a LIN communication port instance, acting on the model object passed
 * to each method. The port reference is handled as in the FlexRay controller: typed text is
 * stripped and resolved, content assist is limited to ECUCommunicationPort, and a pick-list offers
 * the ECU's communication ports minus the assigned one. The initial NAD values form a list. An add
 * dialog validates input and a multi-select remove dialog drops entries, and both change the
 * model's list in place. The remaining methods are pass-through getter/setter pairs.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.LINCommunicationPortInstance;
import autosar21.system.topology.LINCommunicationPortInstanceNodeRoleEnum;
import autosar21.system.topology.LINCommunicationPortInstanceProtocolVersionEnum;

import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * LINCommunicationPortInstance controller which controls the LINCommunicationPortInstance Property Page.
 */
public class LINCommunicationPortInstanceController extends ECUCommunicationPortInstanceController {

	/**
	 * Returns the assigned port's reference name as text for the page field.
	 */
	public String getPort(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return IdentifiableUtil21.getRefName(currentLINCommunicationPortInstance.getPort());
	}

	public void setPort(LINCommunicationPortInstance currentLINCommunicationPortInstance, String currentString) {
		// Strips every "(unresolved)" occurrence, then trims. So "LinPort (unresolved)" becomes
		// "LinPort", and a field holding only that marker becomes empty.
		currentString = currentString.replace("(unresolved)", "").trim();
		// Empty text clears the reference with null and skips the lookup.
		if(currentString.isEmpty()){
			currentLINCommunicationPortInstance.setPort(null);
		}else{
			ECUCommunicationPort value = getOrCreateObjectByReference(currentLINCommunicationPortInstance, currentString, ECUCommunicationPort.class);
			// A null lookup result keeps the current port rather than clearing it.
			if(value != null) {
				currentLINCommunicationPortInstance.setPort(value);
			}
		}
	}

	/**
	 * Proposals come from the parent builder, given the current port, input and cursor position,
	 * and are restricted to ECUCommunicationPort.
	 */
	public IContentProposal[] getPortContentAssistProposals(LINCommunicationPortInstance currentLINCommunicationPortInstance, String input, int position) {
		IContentProposal[] proposals = getTypeBasedContentProposals(currentLINCommunicationPortInstance, currentLINCommunicationPortInstance.getPort(), input, position, true, ECUCommunicationPort.class);
		return proposals;
	}

	public void portInsertAction(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		List<ECUCommunicationPort> lst = new ArrayList<ECUCommunicationPort>();
		// Returns without a dialog when the ECU instance has no ECU. getECUInstance() itself must
		// not be null for this line.
		if (currentLINCommunicationPortInstance.getECUInstance().getEcu()==null) return;
		// Keeps only the ECUCommunicationPort entries among the ECU's HWPorts.
		for (HWPort hw: currentLINCommunicationPortInstance.getECUInstance().getEcu().getPorts()) {
			if (hw instanceof ECUCommunicationPort) lst.add((ECUCommunicationPort) hw);
		}
		// Removes the assigned port so that only other ports are offered.
		if (currentLINCommunicationPortInstance.getPort()!=null) lst.remove(currentLINCommunicationPortInstance.getPort());
		@SuppressWarnings("rawtypes")
		ECUCommunicationPort result = dialogUtil.inputfromlist(lst, "Ports");
		// A null result leaves the assignment unchanged.
		if (result != null) currentLINCommunicationPortInstance.setPort(result);
	}

	public Integer getDiagnosticAddress(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getDiagnosticAddress();
	}

	public void setDiagnosticAddress(LINCommunicationPortInstance currentLINCommunicationPortInstance, Integer value) {
		currentLINCommunicationPortInstance.setDiagnosticAddress(value);
	}

	public Integer getFunctionID(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getFunctionID();
	}

	public void setFunctionID(LINCommunicationPortInstance currentLINCommunicationPortInstance, Integer value) {
		currentLINCommunicationPortInstance.setFunctionID(value);
	}
	
	/**
	 * Asks for one integer and appends it to the initial NAD list, rejecting text that does not
	 * parse or a value already in the list.
	 */
	public void initialNADInsertAction(final LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		// The validator is an anonymous class so it can read the instance's list at check time;
		// this is why the parameter is final.
		ValueValidator<String> valueValidator = new ValueValidator<String>() {
			protected String getDefaultMessage() {
				return "Invalid integer";
			}

			@Override
			public boolean isValid(String value) {
				// parseInt does not trim, so " 5" fails as "Invalid integer". Text beyond the int
				// range, such as "3000000000", fails the same way.
				try {
					Integer.parseInt(value);
				    // Duplicate check: with the list holding 5 and 7, entering "7" is rejected
				    // with "Value already exists", while "8" passes.
				    if(currentLINCommunicationPortInstance.getInitialNADs().contains(Integer.valueOf(value)))
				    {
				    	// message is not declared in this anonymous class. It is set before each
				    	// false return so that the reported text matches the cause.
				    	message = "Value already exists";
				    	return false;
				    }
					return true; 
				} catch (NumberFormatException e) {
				    message = "Invalid integer";
					return false;
				}
			}
		};

		Integer newInt=null;
		TextField fV = new TextField("Add Value", null);
		fV.setValidator(valueValidator);
		// The field starts at 0; if 0 is already in the list, that initial value fails the
		// duplicate check.
		fV.setIntegerValue(0);
		openDialog(DO_DLG, "Add value", fV);
		// The value is read after openDialog returns, and a null means nothing is appended.
		newInt = fV.getIntegerValue();
		if (newInt!=null) currentLINCommunicationPortInstance.getInitialNADs().add(newInt);
	}
	
	public void initialNADRemoveAction(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		// Multi-select over the current NAD values; a null selection removes nothing.
		List<Integer> vals = dialogUtil.inputfrommlist(currentLINCommunicationPortInstance.getInitialNADs(), "Values");
		// removeAll drops every occurrence of each selected value, so a number that appears twice
		// disappears entirely.
		if (vals!=null) currentLINCommunicationPortInstance.getInitialNADs().removeAll(vals);
	}


	/**
	 * Returns the list from the model getter, the same list that the add and remove actions change
	 * in place.
	 */
	public List<Integer> getInitialNAD(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getInitialNADs();
	}

	/**
	 * Appends rather than replaces, and skips the duplicate check that the add dialog applies.
	 * Calling it twice with 5 leaves 5 in the list twice.
	 */
	public void setInitialNAD(LINCommunicationPortInstance currentLINCommunicationPortInstance, Integer value) {
		currentLINCommunicationPortInstance.getInitialNADs().add(value);
	}

	/**
	 * Pass-through accessor pair; null and any Integer reach the model unchecked.
	 */
	public Integer getMaxMessageLength(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getMaxMessageLength();
	}

	public void setMaxMessageLength(LINCommunicationPortInstance currentLINCommunicationPortInstance, Integer value) {
		currentLINCommunicationPortInstance.setMaxMessageLength(value);
	}

	public Double getMaxPermittedSlaveJitter(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getMaxPermittedSlaveJitter();
	}

	public void setMaxPermittedSlaveJitter(LINCommunicationPortInstance currentLINCommunicationPortInstance, Double value) {
		currentLINCommunicationPortInstance.setMaxPermittedSlaveJitter(value);
	}

	/**
	 * Enum-typed pair; the allowed values are the constants of
	 * LINCommunicationPortInstanceNodeRoleEnum.
	 */
	public LINCommunicationPortInstanceNodeRoleEnum getNodeRole(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getNodeRole();
	}

	public void setNodeRole(LINCommunicationPortInstance currentLINCommunicationPortInstance, LINCommunicationPortInstanceNodeRoleEnum value) {
		currentLINCommunicationPortInstance.setNodeRole(value);
	}

	public Double getP2Min(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getP2Min();
	}

	public void setP2Min(LINCommunicationPortInstance currentLINCommunicationPortInstance, Double value) {
		currentLINCommunicationPortInstance.setP2Min(value);
	}

	public LINCommunicationPortInstanceProtocolVersionEnum getProtocolVersion(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getProtocolVersion();
	}

	public void setProtocolVersion(LINCommunicationPortInstance currentLINCommunicationPortInstance, LINCommunicationPortInstanceProtocolVersionEnum value) {
		currentLINCommunicationPortInstance.setProtocolVersion(value);
	}

	public Double getStMin(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getStMin();
	}

	public void setStMin(LINCommunicationPortInstance currentLINCommunicationPortInstance, Double value) {
		currentLINCommunicationPortInstance.setStMin(value);
	}

	public Integer getSupplierID(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getSupplierID();
	}

	public void setSupplierID(LINCommunicationPortInstance currentLINCommunicationPortInstance, Integer value) {
		currentLINCommunicationPortInstance.setSupplierID(value);
	}

	/**
	 * SupportSID is held as a String and passed on as typed, with no parsing or format check.
	 */
	public String getSupportSID(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getSupportSID();
	}

	public void setSupportSID(LINCommunicationPortInstance currentLINCommunicationPortInstance, String value) {
		currentLINCommunicationPortInstance.setSupportSID(value);
	}

	public Double getTimeBase(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getTimeBase();
	}

	public void setTimeBase(LINCommunicationPortInstance currentLINCommunicationPortInstance, Double value) {
		currentLINCommunicationPortInstance.setTimeBase(value);
	}

	public Double getTimeBaseJitter(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getTimeBaseJitter();
	}

	public void setTimeBaseJitter(LINCommunicationPortInstance currentLINCommunicationPortInstance, Double value) {
		currentLINCommunicationPortInstance.setTimeBaseJitter(value);
	}

	/**
	 * The last pass-through pair, handled the same way as the others.
	 */
	public Integer getVariantID(LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		return currentLINCommunicationPortInstance.getVariantID();
	}

	public void setVariantID(LINCommunicationPortInstance currentLINCommunicationPortInstance, Integer value) {
		currentLINCommunicationPortInstance.setVariantID(value);
	}
}
