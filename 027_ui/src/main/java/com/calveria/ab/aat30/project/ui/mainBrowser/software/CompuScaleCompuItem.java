/*
 * Shows a CompuScale in the tree by its short label, lists the coefficient objects or the constant
 * under it, and offers actions that create a CompuConst, a numerator or a denominator. getChildren
 * and getActions both inspect the contents type through cast, so what is listed and what is
 * offered always follow the same current kind of contents. The second argument of each action call
 * matches the name of one create method below. Each create method asks for confirmation before
 * switching kinds, builds any missing holder objects, sets a fresh empty object and then calls
 * refreshContainer.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleRationalFormula;
import autosar3x.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Tree item for a CompuScale whose contents are either a rational formula or a constant. Setting
 * one kind replaces the other, so the create actions below ask before discarding the current kind.
 */
@Tree( parents = "default", extendedClasses=CompuScale.class)
public class CompuScaleCompuItem extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompuScaleCompuItem";
    
    /**
     * An anonymous subclass with no overrides, used only for the confirm prompts in the create
     * methods.
     */
    DialogToolkit dialogUtil = new DialogToolkit() {};

    @Override
    public String getText(Object object)
    {
        CompuScale compuScale = (CompuScale) object;
        return compuScale.getShortLabel();
    }

    /**
     * @return the numerator and denominator of a rational formula, or the constant of constant contents
     */
    @Override
    public Collection< ? > getChildren(Object compuScaleObject)
    {
        CompuScale compuScale = (CompuScale) compuScaleObject;
        List<Object> children = new ArrayList<Object>();
        // A null result means the contents are not a rational formula, which can also mean there
        // are no contents yet.
        CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(), CompuScaleRationalFormula.class);
        if (csc != null)
        {
            // Numerator and denominator are each optional, so either may be listed without the
            // other.
            if (csc.getCompuRationalCoeffs() != null)
            {
                if ( csc.getCompuRationalCoeffs().getCompuNumerator() != null)
                    children.add( csc.getCompuRationalCoeffs().getCompuNumerator());
                if ( csc.getCompuRationalCoeffs().getCompuDenominator() != null) 
                    children.add( csc.getCompuRationalCoeffs().getCompuDenominator()); 
            }
        }
        else
        {
            // Reached both for constant contents and for no contents at all; in the second case
            // this cast is null too, so an empty list is returned.
            CompuScaleConstantContents cscc = cast(compuScale.getCompuScaleContentsType(), CompuScaleConstantContents.class);
            if (cscc != null && cscc.getCompuConst() != null)
            {
                children.add( cscc.getCompuConst());
            }
        }
        return children;
    }

    @Override
    public List<IAction> getActions(Object compuScaleObject)
    {
        CompuScale compuScale = (CompuScale) compuScaleObject;
        List<IAction> ret = new ArrayList<IAction>();

		// Always offered, even when a CompuConst already exists; running it replaces that
		// CompuConst with a new, empty one.
		ret.add(action("Create Compu Const", "createCompuConst"));
		
        // Each coefficient action is offered only while that coefficient is missing. With constant
        // or no contents, both are offered.
        boolean doNum = true;
        boolean doDen = true;
        CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(), CompuScaleRationalFormula.class);
        if (csc != null && csc.getCompuRationalCoeffs() != null)
        {
            if ( csc.getCompuRationalCoeffs().getCompuNumerator() != null)
                doNum = false;
            if ( csc.getCompuRationalCoeffs().getCompuDenominator() != null) 
                doDen = false;
        }
        // Worked example: for a formula holding only a numerator the list is Create Compu Const
        // plus Create Compu Denominator; with no contents it has three actions, and with both
        // coefficients it has one.
        if (doNum)
            ret.add(action("Create Compu Numerator", "createCompuNumerator"));
        if (doDen)
            ret.add(action("Create Compu Denominator", "createCompuDenominator"));
        
        return ret;
    }

    public void createCompuConst(final CompuScale currentCompuScale)
    {
        boolean doIt = true;
        // Only replacing a rational formula needs confirmation. Replacing an existing CompuConst
        // goes ahead silently.
        if (currentCompuScale.getCompuScaleContentsType() != null && currentCompuScale.getCompuScaleContentsType() instanceof CompuScaleRationalFormula)
            doIt = dialogUtil.confirm("Creating a CompuConst will replace current Nominator/Denominator:\nDo you confirm ?");
        if (!doIt)
            return;
        // Created before the contents are chosen, so the same new CompuConst is attached whether
        // the constant contents are reused or newly made.
        CompuConst newCompuConst = ComputationmethodFactory.eINSTANCE.createCompuConst();
        // Existing constant contents are reused, so only their CompuConst is swapped.
        CompuScaleConstantContents csc = cast(currentCompuScale.getCompuScaleContentsType(), CompuScaleConstantContents.class);
        if (csc == null)
        {
            csc = Autosar3xFactory.eINSTANCE.createCompuScaleConstantContents();
        }
        csc.setCompuConst(newCompuConst);
        // Setting the contents type discards any rational formula and its coefficients.
        currentCompuScale.setCompuScaleContentsType(csc);
        // refreshContainer is given the new CompuConst, while the coefficient methods pass the
        // formula instead.
        refreshContainer(newCompuConst);
    }

    public void createCompuNumerator(final CompuScale compuScale)
    {
        boolean doIt = true;
        // Only replacing a CompuConst needs confirmation. An existing rational formula is kept and
        // extended.
        if (compuScale.getCompuScaleContentsType() != null && compuScale.getCompuScaleContentsType() instanceof CompuScaleConstantContents)
            doIt = dialogUtil.confirm("Creating a CompuNumerator will replace current CompuConst:\nDo you confirm ?");
        if (!doIt)
            return;
        // With constant contents the user has already confirmed, this cast yields null, and the
        // new formula set below replaces the contents together with their CompuConst.
        CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(), CompuScaleRationalFormula.class);
        if ( csc == null)
        {
            // The new formula is attached to the scale before its coefficients holder exists, so
            // the next check always creates one for it.
            compuScale.setCompuScaleContentsType( csc = ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
        }
        // The coefficients holder is created only when absent, so an existing denominator
        // survives.
        if ( csc.getCompuRationalCoeffs() == null)
        {
            csc.setCompuRationalCoeffs( ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
        }
        // Any numerator already present is replaced by an empty one.
        csc.getCompuRationalCoeffs().setCompuNumerator( ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator());
        refreshContainer(csc);
    }

    public void createCompuDenominator(final CompuScale compuScale)
    {
        // Mirrors createCompuNumerator: confirmation is needed only when constant contents would
        // be replaced, and an existing formula is reused.
        boolean doIt = true;
        if (compuScale.getCompuScaleContentsType() != null && compuScale.getCompuScaleContentsType() instanceof CompuScaleConstantContents)
            doIt = dialogUtil.confirm("Creating a CompuDenominator will replace current CompuConst:\nDo you confirm ?");
        if (!doIt)
            return;
        
        CompuScaleRationalFormula csc = cast(compuScale.getCompuScaleContentsType(), CompuScaleRationalFormula.class);
        if ( csc == null)
        {
            compuScale.setCompuScaleContentsType( csc = ComputationmethodFactory.eINSTANCE.createCompuScaleRationalFormula());
        }
        // Creating the holder only when absent keeps a numerator that was set earlier.
        if ( csc.getCompuRationalCoeffs() == null)
        {
            csc.setCompuRationalCoeffs( ComputationmethodFactory.eINSTANCE.createCompuRationalCoeffs());
        }
        // Any denominator already present is replaced by an empty one.
        csc.getCompuRationalCoeffs().setCompuDenominator( ComputationmethodFactory.eINSTANCE.createCompuNominatorDenominator());
        // Refreshes from the formula, so the denominator and any existing numerator are shown
        // again as its children.
        refreshContainer(csc);
    }

    @Override
    public String getImageName(Object element)
    {
        return "/icons/full/obj16/CompuScale.gif";
    }
}
