/*
 * Property-sheet controller for stack usage elements that handles the ECU reference and the
 * hardware-configuration and software-context string fields the same way as the heap usage
 * controller, and adds a runnable reference. Runnable candidates are the runnables of the
 * behaviour of the implementation that owns the resource consumption; typed entry, the picker and
 * content assist all read them through getPossibleRunnables. Nested hardware and context objects
 * are created on first write, and their getters return "" while absent.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.stackusage;

import autosar20.ecuresource.ECU;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.resources.stackusage.StackUsage;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class StackUsageController extends ARObjectController
{
	public String getEcu(StackUsage subject) {
		return IdentifiableUtil20.getRefName(subject.getEcu());
	}

	public void setEcu(StackUsage subject, String ref) {
		// A null result from getOrCreateObjectByReference keeps the current ECU instead of
		// clearing it.
		ECU value = getOrCreateObjectByReference(subject, ref, ECU.class);
		if (value != null) {
			subject.setEcu(value);
		}
	}

	public void ecuInsert(StackUsage subject) {
		List<ECU> allElements = ARPackageUtil.getAllElements(subject, ECU.class);
		if (subject.getEcu()!=null) {
			// The current ECU is removed so the picker does not offer it again.
			allElements.remove(subject.getEcu());
		}
		ECU value = dialogUtil.inputfromlist(allElements,
				"ECUs");
		if (value != null) {
			subject.setEcu(value);
		}
	}

    public IContentProposal[] getEcuContentAssistProposals(StackUsage subject, String input, int pos) {
        return getTypeBasedContentProposals(
                subject,
                subject.getEcu(), input, pos, true, ECU.class);
    }

    public List<RunnableEntity> getPossibleRunnables(StackUsage subject) {
    	List<RunnableEntity> res = new ArrayList<RunnableEntity>();
    	// An implementation without a behaviour yields an empty list, so the picker, content
    	// assist and setRunnable all see no candidates instead of failing on the null.
    	if (subject.getResourceConsumption().getImplementation().getBehavior() == null) {
    		return res;
    	}
    	// Copying into a new list keeps callers from changing the behaviour's own runnable list.
    	res.addAll(subject.getResourceConsumption().getImplementation().getBehavior().getRunnables());
    	return res;
    }
    
    public String getRunnable(StackUsage subject) {
        return IdentifiableUtil20.getRefName(subject.getRunnable());
    }

    public void setRunnable(StackUsage subject,String ref) {
    	RunnableEntity value = getOrCreateObjectByReference(subject, ref, RunnableEntity.class);
    	// Only a candidate runnable is stored; for example, text naming a runnable of another
    	// behaviour fails the contains check.
    	if (getPossibleRunnables(subject).contains(value)) {
    		subject.setRunnable(value);
    	}
    	else {
    		// On rejection the model is left as is and the current form is refreshed through
    		// Methods.
    		Methods.refreshCurrentForm(subject);
    	}
    }

    public IContentProposal[] getRunnableContentAssistProposals(StackUsage subject, String input,
        int pos) {
			// The typed input and cursor position are ignored, so proposals cover every candidate
			// runnable.
			return getListBasedContentProposal(getPossibleRunnables(subject));
    }

    public void runnableInsert(StackUsage subject) {
		// Unlike ecuInsert, the current runnable is not removed from the offered list, so it can
		// be picked again; a null result leaves the reference unchanged.
		RunnableEntity value = dialogUtil.inputfromlist(getPossibleRunnables(subject),
				"Runnables");
    	if (value!=null) {
    		subject.setRunnable(value);
    	}
    }

    public String getHardwareAdditionalInformation(StackUsage subject) {
        return (subject.getHardwareConfiguration() == null) ? "" : subject.getHardwareConfiguration().getAdditionalInformation();
    }

    public void setHardwareAdditionalInformation(StackUsage subject,
            String value) {
        // The hardware configuration is created lazily so the setter has a target, even when the
        // value is null; after that the getters read the new object rather than returning "".
        if (subject.getHardwareConfiguration() == null) {
            subject.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
        }
        subject.getHardwareConfiguration().setAdditionalInformation(value);
    }

    public String getHardwareProcessorMode(StackUsage subject) {
        return (subject.getHardwareConfiguration() == null) ? "" : subject.getHardwareConfiguration().getProcessorMode();
    }

    public void setHardwareProcessorMode(StackUsage subject,
            String value) {
        if (subject.getHardwareConfiguration() == null) {
            subject.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
        }
        subject.getHardwareConfiguration().setProcessorMode(value);
    }

    public String getHardwareProcessorSpeed(StackUsage subject) {
        return (subject.getHardwareConfiguration() == null) ? "" : subject.getHardwareConfiguration().getProcessorSpeed();
    }

    public void setHardwareProcessorSpeed(StackUsage subject,
            String value) {
        if (subject.getHardwareConfiguration() == null) {
            subject.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
        }
        subject.getHardwareConfiguration().setProcessorSpeed(value);
    }

    public String getSoftwareContextInput(StackUsage subject) {
        return (subject.getSoftwareContext() == null) ? "" : subject.getSoftwareContext().getInput();
    }

    public void setSoftwareContextInput(StackUsage subject, String value) {
        // The software context follows the same rule and is created on the first write of input or
        // state.
        if (subject.getSoftwareContext() == null) {
            subject.setSoftwareContext(Autosar20Factory.eINSTANCE.createSoftwareContext());
        }
        subject.getSoftwareContext().setInput(value);
    }

    public String getSoftwareContextState(StackUsage subject) {
        return (subject.getSoftwareContext() == null) ? "" : subject.getSoftwareContext().getState();
    }

    public void setSoftwareContextState(StackUsage subject, String value) {
        if (subject.getSoftwareContext() == null) {
            subject.setSoftwareContext(Autosar20Factory.eINSTANCE.createSoftwareContext());
        }
        subject.getSoftwareContext().setState(value);
    }
}
