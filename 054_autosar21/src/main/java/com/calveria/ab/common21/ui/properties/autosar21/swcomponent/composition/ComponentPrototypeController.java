/*
 * Backs the property form of a component prototype. It shows the prototype's type, lets the user
 * replace that type from a list, and reads and edits the type's short and long names. Replacing
 * the type first asks for confirmation. It then offers every ComponentType that ARPackageUtil
 * finds from the prototype, sorted, labelled with name and path. The name accessors work on the
 * referenced type itself, not on the prototype. When no type is set they show "?" and ignore
 * edits.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

public class ComponentPrototypeController
    extends IdentifiableController
{

    // @Path: ComponentPrototype.type
    public String getType(ComponentPrototype currentComponentPrototype) {
        return IdentifiableUtil21.getRefName(currentComponentPrototype.getType());
    }

    public void typeInsertAction(ComponentPrototype currentComponentPrototype) {
        // If the user declines, the method returns before any candidate search and the model is
        // untouched.
        if ( !dialogUtil.confirm("Changing the type of a ComponentPrototype is a very dangerous action:\n"
                + "it can lead to an inconsistent model.\nDo you want to keep on ?") ) {
            // do nothing : the user is not very sure ...
            return;
        }

        // get all possible candidates
        List<ComponentType> candidates = ARPackageUtil.getAllIdentifiablesSorted(currentComponentPrototype, ComponentType.class);

        // define an appropriate LabelProvider
        DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider() {
            public String getText(Object element) {
                // The cast holds because the dialog is given the ComponentType candidate list.
                return IdentifiableUtil21.getNameAndPath((ComponentType) element);
            }
        };

        // A null result counts as no choice, and the current type stays.
        ComponentType result = dialogUtil.inputfromlistp(candidates, "Choose a new AtomicSoftwareComponentType", lab);

        //  update the AUTOSAR model
        if ( result != null ) {
            currentComponentPrototype.setType(result);
        }
    }

    // @Path: X:ComponentPrototype.type.shortName
    public String getTypeShortName(ComponentPrototype currentComponentPrototype) {
        // Returns a placeholder so that Methods.getSHORTNAME is never called with a null type.
        if (currentComponentPrototype.getType() == null) {
            return "?";
        }
        return Methods.getSHORTNAME(currentComponentPrototype.getType());
    }

    // @Path: X:ComponentPrototype.type.shortName
    public void setTypeShortName(ComponentPrototype currentComponentPrototype, String currentString) {
        if (currentComponentPrototype.getType() != null) {
            // Passes the type's current short name as the old value next to the new string, so
            // changeShortname gets both.
            Methods.changeShortname(currentComponentPrototype.getType(), Methods.getSHORTNAME(currentComponentPrototype.getType()), currentString, null);
        }
    }

    // @Path: X:ComponentPrototype.type.longName
    public String getTypeLongName(ComponentPrototype currentComponentPrototype) {
        if (currentComponentPrototype.getType() == null) {
            return "?";
        }
        return Methods.getLONGNAME(currentComponentPrototype.getType());
    }

    // @Path: X:ComponentPrototype.type.longName
    public void setTypeLongName(ComponentPrototype currentComponentPrototype, String currentString) {
        // With no type set, the edited long name is dropped without notice.
        if (currentComponentPrototype.getType() != null) {
            Methods.setLONGNAME(currentComponentPrototype.getType(), currentString);
        }
    }

}
