/*
 * Creates a workspace project with the standard new-project wizard and then adds the AUTOSAR
 * nature to it. A failure while adding the nature is logged, reported in an error dialog, and
 * keeps the wizard open.
 */
package com.calveria.ab.common.ui.wizards;

import org.artop.aal.workspace.natures.AutosarNature;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;

/**
 * The new AUTOSAR project wizard (id {@link com.calveria.ab.common.ui.IABPageLayout#ID_AUTOSAR_PROJECT_WIZARD}):
 * a workspace project with the AUTOSAR nature, whose release is the workspace's AUTOSAR release.
 */
public class NewAutosarProject extends BasicNewProjectResourceWizard {

	@Override
	public void init( IWorkbench workbench, IStructuredSelection currentSelection ) {
		super.init( workbench, currentSelection );
		setWindowTitle( "New AUTOSAR project" ); //$NON-NLS-1$
	}

	@Override
	public boolean performFinish() {
		// If the superclass cannot create the project, no nature is added and the wizard stays
		// open.
		if ( !super.performFinish() ) {
			return false;
		}
		IProject project = getNewProject();
		try {
			// This must come after super.performFinish, which creates the project. The null
			// monitor means no progress is shown.
			AutosarNature.addAutosarNature( project, new NullProgressMonitor() );
		} catch ( CoreException e ) {
			PlatformLogUtil.logAsError( Activator.getDefault(), e );
			ErrorDialog.openError( getShell(), getWindowTitle(), e.getMessage(), e.getStatus() );
			// The project created above is not removed; returning false only keeps the wizard
			// open.
			return false;
		}
		return true;
	}
}
