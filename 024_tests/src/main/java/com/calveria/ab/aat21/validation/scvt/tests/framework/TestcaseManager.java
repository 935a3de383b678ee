package com.calveria.ab.aat21.validation.scvt.tests.framework;

import com.calveria.ab.aat21.validation.scvt.tests.Activator;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_Calveria_CDT_Problem;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1001_Model;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1001_Project;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1005_Rte_Prefix;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1006_SWCHeaderFile;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1007_Triggering_RunnableEntity;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1008_ExclusiveArea_Enter_Exit;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1009_SWC_Communication;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR1010_ApplicationErrorCode;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2001_DSP;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2001_DWA;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2008_Rte_Send;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2009_Rte_Write;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2010_Rte_Feedback;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2011_Rte_Read;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2012_Rte_Receive;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2013_Rte_Call;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2014_Rte_Result;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2015_Rte_Pim;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2017_Rte_IWrite;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2018_Rte_IRead;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2019_Rte_IrvIRead;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2020_Rte_IrvIWrite;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2021_Rte_IrvRead;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2022_Rte_IrvWrite;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2023_Rte_Enter;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2024_Rte_Exit;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2026_StaticVariables;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2027_RunnableParameters;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2028_ReturnType_RunnableEntityFunction;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2029_Rte_NPorts;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2029_Rte_PortHandle;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2029_Rte_Ports;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2031_Rte_Port;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2032_Rte_Invalidate;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR2092_RunnableEntityRteMacros;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR3901_Rte_Switch;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR3902_Rte_IInvalidate;
import com.calveria.ab.aat21.validation.scvt.tests.scvt.Test_SWVR3903_Rte_IStatus;
import com.calveria.ab.aat21.validation.scvt.tests.utils.FailException;
import com.calveria.ab.log.Log;
import com.calveria.ab.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Testcase Manager, to manage and run all the testcases
 * 
 */
public class TestcaseManager {
	
	// --> Testcase List
	List<ITestcase> testcaseList = new ArrayList<ITestcase>();
	
	// Log
	Log log = null;
	
	// Autosar Project
	IProject autosarProject = null;
	
	// C Project
	IProject cProject = null;

	/**
	 * Constructor
	 * 
	 * @param autosarProj: the Autosar Project
	 */
	public TestcaseManager(IProject autosarProj) {
		// Add all testcases into the testcase list
		addTestcases();
		// Initialize the autosar project
		autosarProject = autosarProj;
		// Initialize the log
		initializeLog();
	}

