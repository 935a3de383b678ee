/*
 * Backs the property view of a signal transformation's input and output port references. Each side
 * shows its ports as one reference-name string. It adds ports picked from the owning element's
 * ports that are not already on that side, and removes ports picked from the current side. Inputs
 * and outputs are edited independently, so one port may sit on both sides.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.SignalTransformation;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

public class SignalTransformationController extends ARObjectController {

	public SignalTransformationController() {
		super();
	}

	public String getInputHwports(SignalTransformation currentSignalTransformation) {
		return IdentifiableUtil21.getRefName(currentSignalTransformation.getInputHwPorts());
	}

	public void inputHwportsInsertAction(SignalTransformation currentSignalTransformation) {
		// Candidates are copied into a new list so the removeAll below filters the copy and not
		// the owning element's port list.
		List<HWPort> ports = new ArrayList<HWPort>();
		// Every port of the owning element is offered, whatever its direction. The transformation
		// must belong to an element, because getHWElement is dereferenced.
		ports.addAll(currentSignalTransformation.getHWElement().getPorts());
		ports.removeAll(currentSignalTransformation.getInputHwPorts());
		// The user's choice replaces the candidate list and is appended to the inputs. Ports
		// already present were filtered out above, so nothing is added twice.
		ports = dialogUtil.inputfrommlist(ports, "Ports");
		currentSignalTransformation.getInputHwPorts().addAll(ports);
	}

	public void inputHwportsRemoveAction(SignalTransformation currentSignalTransformation) {
		// Offers the current inputs and removes whichever ones the user selects.
		currentSignalTransformation.getInputHwPorts().removeAll(dialogUtil.inputfrommlist(currentSignalTransformation.getInputHwPorts(), "Ports"));
	}

	public String getOutputHwports(SignalTransformation currentSignalTransformation) {
		return IdentifiableUtil21.getRefName(currentSignalTransformation.getOutputHwPorts());
	}

	/**
	 * Same steps as the input insert, filtered against the outputs instead.
	 */
	public void outputHwportsInsertAction(SignalTransformation currentSignalTransformation) {
		List<HWPort> ports = new ArrayList<HWPort>();
		ports.addAll(currentSignalTransformation.getHWElement().getPorts());
		ports.removeAll(currentSignalTransformation.getOutputHwPorts());
		ports = dialogUtil.inputfrommlist(ports, "Ports");
		currentSignalTransformation.getOutputHwPorts().addAll(ports);
	}

	public void outputHwportsRemoveAction(SignalTransformation currentSignalTransformation) {
		currentSignalTransformation.getOutputHwPorts().removeAll(dialogUtil.inputfrommlist(currentSignalTransformation.getOutputHwPorts(), "Ports"));
	}
}
