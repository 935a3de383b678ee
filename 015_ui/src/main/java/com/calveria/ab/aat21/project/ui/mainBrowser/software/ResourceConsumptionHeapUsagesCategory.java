/*
 * Supplies the tree node that groups the heap usages of a ResourceConsumption, with three actions
 * that add measured, rough-estimate or worst-case entries. Each create method builds its entry
 * from HeapusageFactory and offers, in a list dialog, every ECU found under the AUTOSAR root of
 * the consumption's implementation. The entry is attached only if an ECU was selected; otherwise
 * an information message is shown and the built entry is dropped. getChildren returns the same
 * heap-usage list the methods add to.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.ecuresource.ECU;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.heapusage.HeapusageFactory;
import autosar21.swcomponent.resources.heapusage.MeasuredHeapUsage;
import autosar21.swcomponent.resources.heapusage.RoughEstimateHeapUsage;
import autosar21.swcomponent.resources.heapusage.WorstCaseHeapUsage;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Placed beneath ResourceConsumptionItem with priority 100, lower than the 300 and 400 set on the
 * other categories there.
 */
@Tree(parents=ResourceConsumptionItem.ID, priority=100)
public class ResourceConsumptionHeapUsagesCategory extends AbstractItem {
    public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionHeapUsagesCategory";

    /**
     * Cast without a check, so only a ResourceConsumption is accepted; the returned list is the
     * live one the create methods extend.
     */
    @Override
    public Collection<?> getChildren(Object resourceConsumptionObject) {
        ResourceConsumption resourceConsumption=(ResourceConsumption)resourceConsumptionObject;
        return resourceConsumption.getHeapUsages();
    }

    /**
     * Each second argument must keep matching the name of a create method below.
     */
    @Override
    public List<IAction> getActions(Object resourceConsumptionObject) {
        return Arrays.asList(
                action("Create Measured Heap Usage", "createMeasuredHeapUsage"),
                action("Create Roughest Estimate Heap Usage", "createRoughestEstimateHeapUsage"),
                action("Create Worst Case Heap Usage", "createWorstCaseHeapUsage")
        );
    }

    /**
     * Precondition: the consumption's implementation must be non-null, since the ECU list is read
     * through it before the dialog opens.
     */
    public void createMeasuredHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        MeasuredHeapUsage newMeasuredHeapUsage=HeapusageFactory.eINSTANCE.createMeasuredHeapUsage();
        // Starts null and is set only from the list selection after the dialog closes.
        ECU ecu=null;
        // Choices are all ECU elements under the AUTOSAR root of the implementation's root
        // package; a model with no ECU gives an empty list, which leaves nothing to select.
        ListField<ECU> fECUs = new ListField<ECU>("ECUs",
                ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
            // ECUs are listed by short name, so two ECUs that share a short name look identical
            // here.
            @Override
            public String getText(ECU e) {
                return e.getShortName();
            }
        };
        // The validator ignores the value it receives and checks the field's current selection
        // instead, reporting an error while nothing is selected.
        fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory",IMessageProvider.ERROR) {
            @Override
            public boolean isValid(List<ECU> value) {
                if (fECUs.getSelection()!=null) {
                    return true;
                }
                return false;
            }
        });
        // If the dialog ends by throwing OperationCanceledException, the selection is never read
        // and nothing is added.
        openDialog(CREATE_DLG, "Create Measured Heap Usage", new IField[]{fECUs });
        ecu = fECUs.getSelection();
        // A dialog that closes with no selection lands here; the entry built above is never
        // attached and is simply dropped.
        if (ecu==null) {
            MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
        }else {
            // The ECU is set before the entry joins the heap-usage list, so the entry never sits
            // in the model without one.
            newMeasuredHeapUsage.setEcu(ecu);
            currentResourceConsumption.getHeapUsages().add(newMeasuredHeapUsage);
            showObjectsInView(Collections.singleton(newMeasuredHeapUsage));
        }
    }

    /**
     * Same steps and order as createMeasuredHeapUsage, producing a RoughEstimateHeapUsage.
     */
    public void createRoughestEstimateHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        RoughEstimateHeapUsage newRoughEstimateHeapUsage=HeapusageFactory.eINSTANCE.createRoughEstimateHeapUsage();
        ECU ecu=null;
        ListField<ECU> fECUs = new ListField<ECU>("ECUs",
                ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
            @Override
            public String getText(ECU e) {
                return e.getShortName();
            }
        };
        fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory",IMessageProvider.ERROR) {
            @Override
            public boolean isValid(List<ECU> value) {
                if (fECUs.getSelection()!=null) {
                    return true;
                }
                return false;
            }
        });
        openDialog(CREATE_DLG, "Create Roughest Estimate Heap Usage", new IField[]{fECUs });
        ecu = fECUs.getSelection();
        if (ecu==null) {
            MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
        }else {
            newRoughEstimateHeapUsage.setEcu(ecu);
            currentResourceConsumption.getHeapUsages().add(newRoughEstimateHeapUsage);
            showObjectsInView(Collections.singleton(newRoughEstimateHeapUsage));
        }
    }

    /**
     * Same steps and order as createMeasuredHeapUsage, producing a WorstCaseHeapUsage.
     */
    public void createWorstCaseHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        WorstCaseHeapUsage newWorstCaseHeapUsage=HeapusageFactory.eINSTANCE.createWorstCaseHeapUsage();
        ECU ecu=null;
        ListField<ECU> fECUs = new ListField<ECU>("ECUs",
                ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
            @Override
            public String getText(ECU e) {
                return e.getShortName();
            }
        };
        fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory",IMessageProvider.ERROR) {
            @Override
            public boolean isValid(List<ECU> value) {
                if (fECUs.getSelection()!=null) {
                    return true;
                }
                return false;
            }
        });
        openDialog(CREATE_DLG, "Create Worst Case Heap Usage", new IField[]{fECUs });
        ecu = fECUs.getSelection();
        if (ecu==null) {
            MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
        }else {
            newWorstCaseHeapUsage.setEcu(ecu);
            currentResourceConsumption.getHeapUsages().add(newWorstCaseHeapUsage);
            showObjectsInView(Collections.singleton(newWorstCaseHeapUsage));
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
        return "Heap Usages"; //$NON-NLS-1$
    }
    
}
