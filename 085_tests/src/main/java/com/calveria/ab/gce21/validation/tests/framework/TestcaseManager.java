/*
 * Runs every registered validation test case in one AUTOSAR project and writes a pass, failure and
 * error report. The constructor fills an ordered list of test case instances. run opens a log and
 * evaluates each case in turn, unloading its model after each one whether or not it threw. It then
 * tallies outcomes, logs a summary and the ids of failed and errored cases, deletes the shared
 * test files, closes the log and empties the list. All cases reuse TestModel.arxml in the project,
 * so they run strictly one after another.
 */
package com.calveria.ab.gce21.validation.tests.framework;

import com.calveria.ab.gce21.validation.tests.Activator;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestChoiceContainerDefMultiplicityAndConfiguration;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestEnumerationParameterValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestFloatParameterValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestFunctionNameValueRegex;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestIntegerParameterValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestMissingConfigReferenceValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestMissingContainerInContainer;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestMissingContainerInModuleConfiguration;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestMissingParameterValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestStringValueRegex;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestTooManyContainer;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestTooManyParameterValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestTooManyReferenceValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestUnsetParameterValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration.TestUnsetReferenceValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestChoiceContainerDefAndParamConfContainerDefMultiplicity;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestConfigParameterAndConfigClassLinkTime;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestConfigParameterAndConfigClassPreCompile;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestConfigParameterEnumerationDefaultValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestConfigParameterFloatDefaultValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestConfigParameterIntegerDefaultValue;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestConfigParameterSymbNameValueUniqueness;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestFunctionNameDefRegex;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestLinkerSymbolDefRegex;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestParamConfMultiplicityConsistency;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestParamConfMultiplicityLowerMultiplicity;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestParamConfMultiplicityUpperMultiplicity;
import com.calveria.ab.gce21.validation.tests.cases.BundleDefinition.TestStringParamDefRegex;
import com.calveria.ab.gce21.validation.tests.cases.EPC.TestMissingModuleConfigurationInEcuConfiguration;
import com.calveria.ab.gce21.validation.tests.cases.EPC.TestTooManyModuleConfigurationInEcuConfiguration;
import com.calveria.ab.gce21.validation.tests.utils.FailException;
import com.calveria.ab.log.Log;
import com.calveria.ab.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/*
 * Responsible for execute all of testcase for validation rules of GCE 21 and print
 * result to text file for summary.
 */
public class TestcaseManager {

	/**
	 * Cases execute in insertion order; the list is filled only by the constructor and never by
	 * run.
	 */
	List<ITestcase> testcaseList = new ArrayList<ITestcase>();
	/**
	 * Only run assigns this; removeTestFiles logs through it, so it must be called after run has
	 * set the log.
	 */
	Log log = null;
	/**
	 * Starts true and is not changed in this class, so removeTestFiles deletes EcuCParamDef.arxml
	 * as well as the test model.
	 */
	boolean createEcuC = true;
	
	// Add all of testcases to list
	public TestcaseManager() {
		this.addTestcases();
	}

	/**
	 * Registers thirty cases in three groups: 2 EPC, 15 bundle configuration and 13 bundle
	 * definition. When evaluated, each case replaces the project's TestModel.arxml with its own
	 * input model.
	 */
	private void addTestcases() {
		// EPC
		testcaseList.add(new TestMissingModuleConfigurationInEcuConfiguration());
		testcaseList.add(new TestTooManyModuleConfigurationInEcuConfiguration());
		// BundleConfiguration
		testcaseList.add(new TestEnumerationParameterValue());
		testcaseList.add(new TestChoiceContainerDefMultiplicityAndConfiguration());
		testcaseList.add(new TestFloatParameterValue());
		testcaseList.add(new TestFunctionNameValueRegex());
		testcaseList.add(new TestIntegerParameterValue());
		testcaseList.add(new TestMissingConfigReferenceValue());
		testcaseList.add(new TestMissingContainerInContainer());
		testcaseList.add(new TestMissingContainerInModuleConfiguration());
		testcaseList.add(new TestMissingParameterValue());
		testcaseList.add(new TestStringValueRegex());
		testcaseList.add(new TestTooManyContainer());
		testcaseList.add(new TestTooManyParameterValue());
		testcaseList.add(new TestTooManyReferenceValue());
		testcaseList.add(new TestUnsetParameterValue());
		testcaseList.add(new TestUnsetReferenceValue());
		// BundleDefinition
		testcaseList.add(new TestConfigParameterAndConfigClassLinkTime());
		testcaseList.add(new TestConfigParameterAndConfigClassPreCompile());
		testcaseList.add(new TestConfigParameterEnumerationDefaultValue());
		testcaseList.add(new TestConfigParameterFloatDefaultValue());
		testcaseList.add(new TestConfigParameterIntegerDefaultValue());
		testcaseList.add(new TestParamConfMultiplicityLowerMultiplicity());
		testcaseList.add(new TestParamConfMultiplicityConsistency());
		testcaseList.add(new TestParamConfMultiplicityUpperMultiplicity());
		testcaseList.add(new TestFunctionNameDefRegex());
		testcaseList.add(new TestChoiceContainerDefAndParamConfContainerDefMultiplicity());
		testcaseList.add(new TestConfigParameterSymbNameValueUniqueness());
		testcaseList.add(new TestLinkerSymbolDefRegex());
		testcaseList.add(new TestStringParamDefRegex());
	}

