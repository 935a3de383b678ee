/*
 * Edits an IPdu's length and unused bit pattern through two text fields that accept integers in a
 * chosen radix. createFields builds the fields, refreshFields copies the subject's two integer
 * values into them, and updateModel writes an edited field's integer back to the subject, unless
 * the base class already handled the change or the READ_ONLY style is set.
 */
package com.calveria.ab.common30.ui.controller.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

public class IPduController extends ABController<IPdu> {

    /*
     * Attributes
     */
    protected TextField          lengthField;
    protected TextField          unusedBitPatternField;

    /*
     * Constructors
     */
    public IPduController() {
        this(ABStyles.DEFAULT);
    }

    public IPduController(int style) {
        super();
        this.style = style;
    }

    /*
     * Methods
     */
    @Override
    public CompositeField createFields() {

        /*
         * Common group
         */
        lengthField = new TextWithRadixChooserField("Length (bit)");
        // Each field is linked to the documentation of its matching IPdu feature.
        installAutosarDocumentation(lengthField, IPdu.class, "length");

        unusedBitPatternField = new TextWithRadixChooserField("Unused Bit Pattern");
        installAutosarDocumentation(unusedBitPatternField, IPdu.class, "unusedBitPattern");

        /*
         * Button bar
         */
        CompositeField fields = new CompositeField("Common Setting", new IField[] {lengthField, unusedBitPatternField});
        return fields;
    }

    @Override
    public void refreshFields() {
        // Without a subject, the fields keep their previous values.
        if (subject == null) {
            return;
        }

        // common fields
        lengthField.setIntegerValue          (subject.getLength()             == null?null:subject.getLength());
        unusedBitPatternField.setIntegerValue(subject.getUnusedBitPattern()   == null?null:subject.getUnusedBitPattern());


        super.refreshFields();
    }

    @Override
    public boolean updateModel(IField field) {

        if (super.updateModel(field)) {
            return true;
        }

        if (hasStyle(ABStyles.READ_ONLY)) {
            // The model is not updated automatically with this style.
            return false;
        }

        // now route changes
        if (field == lengthField) {
            // The field's integer value is written straight to the subject; a field not handled
            // here falls through to false.
            subject.setLength(lengthField.getIntegerValue());
            return true;
        }

        else if (field == unusedBitPatternField) {
            subject.setUnusedBitPattern(unusedBitPatternField.getIntegerValue());
            return true;
        }

        return false;
    }

    /**
     * Returns the context when it is an ARPackage, otherwise null.
     */
    protected ARPackage getARPackage()
    {
        if (getControllerContext() instanceof ARPackage)
            return (ARPackage) getControllerContext();
        else
            return null;
    }
}
