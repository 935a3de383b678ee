/*
 * Shows the memory section locations of an execution time and creates new ones from two user
 * choices. The provided-memory options are collected by walking every ECU in the model and keeping
 * those contained hardware elements that are provided memory segments. The software section
 * options are the object file sections of the execution time's resource consumption. Each
 * completed dialog appends one new location to the execution time and opens it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimeFactory;
import autosar3x.commonstructure.resourceconsumption.executiontime.MemorySectionLocation;
import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractExecutionTimeMemorySectionLocationsCategory extends AbstractItem{

	/*---------------------------------------------------------------------------------------------*/


	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		// The children are whatever getMemorySectionLocations returns, the same accessor the
		// create method appends to.
		return abstractExecutionTime.getMemorySectionLocations();
	}
	
	/*---------------------------------------------------------------------------------------------*/


	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(
				action("Create Memory Section Location", "createMemorySectionLocation") 
		);
	}

	/*---------------------------------------------------------------------------------------------*/


	public void createMemorySectionLocation(ExecutionTime currentAbstractExecutionTime) throws OperationCanceledException {
		MemorySectionLocation  newMemorySectionLocation  = ExecutiontimeFactory.eINSTANCE.createMemorySectionLocation();
		// 1 - select provided memory and software memory section
		ProvidedMemorySegment provMem = null  ;
		MemorySection softMem = null;
		
		List<ProvidedMemorySegment> memories = new ArrayList<ProvidedMemorySegment>() ;		
		
		// Same root navigation as for ECU lists: resource consumption, implementation, root
		// package, AUTOSAR. Segments are added in ECU order, then in containment order; with no
		// segments the choice list is empty.
		for(ECU ecu : ARPackageUtil.<ECU> getAllElements((IdentifiableUtil30.getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR()) , ECU.class)) {
			for(HWElement hw : ecu.getContainedElements()){
				// Other hardware element kinds are skipped.
				if (hw instanceof ProvidedMemorySegment){
					memories.add((ProvidedMemorySegment) hw  ); 
				}
			}
		}
		ChoiceField<ProvidedMemorySegment> fProvidedmemory = new ChoiceField<ProvidedMemorySegment>("provided memory" , provMem , memories) { 
				@Override
				public String getText(ProvidedMemorySegment e) {
					return IdentifiableUtil30.getFullyQualifiedName(e);
				}
						
			}; 
			// Both fields start with no value because provMem and softMem are null, and both carry
			// a NotNullValidator with an error-level message.
			fProvidedmemory.setOptional(false);
			fProvidedmemory.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			ChoiceField<MemorySection> fSoftwarememorysection = new ChoiceField<MemorySection>("software memory section" , softMem , currentAbstractExecutionTime.getResourceConsumption().getObjectFileSections()) { 
				@Override
				public String getText(MemorySection o) {
					return o.getShortName();
				}
				
			}; 
			fSoftwarememorysection.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
			openDialog(CREATE_DLG, "Create Memory Section Location", fProvidedmemory,fSoftwarememorysection);
			
			provMem = fProvidedmemory.getValue();
			softMem = fSoftwarememorysection.getValue(); 
			
			// Nothing checks for an existing location with the same memory and section, so
			// repeating the action with the same pair adds a second entry.
			newMemorySectionLocation.setProvidedMemory(provMem);
			newMemorySectionLocation.setSoftwareMemorySection(softMem);
			// 2- add to the execution time
			currentAbstractExecutionTime.getMemorySectionLocations().add(newMemorySectionLocation);
			// 3 - show editor
			showObjectsInView(Collections.singleton(newMemorySectionLocation));

	}

}
