/*
 * Lays a set of fields out as resizable side-by-side columns inside a SashForm, with one column
 * composite per field and a four-column grid in each. Subclasses tune the columns through the
 * spacing, margin, group and style hooks. Callers can set column weights before or after the
 * widgets exist.
 */
package com.calveria.ab.common.ui.fields;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class ColumnCompositeField extends CompositeField {

    private SashForm sashForm;

    private int[] weights;

    public ColumnCompositeField(IField... fields) {
        super(null, fields);
    }

    protected void createFieldWidgets(Composite composite, IFactory factory) {
        sashForm = new SashForm(composite, SWT.SMOOTH);
        sashForm.setLayout(new FillLayout());
        // Spans three of the parent's grid columns when a tool bar is present, which leaves the
        // fourth for the tool bar added in createWidgets; otherwise it spans all four.
        sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, grabVerticalSpace(), hasToolBar() ? 3 : 4, 1));
        for (IField field : fields) {
            Composite parent = null;
            if (isGroup()) {
                parent = new Group(sashForm, getColumnStyle());
            } else {
                parent = new Composite(sashForm, getColumnStyle());
            }
            GridLayout localLayout = new GridLayout(4, false);
            localLayout.marginWidth = getMarginWidth();
            localLayout.horizontalSpacing = getHorizontalSpacing();
            parent.setLayout(localLayout);
            field.createWidgets(parent, factory);
        }
        // Weights set before creation are applied here. SWT needs one weight per column, so with
        // three fields setWeights(1, 2, 1) gives the middle column half the width.
        if (weights != null) {
            sashForm.setWeights(weights);
        }
    }

    protected int getHorizontalSpacing() {
        return 5;
    }

    protected int getMarginWidth() {
        return 5;
    }

    protected boolean isGroup() {
        return false;
    }

    protected int getColumnStyle() {
        return SWT.NONE;
    }

    @Override
    public void createWidgets(Composite composite, IFactory factory) {
        super.createWidgets(composite, factory);
        createToolBar(composite, factory);
    }
    
    public int[] getWeights() {
        return weights;
    }
    
    public void setWeights(int... weights) {
        this.weights = weights;
        if (sashForm != null && weights != null) {
            sashForm.setWeights(weights);
        }
    }

}
