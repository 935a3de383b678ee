/*
 * Runs every registered rule test against one project and writes per-test results and a summary to
 * a log. The constructor fills testcaseList. run then creates the log and evaluates each test in
 * list order, unloading its test model after each one. At the end it unloads the shared parameter
 * definition, deletes the shared files and empties the list. A FailException counts as a failure,
 * any other exception as an error, and a normal return as a pass.
 */
package com.calveria.ab.gce30.validation.tests.framework;

import com.calveria.ab.gce30.validation.tests.Activator;
import com.calveria.ab.gce30.validation.tests.BMD.TestMissingConfigParameterInVendorSpecific;
import com.calveria.ab.gce30.validation.tests.BMD.TestMissingConfigReferenceInVendorSpecific;
import com.calveria.ab.gce30.validation.tests.BMD.TestMissingContainerInVendorSpecificContainerDef;
import com.calveria.ab.gce30.validation.tests.BMD.TestMissingContainerInVendorSpecificModuleDef;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigParameterFloatLowerLimit;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigParameterFloatUpperLimit;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigParameterIntegerLowerLimit;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigParameterIntegerUpperLimit;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigParameterLowerMultiplicity;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigParameterUpperMultiplicity;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigReferenceLowerMultiplicity;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificConfigReferenceUpperMultiplicity;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificContainerDefLowerMultiplicity;
import com.calveria.ab.gce30.validation.tests.BMD.TestVendorSpecificContainerDefUpperMultiplicity;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestChoiceContainerDefMultiplicityAndConfiguration;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestEnumerationParameterValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestFloatParameterValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestFunctionNameValueRegex;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestIntegerParameterValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestMissingConfigReferenceValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestMissingContainerInContainer;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestMissingContainerInModuleConfiguration;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestMissingParameterValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestStringValueRegex;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestTooManyContainer;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestTooManyParameterValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestTooManyReferenceValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestUnsetParameterValue;
import com.calveria.ab.gce30.validation.tests.BundleConfiguration.TestUnsetReferenceValue;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestChoiceContainerDefAndParamConfContainerDefMultiplicity;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestConfigParameterAndConfigClassLinkTime;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestConfigParameterAndConfigClassPreCompile;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestConfigParameterEnumerationDefaultValue;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestConfigParameterFloatDefaultValue;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestConfigParameterIntegerDefaultValue;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestConfigParameterSymbNameValueUniqueness;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestFunctionNameDefRegex;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestLinkerSymbolDefRegex;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestModuleDefAndConfigParameterVariantCompliancy;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestParamConfMultiplicityConsistency;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestParamConfMultiplicityLowerMultiplicity;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestParamConfMultiplicityUpperMultiplicity;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestStringParamDefRegex;
import com.calveria.ab.gce30.validation.tests.BundleDefinition.TestSupportedConfigVariant;
import com.calveria.ab.gce30.validation.tests.EPC.TestMissingModuleConfigurationInEcuConfiguration;
import com.calveria.ab.gce30.validation.tests.EPC.TestTooManyModuleConfigurationInEcuConfiguration;
import com.calveria.ab.gce30.validation.tests.utils.FailException;
import com.calveria.ab.log.Log;
import com.calveria.ab.log.LogManager;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.workspace.loading.ModelLoadingUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A plain driver with no test logic of its own; the editing domain given to run is passed
 * unchanged to each test's evaluate.
 */
public class TestcaseManager
{
	/**
	 * Holds the tests that run iterates; run empties it at the end, so one instance runs its tests
	 * only once.
	 */
	List<ITestcase> testcaseList = new ArrayList<ITestcase>();
	/**
	 * Set only in run; removeTestFiles logs through it, so that method must not be called before
	 * run creates the log.
	 */
	Log log = null;
	/**
	 * Controls whether EcuCParamDef.arxml is deleted at the end of run; it starts true and nothing
	 * here changes it.
	 */
	boolean createEcuC = true;
	
	/**
	 * Construction registers the tests, so run can be called right after new.
	 */
	public TestcaseManager()
	{
		addTestcases();
	}
	
		
	/**
	 * Registers the tests grouped by rule family; tests share one project, and the order of the
	 * adds is the order in which run evaluates them.
	 */
	private void addTestcases()
	{
		//BMD
		testcaseList.add(new TestMissingConfigParameterInVendorSpecific());
		testcaseList.add(new TestMissingConfigReferenceInVendorSpecific());
		testcaseList.add(new TestMissingContainerInVendorSpecificContainerDef());
		testcaseList.add(new TestMissingContainerInVendorSpecificModuleDef());
		testcaseList.add(new TestVendorSpecificConfigParameterFloatLowerLimit());
		testcaseList.add(new TestVendorSpecificConfigParameterFloatUpperLimit());
		testcaseList.add(new TestVendorSpecificConfigParameterIntegerLowerLimit());
		testcaseList.add(new TestVendorSpecificConfigParameterIntegerUpperLimit());
		testcaseList.add(new TestVendorSpecificConfigParameterLowerMultiplicity());
		testcaseList.add(new TestVendorSpecificConfigParameterUpperMultiplicity());
		testcaseList.add(new TestVendorSpecificConfigReferenceLowerMultiplicity());
		testcaseList.add(new TestVendorSpecificConfigReferenceUpperMultiplicity());
		testcaseList.add(new TestVendorSpecificContainerDefLowerMultiplicity());
		testcaseList.add(new TestVendorSpecificContainerDefUpperMultiplicity());
		
		//EPC
		testcaseList.add(new TestMissingModuleConfigurationInEcuConfiguration());
		testcaseList.add(new TestTooManyModuleConfigurationInEcuConfiguration());
		
		//BundleConfiguration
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
		
		//BundleDefinition
		testcaseList.add(new TestChoiceContainerDefAndParamConfContainerDefMultiplicity());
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
		testcaseList.add(new TestModuleDefAndConfigParameterVariantCompliancy());
		
		// Registered last, so its result is the final entry before the summary.
		testcaseList.add(new TestSupportedConfigVariant());
	}
	
