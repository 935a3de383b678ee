/*
 * Gets and sets the direction of an argument prototype, passing the DirectionKind straight through
 * to the model object with no checks, alongside the inherited data prototype handling.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes.DataPrototypeController;

/**
 * The Class ArgumentPrototypeController.
 */
public class ArgumentPrototypeController extends DataPrototypeController
{

    public void setDirection(ArgumentPrototype obj, DirectionKind dir)
    {
        obj.setDirection(dir);
    }

    public DirectionKind getDirection(ArgumentPrototype obj)
    {
        return obj.getDirection();
    }

} /* End of ArgumentPrototypeController */
