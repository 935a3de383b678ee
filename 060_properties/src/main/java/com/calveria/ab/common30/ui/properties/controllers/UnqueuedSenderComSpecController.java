/*
 * Edits an unqueued sender com spec from a properties form: its can-invalidate flag, its init
 * value and its data element, with the provided port shown by name. Init values are entered either
 * as text, resolved through the inherited getOrCreateObjectByReference, or by picking from the
 * primitive, record and array constants that ARPackageUtil finds. The data element is chosen in a
 * dialog whose list is built from the provided port's interface, and the spec is written only
 * after that dialog returns.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Its methods take the spec as their first argument rather than keeping it in a field.
 */
public class UnqueuedSenderComSpecController
    extends SenderComSpecController
{
    /**
     * Returns a primitive boolean, the same type that setCanInvalidate takes.
     */
    public boolean getCanInvalidate( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
    {
        return currentUnqueuedSenderComSpec.getCanInvalidate();
    }

    public void setCanInvalidate( UnqueuedSenderComSpec currentUnqueuedSenderComSpec, boolean canInvalidate )
    {
        currentUnqueuedSenderComSpec.setCanInvalidate( canInvalidate );
    }

    public String getInitValue( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
    {
        return IdentifiableUtil30.getRefName( currentUnqueuedSenderComSpec.getInitValue() );
    }

    /**
     * Same parsing as the receiver side: the "(unresolved)" marker is stripped and the text
     * trimmed; blank text clears the init value, and a failed lookup keeps the old one.
     */
    public void setInitValue( UnqueuedSenderComSpec currentUnqueuedSenderComSpec, String currentString )
    {
        currentString = currentString.replace( "(unresolved)", "" ).trim();

        if ( currentString.isEmpty() )
        {
            currentUnqueuedSenderComSpec.setInitValue( null );
        }
        else
        {
            ValueSpecification value =
                getOrCreateObjectByReference( currentUnqueuedSenderComSpec, currentString, ValueSpecification.class );

            if ( value != null )
            {
                currentUnqueuedSenderComSpec.setInitValue( value );
            }
        }
    }

    /**
     * Gathers primitive, then record, then array constants; a null choice from the list dialog
     * changes nothing.
     */
    public void initValueInsertAction( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
    {
        List<ValueSpecification> elts = new ArrayList<ValueSpecification>();
        elts.addAll( ARPackageUtil.getAllElements( currentUnqueuedSenderComSpec, PrimitiveSpecification.class ) );
        elts.addAll( ARPackageUtil.getAllElements( currentUnqueuedSenderComSpec, RecordSpecification.class ) );
        elts.addAll( ARPackageUtil.getAllElements( currentUnqueuedSenderComSpec, ArraySpecification.class ) );

        ValueSpecification val = dialogUtil.inputfromlist( elts, "Constants" );
        if ( val != null )
        {
            currentUnqueuedSenderComSpec.setInitValue( val );
        }
    }

    public String getDataElement( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
    {
        return IdentifiableUtil30.getRefName( currentUnqueuedSenderComSpec.getDataElement() );
    }

    public void dataElementInsertAction( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
        throws OperationCanceledException
    {
        // The provided port is captured before the dialog and reused for both the choice list and
        // the final write.
        final PPortPrototype pp = currentUnqueuedSenderComSpec.getPPortPrototype();
        ChoiceField<DataElementPrototype> fDataelements =
            new DynamicChoiceField<DataElementPrototype>( "data elements" ) {

                @Override
                protected List<DataElementPrototype> getDynamicValueRange()
                {
                    List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();

                    // Only a sender-receiver interface yields choices; for any other interface the
                    // list is empty.
                    if (pp.getProvidedInterface() instanceof SenderReceiverInterface)
                    {
                        for ( DataElementPrototype dep : ((SenderReceiverInterface)pp.getProvidedInterface()).getDataElements() )
                        {
                           // Null entries and queued data elements are both skipped.
                           if ( dep != null && dep.getIsQueued() == false )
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

        fDataelements.setValidator( new NotNullValidator( "field is mandatory", IMessageProvider.ERROR ) );
        openDialog( DO_DLG, "Insert", fDataelements );

        // The data element and the captured port are written only when a choice was made.
        if ( fDataelements.getValue() != null )
        {
            currentUnqueuedSenderComSpec.setDataElement( fDataelements.getValue() );
            currentUnqueuedSenderComSpec.setPPortPrototype(pp);
        }
    }

    public String getPort( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
    {
        return IdentifiableUtil30.getRefName( currentUnqueuedSenderComSpec.getPPortPrototype() );
    }

    /**
     * Returns the constant 2 without reading the spec.
     */
    public int getPortVisibility( UnqueuedSenderComSpec currentUnqueuedSenderComSpec )
    {
        return 2;
    }
}
