/*
 * Manages the input and output hardware-port lists of a SignalTransformation, showing each list as
 * reference names and editing it through multi-select dialogs. Insertion candidates come from the
 * ports of the transformation's hardware element, and removal offers only the ports already in the
 * list being edited.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.SignalTransformation;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class SignalTransformationController extends ARObjectController {

	public String getInputHwports(SignalTransformation currentSignalTransformation) {
		return IdentifiableUtil30.getRefName(currentSignalTransformation.getInputHwPorts());
	}
	
	public void inputHwportsInsertAction(SignalTransformation currentSignalTransformation) {
		List<HWPort> ports = new ArrayList<>();
		ports.addAll(currentSignalTransformation.getHWElement().getPorts());
		// Ports already in the input list are dropped from the candidates, so with element ports
		// A, B and C and inputs [A], the dialog offers B and C. Outputs are not excluded, so one
		// port can be in both lists.
		ports.removeAll(currentSignalTransformation.getInputHwPorts());
		ports = dialogUtil.inputfrommlist(ports, "Ports");
		currentSignalTransformation.getInputHwPorts().addAll(ports);
	}
	
	public void inputHwportsRemoveAction(SignalTransformation currentSignalTransformation) {
		// The dialog offers the current inputs, and whatever the user picks is removed from that
		// same list.
		currentSignalTransformation.getInputHwPorts().removeAll(dialogUtil.inputfrommlist(currentSignalTransformation.getInputHwPorts(), "Ports"));
	}

	public String getOutputHwports(SignalTransformation currentSignalTransformation) {
		return IdentifiableUtil30.getRefName(currentSignalTransformation.getOutputHwPorts());
	}
	
	public void outputHwportsInsertAction(SignalTransformation currentSignalTransformation) {
		List<HWPort> ports = new ArrayList<>();
		ports.addAll(currentSignalTransformation.getHWElement().getPorts());
		ports.removeAll(currentSignalTransformation.getOutputHwPorts());
		ports = dialogUtil.inputfrommlist(ports, "Ports");
		currentSignalTransformation.getOutputHwPorts().addAll(ports);
	}
	
	public void outputHwportsRemoveAction(SignalTransformation currentSignalTransformation) {
		currentSignalTransformation.getOutputHwPorts().removeAll(dialogUtil.inputfrommlist(currentSignalTransformation.getOutputHwPorts(), "Ports"));
	}

}
