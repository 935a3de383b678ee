/*
 * Backs a properties form for an unqueued receiver com spec. Getter and setter pairs read and
 * write its alive timeout, init value, resync time, data element, port and filter, and action
 * methods let the user pick values in dialogs. References are shown as names through
 * IdentifiableUtil30.getRefName, and typed names are turned back into objects through the
 * inherited getOrCreateObjectByReference. Dialog-based actions build any new object first, then
 * call openDialog, and change the spec only in the lines after that call. The filter actions
 * differ only in which FilterFactory product they attach and which integer fields they ask for.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.filter.Always;
import autosar3x.commonstructure.filter.DataFilter;
import autosar3x.commonstructure.filter.FilterFactory;
import autosar3x.commonstructure.filter.MaskedNewDiffersMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewDiffersX;
import autosar3x.commonstructure.filter.MaskedNewEqualsMaskedOld;
import autosar3x.commonstructure.filter.MaskedNewEqualsX;
import autosar3x.commonstructure.filter.Never;
import autosar3x.commonstructure.filter.NewIsDifferent;
import autosar3x.commonstructure.filter.NewIsEqual;
import autosar3x.commonstructure.filter.NewIsGreater;
import autosar3x.commonstructure.filter.NewIsGreaterOrEqual;
import autosar3x.commonstructure.filter.NewIsLess;
import autosar3x.commonstructure.filter.NewIsLessOrEqual;
import autosar3x.commonstructure.filter.NewIsOutside;
import autosar3x.commonstructure.filter.NewIsWithin;
import autosar3x.commonstructure.filter.OneEveryN;
import autosar3x.swcomponent.communication.UnqueuedReceiverComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Properties controller for an UnqueuedReceiverComSpec. Every filter action destroys the current
 * filter and attaches a new one, after its dialog where one follows, so a cancelled dialog keeps
 * the old filter.
 */
