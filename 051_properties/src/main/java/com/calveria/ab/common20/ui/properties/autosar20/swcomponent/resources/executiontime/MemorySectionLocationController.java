/*
 * Edits the two references of a memory section location: one to a provided memory segment and one
 * to an object file section. For each reference, a getter renders it as text, a setter resolves
 * typed text, an insert action opens a pick list, and a content assist method proposes matches by
 * type. Every path that changes a reference then calls Methods.refreshCurrentForm on the location.
 * Paths that leave the model untouched skip that call.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.ecuresource.memory.ProvidedMemorySegment;
import autosar20.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar20.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class MemorySectionLocationController extends ARObjectController {
	
	public String getProvidedMemoryref(MemorySectionLocation currentMemorySectionLocation) {
  	return (IdentifiableUtil20.getRefName(currentMemorySectionLocation.getProvidedMemory()));
	}
	
	public void setProvidedMemoryref(MemorySectionLocation currentMemorySectionLocation, String currentString) {
  	// strip the "(unresolved)" marker shown for dangling references
  	currentString = currentString.replace("(unresolved)", "").trim();
  	
  	// Empty text clears the segment. For example, a field holding only "(unresolved)" becomes ""
  	// after replace and trim, lands here, and the form is refreshed.
  	if (currentString.isEmpty()) {
  		currentMemorySectionLocation.setProvidedMemory(null); 
  		Methods.refreshCurrentForm(currentMemorySectionLocation);
  	} else{
  		ProvidedMemorySegment value = getOrCreateObjectByReference(currentMemorySectionLocation, currentString, ProvidedMemorySegment.class);
  		// When the lookup yields null, the old segment stays and no refresh happens.
  		if(value != null){
  			currentMemorySectionLocation.setProvidedMemory(value);
    		Methods.refreshCurrentForm(currentMemorySectionLocation);
  		}
  	}

	}

	public void providedMemoryrefInsertAction(MemorySectionLocation currentMemorySectionLocation) {

    // The candidates are every provided memory segment that ARPackageUtil gathers for this
    // location, sorted, rather than segments taken from the owning resource consumption.
    List<ProvidedMemorySegment> allElements = ARPackageUtil.getAllIdentifiablesSorted(currentMemorySectionLocation, ProvidedMemorySegment.class);
    // Removing the current segment keeps the dialog from offering a choice that changes nothing.
    allElements.remove(currentMemorySectionLocation.getProvidedMemory());
    
    ProvidedMemorySegment elt = dialogUtil.inputfromlist(allElements, "Provided Memory Segments");
    if(elt != null){
    	currentMemorySectionLocation.setProvidedMemory(elt);
  		Methods.refreshCurrentForm(currentMemorySectionLocation);
    }
	}

	public IContentProposal[] getProvidedMemoryrefContentAssistProposals(MemorySectionLocation currentMemorySectionLocation, String input, int pos)	{
  	// The current segment, the typed text and the caret position go to the inherited proposal
  	// builder, restricted to ProvidedMemorySegment.
  	return getTypeBasedContentProposals(currentMemorySectionLocation, (currentMemorySectionLocation.getProvidedMemory() == null?null:currentMemorySectionLocation.getProvidedMemory()), input, pos, true, ProvidedMemorySegment.class);
	}

	public String getSoftwareMemorySectionref(MemorySectionLocation currentMemorySectionLocation) {
  	return (IdentifiableUtil20.getRefName(currentMemorySectionLocation.getSoftwareMemorySection()));
	}
	
	public void setSoftwareMemorySectionref(MemorySectionLocation currentMemorySectionLocation, String currentString) {
  	currentString = currentString.replace("(unresolved)", "").trim();
  	// The same rule applies as for the provided memory: blank text clears the section, a null
  	// lookup keeps the old section, and only real changes trigger a refresh.
  	if (currentString.isEmpty()) {
  		currentMemorySectionLocation.setSoftwareMemorySection(null);
  		Methods.refreshCurrentForm(currentMemorySectionLocation);
  	} else {
  		ObjectFileSection value = getOrCreateObjectByReference(currentMemorySectionLocation, currentString, ObjectFileSection.class);
  		if(value != null) {
  			currentMemorySectionLocation.setSoftwareMemorySection(value);
    		Methods.refreshCurrentForm(currentMemorySectionLocation);
  		}
  	}

	}

	public void softwareMemorySectionrefInsertAction(MemorySectionLocation currentMemorySectionLocation) {
		// candidates are the object file sections of the owning resource consumption
		List<ObjectFileSection> allElements = new ArrayList<ObjectFileSection>();
  	// This chain needs the location to belong to an execution time that sits under a resource
  	// consumption. Copying into a fresh list keeps the removal below from touching the model's own
  	// section list.
  	allElements.addAll(currentMemorySectionLocation.getExecutionTime().getResourceConsumption().getObjectFileSections());
    allElements.remove(currentMemorySectionLocation.getSoftwareMemorySection());
    
    ObjectFileSection elt = dialogUtil.inputfromlist(allElements, "Software Memory Sections");
    if(elt != null) {
    	currentMemorySectionLocation.setSoftwareMemorySection(elt);
  		Methods.refreshCurrentForm(currentMemorySectionLocation);
    }
	}

	public IContentProposal[] getSoftwareMemorySectionrefContentAssistProposals(MemorySectionLocation currentMemorySectionLocation, String input, int pos)	{
  	return getTypeBasedContentProposals(currentMemorySectionLocation, (currentMemorySectionLocation.getSoftwareMemorySection() == null?null:currentMemorySectionLocation.getSoftwareMemorySection()), input, pos, true, ObjectFileSection.class);
	}
}
