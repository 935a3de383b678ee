/*
 * Supplies the tree node that groups the execution times of a ResourceConsumption, along with five
 * actions that add new ones. getChildren gives the viewer the consumption's own execution-time
 * list, and every create method ends by adding to that same list, so a new entry shows up among
 * these children. Each create method follows one order: it builds the element from
 * ExecutiontimeFactory, asks for its short name in a dialog, stores the name, computes
 * identifiers, attaches the element to the consumption, then reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.executiontime.ExecutiontimeFactory;
import autosar21.swcomponent.resources.executiontime.MeasuredExecutionTime;
import autosar21.swcomponent.resources.executiontime.RoughEstimateOfExecutionTime;
import autosar21.swcomponent.resources.executiontime.SimulatedExecutionTime;
import autosar21.swcomponent.resources.executiontime.WorstCaseExecutionTime;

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
 * Registers this category beneath the ResourceConsumptionItem node; unlike the other categories
 * under that node, it sets no priority.
 */
@Tree(parents=ResourceConsumptionItem.ID)
public class ResourceConsumptionExecutionTimesCategory extends AbstractItem {
    /**
     * Key under which this node is registered; the string omits the project segment of the class's
     * package, so it must be used exactly as written rather than built from the class name.
     */
    public static final String ID="com.calveria.ab.aat21.ui.mainBrowser.software.ResourceConsumptionExecutionTimesCategory";

    /**
     * The element is cast without a check, so anything other than a ResourceConsumption raises a
     * ClassCastException. The list returned is the live one the create methods append to.
     */
    @Override
    public Collection<?> getChildren(Object resourceConsumptionObject) {
        ResourceConsumption resourceConsumption=(ResourceConsumption)resourceConsumptionObject;
        return resourceConsumption.getExecutionTimes();
    }

    /**
     * Each second argument spells the name of a create method below, so renaming a method means
     * renaming its string too. The fixed-size list holds the five actions in menu order.
     */
    @Override
    public List<IAction> getActions(Object resourceConsumptionObject) {
        return Arrays.asList(action("Create Execution Time", "createExecutionTime"),
                action("Create Measured Execution Time", "createMeasuredExecutionTime"),
                action("Create Roughest Estimate of Execution Time", "createRoughestEstimateofExecutionTime"),
                action("Create Simulated Execution Time", "createSimulatedExecutionTime"),
                action("Create Worst Case Execution Time", "createWorstCaseExecutionTime"));
    }

    /**
     * Builds a plain ExecutionTime. The consumption passed in is the one whose node was acted on,
     * and it becomes the owner of the new element.
     */
    public void createExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        ExecutionTime newExecutionTime=ExecutiontimeFactory.eINSTANCE.createExecutionTime();
        // The field starts from the factory's default short name and is handed the existing
        // execution times, the very list the new element will join.
        TextField fShortName=UiUtil.createShortNameTextField(newExecutionTime.getShortName(),currentResourceConsumption.getExecutionTimes());
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newExecutionTime, currentResourceConsumption, fShortName, this);
        // If the dialog ends by throwing OperationCanceledException, none of the steps below run
        // and the model gains no element.
        openDialog(CREATE_DLG, "Create Execution Time", new IField[]{shortNameAndPackageFields });
        // The name comes from the composite field rather than from fShortName directly, and it is
        // stored before identifiers are computed.
        newExecutionTime.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newExecutionTime);
        // Adding to the consumption's list is what attaches the element to the model; until this
        // line it has no owner.
        currentResourceConsumption.getExecutionTimes().add(newExecutionTime);
        // The new element appears under this category because getChildren returns this same list.
        showObjectsInView(Collections.singleton(newExecutionTime));
    }

    /**
     * Same steps and order as createExecutionTime, producing a MeasuredExecutionTime.
     */
    public void createMeasuredExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        MeasuredExecutionTime newMeasuredExecutionTime=ExecutiontimeFactory.eINSTANCE.createMeasuredExecutionTime();
        TextField fShortName=UiUtil.createShortNameTextField(newMeasuredExecutionTime.getShortName(),currentResourceConsumption.getExecutionTimes());
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMeasuredExecutionTime, currentResourceConsumption, fShortName, this);
        openDialog(CREATE_DLG, "Create Measured Execution Time", new IField[]{shortNameAndPackageFields });
        newMeasuredExecutionTime.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newMeasuredExecutionTime);
        currentResourceConsumption.getExecutionTimes().add(newMeasuredExecutionTime);
        showObjectsInView(Collections.singleton(newMeasuredExecutionTime));
    }

    /**
     * Same steps as createExecutionTime, producing a RoughEstimateOfExecutionTime; the method name
     * and dialog title keep the word Roughest.
     */
    public void createRoughestEstimateofExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        RoughEstimateOfExecutionTime newRoughEstimateOfExecutionTime=ExecutiontimeFactory.eINSTANCE.createRoughEstimateOfExecutionTime();
        TextField fShortName=UiUtil.createShortNameTextField(newRoughEstimateOfExecutionTime.getShortName(),currentResourceConsumption.getExecutionTimes());
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRoughEstimateOfExecutionTime, currentResourceConsumption, fShortName, this);
        openDialog(CREATE_DLG, "Create Roughest Estimate of Execution Time", new IField[]{shortNameAndPackageFields });
        newRoughEstimateOfExecutionTime.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newRoughEstimateOfExecutionTime);
        currentResourceConsumption.getExecutionTimes().add(newRoughEstimateOfExecutionTime);
        showObjectsInView(Collections.singleton(newRoughEstimateOfExecutionTime));
    }

    /**
     * Same steps as createExecutionTime, producing a SimulatedExecutionTime.
     */
    public void createSimulatedExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        SimulatedExecutionTime newSimulatedExecutionTime=ExecutiontimeFactory.eINSTANCE.createSimulatedExecutionTime();
        TextField fShortName=UiUtil.createShortNameTextField(newSimulatedExecutionTime.getShortName(),currentResourceConsumption.getExecutionTimes());
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSimulatedExecutionTime, currentResourceConsumption, fShortName, this);
        openDialog(CREATE_DLG, "Create Simulated Execution Time", new IField[]{shortNameAndPackageFields });
        newSimulatedExecutionTime.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newSimulatedExecutionTime);
        currentResourceConsumption.getExecutionTimes().add(newSimulatedExecutionTime);
        showObjectsInView(Collections.singleton(newSimulatedExecutionTime));
    }

    /**
     * Same steps as createExecutionTime, producing a WorstCaseExecutionTime.
     */
    public void createWorstCaseExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
        WorstCaseExecutionTime newWorstCaseExecutionTime=ExecutiontimeFactory.eINSTANCE.createWorstCaseExecutionTime();
        TextField fShortName=UiUtil.createShortNameTextField(newWorstCaseExecutionTime.getShortName(),currentResourceConsumption.getExecutionTimes());
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newWorstCaseExecutionTime, currentResourceConsumption, fShortName, this);
        openDialog(CREATE_DLG, "Create Worst Case Execution Time", new IField[]{shortNameAndPackageFields });
        newWorstCaseExecutionTime.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newWorstCaseExecutionTime);
        currentResourceConsumption.getExecutionTimes().add(newWorstCaseExecutionTime);
        showObjectsInView(Collections.singleton(newWorstCaseExecutionTime));
    }

    /**
     * Every node of this category gets the same folder icon, whatever element is passed.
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
        return "Execution Times";
    }
    
}
