package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.AbstractIntegerTypeFormEditor;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;

/**
 * The Class IntegerTypeFormEditor.
 */
public class IntegerTypeFormEditor extends AbstractIntegerTypeFormEditor {

    /**
     * Instantiates a new integer type form editor.
     */
    public IntegerTypeFormEditor() {
        // This subclass only fixes the API holder the shared abstract editor uses, binding it to
        // ApiHolderAUTOSAR21.
        super(new ApiHolderAUTOSAR21());
    }
}
