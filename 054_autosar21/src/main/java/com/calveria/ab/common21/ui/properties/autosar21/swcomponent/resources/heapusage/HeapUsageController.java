/*
 * Backs a property editor for heap usage entries: getters turn model values into display strings,
 * and setters write edits back. The ECU reference is picked from a list dialog, or offered through
 * content assist, over the ECUs that ARPackageUtil finds from the subject. Hardware and software
 * context fields live in optional child objects that getters show as empty and setters create on
 * first write.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.heapusage;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.resources.heapusage.HeapUsage;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class HeapUsageController extends ARObjectController {

	public String getEcu(HeapUsage subject) {
		return IdentifiableUtil21.getRefName(subject.getEcu());
	}
	
	/**
	 * The new ECU comes from a list dialog rather than from ref; the dialog lists the ECUs
	 * ARPackageUtil finds, minus the one already set, so picking the same ECU again is not
	 * offered.
	 */
	public void setEcu(HeapUsage subject, String ref) {
		List<ECU> allElements = ARPackageUtil.getAllElements(subject, ECU.class);
		if (subject.getEcu() != null) {
			allElements.remove(subject.getEcu());
		}
		ECU value = dialogUtil.inputfromlist(allElements, "ECUs");
		// A null choice leaves the current ECU in place.
		if (value != null) {
			subject.setEcu(value);
		}
	}
	/**
	 * Unlike setEcu, this keeps the current ECU in the list, so it can be chosen again.
	 */
	public void ecuInsert(HeapUsage subject) {
		ECU value = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(subject, ECU.class), "ECUs");
		if (value != null) {
			subject.setEcu(value);
		}
	}
	public IContentProposal[] getEcuContentAssistProposals(HeapUsage subject, String input, int pos) {
		return getTypeBasedContentProposals(subject, subject.getEcu(), input, pos, true, ECU.class);

	}
	
	/**
	 * The empty string stands for a missing HardwareConfiguration; an existing one with an unset
	 * field yields whatever its getter returns.
	 */
	public String getHardwareAdditionalInformation(HeapUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getAdditionalInformation();
	}
	
	/**
	 * Creates the HardwareConfiguration on first write, even when value is null, so that all three
	 * hardware setters share one child object.
	 */
	public void setHardwareAdditionalInformation(HeapUsage subject, String value) {
		if (subject.getHardwareConfiguration() == null) {
			subject.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		}
		subject.getHardwareConfiguration().setAdditionalInformation(value);
	}
	
	public String getHardwareProcessorMode(HeapUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getProcessorMode();
	}
	
	public void setHardwareProcessorMode(HeapUsage subject, String value) {
		if (subject.getHardwareConfiguration() == null) {
			subject.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		}
		subject.getHardwareConfiguration().setProcessorMode(value);
	}
	
	public String getHardwareProcessorSpeed(HeapUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getProcessorSpeed();
	}
	
	public void setHardwareProcessorSpeed(HeapUsage subject, String value) {
		if (subject.getHardwareConfiguration() == null) {
			subject.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		}
		subject.getHardwareConfiguration().setProcessorSpeed(value);
	}
	
	public String getSoftwareContextInput(HeapUsage subject) {
		return subject.getSoftwareContext() == null ? "" : subject.getSoftwareContext().getInput();
	}
	
	/**
	 * The same lazy creation as the hardware setters, here for the SoftwareContext shared by input
	 * and state.
	 */
	public void setSoftwareContextInput(HeapUsage subject, String value) {
		if (subject.getSoftwareContext() == null) {
			subject.setSoftwareContext(Autosar21Factory.eINSTANCE.createSoftwareContext());
		}
		subject.getSoftwareContext().setInput(value);
	}
	
	public String getSoftwareContextState(HeapUsage subject) {
		return subject.getSoftwareContext() == null ? "" : subject.getSoftwareContext().getState();
	}
	
	public void setSoftwareContextState(HeapUsage subject, String value) {
		if (subject.getSoftwareContext() == null) {
			subject.setSoftwareContext(Autosar21Factory.eINSTANCE.createSoftwareContext());
		}
		subject.getSoftwareContext().setState(value);
	}
	
}
