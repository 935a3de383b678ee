/*
 * Supplies the browser tree node under an execution time that lists its memory section locations
 * and offers one action to create a new location. The create action collects provided memory
 * segments from every ECU under the model root, and object file sections from the execution time's
 * resource consumption. The user picks one of each in a dialog. A new location holding both
 * choices is then appended to the execution time's list and revealed in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecuresource.ECU;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.memory.ProvidedMemorySegment;
import autosar20.swcomponent.resources.executiontime.ExecutionTime;
import autosar20.swcomponent.resources.executiontime.ExecutiontimeFactory;
import autosar20.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar20.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractExecutionTimeMemorySectionLocationsCategory extends
		AbstractItem {

	/**
	 * The children are the execution time's own memory section location list, returned directly
	 * rather than copied or filtered.
	 */
	@Override
	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime) abstractExecutionTimeObject;
		return abstractExecutionTime.getMemorySectionLocations();
	}

	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		// The method-name string matches createMemorySectionLocation below, which the single
		// action refers to.
		return Arrays.asList(action("Create Memory Section Location",
				"createMemorySectionLocation"));
	}

	public void createMemorySectionLocation(
			ExecutionTime currentAbstractExecutionTime)
			throws OperationCanceledException {
		// The location is created before the dialog opens but joins the model only after both
		// values are read.
		MemorySectionLocation newMemorySectionLocation = ExecutiontimeFactory.eINSTANCE
				.createMemorySectionLocation();
		// Both start as null, so neither choice field opens with a preselected entry.
		ProvidedMemorySegment provMem = null;
		ObjectFileSection softMem = null;

		List<ProvidedMemorySegment> memories = new ArrayList<ProvidedMemorySegment>();
		// Climbs from the implementation to its root package's AUTOSAR element and scans every ECU
		// there; only contained hardware elements that are provided memory segments become
		// choices.
		for (ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil20
				.getRootPackage(
						currentAbstractExecutionTime.getResourceConsumption()
								.getImplementation()).getAUTOSAR(), ECU.class)) {
			for (HWElement hw : ecu.getContainedElements()) {
				if (hw instanceof ProvidedMemorySegment) {
					memories.add((ProvidedMemorySegment) hw);
				}
			}
		}

		ChoiceField<ProvidedMemorySegment> fProvidedmemory = new ChoiceField<ProvidedMemorySegment>(
				"provided memory", provMem, memories) {
			@Override
			public String getText(ProvidedMemorySegment e) {
				return IdentifiableUtil20.getFullyQualifiedName(e);
			}

			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// Adds a mandatory-field error only when base validation raised nothing, the field
				// is not optional, and no value is selected.
				if (msg == null && !optional && value == null) {
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};

		// Software choices are limited to the object file sections of the same resource
		// consumption and are labelled by short name.
		ChoiceField<ObjectFileSection> fSoftwarememorysection = new ChoiceField<ObjectFileSection>(
				"software memory section",
				softMem,
				currentAbstractExecutionTime.getResourceConsumption()
						.getObjectFileSections()) {
			@Override
			public String getText(ObjectFileSection o) {
				return o.getShortName();
			}

			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg == null && !optional && value == null) {
					msg = new IMessageProvider() {
						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};

		openDialog(CREATE_DLG, "Create Memory Section Location",
				new IField[] { fProvidedmemory, fSoftwarememorysection });

		// Read values
		provMem = fProvidedmemory.getValue();
		softMem = fSoftwarememorysection.getValue();

		// update model
		newMemorySectionLocation.setProvidedMemory(provMem);
		newMemorySectionLocation.setSoftwareMemorySection(softMem);

		// update model
		currentAbstractExecutionTime.getMemorySectionLocations().add(
				newMemorySectionLocation);

		showObjectsInView(Collections.singleton(newMemorySectionLocation));

	}

}
