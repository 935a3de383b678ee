/*
 * Tree node under an ExecutionTime that lists its memory section locations and creates new ones.
 * The create action offers two mandatory choices: a provided memory segment taken from any ECU in
 * the model, and an object file section from the execution time's own resource consumption. It
 * then appends a MemorySectionLocation linking the two to the execution time's list and reveals
 * it. Unlike the ECU prototype node, existing entries are never replaced; each run adds one more.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.memory.ProvidedMemorySegment;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.executiontime.ExecutiontimeFactory;
import autosar21.swcomponent.resources.executiontime.MemorySectionLocation;
import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractExecutionTimeMemorySectionLocationsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object abstractExecutionTimeObject) {
		ExecutionTime abstractExecutionTime = (ExecutionTime)abstractExecutionTimeObject;
		// Every memory section location of the execution time becomes a child, in list order.
		return abstractExecutionTime.getMemorySectionLocations();
	}

	@Override
	public List<IAction> getActions(Object abstractExecutionTimeObject) {
		return Arrays.asList(action("Create Memory Section Location", "createMemorySectionLocation"));
	}
	
    public void createMemorySectionLocation(ExecutionTime object) throws OperationCanceledException
    {
        ExecutionTime currentAbstractExecutionTime = object;

        MemorySectionLocation newMemorySectionLocation = ExecutiontimeFactory.eINSTANCE.createMemorySectionLocation();
        
        // Both start as null, so each choice opens with nothing selected.
        ProvidedMemorySegment provMem = null;
        ObjectFileSection softMem = null;

        // collect the provided memory segments of all ECUs
        List<ProvidedMemorySegment> memories=new ArrayList<ProvidedMemorySegment>();
        
        // ECUs are found from the AUTOSAR root of the package that holds the implementation, the
        // same lookup the ECU prototype node uses.
        for (ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentAbstractExecutionTime.getResourceConsumption().getImplementation()).getAUTOSAR(),ECU.class))
        {
            // Only ProvidedMemorySegment elements are kept and other hardware elements are
            // skipped. For two ECUs holding 2 and 1 such segments, the list has 3 entries, in ECU
            // order.
            for (HWElement hw : ecu.getContainedElements())
            {
                if (hw instanceof ProvidedMemorySegment)
                {
                    memories.add((ProvidedMemorySegment)hw);
                }
            }
        }

        ChoiceField<ProvidedMemorySegment> fProvidedmemory = new ChoiceField<ProvidedMemorySegment>("provided memory", provMem, memories)
        {
            /**
             * Displays the memory segment by its fully qualified name.
             */
            @Override
            public String getText(ProvidedMemorySegment e) {
                return IdentifiableUtil21.getFullyQualifiedName(e);
            }
        };
        
        // The segment field is both marked non-optional and checked for null, while the section
        // field below relies on its validator alone.
        fProvidedmemory.setOptional(false);
        fProvidedmemory.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

        // Sections come only from the current execution time's resource consumption and are shown
        // by short name rather than by fully qualified name.
        ChoiceField<ObjectFileSection> fSoftwarememorysection = new ChoiceField<ObjectFileSection>("software memory section", softMem, currentAbstractExecutionTime.getResourceConsumption().getObjectFileSections())
        {
            /**
             * Displays the section by its short name.
             */
            @Override
            public String getText(ObjectFileSection o) {
                return o.getShortName();
            }
        };

        fSoftwarememorysection.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
        
        openDialog (1, "Create Memory Section Location", new IField[]{fProvidedmemory, fSoftwarememorysection});
        
        provMem = fProvidedmemory.getValue();
        softMem = fSoftwarememorysection.getValue();

        // Both references are set before the location joins the execution time's list, so the
        // entry is complete when it is added and shown.
        newMemorySectionLocation.setProvidedMemory(provMem);
        newMemorySectionLocation.setSoftwareMemorySection(softMem);
        currentAbstractExecutionTime.getMemorySectionLocations().add(newMemorySectionLocation);
        
        showObjectsInView(Collections.singleton(newMemorySectionLocation));
    }

}
