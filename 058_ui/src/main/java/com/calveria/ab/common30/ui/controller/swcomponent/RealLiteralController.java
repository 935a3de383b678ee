/*
 * Edits the numeric value of a RealLiteral in one text field, read and written as a double. When
 * the subject changes and its type is a RealType, a validator built from that type is installed on
 * the field.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.datatypes.RealType;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class RealLiteralController extends ABController<RealLiteral>
{
    protected TextField valueField;
    protected CompositeField compositeField;

    public RealLiteralController()
    {
        super();
    }

    public CompositeField createFields()
    {
        valueField = new TextField("Value"); //$NON-NLS-1$
        compositeField = new CompositeField("RealLiteral",valueField); //$NON-NLS-1$
        return compositeField;
    }

    public void refreshFields()
    {
        if ( getSubject() == null)
        {
            compositeField.setEnabled(false);
            valueField.setValue(null);
        } 
        else
        {
            compositeField.setEnabled(true);
            // The value is refreshed on every call, while the validator is rebuilt only after a
            // subject change.
            valueField.setDoubleValue(getSubject().getValue());

            if(subjectchangedSinceLastRefresh)
            {
            	// Only a real type provides the constraints used to validate the value.
            	if( getSubject().getType() instanceof RealType )
            	{
            		valueField.setValidator(ValueSpecification_ExtendedApi.createRealLiteralValueValidator((RealType)getSubject().getType()));
            	}
            }
            
        }
    }
    
    public boolean updateModel(IField field)
    {
        if (field == valueField)
        {
            // The field text is stored as a double. Any field other than valueField makes this
            // return false.
            getSubject().setValue(valueField.getDoubleValue());
            return true;
        }
        return false;
    }
    
    /**
     * Change the subject for the controller
     *
     * @param  subject The new subject
     */
    @Override
    public void setSubject(RealLiteral subject)
    {
        // Class.isInstance is false for null, so setSubject(null) is ignored and the previous
        // subject stays.
        if ( RealLiteral.class.isInstance(subject))
        {
        	super.setSubject(subject);
        }
    }
    
}
