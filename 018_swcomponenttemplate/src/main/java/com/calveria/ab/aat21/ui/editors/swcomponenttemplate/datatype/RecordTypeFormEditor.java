package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.datatype;

import com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.AbstractRecordTypeFormEditor;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;

/**
 * The Class RecordTypeFormEditor.
 */
public class RecordTypeFormEditor extends AbstractRecordTypeFormEditor {

    /**
     * Instantiates a new record type form editor.
     */
    public RecordTypeFormEditor() {
        // This subclass only fixes the API holder the shared record editor uses:
        // ApiHolderAUTOSAR21.
        super(new ApiHolderAUTOSAR21());
    }

}
