/*
 * Supplies the tree node listing the object file sections of a ResourceConsumption, with one
 * action to add a section. createObjectFileSection asks for a short name, stores it, computes
 * identifiers, then adds the section to the same list getChildren returns and reveals it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.objectfilesection.ObjectFileSection;
import autosar21.swcomponent.resources.objectfilesection.ObjectfilesectionFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Placed beneath ResourceConsumptionItem with priority 400, the highest value among the categories
 * there.
 */
@Tree(parents=ResourceConsumptionItem.ID, priority=400)
public class ResourceConsumptionObjectFileSectionsCategory extends AbstractItem {
    public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionObjectFileSectionsCategory";

    /**
     * Cast without a check; returns the live list that createObjectFileSection appends to.
     */
    @Override
    public Collection<?> getChildren(Object resourceConsumptionObject) {
        ResourceConsumption resourceConsumption=(ResourceConsumption)resourceConsumptionObject;
        return resourceConsumption.getObjectFileSections();
    }

    /**
     * The second argument must keep matching the name createObjectFileSection.
     */
    @Override
    public List<IAction> getActions(Object resourceConsumptionObject) {
        return Arrays.asList(
                action("Create Object File Section", "createObjectFileSection")
        );
    }

    /**
     * The consumption passed in is the node acted on and becomes the owner of the new section.
     */
    public void createObjectFileSection(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        ObjectFileSection newObjectFileSection=ObjectfilesectionFactory.eINSTANCE.createObjectFileSection();
        // Starts from the factory's default short name and is handed the existing sections, the
        // list the new one will join.
        TextField fShortName=UiUtil.createShortNameTextField(newObjectFileSection.getShortName(),currentResourceConsumption.getObjectFileSections());
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newObjectFileSection, currentResourceConsumption, fShortName, this);
        // If the dialog ends by throwing OperationCanceledException, the steps below are skipped
        // and nothing is added.
        openDialog(CREATE_DLG, "Create Object File Section", new IField[]{shortNameAndPackageFields });
        newObjectFileSection.setShortName(shortNameAndPackageFields.getValue());
        // Runs once the short name is stored and before the section is attached to the
        // consumption.
        IdentifiableUtil21.computeIdentifiers(newObjectFileSection);
        currentResourceConsumption.getObjectFileSections().add(newObjectFileSection);
        showObjectsInView(Collections.singleton(newObjectFileSection));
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
        return "Object File Sections"; //$NON-NLS-1$
    }
    
}
