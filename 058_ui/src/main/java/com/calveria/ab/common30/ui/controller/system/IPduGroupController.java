/*
 * Builds and drives the edit dialog for an IPduGroup. createFields builds a direction choice, a
 * mode text field and two list fields for contained groups and signal IPdus, refreshFields copies
 * the subject's values into them, and updateModel writes a changed field back into the subject.
 * Those fields are shared by the three methods, so createFields must run before the other two.
 * Unless the READ_ONLY style is set, each list gets add, remove and reorder actions, and Add opens
 * a nested read-only selection dialog that lists candidates found in the controller context.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.extendedapi.system.IPduGroup_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * Controller for IPduGroup in standard AUTOSAR.
 */
public class IPduGroupController extends ABController <IPduGroup>
{
    /**
     * Within this class these are assigned only in createFields, so refreshFields and updateModel
     * depend on createFields having run first.
     */
    protected ChoiceField<communicationDirectionType> communicationDirectionField;
    protected TextField communicationModeField;
    protected ListField<IPduGroup> containedIPduGroupsField;
    protected ListField<SignalIPdu> iPdusField;

    /**
     * Controller constructor (AUTOSAR 3.0) for IPduGroup.
     */
    public IPduGroupController()
    {
    	// Delegates so that both constructors set the style in one place.
    	this(ABStyles.DEFAULT);
    }

    /**
     * Controller constructor (AUTOSAR 3.0) for IPduGroup.
     * 
     * @param style a bit mask used for styling
     */
    public IPduGroupController(int style)
    {
    	// The style bit mask is read through hasStyle: with READ_ONLY the list fields get no edit
    	// actions and updateModel writes nothing back.
    	this.style = style;
    }

    /**
     * Creates the dialog fields.
     * 
     * @return The root field for this controller. This will be displayed in the dialog.
     */
	@Override
    public CompositeField createFields()
    {
        // communicationDirection
        communicationDirectionField = new ChoiceField<communicationDirectionType> (
                "Communication Direction", null, communicationDirectionType.VALUES);
        installAutosarDocumentation(communicationDirectionField, IPduGroup.class, "communicationDirection");

        // communicationMode
        communicationModeField = new TextField("Communication Mode");
        installAutosarDocumentation(communicationModeField, IPduGroup.class, "communicationMode");

        // containedIPduGroups
        containedIPduGroupsField = new ListField<IPduGroup> ("Contained I Pdu Groups")
        {
            @Override
            public String getText(IPduGroup element)
            {
                return element.getShortName();
            }
        };
        // Edit actions are attached only to an editable controller, so a read-only one, like those
        // nested in the add dialogs below, shows plain lists.
        if (!hasStyle(ABStyles.READ_ONLY))
        {
            new ListFieldStandardActions<IPduGroup> (containedIPduGroupsField)
            {
                @Override
                public List<IPduGroup> addElements()
                {
                    // The selection dialog wraps an IPduGroupController in READ_ONLY style, so the
                    // nested controller builds no Add buttons of its own and cannot open further
                    // dialogs.
                    ABSelectionController<IPduGroup> controller = 
                        new ABSelectionController<IPduGroup> (new IPduGroupController(ABStyles.READ_ONLY))
                        {
                            @Override
                            public List<IPduGroup> getElements()
                            {
                                // Candidates are every IPduGroup reachable from the context, minus
                                // those the subject already contains, so the same group is not
                                // offered twice, and minus the subject and the groups containing it,
                                // which would make a containment cycle.
                                List<IPduGroup> list = ARPackageUtil.getAllElements(
                                        IPduGroupController.this.getControllerContext(), IPduGroup.class);
                                list.removeAll(IPduGroupController.this.getSubject().getContainedIPduGroups());
                                // Iterates over a copy so that removing entries from list inside
                                // the loop does not disturb the iteration.
                                for (IPduGroup group : new ArrayList<IPduGroup>(list))
                                    if (group == IPduGroupController.this.getSubject() || IPduGroup_ExtendedApi.containsIPduGroup(group, IPduGroupController.this.getSubject()))
                                        list.remove(group);
                                return list;
                            }
                        };
                    controller.setActionExecuter(IPduGroupController.this.getActionExecuter());
                    ABControllerDialog dialog = new ABControllerDialog("Add IPduGroup to IPduGroup", controller);
                    // Cancelling or closing the dialog returns an empty list, so nothing is added.
                    if (dialog.open() != Window.OK)
                        return Collections.emptyList();
                    return controller.getSelection();
                }

                // Enables Add only when there is a subject and the context holds at least one
                // IPduGroup that the subject does not already contain; for example 3 groups in the
                // context with all 3 already contained leaves an empty list and a disabled button.
                @Override
                public boolean canAdd()
                {
                    if (IPduGroupController.this.getSubject() == null)
                        return false;
                    List<IPduGroup> list = ARPackageUtil.getAllElements(IPduGroupController.this.getControllerContext(), IPduGroup.class);
                    list.removeAll(IPduGroupController.this.getSubject().getContainedIPduGroups());
                    return !list.isEmpty();
                }
            }.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
        }
        // Six visible rows, and several entries can be selected at once.
        containedIPduGroupsField.setNumLines(6);
        containedIPduGroupsField.setMultiple(true);
        containedIPduGroupsField.setActionExecuter(getActionExecuter());

        installAutosarDocumentation(containedIPduGroupsField, IPduGroup.class, "containedIPduGroups");

        // iPdus
        iPdusField = new ListField<SignalIPdu> ("I Pdus")
        {
            @Override
            public String getText(SignalIPdu element)
            {
                return element.getShortName();
            }
        };
        // Same pattern as for contained groups, but the candidates are SignalIPdus, and only those
        // already in the subject are excluded.
        if (!hasStyle(ABStyles.READ_ONLY))
        {
        	new ListFieldStandardActions<SignalIPdu>(iPdusField)
        	{
                @Override
                public List<SignalIPdu> addElements()
                {
                    ABSelectionController<SignalIPdu> controller = 
                        new ABSelectionController<SignalIPdu> (new IPduGroupController(ABStyles.READ_ONLY))
                        {
                            @Override
                            public List<SignalIPdu> getElements()
                            {
                                List<SignalIPdu> list = ARPackageUtil.getAllElements(
                                        IPduGroupController.this.getControllerContext(), SignalIPdu.class);
                                // For example 5 SignalIPdus in the context with 2 already assigned
                                // to the subject leaves 3 candidates.
                                list.removeAll(IPduGroupController.this.getSubject().getIPdus());
                                return list;
                            }
                        };
                    controller.setActionExecuter(IPduGroupController.this.getActionExecuter());
                    ABControllerDialog dialog = new ABControllerDialog("Add SignalIPdu to IPduGroup", controller);
                    if (dialog.open() != Window.OK)
                        return Collections.emptyList();
                    return controller.getSelection();
                }

                @Override
                public boolean canAdd()
                {
                    if (IPduGroupController.this.getSubject() == null)
                        return false;
                    // Add stays enabled as long as at least one SignalIPdu in the context is not
                    // yet assigned to the subject.
                    List<SignalIPdu> list = ARPackageUtil.getAllElements(IPduGroupController.this.getControllerContext(), SignalIPdu.class);
                    list.removeAll(IPduGroupController.this.getSubject().getIPdus());
                    return !list.isEmpty();
                }
            }.addAddButton().addRemoveButton().addUpDownButtons().addDoubleClickAction();
        }
        iPdusField.setNumLines(6);
        iPdusField.setMultiple(true);
        iPdusField.setActionExecuter(getActionExecuter());
        installAutosarDocumentation(iPdusField, IPduGroup.class, "iPdus");

        /** Common properties */
        CompositeField fields = new CompositeField("Common Setting",
        				new IField[]{communicationDirectionField, communicationModeField, containedIPduGroupsField, iPdusField});

        return fields;
    }

