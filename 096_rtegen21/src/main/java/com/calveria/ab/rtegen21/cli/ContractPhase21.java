/*
 * Runs the RTE contract phase as a batch command. It loads the given AUTOSAR files and folders
 * into a temporary workspace project as AUTOSAR 2.1. It then runs an `RteGenerator` for each
 * `-aswc`/`-out` pair in order. The shared `arraysAccess` preference is switched to match
 * `-directAccess` for the whole run and restored in a `finally` block. `createAAT` must run before
 * `rteContractPhase`, because the component lookup searches `aatPrj`.
 */
package com.calveria.ab.rtegen21.cli;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.generator.RteGenerator;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.util.SystemUtil;
import com.calveria.ecl.pluglet.scripting.CLIApplication;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;

public class ContractPhase21 extends CLIApplication.AbstractBatchScript
{
	/**
	 * Release applied to the temporary project in `createAAT`; it must match the `autosar21` types
	 * that `rteContractPhase` looks up.
	 */
	private final static AutosarReleaseDescriptor AUTOSAR_RELEASE=Autosar21ReleaseDescriptor.INSTANCE;
	/**
	 * Temporary project holding the loaded model; set by `createAAT`, read by `rteContractPhase`,
	 * then closed, deleted and nulled by `cleanup`.
	 */
	protected IProject aatPrj;
	
	@Override
	public void usage()
	{
		printUsage(new String[] {
				"-a <autosarDir1>|<autosarFile1.xml>",
				"[-a] <autosarDir2>|<autosarFile2.xml>",
				"...",
				"",
				"-aswc </FULLY/QUALIFIED/NAME1>",
				"-out <DIR1>",
				"-aswc </FULLY/QUALIFIED/NAME2>",
				"-out <DIR2>",
				"",
				"[-directAccess] <yes/no>",
				"[-validate] <yes/no>"
				});
	}
	
	@Override
	protected boolean requiresJokerExpansion(String option)
	{
		// Only `-a` values are expanded, so file-pattern arguments are accepted just for model
		// inputs.
		return "a".equals(option);
	}

	@Override
	public void main(String[] args) throws CoreException
	{
		// The RTE license is checked out before any argument is read or any preference is touched.
		if (!AutosarBuilderLicenseManagement.getDefault().checkOutLicenses(new String[] {"RTE"}))
			error("No license for RTE Generator");
		// The `-aswc` and `-out` values are paired by position: the i-th component is written to
		// the i-th directory.
		final String[] atomics=args("aswc", true);
		final String[] dirs=args("out", true);
		final boolean directAccess=argIsTrue("directAccess", true);
		final boolean validate=argIsTrue("validate", false);
		final IPreferenceStore prefStore=Activator.getDefault().getPreferenceStore();
		// Saved here so the `finally` block can restore it, whatever the outcome of the run.
		final String previousArrayAccess=prefStore.getString("arraysAccess");
		try
		{
			//
			// Temporally set arrays access depending on directAccess flag
			//
			if (directAccess)
			{
				// The value is only switched when it currently holds the opposite setting (or
				// none); any other stored value is left as is.
				if (previousArrayAccess==null||previousArrayAccess.equals("indirecrAccess"))
					prefStore.setValue("arraysAccess", "directAccess");
			}
			else
			{
				if (previousArrayAccess==null||previousArrayAccess.equals("directAccess"))
					prefStore.setValue("arraysAccess", "indirecrAccess");
			}
			
			// Checked before the temporary project is built, so a count mismatch is reported
			// without loading the model.
			if (atomics.length!=dirs.length)
				error("-aswc and -out parameter mismatch");
			
			//
			// Create temporary project
			//
			createAAT(".rteContractPhase"+System.currentTimeMillis(), args("a", true));
			
			//
			// Now we can execute everything
			//
			for (int i=0;i<atomics.length;i++)
				rteContractPhase(atomics[i], dirs[i], validate);
		}
		finally
		{
			//
			// Restore old arrays access preferences
			//
			prefStore.setValue("arraysAccess", previousArrayAccess);
		}
	}
	
	/**
	 * Generates the contract-phase headers for one component into `dir` and prints OK or ERROR for
	 * it; a failure returns here, so `main` continues with the next pair.
	 */
	protected void rteContractPhase(String aswc_fqn, String dir, boolean validate)
	{
		// The fully qualified name is resolved only inside `aatPrj`, so `createAAT` must have run
		// first.
		final AtomicSoftwareComponentType aswc=ModelAnalysis.instance.findAtomicSoftwareComponentType(aatPrj, aswc_fqn);
		if (aswc==null)
			error("Can not find AtomicSoftwareCompomentType : "+aswc_fqn);
		
		final RteGenerator gen=new RteGenerator(dir, validate, aswc);
		final String date=SystemUtil.eINSTANCE.date("yyyy.MM.dd hh:mm:ss");
		System.out.println("\n***** "+date+" - Rte Generator - Contract Phase of - Creation of "+aswc_fqn+" *****\n");
		System.out.flush();
		// `generateForCommandLine` turns on command-line mode only for the duration of this call.
		final IStatus status=gen.generateForCommandLine();
		if (!status.isOK())
		{
			System.err.println(status.getMessage());
			// Error and warning children go to stderr with a prefix; children of any other
			// severity go to stdout unprefixed.
			for (IStatus child : status.getChildren())
			{
				if (IStatus.ERROR==child.getSeverity())
					System.err.println("ERROR: "+child.getMessage());
				else if (IStatus.WARNING==child.getSeverity())
					System.err.println("WARNING: "+child.getMessage());
				else
					System.out.println(child.getMessage());
			}
			System.err.println("Rte Contract phase for "+aswc_fqn+"... ERROR\n");
			return;
		}
		System.out.println("Rte Contract phase for "+aswc_fqn+"... OK\n");
	}
	
	/**
	 * The order matters: files are copied in, the AUTOSAR nature and release are set, and only
	 * then is the model loaded, so it is read as AUTOSAR 2.1.
	 */
	protected void createAAT(String name, String[] filesAndDirs) throws CoreException
	{
		aatPrj=createProject(name,monitor);
		populateProject(aatPrj, filesAndDirs,monitor);
		AutosarNature.addAutosarNature(aatPrj, monitor);
		AutosarPreferenceUtil.setAutosarRelease(aatPrj, AUTOSAR_RELEASE);
		loadAutosarProject(aatPrj, monitor);
	}
	
	/**
	 * Project removal failures are ignored, and the field is nulled either way, so a second call
	 * does nothing.
	 */
	protected void cleanup()
	{
		monitor.setTaskName("cleaning");
		if (aatPrj != null)
		{
			try
			{
				aatPrj.close(monitor);
				// The project is deleted together with its content, so the copied model files are
				// removed as well.
				aatPrj.delete(true, true, monitor);
			}
			catch (CoreException e)
			{
				// silently ignore
			}
			aatPrj = null;
		}
	}
	
	protected static void loadAutosarProject(IProject aatPrj, IProgressMonitor monitor) throws CoreException
	{
		monitor.subTask("Loading project " + aatPrj.getName());
		// Loads every model file of the project through the shared load manager before any lookup
		// runs.
		ModelLoadManager.INSTANCE.loadProject(aatPrj, true, false, monitor);
	}
}