	private void removeTestFiles(IProject autosarProject) {
		IFile testF = autosarProject.getFile("TestModel.arxml");
		IFile ecuC = autosarProject.getFile("EcuCParamDef.arxml");
		try {
			// If deleting the parameter definition file throws, the test model deletion below is
			// skipped and only the single error message is logged.
			if (createEcuC && ecuC.exists()) ecuC.delete(true, null);
			if (testF.exists())
				testF.delete(true, null);
		} catch (CoreException e) {
			log.logMessage("ERROR: Testing pluglet cannot finish completely. Please delete linked file manually");
		}
	}
	
	/**
	 * autosarProject must have a location, because its path string initialises the log.
	 */
	public void run(TransactionalEditingDomain editingDomain, IProject autosarProject) {
		// Init result file
		log = LogManager.createLog(Activator.getDefault(),
				"Gce21ValidationTestResult.log");
		// Falls back to the plug-in's shared log instance when a dedicated result log cannot be
		// created.
		if (log == null) 
			log = LogManager.getLogInstance(Activator.getDefault());
		log.enableLogFile();
		log.enableOutputStream();
		log.initLog(autosarProject.getLocation().toString());
		log.logMessage("Begin to test all GCE 21 validation rules");
		log.logMessage("");
		log.logMessage("-------------------------------------------------------------");
		log.logMessage("");
		int pass = 0;
		int fail = 0;
		String failList = "";
		int err = 0;
		String errList = "";	
		for (ITestcase testcase : testcaseList) {
			log.logMessage("Testcase of [" + testcase.getTestcaseId() + "]");
			log.logMessage("Description: " + testcase.getTestcaseDescription());
			// Each case lands in exactly one bucket: a normal return is a pass, a FailException a
			// failure, and any other Exception an error. Ids and messages are also collected for
			// the closing lists.
			try {
				testcase.evaluate(editingDomain, autosarProject);
			} catch (FailException failEx) {
				fail++;
				failList += testcase.getTestcaseId() + "\n" + 
							"Reason: " + failEx.getMessage() + "\n";
				log.logMessage("RESULT: FAIL");
				log.logMessage("Reason: " + failEx.getMessage());
				log.logMessage("");
				log.logMessage("-------------------------------------------------------------");
				continue;
			} catch (Exception errEx) {
				err++;
				errList += testcase.getTestcaseId() + "\n" + 
						"Reason: " + errEx.getMessage() + "\n";
				log.logMessage("RESULT: ERROR");
				log.logMessage("Reason: " + errEx.getMessage());
				log.logMessage("-------------------------------------------------------------");
				continue;
			} finally {
				// Runs even after the continue in either catch, so every case's model is unloaded
				// before the next case copies in its own.
				testcase.unloadTestModel(autosarProject);
			}
			// Reached only when evaluate returned without throwing.
			pass++;
			log.logMessage("RESULT: PASS");
			log.logMessage("");
			log.logMessage("-------------------------------------------------------------");
		}	
		log.logMessage("SUMMARY:");
		// If all 30 cases end with, say, 27 passing, 2 failing and 1 erroring, this prints 30.
		log.logMessage("Total of testcases: " + (pass + fail + err));
		log.logMessage("               Passes: " + pass);
		log.logMessage("              Failures: " + fail);
		log.logMessage("                 Errors: " + err);
		log.logMessage("");
		// Each list starts as the same literal and only grows by concatenation, so a differing
		// reference means at least one case was appended.
		if (failList != "") {
			log.logMessage("Failure Rule List:");
			log.logMessage(failList);
		}
		log.logMessage("");
		if (errList != "") {
			log.logMessage("Error Rule List:");
			log.logMessage(errList);
		}
		// Cleanup happens once after the loop, not per case, and before the log is stopped so that
		// a deletion error can still be written.
		removeTestFiles(autosarProject);
		log.stopLog();
		LogManager.removeLog(log);	
		// Leaves the manager empty, so a second run on this instance logs a total of 0; a new
		// TestcaseManager is needed to run the suite again.
		testcaseList.clear();
	}	
}