    /**
     * Refreshes the dialog fields from the subject.
     */
	@Override
    public void refreshFields()
    {
    	// A null subject also fails the instanceof test, so in both cases the fields are left
    	// untouched and only the base refresh runs.
    	if (!(subject instanceof IPduGroup))
    	{
            super.refreshFields();
            return;
        }

        // communicationDirection
        communicationDirectionType comType = (subject.getCommunicationDirection()== null)? null:
            							subject.getCommunicationDirection();
        // A null direction leaves the choice without a value.
        communicationDirectionField.setValue(comType);

        // communicationMode
        communicationModeField.setValue((subject.getCommunicationMode()== null) ? null :
        							subject.getCommunicationMode());

        // containedIPduGroups
        containedIPduGroupsField.setValue(subject.getContainedIPduGroups());

        if (containedIPduGroupsField.getSelection() == null)
        	containedIPduGroupsField.setSelection(null);

        // iPdus
        iPdusField.setValue(subject.getIPdus());

        if (iPdusField.getSelection()== null)
        	iPdusField.setSelection(null);

        super.refreshFields();
    }

	@Override
    public boolean updateModel(IField field)
    {
        // The base class handles its own fields first; a true result means the field was consumed
        // and nothing below applies.
        if (super.updateModel(field))
            return true;

        // A read-only controller never writes to the model, not even for the fields of this class.
        if (hasStyle(ABStyles.READ_ONLY))
			return false;

        // communicationDirection
        if (field == communicationDirectionField)
        {
            subject.setCommunicationDirection(communicationDirectionField.getValue());
            return true;
        }

        // communicationMode
        if (field == communicationModeField)
        {
            subject.setCommunicationMode(communicationModeField.getValue());
            return true;
        }

        // containedIPduGroups
        if (field == containedIPduGroupsField)
        {
            // The subject's list is replaced as a whole by clearing it and re-adding the field's
            // entries, so additions, removals and reordering done in the list all reach the model
            // in the field's order.
            subject.getContainedIPduGroups().clear();
            subject.getContainedIPduGroups().addAll(containedIPduGroupsField.getValue());
            return true;
        }

        // iPdus
        if (field == iPdusField)
        {
            // Same wholesale replacement as for the contained groups.
            subject.getIPdus().clear();
            subject.getIPdus().addAll(iPdusField.getValue());
            return true;
        }
        
        // Any other field is not handled here.
        return false;
    }
    
    /**
     * Returns the controller context when it is an ARPackage, otherwise null.
     */
    protected ARPackage getARPackage()
    {
        if (getControllerContext() instanceof ARPackage)
            return (ARPackage) getControllerContext();

        return null;
    }
	
}
