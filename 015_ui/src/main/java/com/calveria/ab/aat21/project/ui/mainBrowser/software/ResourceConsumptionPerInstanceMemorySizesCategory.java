/*
 * Supplies the tree node listing the per instance memory sizes of a ResourceConsumption, with one
 * action that adds a size entry. The action offers, in a single dialog, the per instance memories
 * of the implementation's behavior plus optional integer alignment and size fields. Alignment and
 * size are written to the new entry before the selection is checked. The entry joins the
 * consumption's list, which getChildren also returns, only when a memory was chosen.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;
import autosar21.swcomponent.resources.perinstancememorysize.PerinstancememorysizeFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Placed beneath ResourceConsumptionItem with priority 300, between the heap-usage and
 * object-file-section categories.
 */
@Tree(parents=ResourceConsumptionItem.ID, priority=300)
public class ResourceConsumptionPerInstanceMemorySizesCategory extends AbstractItem {
    public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionPerInstanceMemorySizesCategory";

    /**
     * Cast without a check; returns the live list the create method adds to.
     */
    @Override
    public Collection<?> getChildren(Object resourceConsumptionObject) {
        ResourceConsumption resourceConsumption=(ResourceConsumption)resourceConsumptionObject;
        return resourceConsumption.getPerInstanceMemorySizes();
    }

    /**
     * The second argument must keep matching the name createPerInstanceMemorySize.
     */
    @Override
    public List<IAction> getActions(Object resourceConsumptionObject) {
        return Arrays.asList(
                action("Create Per Instance Memory Size", "createPerInstanceMemorySize")
        );
    }

    /**
     * Creates a PerInstanceMemorySize for a chosen PerInstanceMemory. The implementation must be
     * non-null, since the choices are read through it without a check.
     */
    public void createPerInstanceMemorySize(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        PerInstanceMemorySize newPerInstanceMemorySize=PerinstancememorysizeFactory.eINSTANCE.createPerInstanceMemorySize();
        // Still null when handed to the choice field as its start value, and overwritten with the
        // dialog's result once the dialog closes.
        PerInstanceMemory pim=null;
        // The choices are limited to the per instance memories of this consumption's own
        // implementation behavior; without a behavior there is nothing to choose.
        ChoiceField<PerInstanceMemory> fPerinstancememory=new ChoiceField<PerInstanceMemory>("per instance memory", pim, currentResourceConsumption.getImplementation().getBehavior() == null ? Collections.<PerInstanceMemory>emptyList()
                : currentResourceConsumption.getImplementation().getBehavior().getPerInstanceMemories()) {
            @Override
            public String getText(PerInstanceMemory p) {
                return p.getShortName();
            }
        };
        // An empty choice is reported as an error; the raw cast fits NotNullValidator to the
        // field's validator type.
        fPerinstancememory.setValidator((IValueValidator) new NotNullValidator("Per instance memory is mandatory",IMessageProvider.ERROR));
        // Starts as empty text, is checked by the integer validator from DialogUtils, and being
        // optional it may be left blank.
        TextField fAlignment=new TextField("alignment", "", DialogUtils.getIntegerValidator());
        fAlignment.setOptional(true);
        // Same setup as the alignment field: empty start, integer check, optional.
        TextField fSize=new TextField("size", "", DialogUtils.getIntegerValidator());
        fSize.setOptional(true);
        // If the dialog ends by throwing OperationCanceledException, nothing after this line runs
        // and no entry is added.
        openDialog(CREATE_DLG, "Create Per Instance Memory Size", new IField[]{ fPerinstancememory, fAlignment, fSize });
        pim = fPerinstancememory.getValue();
        // Alignment and size are copied before the null check, so when no memory was chosen these
        // writes go to an entry that is then dropped.
        newPerInstanceMemorySize.setAlignment(fAlignment.getIntegerValue());
        newPerInstanceMemorySize.setSize(fSize.getIntegerValue());
        // Only with a chosen memory does the entry receive its reference and join the list;
        // otherwise the method returns quietly, showing no message.
        if (pim!=null) {
            newPerInstanceMemorySize.setPerInstanceMemory(pim);
            currentResourceConsumption.getPerInstanceMemorySizes().add(newPerInstanceMemorySize);
            showObjectsInView(Collections.singleton(newPerInstanceMemorySize));
        }
    }

    /**
     * Same folder icon for every element.
     */
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
    }

    /**
     * Fixed label that ignores the element.
     */
    @Override
    public String getText(Object element) {
        return "Per Instance Memory Sizes"; //$NON-NLS-1$
    }
    
}