	/**
	 * Add all testcases into the testcase list
	 */
	private void addTestcases() {
		// SWVR2008 Rte_Send
		testcaseList.add(new Test_SWVR2008_Rte_Send());
		// SWVR2009 Rte_Write
		testcaseList.add(new Test_SWVR2009_Rte_Write());
		// SWVR2010 Rte_Feedback
		testcaseList.add(new Test_SWVR2010_Rte_Feedback());
		// SWVR2011 Rte_Read
		testcaseList.add(new Test_SWVR2011_Rte_Read());
		// SWVR2012 Rte_Receive
		testcaseList.add(new Test_SWVR2012_Rte_Receive());
		// SWVR2013 Rte_Call
		testcaseList.add(new Test_SWVR2013_Rte_Call());
		// SWVR2014 Rte_Result
		testcaseList.add(new Test_SWVR2014_Rte_Result());
		// SWVR2015 Rte_Pim
		testcaseList.add(new Test_SWVR2015_Rte_Pim());
		// SWVR2017 Rte_IWrite
		testcaseList.add(new Test_SWVR2017_Rte_IWrite());
		// SWVR2018 Rte_IRead
		testcaseList.add(new Test_SWVR2018_Rte_IRead());
		// SWVR2019 Rte_IrvIRead
		testcaseList.add(new Test_SWVR2019_Rte_IrvIRead());
		// SWVR2020 Rte_IrvIWrite
		testcaseList.add(new Test_SWVR2020_Rte_IrvIWrite());
		// SWVR2021 Rte_IrvRead
		testcaseList.add(new Test_SWVR2021_Rte_IrvRead());
		// SWVR2022 Rte_IrvWrite
		testcaseList.add(new Test_SWVR2022_Rte_IrvWrite());
		// SWVR2023 Rte_Enter
		testcaseList.add(new Test_SWVR2023_Rte_Enter());
		// SWVR2024 Rte_Exit
		testcaseList.add(new Test_SWVR2024_Rte_Exit());
		// SWVR2026 StaticVariables
		testcaseList.add(new Test_SWVR2026_StaticVariables());
		// SWVR2027 RunnableParameters
		testcaseList.add(new Test_SWVR2027_RunnableParameters());
		// SWVR2028 ReturnType_RunnableEntityFunction
		testcaseList.add(new Test_SWVR2028_ReturnType_RunnableEntityFunction());
		// SWVR2029 Rte_NPorts
		testcaseList.add(new Test_SWVR2029_Rte_NPorts());
		// SWVR2029 Rte_PortHandle
		testcaseList.add(new Test_SWVR2029_Rte_PortHandle());
		// SWVR2029 Rte_Ports
		testcaseList.add(new Test_SWVR2029_Rte_Ports());
		// SWVR2031 Rte_Port
		testcaseList.add(new Test_SWVR2031_Rte_Port());
		// SWVR2032 Rte_Invalidate
		testcaseList.add(new Test_SWVR2032_Rte_Invalidate());
		// SWVR2092 RunnableEntityRteMacros
		testcaseList.add(new Test_SWVR2092_RunnableEntityRteMacros());
		// SWVR3901 Rte_Switch
		testcaseList.add(new Test_SWVR3901_Rte_Switch());
		// SWVR3902 Rte_IInvalidate
		testcaseList.add(new Test_SWVR3902_Rte_IInvalidate());
		// SWVR3903 Rte_IStatus
		testcaseList.add(new Test_SWVR3903_Rte_IStatus());
		// Calveria CDT Problem
		testcaseList.add(new Test_Calveria_CDT_Problem());
		// SWVR1001 Model
		testcaseList.add(new Test_SWVR1001_Model());
		// Application Error Code
		testcaseList.add(new Test_SWVR1010_ApplicationErrorCode());
		// Project
		testcaseList.add(new Test_SWVR1001_Project());
		// Rte Prefix
		testcaseList.add(new Test_SWVR1005_Rte_Prefix());
		// SWC C Header file
		testcaseList.add(new Test_SWVR1006_SWCHeaderFile());
		// Runnable Entity Triggering
		testcaseList.add(new Test_SWVR1007_Triggering_RunnableEntity());
		// ExclusiveArea_Enter_Exit
		testcaseList.add(new Test_SWVR1008_ExclusiveArea_Enter_Exit());
		// SWC Communication
		testcaseList.add(new Test_SWVR1009_SWC_Communication());
		// DSP
		testcaseList.add(new Test_SWVR2001_DSP());
		// DWA
		testcaseList.add(new Test_SWVR2001_DWA());		
	}
	
	/**
	 * Create a C Project for the autosar project
	 * 
	 * @return the C project
	 */
	public IProject createCProject() {
		// Get the workspace
		IWorkspace workspace = autosarProject.getWorkspace();
		// Get the C project
		cProject = workspace.getRoot().getProject(autosarProject.getName() + "_C");		
		// An existing "_C" project is reused as it is; only a new one is given a description with
		// the reference to the AUTOSAR project.
		if (!cProject.exists()) {
		    // The description must carry the same name as the handle above, e.g. an AUTOSAR
		    // project "Demo" gives "Demo_C".
		    IProjectDescription cProjDes = workspace.newProjectDescription(autosarProject.getName() + "_C");					    
		    cProjDes.setReferencedProjects(new IProject[] {autosarProject});
		    try {
		    	// Create the C project
		    	cProject.create(cProjDes, new NullProgressMonitor());
		    } catch (CoreException e) {
				log.logException(e);
				// The field is cleared as well, so the testcases in run then receive a null C
				// project.
				cProject = null;
				// On a failed create, null is returned at once so the open step below is never
				// tried on a project that does not exist.
				return cProject;
			}		    		        
		}
		// Only a closed project is opened and given the C nature; a newly created project starts
		// closed, so it always takes this path, while an already open one is left unchanged.
		if (!cProject.isOpen()) {
			try {
				// Open the C project
				cProject.open(null);
				// Add CProjectNature into the C project
				CProjectNature.addCNature(cProject, new NullProgressMonitor());
			} catch (CoreException e) {
				log.logException(e);
				// Callers get null when opening or adding the nature fails, even though the
				// project may already exist in the workspace.
				cProject = null;
			}
		}

		return cProject;
	}
	
