/*
 * Passes a new OptimizedDiagramEditingDomainFactory to the AUTOSAR workspace editing-domain
 * factory base at construction.
 */
package com.calveria.ab.common.editingdomain;

import org.artop.aal.workspace.domain.AbstractAutosarWorkspaceEditingDomainFactory;

public class AutosarWorkspaceEditingDomainFactory extends
		AbstractAutosarWorkspaceEditingDomainFactory {

	/**
	 * Constructor
	 * 
	 */
	public AutosarWorkspaceEditingDomainFactory() {
        super(new OptimizedDiagramEditingDomainFactory());
	}

}
