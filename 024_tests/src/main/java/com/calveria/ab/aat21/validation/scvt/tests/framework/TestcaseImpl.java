package com.calveria.ab.aat21.validation.scvt.tests.framework;

import com.calveria.ab.aat21.validation.scvt.CheckSCVT;
import com.calveria.ab.aat21.validation.scvt.Util;
import com.calveria.ab.aat21.validation.scvt.tests.Activator;
import com.calveria.ab.aat21.validation.scvt.tests.utils.Assert;
import com.calveria.ab.aat21.validation.scvt.tests.utils.FailException;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IUserRunnableScript;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic;
import org.artop.ecl.emf.workspace.loading.ModelLoadingUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.validation.preferences.EMFModelValidationPreferences;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Base class for implementation of test for C and SCVT constraints
 */
public abstract class TestcaseImpl implements ITestcase
{

	/**
	 * id of this test case
	 */
	protected String id = null;

	/**
	 * Test case category included in ID
	 */
	protected String category = null;

	/**
	 * description of test case
	 */
	protected String description = null;

	/**
	 * Validation severity
	 */
	protected int severity = IStatus.ERROR;

	/**
	 * List of object name expected to violate the current constraint. Are all
	 * objects in model expected?
	 */
	protected List<String> expectedAbsNames = null;
	/**
	 * Recomputed in evaluate from the expected names left after the rule key, so any value set in
	 * initializeData is replaced.
	 */
	protected int expectedNoOfErrors = 0;

	/**
	 * Test model used with current test. Located in plug in folder directly
	 */
	protected String inputTestModel = null;

	public TestcaseImpl(String id, String category, String description, int severity)
	{
		this.id = id;
		this.category = category;
		this.description = description;
		this.severity = severity;
	}

	// ***************************************************************************
	/**
	 * Initialize misc data (model file path, expected object, aso.) depending
	 * on test case. For use only in derived classes that implement TestcaseImpl
	 */
	protected abstract void initializeData() throws Exception;

	/**
	 * Run this test and check the violations found against the expected ones.
	 */
	public void evaluate(EditingDomain editingDomain, ResourceSet resourceSet, IProject autosarProj, IProject cProj) throws Exception
	{

		// initializeData must set inputTestModel and fill expectedAbsNames with the rule key
		// first, then the object names. The list must be mutable, because matches remove entries
		// from it.
		initializeData();
		// The first expected entry is the key of the rule, not an object name
		String keyrule = expectedAbsNames.get(0);
		// The key sits at index 0, so this removes the first entry. With ["KEY", "/P/A", "/P/B"]
		// two errors are expected.
		expectedAbsNames.remove(keyrule); // remove key rule from chk list
		expectedNoOfErrors = expectedAbsNames.size();

		// Nullity sanity check
		Assert.assertTrue("Testcase [" + id + "] is not yet initialized", (expectedAbsNames != null) && (inputTestModel != null));

		// Load model and filter constraint to check
		List<Diagnostic> diagnosticList = loadModelInProjectAndFilterConstraint(editingDomain, resourceSet, autosarProj, cProj);

		// Check diagnostic list and return the number og error found
		String msg = null;
		// Every counted violation removes its object name from expectedAbsNames, so one name can
		// be matched only once across all four checks.
		int errCptDError = 0, errCptDWarn = 0, errCptError = 0, errCptWarn = 0;

		// Check in Diagnostics list
		errCptDError = checkCommonContraint(diagnosticList, id, expectedAbsNames, Diagnostic.ERROR);
		errCptDWarn = checkCommonContraint(diagnosticList, id, expectedAbsNames, Diagnostic.WARNING);

		// Check in Markers List
		errCptError = checkMarkerList(Util.getMarkerList(), id, keyrule, 2, expectedAbsNames);
		errCptWarn = checkMarkerList(Util.getMarkerList(), id, keyrule, 3, expectedAbsNames);

		int errCpt = errCptError + errCptWarn + errCptDError + errCptDWarn;

		// Delete test folder
		deleteTestfolder(autosarProj, cProj);

		// Compare expected and found vales
		msg = NLS.bind("{0} error expected: {1} found!", expectedNoOfErrors, errCpt);
		// Both conditions must hold: the total count matches and every expected name was consumed
		// by some violation.
		Assert.assertTrue(msg, (expectedNoOfErrors == errCpt) && (expectedAbsNames.size() == 0));
	}

	/**
	 * Unload the test model
	 */
	public void unloadTestModel(ResourceSet resourceSet, IProject autosarProj)
	{
		// Unload the test model used with test
		ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml"));
	}

	// ***************************************************************************
	public String getTestcaseDescription()
	{
		return description;
	}

