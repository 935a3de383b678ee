package com.calveria.ab.aat30.validation.scvt.tests.framework;

import com.calveria.ab.aat30.validation.scvt.CheckSCVT;
import com.calveria.ab.aat30.validation.scvt.Util;
import com.calveria.ab.aat30.validation.scvt.tests.Activator;
import com.calveria.ab.aat30.validation.scvt.tests.utils.Assert;
import com.calveria.ab.aat30.validation.scvt.tests.utils.FailException;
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
 * Super implementation of a testcase
 * 
 * @see ITestcase
 * 
 * 
 */
public abstract class TestcaseImpl implements ITestcase {

	protected String id = null;
	protected String category = null;
	protected String description = null;
	protected int severity = Diagnostic.ERROR;
	protected List<String> expectedAbsNames = null;
	protected int expectedNoOfErrors = 0;
	protected String inputTestModel = null;

	public TestcaseImpl(String testcaseId, String testcaseCategory,
			String testcaseDescription, int checkRuleSeverity) {
		this.id = testcaseId;
		this.category = testcaseCategory;
		this.description = testcaseDescription;
		this.severity = checkRuleSeverity;
	}

	/**
	 * Initialize all data for the appropriate testcase.
	 * 
	 * The data should include:
	 * <ul>
	 * <li>expectedAbsNames: the key rule as first element, followed by the
	 * expected absolute qualified names</li>
	 * <li>inputTestModel: the path of the directory where contains input model
	 * for the testcase</br>
	 * </ul>
	 */
	abstract protected void initializeData() throws Exception;

	/**
	 * Evaluate the testcase.
	 * <ul>
	 * <li>Copy the input model of the testcase into the project</li>
	 * <li>Run the check process</li>
	 * <li>Check the failing list and not failing list</li>
	 * </ul>
	 */
	public void evaluate(EditingDomain editingDomain, ResourceSet resourceSet,
			IProject autosarProj, IProject cProj) throws Exception {

		// Initialize test data
		this.initializeData();

		// The first element of expectedAbsNames is the key rule, not an expected name. For ["KEY",
		// "/Pkg/A", "/Pkg/B"], keyrule is "KEY" and two errors are expected.
		String keyrule = this.expectedAbsNames.get(0);
		// remove(Object) drops the first equal element, which is index 0, so only the qualified
		// names remain.
		this.expectedAbsNames.remove(keyrule);
		this.expectedNoOfErrors = this.expectedAbsNames.size();

		// Assertion to validate test data
		Assert.assertTrue("Testcase [" + this.id
				+ "] is not yet initialized", ((this.expectedAbsNames != null)
				&& (this.expectedNoOfErrors > 0) && (this.inputTestModel != null)));

		// Copy test model into project
		List<Diagnostic> diagnosticList = loadModelInProjectAndFilterConstraint(
				editingDomain, resourceSet, autosarProj, cProj);

		String msg = null;

		// check Diagnostic generate by CDT
		int errCptD = this.checkCommonContraint(diagnosticList, this.id,
				expectedAbsNames, this.severity);
		// check Error marker generate by CDT
		int errCptError = checkMarkerList(Util.getMarkerList(), this.id,
				keyrule, 2, expectedAbsNames);
		// check Warning marker generate by CDT
		int errCptWarn = checkMarkerList(Util.getMarkerList(), this.id, keyrule,
				3, expectedAbsNames);
		// Total of matched diagnostics plus matched error and warning markers, compared with
		// expectedNoOfErrors below.
		int errCpt = errCptError + errCptWarn + errCptD;

		// Delete model and src folders of test model
		this.deleteTestfolder(autosarProj, cProj);

		msg = NLS.bind("{0} error expected: {1} found!", new Object[] {
				this.expectedNoOfErrors, errCpt });

		// Passes only when the count matches and every expected name was consumed exactly once. A
		// duplicate name in the data needs two separate hits.
		Assert.assertTrue(msg,
				(this.expectedNoOfErrors == errCpt)
						&& (this.expectedAbsNames.size() == 0));
	}

	/**
	 * Unload test model file of appropriate testcase
	 */
	public void unloadTestModel(ResourceSet resourceSet, IProject autosarProj) {
		ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml"));
	}

	public String getTestcaseDescription() {
		return (this.description);
	}

	public String getTestcaseId() {
		return (this.id);
	}

	public String getTestcaseCategory() {
		return (this.category);
	}

