/*
 * Edits the two references of a memory section location, the provided memory segment and the
 * software memory section. Each can be changed through typed text, a pick list or content assist.
 * Unlike ECUPrototypeController, every change that succeeds refreshes the current form at once.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.ecuresource.memory.ProvidedMemorySegment;
import autosar21.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Controller for MemorySectionLocation
 */
public class MemorySectionLocationController extends ARObjectController {
	/**
	 * Getter for "getProvidedMemoryref"
	 */
	public String getProvidedMemoryref(MemorySectionLocation currentMemorySectionLocation) {
		// An unset segment is shown through getRefName on null.
		return IdentifiableUtil21.getRefName(currentMemorySectionLocation.getProvidedMemory()) ;
	}

	/**
	 * Setter for "setProvidedMemoryref"
	 */
	public void setProvidedMemoryref(MemorySectionLocation currentMemorySectionLocation, String currentString) {
		// Removes the "(unresolved)" marker and trims, so "Seg1 (unresolved)" becomes "Seg1"; null
		// text is not accepted.
		currentString = currentString.replace("(unresolved)", "").trim() ;
		// Empty text clears the reference and still refreshes the form.
		if (currentString.isEmpty()) {
			currentMemorySectionLocation.setProvidedMemory(null) ;
			Methods.refreshCurrentForm(currentMemorySectionLocation) ;
		} else {
			// The lookup runs only for non-empty text.
			ProvidedMemorySegment value = getOrCreateObjectByReference(currentMemorySectionLocation, currentString, ProvidedMemorySegment.class) ;
			// A null lookup keeps the previous segment and skips the refresh.
			if (value!=null) {
				currentMemorySectionLocation.setProvidedMemory(value) ;
				Methods.refreshCurrentForm(currentMemorySectionLocation) ;
			}
		}
	}

	/**
	 * Insert Action for "getProvidedMemoryref"
	 */
	public void providedMemoryrefInsertAction(MemorySectionLocation currentMemorySectionLocation) {
		// Candidates come from getAllElementsIn rather than the sorted identifiable search used
		// elsewhere.
		List<ProvidedMemorySegment> allElements = ARPackageUtil.getAllElementsIn(currentMemorySectionLocation, ProvidedMemorySegment.class) ;
		// The current segment is removed so the dialog offers only the alternatives.
		allElements.remove(currentMemorySectionLocation.getProvidedMemory()) ;
		ProvidedMemorySegment elt = this.dialogUtil.inputfromlist(allElements, "Provided Memory Segments") ;
		// Cancelling or choosing nothing leaves both the model and the form unchanged.
		if (elt!=null) {
			currentMemorySectionLocation.setProvidedMemory(elt) ;
			Methods.refreshCurrentForm(currentMemorySectionLocation) ;
		}
	}

	/**
	 * ContentAssist Action for "getProvidedMemoryref"
	 */
	public IContentProposal[] getProvidedMemoryrefContentAssistProposals(MemorySectionLocation currentMemorySectionLocation, String pattern, int position) {
		// The ternary yields getProvidedMemory() in both branches.
		return getTypeBasedContentProposals(currentMemorySectionLocation, (currentMemorySectionLocation.getProvidedMemory() == null ? null : currentMemorySectionLocation.getProvidedMemory()), pattern, position, true, ProvidedMemorySegment.class) ;
	}

	/**
	 * Getter for "getSoftwareMemorySectionref"
	 */
	public String getSoftwareMemorySectionref(MemorySectionLocation currentMemorySectionLocation) {
		// Shows the software section by reference name.
		return IdentifiableUtil21.getRefName(currentMemorySectionLocation.getSoftwareMemorySection()) ;
	}

	/**
	 * Setter for "setSoftwareMemorySectionref"
	 */
	public void setSoftwareMemorySectionref(MemorySectionLocation currentMemorySectionLocation, String currentString) {
		// The same marker stripping and trimming as the segment setter.
		currentString = currentString.replace("(unresolved)", "").trim() ;
		// Empty text clears the section and refreshes the form.
		if (currentString.isEmpty()) {
			currentMemorySectionLocation.setSoftwareMemorySection(null) ;
			Methods.refreshCurrentForm(currentMemorySectionLocation) ;
		} else {
			ObjectFileSection value = getOrCreateObjectByReference(currentMemorySectionLocation, currentString, ObjectFileSection.class) ;
			// A null result keeps the previous section.
			if (value!=null) {
				currentMemorySectionLocation.setSoftwareMemorySection(value) ;
				Methods.refreshCurrentForm(currentMemorySectionLocation) ;
			}
		}
	}

	/**
	 * Insert Action for "getSoftwareMemorySectionref"
	 */
	public void softwareMemorySectionrefInsertAction(MemorySectionLocation currentMemorySectionLocation) {
		// A new list keeps the removal below from touching the model's list.
		List<ObjectFileSection> allElements = new ArrayList<ObjectFileSection>() ;
		// Requires the owning execution time and its resource consumption to be non-null; only
		// that consumption's object file sections are offered.
		allElements.addAll(currentMemorySectionLocation.getExecutionTime().getResourceConsumption().getObjectFileSections()) ;
		// Removes the current section from the offered choices.
		allElements.remove(currentMemorySectionLocation.getSoftwareMemorySection()) ;
		ObjectFileSection elt = this.dialogUtil.inputfromlist(allElements, "Software Memory Sections") ;
		// A null pick changes nothing.
		if (elt!=null) {
			currentMemorySectionLocation.setSoftwareMemorySection(elt) ;
			Methods.refreshCurrentForm(currentMemorySectionLocation) ;
		}
	}

	/**
	 * ContentAssist Action for "getSoftwareMemorySectionref"
	 */
	public IContentProposal[] getSoftwareMemorySectionrefContentAssistProposals(MemorySectionLocation currentMemorySectionLocation, String pattern, int position) {
		// The ternary yields getSoftwareMemorySection() in both branches.
		return getTypeBasedContentProposals(currentMemorySectionLocation, (currentMemorySectionLocation.getSoftwareMemorySection() == null ? null : currentMemorySectionLocation.getSoftwareMemorySection()), pattern, position, true, ObjectFileSection.class) ;
	}

}