	public String getTestcaseId()
	{
		return id;
	}

	public String getTestcaseCategory()
	{
		return category;
	}

	// ***************************************************************************

	/**
	 * Load the test project model file into ECL view.
	 * 
	 * @return diagnostic list of validation process.
	 * @throws Exception
	 */
	protected synchronized List<Diagnostic> loadModelInProjectAndFilterConstraint(EditingDomain editingDomain, ResourceSet resourceSet,
			IProject autosarProj, IProject cProj) throws Exception
	{
		List<Diagnostic> diagnosticList = null;

		// Enable the rule of test case
		EMFModelValidationPreferences.setConstraintDisabled(id, false);

		// Copy *.arxml file to TestProject/model
		Bundle bundle = Activator.getDefault().getBundle();
		// Only files directly under the model folder are copied; entries ending in ".svn/" are
		// skipped.
		copyDirContent(bundle, inputTestModel + "/model/", false, autosarProj.getFolder("model"), ".svn/");	
		Thread.sleep(100);

		
		// Reload model contained in bundle plug in
		ModelLoadingUtil.reloadModel(autosarProj, AutosarPreferenceUtil.getAutosarRelease(autosarProj), false);
		Thread.sleep(100);

		// Copy src folder to the C project
		copyDirContent(bundle, inputTestModel +"/src/", true, cProj.getFolder("src"), ".svn/");		
		// Refresh the test C project
		cProj.refreshLocal(IResource.DEPTH_INFINITE, null);

		// Compute validation
		Thread.sleep(500);
		
		// The first CheckSCVT script context found is used. diagnosticList stays null if none is
		// registered.
		for (ActionScriptContext actionScriptContext : ScriptManager.getInstance().getActionScriptContexts())
		{
			Object script = actionScriptContext.getScript();

			if (script instanceof CheckSCVT)
			{
				CheckSCVT checkSCVT = (CheckSCVT) script;

				if ("_21".equals("_21"))
				{
					// The rule id limits the run to this test's constraint and is reset to null
					// afterwards. The diagnostic list is read even when the script was not
					// activable.
					checkSCVT.setCheckRuleID(id);
					actionScriptContext.setSelection(autosarProj);
					if (checkSCVT.isActivable(actionScriptContext))
					{
						((IUserRunnableScript) checkSCVT).run(actionScriptContext);
					}
					checkSCVT.setCheckRuleID(null);

					diagnosticList = checkSCVT.getDiagnosticList();
					break;
				}
			}
		}
		
		return diagnosticList;
	}

	/**
	 * Copies the content present inside the given folder in the plug-in to a
	 * folder in the project's directory.
	 * 
	 * @param dirSource Folder inside the plug-in containing the files
	 * @param recurse if true copy also from sub directories
	 * @param destination Folder in which we will store the files.
	 * @param excludedPattern path endings of entries not to copy
	 * @throws CoreException
	 */
	protected void copyDirContent(Bundle bundle, String dirSource, boolean recurse, IContainer destination, String... excludedPattern)
			throws CoreException
	{
		// Non-recursive lookup; directory entries come back with a trailing "/".
		Enumeration<?> entryPaths = bundle.findEntries(dirSource, "*", false);

		// Only a missing folder is created. A project destination is used as is.
		if (!destination.exists() && (destination.getType() == IResource.FOLDER))
		{
			((IFolder) destination).create(true, true, new NullProgressMonitor());
		}

		// With no entries the destination folder still exists, but nothing is copied or refreshed.
		if (entryPaths == null)
			return;

		while (entryPaths.hasMoreElements())
		{

			URL urlFile = (URL) entryPaths.nextElement();

			String filePath = urlFile.getPath();

			if (isInclude(filePath, excludedPattern))
			{
				if (filePath.endsWith("/") && recurse)
				{
					// it's a directory
					String filename = getFileName(filePath.substring(0, filePath.length() - 1));
					// The sub-folder name is the last segment of the entry path without its
					// trailing "/", e.g. ".../src/inc/" gives "inc".
					copyDirContent(bundle, dirSource + "/" + filename, true, destination.getFolder(new Path(filename)), excludedPattern);
				}
				else
				{
					// this is a file
					String filename = getFileName(filePath);
					IFile file = destination.getFile(new Path(filename));

					try
					{
						writeContent(file, urlFile);
					}
					catch (IOException e)
					{
						// A failed file write is printed and the loop carries on with the next
						// entry.
						e.printStackTrace();
					}
				}
			}
		}

		if (destination.getType() == IResource.FOLDER)
		{
			destination.refreshLocal(4, new NullProgressMonitor());
		}
	}

