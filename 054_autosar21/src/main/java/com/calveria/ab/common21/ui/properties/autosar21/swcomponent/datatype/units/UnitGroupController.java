/*
 * Adds no members; unit groups are edited with IdentifiableController's inherited behavior alone.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.units;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

public class UnitGroupController extends IdentifiableController {

}
