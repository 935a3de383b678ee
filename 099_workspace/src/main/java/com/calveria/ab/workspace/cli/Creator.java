/*
 * Batch command-line script that builds workspace projects for one module: an AUTOSAR project
 * named after -module and, when -cpath or -idir is given, a C project named module_C with a MinGW
 * managed build. main checks the arguments, resolves the AUTOSAR release, creates the C project
 * and then the AUTOSAR project, and makes the C project depend on the AUTOSAR one. It then blocks
 * until workspace activity settles. The release must be resolved before createAAT, which stores it
 * on the project, and aatPrj must exist before the dependency step and waitWorkspace, which uses
 * it to reach the workspace root.
 */
package com.calveria.ab.workspace.cli;

import com.geensoft.cdt.project.CDTProjectManager;
import com.calveria.ecl.pluglet.scripting.CLIApplication;

import java.io.File;
import java.util.Arrays;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

public class Creator extends CLIApplication.AbstractBatchScript {
	
	protected IProject cPrj;
	protected IProject aatPrj;
	/**
	 * Stays null when -release is absent, in which case createAAT passes null to
	 * setAutosarRelease.
	 */
	protected AutosarReleaseDescriptor AUTOSAR_RELEASE = null;

	public void main(String[] args) throws CoreException {

		String name = arg("module", true);
			
		initAutosarRelease(arg("release",false));

		String[] cpaths = args("cpath", false);
		String[] idirs = args("idir", false);
		// every include path must be an existing directory
		for (String dir : idirs) {
			if (!new File(dir).isDirectory()) {
				error("Directory expected (-idir): "+dir);
			}
		}
		
		// The C project is created only when at least one C path or include directory is given;
		// otherwise cPrj stays null and the dependency step below is skipped.
		if ( (cpaths.length>0) || (idirs.length>0) ) {
			createCPR(name+"_C",cpaths,idirs);
		}
		
		createAAT(name, args("autosar", false));
		
		// make the C project depend on the AUTOSAR project
		if (cPrj!=null) {
			addDepedencyTo(cPrj, aatPrj, monitor);
		}

		// wait until the workspace is quiet
		waitWorkspace();
	}

	/**
	 * True only for the autosar, cpath and idir options, the ones whose values are file or
	 * directory paths.
	 */
	protected boolean requiresJokerExpansion(String option) {
		return arrayContains(array(option), "autosar","cpath","idir");
	}
	
	@Override
	public void usage() {
		printUsage("-module <module_name>",
					"[-release <autosar_release>]",
					"",
					"-autosar <autosarDir1>|<autosarFile1.xml> [-autosar] <autosarDir2>|<autosarFile2.xml>",
					"...",
					"",
					"[-cpath <cDir1>|<cFile1.c> [-cpath] <cDir2>|<cFile2.c>",
					"...]",
					"",
					"[-idir <hDir1> [-idir] <hDir2>",
					"...]");
	}
	
	protected void createCPR(String name, String[] filesAndDirs, String[] includes  ) throws CoreException {

		cPrj = createProject(name, monitor);

		populateProject(cPrj, filesAndDirs, monitor);
		CProjectNature.addCNature(cPrj, monitor);

		// The same MinGW target id is used for the description and for the Debug configuration,
		// whose name is used again to set the include paths.
		ICProjectDescription projectDescription = CDTProjectManager.eINSTANCE.createProjectDescriptionAndManagedBuildInfo(cPrj, "cdt.managedbuild.target.gnu.mingw.exe");
		IConfiguration config = CDTProjectManager.eINSTANCE.createConfigurationFromDebug(cPrj, projectDescription, "cdt.managedbuild.target.gnu.mingw.exe", "cdt.managedbuild.toolchain.gnu.mingw.exe.debug", "Debug");
		CDTProjectManager.eINSTANCE.setIncrementalBuildEnable(config, false);
		CDTProjectManager.eINSTANCE.setAutoBuildEnable(cPrj, config, false);
		CDTProjectManager.eINSTANCE.setCCompilerIncludePaths(Arrays.asList(includes), projectDescription, false,"Debug");

		// The settings above take effect only once the description is saved; the refresh then
		// syncs the workspace with the project's contents on disk at every depth.
		CDTProjectManager.eINSTANCE.saveProjectDescription(cPrj, projectDescription, new SubProgressMonitor(monitor, 1));
		cPrj.refreshLocal(IResource.DEPTH_INFINITE, monitor);

	}
	
	protected void createAAT(String name, String[] filesAndDirs) throws CoreException {
		aatPrj = createProject(name, monitor);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(WorkspaceSynchronizerComplement.INSTANCE);
		populateProject(aatPrj, filesAndDirs, monitor);
		AutosarNature.addAutosarNature(aatPrj, monitor);
		AutosarPreferenceUtil.setAutosarRelease(aatPrj, AUTOSAR_RELEASE);
	}

	protected void waitWorkspace() {
		// The job body does nothing. What matters is the scheduling rule: because the rule is the
		// workspace root, the job cannot start while another job holds a conflicting rule. join
		// therefore returns only after the pending workspace jobs finish. The 500 ms delay and the
		// low DECORATE priority let jobs triggered by project creation get ahead of it.
		WorkspaceJob job = new WorkspaceJob("Waiting till workspace is quiet") {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {

				return Status.OK_STATUS;
			}
		};

		job.setRule(aatPrj.getWorkspace().getRoot());
		job.setPriority(Job.DECORATE);

		job.schedule(500);
		try {
			job.join();
		}
		catch (InterruptedException ex) {
			error(ex);
		}
	}
	
	protected void initAutosarRelease(String identifier) {
		if(identifier!=null) {
			// Looks up the descriptor by identifier; the cast expects any match to be an AUTOSAR
			// release descriptor.
			AUTOSAR_RELEASE = (AutosarReleaseDescriptor) MetaModelDescriptorRegistry.INSTANCE.getDescriptor(identifier);
			if (AUTOSAR_RELEASE==null) {
				
				// The error message lists the identifier of every registered AUTOSAR release, so
				// the user can see which values -release accepts.
				StringBuilder sb = new StringBuilder("Can not find release \""+identifier+"\" in possible values:");
				for (AutosarReleaseDescriptor mmd : MetaModelDescriptorRegistry.INSTANCE.getDescriptors(AutosarReleaseDescriptor.INSTANCE)) {
					sb.append(" \"").append(mmd.getIdentifier()).append("\"");
				}
				error(sb.toString());
			}
		}
	}	
}