	protected void writeContent(IFile file, URL inputURL) throws IOException, CoreException
	{
		InputStream openStream = inputURL.openStream();

		if (file.exists())
		{
			// Existing files are overwritten; force is true, and history is kept.
			file.setContents(openStream, true, true, null);
		}
		else
		{
			file.create(openStream, true, null);
		}
		openStream.close();
	}

	/**
	 * Suffix match on the entry path. With no patterns every entry is included.
	 */
	protected boolean isInclude(String filePath, String[] excludedPatterns)
	{
		for (String excludedPattern : excludedPatterns)
		{
			if (filePath.endsWith(excludedPattern))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Text after the last "/": "a/b/c.h" gives "c.h". Without a "/" the whole string is returned.
	 */
	protected String getFileName(String filePath)
	{
		int lastIndexOf = filePath.lastIndexOf("/");
		String filename = filePath.substring(lastIndexOf + 1, filePath.length());
		return filename;
	}

	/**
	 * Delete the directory model in test file
	 * 
	 * @throws Exception
	 */
	protected synchronized void deleteTestfolder(IProject autosarProj, IProject cproj) throws Exception
	{
		// Delete the test model folder
		IFolder testModelFolder = autosarProj.getFolder("model");
		if (testModelFolder.exists())
		{
			testModelFolder.delete(true, null);
		}

		// Delete the test src folder
		IFolder testSrcFolder = cproj.getFolder("src");
		if (testSrcFolder.exists())
		{
			testSrcFolder.delete(true, null);
		}
		Thread.sleep(500);
	}

	/**
	 * Copy the test Model files into the project TestModel
	 * 
	 * @param autosarProj
	 * @param cproj
	 * @throws Exception
	 */
	private void copyTestModelIntoProject(IProject autosarProj, IProject cproj) throws Exception
	{

		IFile testFile = autosarProj.getFile("TestModel.arxml");

		// Delete the test model if exists
		if (testFile.exists())
		{
			testFile.delete(true, null);
			unloadTestModel(autosarProj);
		}

		// Load the new test model file
		URL entry = Activator.getDefault().getBundle().getEntry(inputTestModel + "/model/TestModel.arxml");
		URL fileURL = FileLocator.toFileURL(entry);
		testFile.create(fileURL.openStream(), true, new NullProgressMonitor());

		// Delete the src folder if exists
		IFolder testFolder = autosarProj.getFolder("src");
		if (testFolder.exists())
		{
			testFolder.delete(true, null);
			unloadTestModel(cproj);
		}

		// Create the src folder
		testFolder.create(/* force */true, /* local */true, new NullProgressMonitor());

		// load the test model file
		ModelLoadingUtil.loadModel(autosarProj, AutosarPreferenceUtil.getAutosarRelease(autosarProj), false);

	}

	/**
	 * Unload the test model
	 * 
	 * @param autosarProj
	 */
	public void unloadTestModel(IProject autosarProj)
	{
		// Unload the test model used with test
		ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml"));
	}

	// ***************************************************************************
	/**
	 * Check and count the constraint violation contained in diagnostic
	 * hierarchy and according to list of expected object. All expected objects
	 * have to be encountered
	 * 
	 * @param diagnosticList
	 * @param CONSTRAINT_ID
	 * @param absNames
	 * @param errorLevel
	 * @throws FailException
	 */
	protected int checkCommonContraint(List<Diagnostic> diagnosticList, String CONSTRAINT_ID, List<String> absNames, int errorLevel)
			throws FailException
	{
		String msg = null;
		int errCpt = 0;
		boolean isWantedContraint = false;

		// Only the direct children of each top-level diagnostic are inspected; diagnostics that
		// are not ExtendedDiagnostic are ignored.
		for (Diagnostic diagnostic : diagnosticList)
		{
			for (Diagnostic diag : diagnostic.getChildren())
			{
				if (diag instanceof ExtendedDiagnostic)
				{
					ExtendedDiagnostic extendedDiagnostic = (ExtendedDiagnostic) diag;

					isWantedContraint = extendedDiagnostic.getConstraintId().equals(CONSTRAINT_ID);

					// Check if the error severity must be checked
					if (isWantedContraint && (diag.getSeverity() == errorLevel))
					{
						// The first data entry is taken as the violating EObject.
						EObject currentTgt = (EObject) diag.getData().get(0);

						msg = NLS.bind("Constraint violated on an unexpected object \"{0}\"", currentTgt);
						// Fails on the first violation whose target is not, or is no longer, in
						// absNames, so a second violation on the same object fails too.
						Assert.assertTrue(msg, isTargetedObjectOfConstraint(currentTgt, absNames));
						errCpt++;
					}
				}

			}
		}
		return errCpt;
	}

	/**
	 * Check and count the constraint violation contained in diagnostic
	 * hierarchy and according to list of expected object. All expected objects
	 * have to be encountered
	 * 
	 * @param diagnostic
	 * @param CONSTRAINT_ID
	 * @param absNames
	 * @param errorLevel
	 * @throws FailException
	 */
	protected int checkCommonContraint(Diagnostic diagnostic, String CONSTRAINT_ID, List<String> absNames, int errorLevel) throws FailException
	{
		String msg = null;
		int errCpt = 0;
		boolean isWantedContraint = false;

		// Same check as the list overload, applied to the children of a single diagnostic.
		for (Diagnostic diag : diagnostic.getChildren())
		{
			if (diag instanceof ExtendedDiagnostic)
			{
				ExtendedDiagnostic extendedDiagnostic = (ExtendedDiagnostic) diag;

				isWantedContraint = extendedDiagnostic.getConstraintId().equals(CONSTRAINT_ID);

				// Check if the error severity must be checked
				if (isWantedContraint && (diag.getSeverity() == errorLevel))
				{
					EObject currentTgt = (EObject) diag.getData().get(0);

					msg = NLS.bind("Constraint violated on an unexpected object \"{0}\"", currentTgt);
					Assert.assertTrue(msg, isTargetedObjectOfConstraint(currentTgt, absNames));
					errCpt++;
				}
			}

		}
		return errCpt;
	}

	/**
	 * List of names of object which have to violate a constraint. Remove name
	 * if object is encountered
	 * 
	 * @param eObject
	 * @return
	 */
	protected boolean isTargetedObjectOfConstraint(EObject eObject, List<String> absNames)
	{

		// Matching uses the absolute qualified name, so expected names must be written in that
		// form.
		final String absname = AutosarURIFactory.getAbsoluteQualifiedName(eObject);

		if (absNames.contains(absname))
		{
			// Removing the name consumes it, so later violations on the same object are rejected.
			absNames.remove(absname);
			return true;
		}
		return false;
	}

	/**
	 * Used to check validations performed internally or by new validation
	 * framework
	 * 
	 * @param markerList
	 * @param constraintID
	 * @param constraintKey
	 * @param severity
	 * @param absNames
	 * @return
	 * @throws Exception
	 */
	protected int checkMarkerList(List<IMarker> markerList, String constraintID, String constraintKey, int severity, List<String> absNames)
			throws Exception
	{
		int errCpt = 0;
		boolean isWantedContraint = false;

		for (IMarker marker : markerList)
		{

			// Each marker must carry a String "rule_id" attribute that is compared against the
			// constraint id.
			isWantedContraint = ((String) marker.getAttribute("rule_id")).equals(constraintID);

			if (isWantedContraint && ((Integer) marker.getAttribute(IMarker.SEVERITY)).intValue() == Util.getSeverity(severity))
			{
				// Markers are matched on their message text, not on the EObject.
				Assert.assertTrue("Constraint violated on an unexpected marker", isRightMessage(marker, constraintKey, absNames));
				errCpt++;
			}
		}
		return errCpt;
	}

	/**
	 * Check validation messages in marker
	 * 
	 * @param marker
	 * @param constraintKey Only message containing the key are count
	 * @param absNames object abs names looked for in marker message
	 * @return ture if there is no problem founds
	 * @throws Exception
	 */
	protected boolean isRightMessage(IMarker marker, String constraintKey, List<String> absNames) throws Exception
	{
		String errorMsg = (String) marker.getAttribute(IMarker.MESSAGE);
		// The message must contain the rule key before any object name is looked for.
		if (errorMsg.contains(constraintKey))
		{
			for (int i = 0; i < absNames.size(); i++)
			{
				final String name = absNames.get(i);

				// Substring match, so an expected "/P/A" also matches a message naming "/P/AB".
				// The first remaining name found is consumed.
				if (errorMsg.contains(name))
				{
					absNames.remove(name);
					return true;
				}
			}
		}
		else
			return false;
		return false;
	}

	/**
	 * Check the message of a diagnostic against the expected messages
	 * 
	 * @param diagnostic diagnostic whose message is looked for
	 * @param messages expected messages, the found one is removed
	 * @return true if the message was expected
	 */
	protected boolean isRightMessage(Diagnostic diagnostic, List<String> messages)
	{


		// Exact message equality; only one occurrence is removed per match.
		if (messages.contains(diagnostic.getMessage()))
		{
			messages.remove(diagnostic.getMessage());
			return true;
		}
		return false;

	}
}
