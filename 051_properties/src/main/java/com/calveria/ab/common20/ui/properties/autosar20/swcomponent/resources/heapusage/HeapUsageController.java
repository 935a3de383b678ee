/*
 * Property-sheet controller for heap usage elements that converts between UI strings and the
 * model. The ECU reference is shown by its reference name and can be set from typed text, a picker
 * dialog or content-assist proposals. Hardware-configuration and software-context fields are
 * flattened into plain string properties. Their getters return "" while the nested object is
 * absent, and the matching setters create that object on first write, so callers need no null
 * handling of their own.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.heapusage;

import autosar20.ecuresource.ECU;
import autosar20.swcomponent.resources.heapusage.HeapUsage;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class HeapUsageController extends ARObjectController
{
	public String getEcu(HeapUsage subject) {
		return IdentifiableUtil20.getRefName(subject.getEcu());
	}

	public void setEcu(HeapUsage subject, String ref) {
		// The ECU comes from getOrCreateObjectByReference for the typed text; a null result leaves
		// the current ECU in place rather than clearing it.
		ECU value = getOrCreateObjectByReference(subject, ref, ECU.class);
		if (value != null) {
			subject.setEcu(value);
		}
	}

	public void ecuInsert(HeapUsage subject) {
		List<ECU> allElements = ARPackageUtil.getAllElements(subject, ECU.class);
		if (subject.getEcu()!=null) {
			// Dropping the ECU already referenced keeps the picker from offering the current
			// choice again.
			allElements.remove(subject.getEcu());
		}
		ECU value = dialogUtil.inputfromlist(allElements,
				"ECUs");
		// A null from the list dialog leaves the reference unchanged.
		if (value != null) {
			subject.setEcu(value);
		}
	}

    public IContentProposal[] getEcuContentAssistProposals(HeapUsage subject, String input, int pos) {
        return getTypeBasedContentProposals(
                subject,
                subject.getEcu(), input, pos, true, ECU.class);
    }

    public String getHardwareAdditionalInformation(HeapUsage subject) {
        return (subject.getHardwareConfiguration() == null) ? "" : subject.getHardwareConfiguration().getAdditionalInformation();
    }

    public void setHardwareAdditionalInformation(HeapUsage subject,
            String value) {
        // The hardware configuration is created lazily so the write has a target; for example,
        // setting processor mode "x" on a heap usage without one creates it, after which
        // getHardwareProcessorMode returns "x" instead of "".
        if (subject.getHardwareConfiguration() == null) {
            subject.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
        }
        subject.getHardwareConfiguration().setAdditionalInformation(value);
    }

    public String getHardwareProcessorMode(HeapUsage subject) {
        return (subject.getHardwareConfiguration() == null) ? "" : subject.getHardwareConfiguration().getProcessorMode();
    }

    public void setHardwareProcessorMode(HeapUsage subject,
            String value) {
        if (subject.getHardwareConfiguration() == null) {
            subject.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
        }
        subject.getHardwareConfiguration().setProcessorMode(value);
    }

    public String getHardwareProcessorSpeed(HeapUsage subject) {
        return (subject.getHardwareConfiguration() == null) ? "" : subject.getHardwareConfiguration().getProcessorSpeed();
    }

    public void setHardwareProcessorSpeed(HeapUsage subject,
            String value) {
        if (subject.getHardwareConfiguration() == null) {
            subject.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
        }
        subject.getHardwareConfiguration().setProcessorSpeed(value);
    }

    public String getSoftwareContextInput(HeapUsage subject) {
        return (subject.getSoftwareContext() == null) ? "" : subject.getSoftwareContext().getInput();
    }

    public void setSoftwareContextInput(HeapUsage subject, String value) {
        // The software context follows the same rule: it is created on the first write of input or
        // state, even when the written value is null.
        if (subject.getSoftwareContext() == null) {
            subject.setSoftwareContext(Autosar20Factory.eINSTANCE.createSoftwareContext());
        }
        subject.getSoftwareContext().setInput(value);
    }

    public String getSoftwareContextState(HeapUsage subject) {
        return (subject.getSoftwareContext() == null) ? "" : subject.getSoftwareContext().getState();
    }

    public void setSoftwareContextState(HeapUsage subject, String value) {
        if (subject.getSoftwareContext() == null) {
            subject.setSoftwareContext(Autosar20Factory.eINSTANCE.createSoftwareContext());
        }
        subject.getSoftwareContext().setState(value);
    }
}
