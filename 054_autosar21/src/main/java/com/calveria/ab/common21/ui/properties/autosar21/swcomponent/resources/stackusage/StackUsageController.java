/*
 * Binds the fields of a stack usage element to a property form: its ECU and runnable references,
 * plus the text fields of its hardware configuration and software context. Typed reference names
 * are resolved through getOrCreateObjectByReference, insert actions offer candidates through
 * dialogUtil.inputfromlist, and content-assist methods build proposals from those candidates.
 * Runnable candidates come from the behavior of the implementation that owns the resource
 * consumption, so setRunnable, its proposals and its insert dialog all draw on
 * getPossibleRunnables. The context getters return an empty string while a container is absent,
 * and each setter creates the container on its first write.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.stackusage;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.resources.stackusage.StackUsage;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class StackUsageController extends ARObjectController {
	public String getEcu(StackUsage subject) {
		return IdentifiableUtil21.getRefName(subject.getEcu());
	}
	public void setEcu(StackUsage subject, String ref) {
		// When the name cannot be resolved the result is null and the current ECU is kept, so this
		// setter never clears the field.
		ECU value = getOrCreateObjectByReference(subject,ref, ECU.class);
		if(value != null){
			subject.setEcu(value);
		}
	}
	public void ecuInsert(StackUsage subject) {
		 	List<ECU> allElements = ARPackageUtil.getAllElements(subject, ECU.class);
		// The ECU already chosen is dropped from the candidates so that the dialog offers only a
		// change.
		if (subject.getEcu() != null) {
			allElements.remove(subject.getEcu());
		}
		ECU value = dialogUtil.inputfromlist(allElements, "ECUs");
		if (value != null) {
			subject.setEcu(value);
		}
	}
	public IContentProposal[] getEcuContentAssistProposals(StackUsage subject, String input, int pos) {
		return getTypeBasedContentProposals(subject, subject.getEcu(), input, pos, true, ECU.class);
	}

	/**
	 * Returns the runnables of the behavior of the owning implementation.
	 */
	public List<RunnableEntity> getPossibleRunnables(StackUsage subject) {
		List<RunnableEntity> res = new ArrayList<RunnableEntity>();
		// The owning resource consumption and its implementation are read here without a check, so
		// both must be set; a missing behavior yields an empty list.
		if(subject.getResourceConsumption().getImplementation().getBehavior() == null) return res;
		// The runnables are copied into a new list, so callers can change the result without
		// touching the behavior's own list.
		res.addAll(subject.getResourceConsumption().getImplementation().getBehavior().getRunnables());
		return res;
	}
	public String getRunnable(StackUsage subject) {
		return IdentifiableUtil21.getRefName(subject.getRunnable());
	}
	public void setRunnable(StackUsage subject, String ref) {
		RunnableEntity value = getOrCreateObjectByReference(subject, ref, RunnableEntity.class);
		// A runnable outside the owning behavior is rejected, and so is a null result; the form is
		// then refreshed so the field shows the stored runnable again instead of the typed text.
		if(getPossibleRunnables(subject).contains(value))
			subject.setRunnable(value);
		else
			Methods.refreshCurrentForm(subject);
	}
	public IContentProposal[] getRunnableContentAssistProposals(StackUsage subject, String input, int pos) {
		// The input and pos values are not passed on, so the proposals come from the runnable list
		// alone.
		return getListBasedContentProposal(getPossibleRunnables(subject));
	}
	public void runnableInsert(StackUsage subject) {
		
		// Unlike ecuInsert, this does not remove the current runnable from the choices.
		RunnableEntity value = dialogUtil.inputfromlist(getPossibleRunnables(subject), "Runnables");
		if(value != null)
			subject.setRunnable(value);
	}
	public String getHardwareAdditionalInformation(StackUsage subject) {
		// An absent hardware configuration reads as an empty string; the processor mode and speed
		// getters below follow the same rule.
		return subject.getHardwareConfiguration()==null?"":subject.getHardwareConfiguration().getAdditionalInformation();
	}
	public void setHardwareAdditionalInformation(StackUsage subject, String value) {
		// The first write to any hardware field creates the configuration, even when the value is
		// null; the other two setters then share that configuration.
		if(subject.getHardwareConfiguration()==null)
			subject.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		subject.getHardwareConfiguration().setAdditionalInformation(value);
	}
	public String getHardwareProcessorMode(StackUsage subject) {
		return subject.getHardwareConfiguration()==null?"":subject.getHardwareConfiguration().getProcessorMode();
	}
	public void setHardwareProcessorMode(StackUsage subject, String value) {
		if(subject.getHardwareConfiguration()==null)
			subject.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		subject.getHardwareConfiguration().setProcessorMode(value);
	}
	public String getHardwareProcessorSpeed(StackUsage subject) {
		return subject.getHardwareConfiguration()==null?"":subject.getHardwareConfiguration().getProcessorSpeed();
	}
	public void setHardwareProcessorSpeed(StackUsage subject, String value) {
		if(subject.getHardwareConfiguration()==null)
			subject.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		subject.getHardwareConfiguration().setProcessorSpeed(value);
	}
	public String getSoftwareContextInput(StackUsage subject) {
		// The software context follows the same pattern: it reads as empty while absent, and
		// either setter creates it on first write.
		return subject.getSoftwareContext()==null?"":subject.getSoftwareContext().getInput();
	}
	public void setSoftwareContextInput(StackUsage subject, String value) {
		if(subject.getSoftwareContext()==null)
			subject.setSoftwareContext(Autosar21Factory.eINSTANCE.createSoftwareContext());
		subject.getSoftwareContext().setInput(value);
	}
	public String getSoftwareContextState(StackUsage subject) {	
		return subject.getSoftwareContext()==null?"":subject.getSoftwareContext().getState();
	}
	public void setSoftwareContextState(StackUsage subject, String value) {
		if(subject.getSoftwareContext()==null)
			subject.setSoftwareContext(Autosar21Factory.eINSTANCE.createSoftwareContext());
		subject.getSoftwareContext().setState(value);
	}
}
