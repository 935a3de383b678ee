package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.AbstractRealTypeFormEditor;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;

/**
 * The Class RealTypeFormEditor.
 */
public class RealTypeFormEditor extends AbstractRealTypeFormEditor {

    /**
     * Instantiates a new real type form editor.
     */
    public RealTypeFormEditor() {
        // This subclass only fixes the API holder the shared real type editor uses: ApiHolderAUTOSAR21.
        super(new ApiHolderAUTOSAR21());
    }
}
