/*
 * Gets short name, long name, description, admin data and the other identifiable properties from
 * IdentifiableController, adding nothing.
 */
package com.calveria.ab.common20.ui.properties.autosar20.genericstructure.commonpatterns.specialdata;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;

public class CaptionController extends IdentifiableController 	{

}
