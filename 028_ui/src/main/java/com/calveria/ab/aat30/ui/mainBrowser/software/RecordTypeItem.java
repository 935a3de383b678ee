package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * This class describes the actions of an recordType object.
 */
public class RecordTypeItem extends AbstractItem {

    /**
     * {@inheritDoc}
     *
     * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getText(Object)
     */
    @Override
    public String getText(Object object) {
        return UiUtil.getText(object);
    }

    /**
     * The record's element collection is returned as it is; no copy is made here.
     */
    public Collection<RecordElement> getChildren(Object object) {
        RecordType record = (RecordType) object;
        return record.getElements();
    }

    /**
     * Allows creating a new RecordElement as a child of a RecordType.
     * @param aRPackageObject The current RecordType object.
     * @return The list of possible actions proposed to the user.
     */
    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        // The action is offered for every record type, whatever its contents.
        return Arrays.asList(new IAction[] {
                action("Create Record Element", "createRecordElement") //$NON-NLS-1$
        });
    }

    /**
     * Creates a new RecordElement in the given RecordType, asking the user for its short name and type.
     * @param currentRecordType The RecordType that receives the new RecordElement
     * @throws OperationCanceledException If the user has clicked on the cancel button.
     */
    public void createRecordElement(RecordType currentRecordType) throws OperationCanceledException {

        TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
        // The type choices are all Datatype identifiables found from this record, in sorted order.
        ChoiceField<Datatype> type =
                UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class)); //$NON-NLS-1$

        // On cancel, OperationCanceledException leaves this method before the element is created,
        // so the record is untouched.
        openDialog(CREATE_DLG, "Create Record Element", new IField[] {shortName, type}); //$NON-NLS-1$

        // Create the new object
        RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();

        newElement.setShortName(shortName.getValue());
        // Identifiers are computed only after the short name from the dialog has been set; keep
        // this order.
        IdentifiableUtil30.computeIdentifiers(newElement);
        // The type is whatever the choice field returns; this code does not check it for null.
        newElement.setType(type.getValue());

        // Link the new object
        newElement.setRecordType(currentRecordType);

        // Select and scroll to the new object and open it in the properties view
        showObjectsInView(Collections.singleton(newElement));
    }
}