public class UnqueuedReceiverComSpecController
    extends ReceiverComSpecController
{
    /**
     * Passes the boxed Double straight through with no unboxing, so a null value reaches the
     * caller unchanged.
     */
    public Double getAliveTimeout( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return currentUnqueuedReceiverComSpec.getAliveTimeout();
    }

    /**
     * The value stays boxed, so null is accepted as well; no range check is made here.
     */
    public void setAliveTimeout( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec, Double value )
    {
        currentUnqueuedReceiverComSpec.setAliveTimeout( value );
    }

    /**
     * Shows the init value as a reference name rather than the object itself; setInitValue takes
     * the same text form back.
     */
    public String getInitValue( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return IdentifiableUtil30.getRefName( currentUnqueuedReceiverComSpec.getInitValue() );
    }

    /**
     * Turns edited text back into an init value reference; currentString must not be null, because
     * replace is called on it directly.
     */
    public void setInitValue( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec, String currentString )
    {
        // Every occurrence of the "(unresolved)" marker is removed before trimming, e.g.
        // "InitConst (unresolved)" becomes "InitConst".
        currentString = currentString.replace( "(unresolved)", "" ).trim();

        // Blank text, including text that held only the marker, clears the reference instead of
        // looking one up.
        if ( currentString.isEmpty() )
        {
            currentUnqueuedReceiverComSpec.setInitValue( null );
        }
        else
        {
            // Asks the inherited helper to find or create an object of type ValueSpecification for
            // the name.
            ValueSpecification value =
                getOrCreateObjectByReference( currentUnqueuedReceiverComSpec, currentString, ValueSpecification.class );

            // When no object comes back, the existing init value is left in place rather than
            // being cleared.
            if ( value != null )
            {
                currentUnqueuedReceiverComSpec.setInitValue( value );
            }
        }
    }

    /**
     * Offers as the choice list every primitive, record and array constant that ARPackageUtil
     * finds from this spec, in that order.
     */
    public void initValueInsertAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        List<ValueSpecification> elts = new ArrayList<ValueSpecification>();
        elts.addAll( ARPackageUtil.getAllElements( currentUnqueuedReceiverComSpec, PrimitiveSpecification.class ) );
        elts.addAll( ARPackageUtil.getAllElements( currentUnqueuedReceiverComSpec, RecordSpecification.class ) );
        elts.addAll( ARPackageUtil.getAllElements( currentUnqueuedReceiverComSpec, ArraySpecification.class ) );

        // A null choice from the list dialog leaves the current init value untouched.
        ValueSpecification val = dialogUtil.inputfromlist( elts, "Constants" );
        if ( val != null )
        {
            currentUnqueuedReceiverComSpec.setInitValue( val );
        }
    }

    /**
     * Only a setter for the resync time is defined here; the value is passed through with no range
     * check, and null is allowed.
     */
    public void setResyncTime( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec, Double value )
    {
        currentUnqueuedReceiverComSpec.setResyncTime( value );
    }

    /**
     * Shows the data element as a reference name.
     */
    public String getDataElement( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return IdentifiableUtil30.getRefName( currentUnqueuedReceiverComSpec.getDataElement() );
    }

    /**
     * Lets the user pick an unqueued data element of the spec's current receiver port.
     */
    public void dataElementInsertAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // The port is read once, before the dialog, and both the field's value range and the final
        // write use this captured value.
        final RPortPrototype rp = currentUnqueuedReceiverComSpec.getRPortPrototype();
        ChoiceField<DataElementPrototype> fDataelements =
            new DynamicChoiceField<DataElementPrototype>( "data elements" ) {

                @Override
                protected List<DataElementPrototype> getDynamicValueRange()
                {
                    List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
                    // Only a sender-receiver interface has data elements to offer; for any other
                    // interface the list is returned empty.
                    if( rp.getRequiredInterface() instanceof SenderReceiverInterface){
                      for ( DataElementPrototype dep : ((SenderReceiverInterface)rp.getRequiredInterface()).getDataElements() )
                      {
                          // Queued data elements are skipped, so only those whose isQueued flag is
                          // false are offered.
                          if( dep.getIsQueued() == false)
                          {
                              res.add( dep );
                          }
                      }
                      return res;
                    }else{
                      return res;
                    }
                }
            };

        // Makes the choice mandatory and reports a missing choice at error level.
        fDataelements.setValidator( new NotNullValidator( "field is mandatory", IMessageProvider.ERROR ) );
        // The spec is changed below only when the field holds a value after this dialog.
        openDialog( DO_DLG, "Insert", fDataelements );

        if ( fDataelements.getValue() != null )
        {
            // Writes the data element first, then sets the port to the same port that supplied the
            // choices.
            currentUnqueuedReceiverComSpec.setDataElement( fDataelements.getValue() );
            currentUnqueuedReceiverComSpec.setRPortPrototype(rp);

            // Refreshes the open form so the new data element and port names show.
            Methods.refreshCurrentForm( currentUnqueuedReceiverComSpec );
        }
    }

    /**
     * Shows the receiver port as a reference name.
     */
    public String getPort( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return IdentifiableUtil30.getRefName( currentUnqueuedReceiverComSpec.getRPortPrototype() );
    }

    /**
     * Returns the constant 2 for every spec without reading it; getFilterVisibility does the same.
     */
    public int getPortVisibility( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return 2;
    }

    /**
     * Returns the filter object itself, not a name as the other getters here do.
     */
    public DataFilter getFilter( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return currentUnqueuedReceiverComSpec.getFilter();
    }

    public int getFilterVisibility( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        return 2;
    }

    /**
     * Needs no dialog, so the swap happens at once: the new filter is created, the old one is
     * destroyed, and then the new one is attached.
     */
    public void filterAlwaysAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        Always newAlways = FilterFactory.eINSTANCE.createAlways();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newAlways );
    }

    /**
     * The new filter is attached only after the dialog is confirmed. If openDialog throws, the spec
     * keeps its old filter.
     */
    public void filterMaskedNewDiffersMaskedOldAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // Created before the dialog so that its factory defaults can prefill the field.
        MaskedNewDiffersMaskedOld newMaskedNewDiffersMaskedOld = FilterFactory.eINSTANCE.createMaskedNewDiffersMaskedOld();

        // Prefilled from the freshly created filter, so it shows the factory default, not the mask
        // of the current filter.
        TextField fMask =
            new TextField( "mask", DialogUtils.integerToString( newMaskedNewDiffersMaskedOld.getMask() ),
                DialogUtils.getIntegerValidator() );
        // Optional, so the dialog accepts an empty mask.
        fMask.setOptional( true );

        openDialog( CREATE_DLG, "Masked new differs masked old", fMask );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newMaskedNewDiffersMaskedOld );

        // The mask is written after the filter is attached; the field text is converted back to an
        // integer by DialogUtils.stringToInteger.
        newMaskedNewDiffersMaskedOld.setMask( DialogUtils.stringToInteger( fMask.getValue() ) );
    }

    /**
     * Same order as the other dialog filters: ask for mask and x first, then replace.
     */
    public void filterMaskedNewDiffersXAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // Both prefilled fields read their values from this fresh instance, so they show factory
        // defaults.
        MaskedNewDiffersX newMaskedNewDiffersX = FilterFactory.eINSTANCE.createMaskedNewDiffersX();

        TextField fMask =
            new TextField( "mask", DialogUtils.integerToString( newMaskedNewDiffersX.getMask() ),
                DialogUtils.getIntegerValidator() );
        fMask.setOptional( true );

        TextField fX =
            new TextField( "x", DialogUtils.integerToString( newMaskedNewDiffersX.getX() ),
                DialogUtils.getIntegerValidator() );
        // Each field is optional and checked as an integer on its own; no relation between mask
        // and x is checked.
        fX.setOptional( true );

        openDialog( CREATE_DLG, "Masked new differs x", fMask, fX );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newMaskedNewDiffersX );

        // Mask and x are copied from the dialog fields after the filter is in place, mask first.
        newMaskedNewDiffersX.setMask( DialogUtils.stringToInteger( fMask.getValue() ) );
        newMaskedNewDiffersX.setX( DialogUtils.stringToInteger( fX.getValue() ) );
    }

    /**
     * Same ask-then-replace order. Only the mask is asked for.
     */
    public void filterMaskedNewEqualsMaskedOldAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // Follows the same build, ask, replace and fill steps as the differs-masked-old action,
        // with its own filter type.
        MaskedNewEqualsMaskedOld newMaskedNewEqualsMaskedOld = FilterFactory.eINSTANCE.createMaskedNewEqualsMaskedOld();

        TextField fMask =
            new TextField( "mask", DialogUtils.integerToString( newMaskedNewEqualsMaskedOld.getMask() ),
                DialogUtils.getIntegerValidator() );
        fMask.setOptional( true );

        openDialog( CREATE_DLG, "Masked new equals masked old", fMask );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newMaskedNewEqualsMaskedOld );

        // Only the mask is copied back from the dialog; the new filter has no x to set.
        newMaskedNewEqualsMaskedOld.setMask( DialogUtils.stringToInteger( fMask.getValue() ) );
    }

    /**
     * Same ask-then-replace order, with mask and x.
     */
    public void filterMaskedNewEqualsXAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // The fresh instance supplies both the default mask and the default x for the fields.
        MaskedNewEqualsX newMaskedNewEqualsX = FilterFactory.eINSTANCE.createMaskedNewEqualsX();

        TextField fMask =
            new TextField( "mask", DialogUtils.integerToString( newMaskedNewEqualsX.getMask() ),
                DialogUtils.getIntegerValidator() );
        fMask.setOptional( true );

        TextField fX =
            new TextField( "x", DialogUtils.integerToString( newMaskedNewEqualsX.getX() ),
                DialogUtils.getIntegerValidator() );
        fX.setOptional( true );

        // The dialog lists mask before x, the same order in which they are written below.
        openDialog( CREATE_DLG, "Masked new equals x", fMask, fX );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newMaskedNewEqualsX );

        // Each value goes through DialogUtils.stringToInteger independently.
        newMaskedNewEqualsX.setMask( DialogUtils.stringToInteger( fMask.getValue() ) );
        newMaskedNewEqualsX.setX( DialogUtils.stringToInteger( fX.getValue() ) );
    }

    /**
     * Same immediate swap as filterAlwaysAction, with a Never filter and no dialog.
     */
    public void filterNeverAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        Never newNever = FilterFactory.eINSTANCE.createNever();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNever );
    }

    /**
     * No dialog and no fields: the old filter is destroyed, then a NewIsDifferent filter is
     * attached.
     */
    public void filterNewIsDifferentAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        NewIsDifferent newNewIsDifferent = FilterFactory.eINSTANCE.createNewIsDifferent();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsDifferent );
    }

    /**
     * Same immediate swap, with a NewIsEqual filter.
     */
    public void filterNewIsEqualAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        NewIsEqual newNewIsEqual = FilterFactory.eINSTANCE.createNewIsEqual();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsEqual );
    }

    /**
     * Same immediate swap, with a NewIsGreater filter and no values asked for.
     */
    public void filterNewIsGreaterAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        NewIsGreater newNewIsGreater = FilterFactory.eINSTANCE.createNewIsGreater();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsGreater );
    }

    /**
     * Same immediate swap, with a NewIsGreaterOrEqual filter.
     */
    public void filterNewIsGreaterOrEqualAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        NewIsGreaterOrEqual newNewIsGreaterOrEqual = FilterFactory.eINSTANCE.createNewIsGreaterOrEqual();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsGreaterOrEqual );
    }

    /**
     * Same immediate swap, with a NewIsLess filter.
     */
    public void filterNewIsLessAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        NewIsLess newNewIsLess = FilterFactory.eINSTANCE.createNewIsLess();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsLess );
    }

    /**
     * Same immediate swap, with a NewIsLessOrEqual filter.
     */
    public void filterNewIsLessOrEqualAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
    {
        NewIsLessOrEqual newNewIsLessOrEqual = FilterFactory.eINSTANCE.createNewIsLessOrEqual();
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsLessOrEqual );
    }

    /**
     * Same ask-then-replace order. The dialog asks for max first, then min.
     */
    public void filterNewIsOutsideAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // Both bounds shown in the dialog come from this new instance's defaults.
        NewIsOutside newNewIsOutside = FilterFactory.eINSTANCE.createNewIsOutside();

        TextField fMax =
            new TextField( "max", DialogUtils.integerToString( newNewIsOutside.getMax() ),
                DialogUtils.getIntegerValidator() );
        fMax.setOptional( true );

        TextField fMin =
            new TextField( "min", DialogUtils.integerToString( newNewIsOutside.getMin() ),
                DialogUtils.getIntegerValidator() );
        // Both bounds are optional and checked only as integers, each on its own.
        fMin.setOptional( true );

        openDialog( CREATE_DLG, "New is outside", fMax, fMin );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsOutside );

        // Max is written before min, each from its own field.
        newNewIsOutside.setMax( DialogUtils.stringToInteger( fMax.getValue() ) );
        newNewIsOutside.setMin( DialogUtils.stringToInteger( fMin.getValue() ) );
    }

    /**
     * Same ask-then-replace order as the outside filter. Min and max are not compared.
     */
    public void filterNewIsWithinAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // Both bounds shown in the dialog come from this fresh NewIsWithin instance.
        NewIsWithin newNewIsWithin = FilterFactory.eINSTANCE.createNewIsWithin();

        TextField fMax =
            new TextField( "max", DialogUtils.integerToString( newNewIsWithin.getMax() ),
                DialogUtils.getIntegerValidator() );
        fMax.setOptional( true );

        TextField fMin =
            new TextField( "min", DialogUtils.integerToString( newNewIsWithin.getMin() ),
                DialogUtils.getIntegerValidator() );
        fMin.setOptional( true );

        // Field order is max, then min, matching the order of the writes below.
        openDialog( CREATE_DLG, "New is within", fMax, fMin );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newNewIsWithin );

        // Each bound is converted separately, so one may be set while the other stays empty.
        newNewIsWithin.setMax( DialogUtils.stringToInteger( fMax.getValue() ) );
        newNewIsWithin.setMin( DialogUtils.stringToInteger( fMin.getValue() ) );
    }

    /**
     * Same ask-then-replace order. All three fields are optional integers.
     */
    public void filterOneEveryNAction( UnqueuedReceiverComSpec currentUnqueuedReceiverComSpec )
        throws OperationCanceledException
    {
        // Occurrence, offset and period are all prefilled from this new instance.
        OneEveryN newOneEveryN = FilterFactory.eINSTANCE.createOneEveryN();

        TextField fOccurrence =
            new TextField( "occurrence", DialogUtils.integerToString( newOneEveryN.getOccurrence() ),
                DialogUtils.getIntegerValidator() );
        fOccurrence.setOptional( true );

        TextField fOffset =
            new TextField( "offset", DialogUtils.integerToString( newOneEveryN.getOffset() ),
                DialogUtils.getIntegerValidator() );
        fOffset.setOptional( true );

        TextField fPeriod =
            new TextField( "period", DialogUtils.integerToString( newOneEveryN.getPeriod() ),
                DialogUtils.getIntegerValidator() );
        fPeriod.setOptional( true );

        // The dialog lists occurrence, offset and period in that order, the same order in which
        // they are written below.
        openDialog( CREATE_DLG, "One every n", fOccurrence, fOffset, fPeriod );
        Ops.DESTROY( currentUnqueuedReceiverComSpec.getFilter() );
        currentUnqueuedReceiverComSpec.setFilter( newOneEveryN );

        // The three values are copied after the filter is attached, each converted separately.
        newOneEveryN.setOccurrence( DialogUtils.stringToInteger( fOccurrence.getValue() ) );
        newOneEveryN.setOffset( DialogUtils.stringToInteger( fOffset.getValue() ) );
        newOneEveryN.setPeriod( DialogUtils.stringToInteger( fPeriod.getValue() ) );
    }

}
