/*
 * Edits the elements of a RecordType through a list of RecordElements with New, Remove and Up/Down
 * buttons, plus a detail section with the name and type of the selected element. The list actions
 * change getSubject().getElements() directly and then call refreshFields. Selecting an entry
 * reaches refreshElementSection through updateModel, which shows the section and loads it from
 * that element. The type choices are every Datatype in the controller context except the record
 * type itself, recomputed only when the subject changes. Edits in the section write straight into
 * the selected element.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.MultiPageCompositeField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

import java.util.List;

/**
 * Controller RecordType extension
 */
public class RecordTypeController extends ABController<RecordType> {

    protected ListField<RecordElement> elementsListField;
    protected SectionField elementSectionField;
    protected TextField elementNameTextField;
    protected ChoiceField<Datatype> elementTypeChoiceField;
    protected CompositeField compositeField;
    protected MultiPageCompositeField multiPage;

    @Override
    public CompositeField createFields() {
        elementsListField = new ListField<RecordElement>("Elements") {

            @Override
            public String getText(RecordElement element) {
                // A null or empty short name is listed as "Unnamed".
                return (element.getShortName() == null) || (element.getShortName().length() == 0) ? "Unnamed" : element.getShortName();
            }
        };
        elementsListField.setActionExecuter(getActionExecuter());
        new ListFieldStandardActions<RecordElement>(elementsListField) {

            @Override
            public String getNewActionLabel() {
                return "New";
            }

            @Override
            public void execNew() {
                RecordElement element = Autosar20Factory.eINSTANCE.createRecordElement();
                getSubject().getElements().add(newInsertionIndex(), element);
                // The list must be refreshed from the model before the new element can be selected
                // in it.
                refreshFields();
                list.setSelection(element);
            }

            @Override
            public void execMove(int direction) {
                // record the initial selection
                RecordElement selection = list.getSelection();
                // The list value is the subject's element list, set in refreshFields, so this
                // index is also the element's position in the model.
                int index = list.getValue().indexOf(selection);
                // move selection in the model
                int target = index + direction;
                // The element is removed before being reinserted, so target is counted in the
                // shortened list: for index 1 and direction +1, removing at 1 and adding at 2
                // places it after its former successor.
                RecordElement removed = getSubject().getElements().remove(index);
                getSubject().getElements().add(target, removed);
                // update layout
                updateActions();
                refreshFields();
            }

            @Override
            public void execRemove() {
                // Removes by the selection's index in the list, which is the same index in the
                // model.
                getSubject().getElements().remove(list.getValue().indexOf(list.getSelection()));
                updateActions();
                refreshFields();
            }
        }.addNewButton().addRemoveButton().addUpDownButtons();

        elementNameTextField = new TextField("Name");
        // A name must start with a letter or underscore and continue with letters or digits only,
        // so "_a1" passes and "a_b" fails.
        elementNameTextField.setValidator(new RegexValidator("^[a-zA-Z_][a-zA-Z0-9]*$", "Name isn't valid", IMessageProvider.ERROR));
        elementTypeChoiceField = new ChoiceField<Datatype>("Type") {

            @Override
            public String getText(Datatype element) {
                return PrintService.instance.print(element);
            }
        };
        elementTypeChoiceField.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
        elementSectionField = new SectionField("Element", new IField[] { elementNameTextField, elementTypeChoiceField });
        multiPage = new MultiPageCompositeField("Element", new IField[] { elementSectionField });
        // With no page selected, the element section stays hidden until an element is selected.
        multiPage.setSelection(null);

        compositeField = new CompositeField("Record", new IField[] { elementsListField, multiPage });
        return compositeField;
    }

    public void refreshWithNoSubject() {
        compositeField.setEnabled(false);
        elementsListField.setValue(null);
        elementNameTextField.setValue(null);
        elementTypeChoiceField.setValue(null);
        multiPage.setSelection(null);
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            refreshWithNoSubject();
            return;
        }
        compositeField.setEnabled(true);
        elementsListField.setValue(getSubject().getElements());
        refreshElementSection();

        // Refresh range only if subject changed
        if (subjectchangedSinceLastRefresh) {
            List<Datatype> valueRange = ARPackageUtil.getAllElements(getControllerContext(), Datatype.class);
            // The record type is removed from its own choices, so it cannot be picked as the type
            // of one of its elements.
            valueRange.remove(getSubject());
            elementTypeChoiceField.setValueRange(valueRange);
        }
        super.refreshFields();
    }

    protected void refreshElementSection() {
        RecordElement selection = elementsListField.getSelection();
        if (selection != null) {
            multiPage.setSelection(elementSectionField);
            elementNameTextField.setValue(selection.getShortName());
            elementTypeChoiceField.setValue(selection.getType());
        } else {
            multiPage.setSelection(null);
            elementNameTextField.setValue(null);
            elementTypeChoiceField.setValue(null);
        }
    }

    @Override
    public boolean updateModel(IField field) {
        if (getSubject() == null) {
            return false;
        }
        // The superclass gets the first chance to handle the field; only unhandled fields fall
        // through to the element logic.
        if (super.updateModel(field)) {
            // Updated by the superclass
            return true;
        }
        if (field == elementsListField) {
            // A selection change only reloads the detail section and reports no model change.
            refreshElementSection();
            return false;
        }
        RecordElement selection = elementsListField.getSelection();
        if (selection != null) {
            if (field == elementNameTextField) {
                selection.setShortName(elementNameTextField.getValue());
                // Passing true redraws the list labels, which show the element names.
                elementsListField.refresh(true);
                return true;
            }
            if (field == elementTypeChoiceField) {
                // No list refresh is needed here, since the list labels show only the names.
                selection.setType(elementTypeChoiceField.getValue());
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubject(RecordType subject) {
        // Filter subject class
        if (RecordType.class.isInstance(subject) && (getSubject() != subject)) {
            super.setSubject(subject);
        }
    }
}
