package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;

/**
 * Controller class for CommunicationCluster Identifiable.
 */
public class CommunicationClusterController extends IdentifiableController {

}
