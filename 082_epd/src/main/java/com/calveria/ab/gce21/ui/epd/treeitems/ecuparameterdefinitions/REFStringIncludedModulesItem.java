/*
 * Label-only tree item that shows a module definition by the reference name from
 * IdentifiableUtil21.getRefName.
 */
package com.calveria.ab.gce21.ui.epd.treeitems.ecuparameterdefinitions;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class REFStringIncludedModulesItem extends AbstractItem {

    public String getText(Object aModuleDef) {
        return IdentifiableUtil21.getRefName(aModuleDef);
    }

}