	/*
	 * Copy the input model and sources into the projects, reload the model and
	 * run the check script for the current rule
	 */
	protected List<Diagnostic> loadModelInProjectAndFilterConstraint(
			EditingDomain editingDomain, ResourceSet resourceSet,
			IProject autosarProj, IProject cProj) throws Exception {
		// Enables the constraint with this testcase's id in the EMF validation preferences before
		// anything is validated.
		EMFModelValidationPreferences.setConstraintDisabled(this.id, false);
		
		// the bundle containing the test models
		Bundle bundle = 
		Activator.getDefault().getBundle();

		// Copy the input model
		copyDirContent(bundle, inputTestModel + "/model/", false/* recurse */,
				autosarProj.getFolder("model"), ".svn/");
		Thread.sleep(100);
		// The model is reloaded after its files are copied, so the reload picks up the new
		// resources. Sources are copied only after that.
		ModelLoadingUtil.reloadModel(autosarProj, AutosarPreferenceUtil
				.getAutosarRelease(autosarProj),
				false /* bIsReferenceModel */);
		
		Thread.sleep(100);
		copyDirContent(bundle, inputTestModel + "/src/", true/* recurse */,
				cProj.getFolder("src"), ".svn/");
		// Full-depth refresh so the workspace sees every copied source file.
		cProj.refreshLocal(IResource.DEPTH_INFINITE, null);
		
		Thread.sleep(1000);
		List<Diagnostic> diagnosticList = null;
		
		// Set the rule id of the constraint that needs to be tested in GenSys
		// validation job
		CheckSCVT script;
		
		// Only contexts whose script is a CheckSCVT are used, and break stops after the first one
		// handled.
		for (ActionScriptContext script_object : ScriptManager.getInstance()
				.getActionScriptContexts()) {
			if (!(script_object.getScript() instanceof CheckSCVT))
				continue;

			script = (CheckSCVT) script_object.getScript();
			if("_3x".equals("_3x"))
			{
				script.setCheckRuleID(this.id);
				script_object.setSelection(autosarProj);
				if (script.isActivable(script_object))
					((IUserRunnableScript) script).run(script_object);

				// The rule id is cleared after the run, so a later run of the script is not
				// limited to this rule.
				script.setCheckRuleID(null);
				diagnosticList = script.getDiagnosticList();
				break;
			}

		}
		// Null when no CheckSCVT context is handled in the loop.
		return diagnosticList;
	}

