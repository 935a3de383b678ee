/*
 * Property controller methods for a SwVariable's array size, which holds two lists: plain "v"
 * strings and "vf" value objects. Each list has a getter, a visibility hook, a dialog-driven add
 * action and a multi-select remove action. The add actions create the array-size container on
 * first use, and each action that changes a list ends by refreshing the current form so the view
 * shows the new contents.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.variable;

import autosar21.swcomponent.datatype.valuemodel.Vf;
import autosar21.swcomponent.measurementandcalibration.variable.SwVariable;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * The Class SwVariableController.
 */
public class SwVariableController extends ARElementController
{

    /**
     * Returns null rather than an empty list when the variable has no array-size container yet, so
     * callers must handle null.
     */
    public List<String> getSwArraysizeV(final SwVariable currentSwVariable)
    {
        return (currentSwVariable.getSwArraysize() == null ? null : currentSwVariable.getSwArraysize().getVs());
    }

    /**
     * Returns the constant 1 whatever the variable holds.
     */
    public int getSwArraysizeVVisibility(final SwVariable currentSwVariable)
    {
        return 1;
    }

    /**
     * Opens a one-field dialog; a null field value leaves the model untouched, otherwise the
     * entered text is appended, even if the same text is already present.
     */
    public void swArraysizeVAddVAction(final SwVariable currentSwVariable) throws OperationCanceledException
    {
        final TextField fV= new TextField("v");
        openDialog(DO_DLG, "Add v", fV);
        if (fV.getValue() != null)
        {
            // Lazily creates the container so the first added value has somewhere to go.
            if (currentSwVariable.getSwArraysize() == null)
            {
                currentSwVariable.setSwArraysize(Autosar21Factory.eINSTANCE.createSwArraysize());
            }
            currentSwVariable.getSwArraysize().getVs().add(fV.getValue());
            Methods.refreshCurrentForm(currentSwVariable);
        }
    }

    /**
     * Does nothing when no container exists; otherwise removes every entry the user selected, and
     * an empty selection removes nothing.
     */
    public void swArraysizeVRemoveAction(final SwVariable currentSwVariable)
    {
        if (currentSwVariable.getSwArraysize() != null)
        {
            final List<String> l= dialogUtil.inputfrommlist(currentSwVariable.getSwArraysize().getVs(),
                "Select the v(s) to remove");
            currentSwVariable.getSwArraysize().getVs().removeAll(l);
            Methods.refreshCurrentForm(currentSwVariable);
        }
    }

    /**
     * Like the v getter, yields null instead of an empty list while the container is absent.
     */
    public List<Vf> getSwArraysizeVFMixed(final SwVariable currentSwVariable)
    {
        return (currentSwVariable.getSwArraysize() == null ? null : currentSwVariable.getSwArraysize()
            .getVfs());
    }

    /**
     * Renders one vf entry for display through the shared print service.
     */
    public String getSwArraysizeVFMixedText(final Vf o)
    {
        return PrintService.instance.print(o);
    }

    public int getSwArraysizeVFMixedVisibility(final SwVariable currentSwVariable)
    {
        return 1;
    }

    /**
     * Same flow as the v add action, but wraps the entered text in a new Vf object before
     * appending it.
     */
    public void swArraysizeVFMixedAddVfAction(final SwVariable currentSwVariable) throws OperationCanceledException
    {
        final TextField fV= new TextField("vf");
        openDialog(DO_DLG, "Add vf", fV);
        if (fV.getValue() != null)
        {
            if (currentSwVariable.getSwArraysize() == null)
            {
                currentSwVariable.setSwArraysize(Autosar21Factory.eINSTANCE.createSwArraysize());
            }
            final Vf vf= Autosar21Factory.eINSTANCE.createVf();
            vf.setText(fV.getValue());
            currentSwVariable.getSwArraysize().getVfs().add(vf);
            Methods.refreshCurrentForm(currentSwVariable);
        }
    }

    public void swArraysizeVFMixedRemoveAction(final SwVariable currentSwVariable)
    {
        if (currentSwVariable.getSwArraysize() != null)
        {
            final List<Vf> l= dialogUtil.inputfrommlist(currentSwVariable.getSwArraysize().getVfs(),
                "Select the vf(s) to remove");
            currentSwVariable.getSwArraysize().getVfs().removeAll(l);
            Methods.refreshCurrentForm(currentSwVariable);
        }
    }

}
