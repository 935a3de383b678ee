/*
 * Edits the two references of a memory section location: its provided memory segment and its
 * software memory section. Each reference is shown by its reference name and can be set from typed
 * text, from a pick list, or through content-assist proposals. Typed text is trimmed of the
 * "(unresolved)" marker, an empty value clears the reference, and every successful change
 * refreshes the current form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.resourceconsumption.executiontime.MemorySectionLocation;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class MemorySectionLocationController extends IdentifiableController {

	//refs
    public String getProvidedMemoryref(MemorySectionLocation currentMemorySectionLocation) {
        return IdentifiableUtil30.getRefName(null == currentMemorySectionLocation.getProvidedMemory() ? null : currentMemorySectionLocation.getProvidedMemory());
    }

    /**
     * The input must not be null, because its text is edited before any check.
     */
    @SuppressWarnings("unchecked")
    public void setProvidedMemoryref(MemorySectionLocation currentMemorySectionLocation, String currentString) {
        //StartNotModifyHere setProvidedMemoryref
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentMemorySectionLocation.setProvidedMemory(null);
            Methods.refreshCurrentForm(currentMemorySectionLocation);
        } else {
            // If the lookup returns null, the reference stays unchanged and the form is not
            // refreshed.
            ProvidedMemorySegment value = getOrCreateObjectByReference(currentMemorySectionLocation, currentString, ProvidedMemorySegment.class);
            if (null != value) {
                currentMemorySectionLocation.setProvidedMemory(value);
                Methods.refreshCurrentForm(currentMemorySectionLocation);
            }
        } 
        //EndNotModifyHere setProvidedMemoryref
    }


    /**
     * Offers every provided memory segment that getAllIdentifiablesSorted returns for this
     * location, minus the current one. A null pick changes nothing.
     */
    public void providedMemoryrefInsertAction(MemorySectionLocation currentMemorySectionLocation) {
        //StartNotModifyHere providedMemoryrefInsertAction
        List<ProvidedMemorySegment> allElements = ARPackageUtil.getAllIdentifiablesSorted(currentMemorySectionLocation, ProvidedMemorySegment.class);
        allElements.remove(currentMemorySectionLocation.getProvidedMemory());
        ProvidedMemorySegment elt = dialogUtil.inputfromlist(allElements, "Provided Memory Segments");
        if (null != elt) {
            currentMemorySectionLocation.setProvidedMemory(elt);
            Methods.refreshCurrentForm(currentMemorySectionLocation);
        } 
        //EndNotModifyHere providedMemoryrefInsertAction
    }

	/**
	 * Passes the current segment, the typed input and the caret position to the base helper, with
	 * the search restricted to ProvidedMemorySegment.
	 */
	public IContentProposal[] getProvidedMemoryrefContentAssistProposals(
			MemorySectionLocation currentMemorySectionLocation, String input, int pos) {
		return getTypeBasedContentProposals(
				currentMemorySectionLocation,
				currentMemorySectionLocation.getProvidedMemory() == null ? null
						: currentMemorySectionLocation.getProvidedMemory(),
				input, pos, true, ProvidedMemorySegment.class);
	}

    public String getSoftwareMemorySectionref(MemorySectionLocation currentMemorySectionLocation) {
        return IdentifiableUtil30.getRefName(null == currentMemorySectionLocation.getSoftwareMemorySection() ? null : currentMemorySectionLocation.getSoftwareMemorySection());
    }

    @SuppressWarnings("unchecked")
    public void setSoftwareMemorySectionref(MemorySectionLocation currentMemorySectionLocation, String currentString) {
        // Uses the same marker stripping and empty-clears rule as the provided memory reference.
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentMemorySectionLocation.setSoftwareMemorySection(null);
            Methods.refreshCurrentForm(currentMemorySectionLocation);
        } else {
            MemorySection value = getOrCreateObjectByReference(currentMemorySectionLocation, currentString, MemorySection.class);
            if (null != value) {
                currentMemorySectionLocation.setSoftwareMemorySection(value);
                Methods.refreshCurrentForm(currentMemorySectionLocation);
            }
        }
    }


    /**
     * Candidates come only from the object file sections of the resource consumption that owns
     * this location's execution time. Both the execution time and the resource consumption must be
     * present.
     */
    public void softwareMemorySectionrefInsertAction(MemorySectionLocation currentMemorySectionLocation) {
        //StartNotModifyHere softwareMemorySectionrefInsertAction
    	List<MemorySection> allElements = new ArrayList<MemorySection>();
    	allElements.addAll(currentMemorySectionLocation.getExecutionTime().getResourceConsumption()
    			.getObjectFileSections());
    	// The current section is removed so that picking it again is not offered.
    	allElements.remove(currentMemorySectionLocation.getSoftwareMemorySection());
        MemorySection elt = dialogUtil.inputfromlist(allElements, "Software Memory Sections");
        if (null != elt) {
            currentMemorySectionLocation.setSoftwareMemorySection(elt);
            Methods.refreshCurrentForm(currentMemorySectionLocation);
        } 
        //EndNotModifyHere softwareMemorySectionrefInsertAction
    }

	/**
	 * Same as the provided-memory proposals, but the search is restricted to MemorySection.
	 */
	public IContentProposal[] getSoftwareMemorySectionrefContentAssistProposals(
			MemorySectionLocation currentMemorySectionLocation, String input, int pos) {
		return getTypeBasedContentProposals(
				currentMemorySectionLocation,
				currentMemorySectionLocation.getSoftwareMemorySection() == null ? null
						: currentMemorySectionLocation.getSoftwareMemorySection(),
				input, pos, true, MemorySection.class);
	}
	
}
