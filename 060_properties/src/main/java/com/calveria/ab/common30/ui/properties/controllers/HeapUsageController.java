/*
 * Property controller for heap usage. It links an ECU, which can be typed as a reference, picked
 * from a list or completed by content assist. It also edits string fields of the nested hardware
 * configuration and software context. Getters return an empty string when the nested object is
 * missing, and setters create it first, so display never alters the model while any write leaves
 * the nested object attached.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.heapusage.HeapUsage;
import autosar3x.ecuresource.ECU;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class HeapUsageController extends ARObjectController {
	public String getEcu(HeapUsage subject) {
		return IdentifiableUtil30.getRefName(subject.getEcu());
	}

	public void setEcu(HeapUsage subject, String ref) {
		// Resolves or creates the ECU from the reference text; when null comes back, the current
		// link is kept unchanged.
		ECU value = getOrCreateObjectByReference(subject, ref, ECU.class);
		if (value != null)
			subject.setEcu(value);
	}

	public void ecuInsert(HeapUsage subject) {
		// The currently linked ECU is removed from the choices, so the dialog offers only other
		// ECUs.
		List<ECU> allElements = ARPackageUtil.getAllElements(subject, ECU.class);
		if (subject.getEcu() != null)
			allElements.remove(subject.getEcu());
		ECU value = dialogUtil.inputfromlist(allElements, "ECUs");
		// A null pick from the dialog leaves the existing link as it is.
		if (value != null)
			subject.setEcu(value);
	}

	public IContentProposal[] getEcuContentAssistProposals(HeapUsage subject, String input, int pos) {
		// Proposals are limited to ECU elements and take the current ECU and the caret position
		// into account.
		return getTypeBasedContentProposals(subject, subject.getEcu(), input, pos, true, ECU.class);
	}

	public String getHardwareAdditionalInformation(HeapUsage subject) {
		// An empty string stands in for a missing configuration so the field shows blank; a
		// configuration that exists can still return null here.
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getAdditionalInformation();
	}

	public void setHardwareAdditionalInformation(HeapUsage subject, String value) {
		// Created on first write only. Example: setting the processor speed on a usage without a
		// configuration creates one and sets just that field, leaving mode and additional
		// information unset.
		if (subject.getHardwareConfiguration() == null)
			subject.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
		subject.getHardwareConfiguration().setAdditionalInformation(value);
	}

	public String getHardwareProcessorMode(HeapUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getProcessorMode();
	}

	public void setHardwareProcessorMode(HeapUsage subject, String value) {
		if (subject.getHardwareConfiguration() == null)
			subject.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
		subject.getHardwareConfiguration().setProcessorMode(value);
	}

	public String getHardwareProcessorSpeed(HeapUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getProcessorSpeed();
	}

	public void setHardwareProcessorSpeed(HeapUsage subject, String value) {
		if (subject.getHardwareConfiguration() == null)
			subject.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
		subject.getHardwareConfiguration().setProcessorSpeed(value);
	}

	public String getSoftwareContextInput(HeapUsage subject) {
		// Follows the same empty-string-when-missing rule as the hardware getters, here for the
		// software context.
		return subject.getSoftwareContext() == null ? "" : subject.getSoftwareContext().getInput();
	}

	public void setSoftwareContextInput(HeapUsage subject, String value) {
		// The software context is created lazily, just as the hardware configuration is.
		if (subject.getSoftwareContext() == null)
			subject.setSoftwareContext(Autosar3xFactory.eINSTANCE.createSoftwareContext());
		subject.getSoftwareContext().setInput(value);
	}

	public String getSoftwareContextState(HeapUsage subject) {
		return subject.getSoftwareContext() == null ? "" : subject.getSoftwareContext().getState();
	}

	public void setSoftwareContextState(HeapUsage subject, String value) {
		if (subject.getSoftwareContext() == null)
			subject.setSoftwareContext(Autosar3xFactory.eINSTANCE.createSoftwareContext());
		subject.getSoftwareContext().setState(value);
	}
}