	/*
	 * Copy test model resource to project directory
	 */
	protected void copyDirContent(Bundle bundle, String dirSource,
			boolean recurse, IContainer destination, String... excludedPattern)
			throws CoreException {

		// Entries are listed one level only; subdirectories are followed by the recursive call
		// below. Directory entries end with "/".
		Enumeration<?> entryPaths = bundle.findEntries(dirSource, "*", false);

		// A project container is never created here, only a missing folder.
		if (!destination.exists() && destination.getType() == IFolder.FOLDER)
			((IFolder) destination).create(true, true, new NullProgressMonitor());

		if (entryPaths == null)
			return;

		while (entryPaths.hasMoreElements()) {

			URL urlFile = (URL) entryPaths.nextElement();
			String filePath = urlFile.getPath();

			if (!isInclude(filePath, excludedPattern))
				continue;

			// Strips the trailing "/" before taking the name: "src/sub/" gives "sub".
			if (filePath.endsWith("/") && recurse) {

				String filename = getFileName(filePath.substring(0,
						filePath.length() - 1));

				copyDirContent(bundle, dirSource + "/" + filename, true,
						destination.getFolder(new Path(filename)), excludedPattern);
			}

			else {
				String filename = getFileName(filePath);

				IFile file = destination.getFile(new Path(filename));

				try {
					writeContent(file, urlFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Refresh applies to folders only.
		if (destination.getType() == IFolder.FOLDER)
			destination.refreshLocal(IResource.DEPTH_INFINITE,
					new NullProgressMonitor());

	}

	/*
	 * Write data to file
	 */
	protected void writeContent(IFile file, URL inputURL)
			throws IOException, CoreException {

		InputStream inputStream = inputURL.openStream();

		if (file.exists()) {
			// Existing files are overwritten with force and local history on; new ones are created
			// with force.
			file.setContents(inputStream, true, true, null);
		} else {
			file.create(inputStream, true, null);
		}

		inputStream.close();
	}

	/*
	 * Check whether the given file path matches none of the excluded patterns
	 * 
	 * @param excludedPatterns
	 * 
	 * @return false if the given file path ends with one of the excluded
	 * patterns, true otherwise.
	 */
	protected boolean isInclude(String filePath, String[] excludedPatterns) {
		for (String excludedPattern : excludedPatterns) {

			// Plain suffix match, so ".svn/" excludes exactly the directory entries named .svn.
			if (filePath.endsWith(excludedPattern))
				return false;
		}
		return true;
	}

	/*
	 * Get the short name of the given file path
	 */
	protected String getFileName(String filePath) {
		// "model/a/TestModel.arxml" gives "TestModel.arxml". With no "/", lastIndexOf is -1 and
		// the whole string is returned.
		int lastIndexOf = filePath.lastIndexOf("/");
		String filename = filePath.substring(lastIndexOf + 1, filePath.length());
		return filename;
	}

	/*
	 * Delete the model and src folders of test model
	 */
	protected void deleteTestfolder(IProject autosarProj, IProject cproj)
			throws Exception {
		IFolder testModelFolder = autosarProj.getFolder("model");
		// Existence checks are needed because deleting a missing resource throws CoreException.
		if (testModelFolder.exists())
			testModelFolder.delete(true, null);

		IFolder testSrcFolder = cproj.getFolder("src");
		if (testSrcFolder.exists())
			testSrcFolder.delete(true, null);
	}

	/**
	 * Copy the input test model for the testcase to the project and load the
	 * model
	 * 
	 * @param autosarProj
	 *            the project receiving the test model
	 * @param cproj
	 *            the C project
	 * @throws Exception
	 */
	private void copyTestModelIntoProject(IProject autosarProj, IProject cproj)
			throws Exception {
		IFile testFile = autosarProj.getFile("TestModel.arxml");

		// IFile.create fails on an existing file, so the old model is deleted and unloaded first.
		if (testFile.exists()) {
			testFile.delete(true, null);
			this.unloadTestModel(autosarProj);
		}

		// the URL entry of the test model
		URL entry = Activator.getDefault().getBundle()
				.getEntry(this.inputTestModel + "/model/TestModel.arxml");

		// Resolves the bundle entry to a file URL before its stream is opened.
		URL fileURL = FileLocator.toFileURL(entry);

		// Copy the input model to container
		testFile.create(fileURL.openStream(), true, new NullProgressMonitor());

		IFolder testFolder = autosarProj.getFolder("src");
		if (testFolder.exists()) {
			testFolder.delete(true, null);
			this.unloadTestModel(cproj);
		}

		// The folder was deleted above if present, so create does not hit an existing folder.
		testFolder.create(true, true, new NullProgressMonitor());

		// Load the model in the given AUTOSAR release version
		ModelLoadingUtil.loadModel(autosarProj, AutosarPreferenceUtil
				.getAutosarRelease(autosarProj), false /* bIsReferenceModel */);
	}

	/**
	 * Unload the test model file of the given project
	 * 
	 * @param autosarProj
	 *            the project containing the test model
	 */
	public void unloadTestModel(IProject autosarProj) {

		ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml"));

	}

	/**
	 * Check a list of diagnostic according to contraint
	 * 
	 * @param diagnosticList
	 *            the list of diagnostic
	 * @param CONSTRAINT_ID
	 *            the id of the constraint
	 * @param absNames
	 * @param errorLevel
	 * @return the number of occurrence of the given contraint in list of
	 *         diagnostic
	 * @throws FailException
	 */
	protected int checkCommonContraint(List<Diagnostic> diagnosticList,
			String CONSTRAINT_ID, List<String> absNames, int errorLevel)
			throws FailException {
		String msg = null;
		int errCpt = 0;
		boolean isWantedContraint = false;

		// Only the children of each top-level diagnostic are inspected; the top-level entries
		// themselves are never counted.
		for (Diagnostic diagnostic : diagnosticList) {
			for (Diagnostic diag : diagnostic.getChildren()) {
				if (!(diag instanceof ExtendedDiagnostic))
					continue;

				ExtendedDiagnostic extendedDiagnostic = (ExtendedDiagnostic) diag;

				isWantedContraint = extendedDiagnostic.getConstraintId()
						.equals(CONSTRAINT_ID);

				if (!(isWantedContraint && (diag.getSeverity() == errorLevel)))
					continue;

				// The first data element is taken as the violating object.
				EObject currentTgt = (EObject) diag.getData().get(0);

				msg = NLS.bind(
						"Constraint violated on an unexpected object \"{0}\"",
						new Object[] { currentTgt });

				// Throws on the first violation whose target is not expected or was already
				// consumed.
				Assert.assertTrue(msg,
						isTargetedObjectOfConstraint(currentTgt, absNames));

				errCpt++;
			}
		}

		return (errCpt);
	}

	protected int checkCommonContraint(Diagnostic diagnostic,
			String CONSTRAINT_ID, List<String> absNames, int errorLevel)
			throws FailException {
		String msg = null;
		int errCpt = 0;
		boolean isWantedContraint = false;

		for (Diagnostic diag : diagnostic.getChildren()) {
			if (!(diag instanceof ExtendedDiagnostic))
				continue;

			ExtendedDiagnostic extendedDiagnostic = (ExtendedDiagnostic) diag;

			isWantedContraint = extendedDiagnostic.getConstraintId().equals(
					CONSTRAINT_ID);

			if (!(isWantedContraint && (diag.getSeverity() == errorLevel)))
				continue;

			EObject currentTgt = (EObject) diag.getData().get(0);

			msg = NLS.bind(
					"Constraint violated on an unexpected object \"{0}\"",
					new Object[] { currentTgt });

			Assert.assertTrue(msg,
					isTargetedObjectOfConstraint(currentTgt, absNames));

			errCpt++;
		}

		return (errCpt);
	}

	/**
	 * Check whether the current diagnostic object is in the expected list of
	 * diagnostic object
	 * 
	 * @param eObject
	 * @param absNames
	 * @return false if the current diagnostic object is <b>NOT</b> in the
	 *         expected list of diagnostic object and vise versa
	 */
	protected boolean isTargetedObjectOfConstraint(EObject eObject,
			List<String> absNames) {
		String absname = AutosarURIFactory.getAbsoluteQualifiedName(eObject);

		if (absNames.contains(absname)) {
			// Removing the match means the same qualified name is counted at most once.
			absNames.remove(absname);
			return true;
		} else
			return false;
	}

	/**
	 * Check a given list of marker according to specific contraint
	 * 
	 * @param markerList
	 *            the list of marker
	 * @param constraintID
	 *            the id of constraint needs to be checked
	 * @param constraintKey
	 * @param severity
	 *            the severity level of constraint
	 * @param absNames
	 *            a list of expected abs names cause constraint violation
	 * @return number of marker that have same with the given parameters
	 * @throws Exception
	 */
	protected int checkMarkerList(List<IMarker> markerList,
			String constraintID, String constraintKey, int severity,
			List<String> absNames) throws Exception {
		int errCpt = 0;
		boolean isWantedContraint = false;

		for (IMarker marker : markerList) {

			isWantedContraint = (((String) marker
					.getAttribute("rule_id")).equals(constraintID));

			// Markers must match both the rule id and the mapped severity to be counted.
			if (isWantedContraint
					&& (((Integer) marker.getAttribute(IMarker.SEVERITY))
							.intValue() == Util.getSeverity(severity))) {
				Assert.assertTrue(
						"Constraint violated on an unexpected marker",
						isRightMessage(marker, constraintKey, absNames));
				errCpt++;
			}
		}

		return errCpt;
	}

	/**
	 * 
	 * Check whether the given marker match with given list of message
	 * 
	 * @param marker
	 *            the marker needs to check.
	 * @param constraintKey
	 * @param absNames
	 *            a list of expected messages <b>In key absname value</b> cause
	 *            constraint violation
	 * @return false if current marker is not in expected list of failed markers
	 * @throws Exception
	 */
	protected boolean isRightMessage(IMarker marker, String constraintKey,
			List<String> absNames) throws Exception {
		String errorMsg = (String) marker.getAttribute(IMarker.MESSAGE);

		// The message must contain the key rule and one remaining expected name.
		if (errorMsg.contains(constraintKey)) {

			for (int i = 0; i < absNames.size(); i++) {
				String name = absNames.get(i);

				// Substring match: the first listed name found anywhere in the message is
				// consumed, so the list order decides which name is used.
				if (errorMsg.contains(name)) {
					absNames.remove(name);
					return true;
				}
			}

			return false;
		}

		return false;
	}

	/**
	 * Check whether the current diagnostic is in the expected list of
	 * diagnostics
	 * 
	 * @param diagnostic
	 * @param messages
	 * @return true if given diagnostic match with any one in expected list of
	 *         messages
	 */
	protected boolean isRightMessage(Diagnostic diagnostic, List<String> messages) {

		// Exact message equality; one matching entry is consumed per call.
		if (messages.contains(diagnostic.getMessage())) {
			messages.remove(diagnostic.getMessage());
			return true;
		} else
			return false;
	}
}