	/**
	 * The parameter definition stays loaded across all tests, because TestcaseImpl copies it only
	 * when absent; it is released once here, after the loop.
	 */
	private void unloadECUParamDefModel(IProject project)
	{
		ModelLoadingUtil.unloadResource(project.getFile("EcuCParamDef.arxml"));
	}
	
	/**
	 * Deletes both shared files; a CoreException from either delete is logged rather than thrown,
	 * so run can still stop the log afterwards.
	 */
	private void removeTestFiles(IProject project)
	{
		// These names match the files TestcaseImpl creates in the project root.
		IFile testF = project.getFile("TestModel.arxml"); 
		IFile ecuC = project.getFile("EcuCParamDef.arxml"); 

		try
		{
			// The test model is deleted whatever the value of createEcuC.
			if(createEcuC && ecuC.exists()) ecuC.delete(true, null);
			if(testF.exists()) testF.delete(true, null);
		}
		catch(CoreException e)
		{
			log.logMessage("ERROR: Testing pluglet cannot finish completely. Please delete linked file manually");
		}
	}
	
	public void run(TransactionalEditingDomain editingDomain, IProject project)
	{
		// A named log file is preferred; if creating it returns null, the plugin's default log
		// instance is used instead.
		log = LogManager.createLog(Activator.getDefault(), "Gce3xValidationTestResult.log");
		if(log == null) log = LogManager.getLogInstance(Activator.getDefault());
		log.enableLogFile();
		log.enableOutputStream();
	    log.initLog(project.getLocation().toString());
		log.logMessage("Begin to test all GCE 3x validation rules");
		log.logMessage("");
		log.logMessage("-------------------------------------------------------------");
		log.logMessage("");

		// pass, fail and err each count tests; failList and errList collect id and reason lines
		// for the summary.
		int pass = 0;
		int fail = 0;
		String failList = "";
		int err = 0;
		String errList = "";
		for (ITestcase testcase : testcaseList)
		{
			// Each test's id and description head its block in the log before it runs.
			log.logMessage("Testcase of ["+testcase.getTestcaseId()+"]");
			log.logMessage("Description: "+ testcase.getTestcaseDescription());
			try
			{
				testcase.evaluate(editingDomain, project);
			}
			catch (FailException failEx)
			{
				// FailException is caught before Exception, so assertion failures count as
				// failures, and everything else, such as a load problem, counts as an error.
				fail++;
				// The exception message becomes the reason in both the per-test block and the
				// summary list.
				failList += testcase.getTestcaseId()+"\n"+"Reason: "+failEx.getMessage()+"\n";
				log.logMessage("RESULT: FAIL");
				log.logMessage("Reason: "+failEx.getMessage());
				log.logMessage("");
				log.logMessage("-------------------------------------------------------------");
				// Skips the pass count; the finally block below still runs before the next test
				// starts.
				continue;
			}
			
			catch (Exception errEx)
			{
				err++;
				errList += testcase.getTestcaseId()+"\n"+"Reason: "+errEx.getMessage()+"\n";
				log.logMessage("RESULT: ERROR");
				log.logMessage("Reason: "+errEx.getMessage());
				log.logMessage("");
				log.logMessage("-------------------------------------------------------------");
				continue;
			}
			
			finally
			{
				// Unloads TestModel.arxml after every test, whether it passed, failed or ended in
				// an error.
				testcase.unloadTestModel(project);
			}

			// Reached only when evaluate returned normally.
			pass++;
			log.logMessage("RESULT: PASS");
			log.logMessage("");
			log.logMessage("-------------------------------------------------------------");
		}
		
		// Runs after the loop so the parameter definition stays loaded for every test.
		unloadECUParamDefModel(project);
		
		log.logMessage("SUMMARY:");
		// Example: 30 passes, 2 failures and 1 error log a total of 33.
		log.logMessage("Total of testcases: "+(pass+fail+err));
		log.logMessage("               Passes: "+pass);
		log.logMessage("              Failures: "+fail);
		log.logMessage("                 Errors: "+err);
		log.logMessage("");
		if(failList != "")
		{
			log.logMessage("Failure Rule List:");
			log.logMessage(failList);
		}
		log.logMessage("");
		if(errList != "")
		{	
			log.logMessage("Error Rule List:");
			log.logMessage(errList);
		}
		
		// The shared files are deleted only after both models have been unloaded, here and in each
		// test's finally block.
		removeTestFiles(project);
		
		// The log is stopped and deregistered after the last message, which may be a removal error
		// from removeTestFiles.
		log.stopLog();
		LogManager.removeLog(log);
		
		// Emptying the list means a later call to run on this instance evaluates nothing and logs
		// an empty summary.
		testcaseList.clear();
	}

}
