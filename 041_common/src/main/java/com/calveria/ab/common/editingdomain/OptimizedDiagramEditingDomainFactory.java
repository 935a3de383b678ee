package com.calveria.ab.common.editingdomain;

import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;

/**
 * Makes the transactional editing domains of the AUTOSAR models: workspace editing domains whose
 * commands go through the platform's operation history, so that they can be undone from the
 * workbench.
 */
public class OptimizedDiagramEditingDomainFactory extends WorkspaceEditingDomainFactory {

}
