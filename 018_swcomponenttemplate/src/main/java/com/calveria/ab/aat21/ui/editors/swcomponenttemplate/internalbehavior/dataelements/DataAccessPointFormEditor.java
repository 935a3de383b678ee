package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.internalbehavior.dataelements;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.AbstractDataAccessPointFormEditor;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;

/**
 * The Class DataAccessPointFormEditor.
 */
public class DataAccessPointFormEditor extends AbstractDataAccessPointFormEditor {

    /**
     * Instantiates a new data access point form editor.
     */
    public DataAccessPointFormEditor() {
        // This subclass only fixes the API holder the shared data access point editor uses:
        // ApiHolderAUTOSAR21.
        super(new ApiHolderAUTOSAR21());
    }
}