	/**
	 * Delete the C Project
	 * 
	 * @param cProj: the C Project to be deleted
	 */
	public void deleteCProject(IProject cProj) {
		try {
			// ALWAYS_DELETE_PROJECT_CONTENT removes the project's files on disk as well as its
			// workspace entry.
			cProj.delete(IResource.ALWAYS_DELETE_PROJECT_CONTENT, null);
		} catch (CoreException e) {
			// A failed delete is only logged; the project stays in the workspace and is reused by
			// the next createCProject.
			log.logException(e);
		}
	}	
	
	/**
	 * Initialize log to create log file and its output strem
	 */
	private void initializeLog() {
		// Create log and bind it to log manager
		log = LogManager.createLog(Activator.getDefault(), "AAT21SCVTValidationTestResult.log");
		// If create log failed, then get instance
		if (log == null) {
			// If a log under this file name cannot be created, the plug-in's existing log instance
			// is used instead.
			log = LogManager.getLogInstance(Activator.getDefault());
		}		
		// Enable log file
		log.enableLogFile();
		// Enable log output stream
		log.enableOutputStream();
		// Init the log
		log.initLog(autosarProject.getLocation().toString());
	}

	/**
	 * Run all test cases
	 * 
	 * @param editingDomain: the EditingDomian which has all models
	 * @param resourceSet: the ResourceSet which has all models
	 */
	public void run(EditingDomain editingDomain, ResourceSet resourceSet) {
		log.logMessage("Begin to test all AAT 21 SCVT validation rules");
		log.logMessage("");
		log.logMessage("-------------------------------------------------------------");
		
		// Create C Project 
		this.createCProject();
		
		// Pass count
		int pass = 0;
		// Failure count
		int fail = 0;
		// Failure rule list
		String failList = "";
		// Error count
		int err = 0;
		// Error rule list
		String errList = "";
		// Testcases run in the order added by addTestcases, and each finished testcase counts
		// exactly once, as a pass, a failure or an error.
		for (ITestcase testcase : testcaseList) {
			log.logMessage("Testcase of [" + testcase.getTestcaseId() + "]");
			log.logMessage("Description: " + testcase.getTestcaseDescription());
			// A FailException counts as a failure and any other exception as an error; either way
			// the next testcase still runs.
			try {				
				// Evaluate each testcase
				testcase.evaluate(editingDomain, resourceSet, autosarProject, cProject);
			} catch (FailException failEx) {
				// Failure
				fail++;
				// Each entry takes two lines, the testcase id and then its reason, so the summary
				// lists one block per failed rule.
				failList = failList + testcase.getTestcaseId() + "\n" + "Reason: " + failEx.getMessage() + "\n";
				log.logMessage("RESULT: FAIL");
				log.logMessage("Reason: " + failEx.getMessage());
				log.logMessage("");
				log.logMessage("-------------------------------------------------------------");
				// Skips the pass count and PASS lines below, so a failed testcase is never also
				// counted as a pass.
				continue;
			} catch (Exception errEx) {
				// Error 
				err++;
				// Errors are collected apart from failures, in the same two-line form of id and
				// reason.
				errList = errList + testcase.getTestcaseId() + "\n" + "Reason: " + errEx.getMessage() + "\n";
				log.logMessage("RESULT: ERROR");
				log.logMessage("Reason: " + errEx.getMessage());
				log.logMessage("");
				log.logMessage("-------------------------------------------------------------");
				continue;
			}
			// pass
			pass++;
			log.logMessage("RESULT: PASS");
			log.logMessage("");
			log.logMessage("-------------------------------------------------------------");
		}	
		
		// Show the summary of the result
		log.logMessage("SUMMARY:");
		// The total is the sum of the three counters, e.g. 34 passes, 3 failures and 2 errors give
		// 39, the full size of the testcase list.
		log.logMessage("Total of testcases: " + (pass + fail + err));
		log.logMessage("               Passes: " + pass);
		log.logMessage("              Failures: " + fail);
		log.logMessage("                 Errors: " + err);
		log.logMessage("");
		// The failure list header is written only when at least one failure was recorded.
		if (failList != "") {
			log.logMessage("Failure Rule List:");
			log.logMessage(failList);
			log.logMessage("");
		}
		// The error list header is written only when at least one error was recorded.
		if (errList != "") {
			log.logMessage("Error Rule List:");
			log.logMessage(errList);
		}
		
		// Stop the log
		log.stopLog();
		//Remove the log from log manager
		LogManager.removeLog(log);
		// Clear the test case list
		testcaseList.clear();

		// Delete C Project
		deleteCProject(cProject);
	}
}
