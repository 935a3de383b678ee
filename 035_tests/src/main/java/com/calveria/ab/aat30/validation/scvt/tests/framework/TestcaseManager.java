/*
 * Runs a fixed list of SCVT testcases against one AUTOSAR project, using a companion C project
 * that is created before the run and deleted after it. The constructor fills the list and opens a
 * log that writes both to a file and to an output stream. run then evaluates each testcase with
 * both projects, counts it as a pass, a failure (FailException) or an error (any other exception),
 * and logs a summary. run closes and removes the log and empties the list, so a manager is good
 * for one run only.
 */
package com.calveria.ab.aat30.validation.scvt.tests.framework;

import com.calveria.ab.aat30.validation.scvt.tests.Activator;
import com.calveria.ab.aat30.validation.scvt.tests.scvt.Test_Calveria_CDT_Problem;
import com.calveria.ab.aat30.validation.scvt.tests.utils.FailException;
import com.calveria.ab.log.Log;
import com.calveria.ab.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Manager of AAT SCVT testcases
 * 
 *
 */

public class TestcaseManager {
	
	/**
	 * Filled once by addTestcases in the constructor and emptied at the end of run.
	 */
	List<ITestcase> testcaseList = new ArrayList<ITestcase>();
	Log log = null;
	IProject autosarProject = null;
	/**
	 * Set by createCProject, and left null when creating or opening the project throws a
	 * CoreException.
	 */
	IProject cProject = null;
	
	public TestcaseManager(IProject autosarProj)
	{
		// Add testcase list to manager
		this.addTestcases();
	
		this.autosarProject = autosarProj;
		
		// Must come after autosarProject is assigned, because initializeLog reads the project
		// location.
		this.initializeLog();
	}
	
	private void addTestcases()
	{
		this.testcaseList.add(new Test_Calveria_CDT_Problem());
	}
	
	public IProject createCProject() {
		// create c project
		IWorkspace workspace = this.autosarProject.getWorkspace();
		// The C project is named after the AUTOSAR project with "_C" appended, e.g. "Demo" gives
		// "Demo_C", and an existing project of that name is reused.
		cProject = workspace.getRoot().getProject( this.autosarProject.getName()+"_C");
		
		
		if(!cProject.exists())
		{
		    IProjectDescription cProjDes = workspace.newProjectDescription( this.autosarProject.getName()+"_C");
		    cProjDes.setReferencedProjects(new IProject[]{autosarProject});
		    		    try {
				cProject.create(cProjDes, new NullProgressMonitor());
			} catch (CoreException e) {
				this.log.logException(e);
				this.cProject = null;
				return cProject;
			}
		}
		// A project just created is still closed, so it takes this branch and gets the C nature;
		// an existing project that is already open is returned without adding it.
		if(!cProject.isOpen())
		{
			try {
				cProject.open(null);
				CProjectNature.addCNature(cProject, new NullProgressMonitor());
			} catch (CoreException e) {
				this.log.logException(e);
				this.cProject = null;
			}
		}
		return cProject;
	}
	
	public void deleteCProject(IProject cProj) {
		try {
			// Removes the project together with its content on disk; a failure is only logged.
			cProj.delete(IProject.ALWAYS_DELETE_PROJECT_CONTENT, null);
		} catch (CoreException e) {
			this.log.logException(e);
		}
	}

	private void initializeLog()
	{
		this.log = LogManager.createLog(Activator.getDefault(), "AAT3xSCVTValidationTestResult.log");
		
		// Falls back to the plug-in's shared log instance when a dedicated log file cannot be
		// created.
		if (this.log == null)
		{
			this.log = LogManager.getLogInstance(Activator.getDefault());
		}
		
		this.log.enableLogFile();
		this.log.enableOutputStream();	
		
		
		this.log.initLog(this.autosarProject.getLocation().toString());
	}

	/**
	 * Run all testcases and log a summary of the results
	 * @param editingDomain
	 * @param resourceSet
	 */
	public void run(EditingDomain editingDomain, ResourceSet resourceSet)
	{
		int pass = 0;
		int fail = 0;
		String failList = "";
		int err = 0;
		String errList = "";

		this.log.logMessage("Begin to test all AAT 3x SCVT validation rules");
		this.log.logMessage("");
		this.log.logMessage("-------------------------------------------------------------");
		
		this.createCProject();
		
		for (ITestcase testcase : this.testcaseList)
		{
			this.log.logMessage("Testcase of [" + testcase.getTestcaseId() + "]");
			this.log.logMessage("Description: " + testcase.getTestcaseDescription());

			// FailException is caught first, so assertion failures count as failures and every
			// other exception counts as an error.
			try
			{
				testcase.evaluate(editingDomain, resourceSet, this.autosarProject, this.cProject);
			}
			catch (FailException failEx)
			{
				fail++;
				failList += testcase.getTestcaseId() + "\n" + "Reason: " + failEx.getMessage() + "\n";
				this.log.logMessage("RESULT: FAIL");
				this.log.logMessage("Reason: " + failEx.getMessage());
				this.log.logMessage("");
				this.log.logMessage("-------------------------------------------------------------");

				continue;
			}
			catch (Exception errEx)
			{
				err++;
				errList += testcase.getTestcaseId() + "\n" + "Reason: " + errEx.getMessage() + "\n";
				this.log.logMessage("RESULT: ERROR");
				this.log.logMessage("Reason: " + errEx.getMessage());
				this.log.logMessage("");
				this.log.logMessage("-------------------------------------------------------------");

				continue;
			}

			pass++;
			this.log.logMessage("RESULT: PASS");
			this.log.logMessage("");
			this.log.logMessage("-------------------------------------------------------------");
		}

		this.log.logMessage("SUMMARY:");
		this.log.logMessage("Total of testcases: " + (pass + fail + err));
		this.log.logMessage("               Passes: " + pass);
		this.log.logMessage("              Failures: " + fail);
		this.log.logMessage("                 Errors: " + err);
		this.log.logMessage("");
		
		// Both lists start as the literal "" and become new strings once anything is appended, so
		// the reference comparison works here as an emptiness check.
		if (failList != "")
		{
			this.log.logMessage("Failure Rule List:");
			this.log.logMessage(failList);	
			this.log.logMessage("");
		}
		
		if (errList != "")
		{
			this.log.logMessage("Error Rule List:");
			this.log.logMessage(errList);	
		}

		this.log.stopLog();
		LogManager.removeLog(this.log);
		
		// Emptying the list means a second call to run evaluates nothing, and the C project is
		// removed from the workspace.
		this.testcaseList.clear();
		this.deleteCProject( cProject );
	}
}
