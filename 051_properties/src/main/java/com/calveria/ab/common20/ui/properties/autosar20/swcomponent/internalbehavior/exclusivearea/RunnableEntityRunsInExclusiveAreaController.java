/*
 * An empty subclass of ARObjectController that defines no members of its own and relies wholly on
 * the inherited ones.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior.exclusivearea;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.ARObjectController;

public class RunnableEntityRunsInExclusiveAreaController extends ARObjectController {

    
}
