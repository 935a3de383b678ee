/*
 * Edits a StringType's maximum character count and its encoding. refreshFields either blanks and
 * disables both fields through refreshWithNoSubject or loads them from the subject. updateModel
 * writes back whichever field changed, and does nothing while no subject is set.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.Arrays;
import org.eclipse.jface.dialogs.IMessageProvider;

public class StringTypeController extends ABController<StringType> {

    protected TextField             maxLengthTextField                      ;
    protected ChoiceField<String>   encodingChoiceField                      ;
    protected CompositeField        compositeField               ;

    @Override
    public CompositeField createFields() {
        maxLengthTextField = new TextField("Max length");
        // The alternation matches a single digit 1 to 9 or a run of two or more digits. For
        // example, "7" and "12" match and "0" does not.
        maxLengthTextField.setValidator(new RegexValidator("[1-9]|[0-9]{2,}$","Max length must be a positive not null integer",IMessageProvider.ERROR));
        // The choices come from IdentifiableUtil21.encodings and are marked optional.
        encodingChoiceField = new ChoiceField<String>("Encoding", null, Arrays.asList(IdentifiableUtil21.encodings));
        encodingChoiceField.setOptional(true);
        compositeField = new CompositeField("String",
                 maxLengthTextField,
             encodingChoiceField
                 ); 
        return compositeField;
    }

    /**
     * Disables the group and clears both fields. refreshFields uses this when no subject is set.
     */
    public void refreshWithNoSubject() {
    	   compositeField.setEnabled(false);
           maxLengthTextField.setValue(null);
           encodingChoiceField.setValue(null);
	}
    
    @Override
    public void refreshFields() {
    	if (getSubject() == null){
    		refreshWithNoSubject();
    		return;
    	}
    	else compositeField.setEnabled(true);
        maxLengthTextField.setIntegerValue(this.getSubject().getMaxNumberOfChars());
        encodingChoiceField.setValue(this.getSubject().getEncoding());

    }

    @Override
    public boolean updateModel(IField field) {
        // Edits that arrive while no subject is set are rejected, so nothing dereferences a null
        // subject.
        if (getSubject() == null) return false;
    	if (field == maxLengthTextField){
            this.getSubject().setMaxNumberOfChars(maxLengthTextField.getIntegerValue());
            return true;
        }
        if (field == encodingChoiceField){ 
            this.getSubject().setEncoding(encodingChoiceField.getValue());
            return true;
        }
     return false;
    }

    @Override
    public void setSubject(StringType subject) {
        // isInstance is false for null, so setSubject(null) keeps the current subject.
        if (StringType.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }
    
}
