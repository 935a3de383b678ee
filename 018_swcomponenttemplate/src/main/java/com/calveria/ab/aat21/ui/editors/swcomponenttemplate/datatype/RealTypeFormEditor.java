package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.AbstractIntegerTypeFormEditor;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;

/**
 * The Class RealTypeFormEditor.
 */
public class RealTypeFormEditor extends AbstractIntegerTypeFormEditor {

    /**
     * Instantiates a new real type form editor.
     */
    public RealTypeFormEditor() {
        // This subclass reuses the integer editor base and binds it to ApiHolderAUTOSAR21.
        super(new ApiHolderAUTOSAR21());
    }
}
