package com.calveria.ab.aat21.validation.tests.framework;

import com.calveria.ab.aat21.validation.tests.Activator;
import com.calveria.ab.aat21.validation.tests.utils.Assert;
import com.calveria.ab.aat21.validation.tests.utils.FailException;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.net.URL;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.validation.diagnostic.ExtendedDiagnostic;
import org.artop.ecl.emf.validation.diagnostic.filters.RuleIdFilter;
import org.artop.ecl.emf.workspace.internal.loading.ModelLoaderManager;
import org.artop.ecl.emf.workspace.loading.IModelLoader;
import org.artop.ecl.emf.workspace.loading.ModelLoadingUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.validation.preferences.EMFModelValidationPreferences;
import org.eclipse.emf.validation.service.IConstraintFilter;
import org.eclipse.osgi.util.NLS;

/**
 * Each subclass sets the constraint id and severity, and supplies the expected object names and
 * the input model.
 */
public abstract class TestcaseImpl implements ITestcase {

	protected String id = null;
	protected String category = null;
	protected String description = null;
	protected int severity = Diagnostic.ERROR;

	protected List<String> expectedAbsNames = null;
	protected int expectedNoOfErrors = 0;
	protected String inputTestModel = null;

	/**
	 * Constructor
	 * @param id String. The id of the validation constraint under test.
	 * @param category String. The category of the test case.
	 * @param description String. An optional description of the test case.
	 * @param severity int. The severity expected for the reported violations.
	 */
	public TestcaseImpl(String id, String category, String description, int severity) {
		this.id = id;
		this.category = category;
		this.description = description;
		this.severity = severity;
	}

	/**
	 * Must be implemented in the subclass for initializing the specific data of each test case.
	 * 
	 * @throws Exception
	 */
	abstract protected void initializeData() throws Exception;

	public void evaluate(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception {
		// Runs first so every evaluation gets a fresh expected list. The check below empties that
		// list.
		initializeData();

		expectedNoOfErrors = expectedAbsNames == null ? 0 : expectedAbsNames.size();
		// A test case with an empty expected list always fails, so each test must expect at least
		// one violation.
		Assert.assertTrue("Testcase [" + id + "] is not yet initialized", expectedAbsNames != null && expectedNoOfErrors > 0 && inputTestModel != null);

		Diagnostic diagnostic = loadModelInProjectAndFilterConstraint(editingDomain, autosarProj);
		Assert.assertNotNull("Diagnostic of validation is null", diagnostic);

		String msg = null;

		// Check if all expected targeted objects are included into all targeted objects of violated constraint with an error level
		int errCpt = checkCommonContraint(diagnostic, id, expectedAbsNames, severity);
		msg = NLS.bind("{0} error expected: {1} found!", expectedNoOfErrors, errCpt);
		// Both conditions are needed. Equal counts alone would still pass if a different set of
		// objects were reported.
		Assert.assertTrue(msg, (expectedNoOfErrors == errCpt) && expectedAbsNames.size() == 0);
	}

	public void unloadTestModel(IProject autosarProj) {
		ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml"));
	}

	public String getTestcaseDescription() {
		return description;
	}

	public String getTestcaseId() {
		return id;
	}

	public String getTestcaseCategory() {
		return category;
	}

	/**
	 * Replaces the test model of the project with the input model of this test case and loads it.
	 */
	private synchronized void copyTestModelIntoProject(IProject autosarProj) throws Exception {

		// All test cases share this one file name. Each run overwrites the model of the previous
		// one.
		IFile testFile = autosarProj.getFile("TestModel.arxml");

		try {
			// An interrupted sleep is rethrown as a plain Exception, and the interrupt cause is
			// dropped.
			Thread.sleep(300);
		} catch (Exception e) {
			throw new Exception("Cannot sleep in thread");
		}

		// IFile.create fails on an existing file, so the old model is deleted and unloaded before
		// the new one is written.
		if (testFile.exists()) {
			testFile.delete(true, null);
			unloadTestModel(autosarProj);
		}

		// inputTestModel is a path inside this plug-in's bundle.
		URL entry = Activator.getDefault().getBundle().getEntry(inputTestModel);
		URL fileURL = FileLocator.toFileURL(entry);
		testFile.create(fileURL.openStream(), true, new NullProgressMonitor());
		// Loads the model using the project's configured AUTOSAR release.
		ModelLoadingUtil.loadModel(autosarProj, AutosarPreferenceUtil.getAutosarRelease(autosarProj), false);
	}

	protected Diagnostic loadModelInProjectAndFilterConstraint(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception {

		EObject autosar = null;

		// Ensure validation for the current test case is not disabled
		EMFModelValidationPreferences.setConstraintDisabled(id, false);

		copyTestModelIntoProject(autosarProj);

		try {
			for (IResource resource : autosarProj.members()) {
				if ((resource instanceof IFile) && resource.getName().equals("TestModel.arxml")) {
					IModelLoader modelLoader = ModelLoaderManager.INSTANCE.getModelLoader((IFile) resource);
					autosar = modelLoader.loadResource((IFile) resource);
				}
			}
		} catch (CoreException ex) {
			throw new Exception("Cannot load resource into project\r\n"+ex.getMessage());
		}
		
		// Returning null when TestModel.arxml is not found makes evaluate fail on its
		// null-diagnostic assertion.
		if(autosar == null) return null;

		// Do the validation
		CachingDiagnostician diagnostician = new CachingDiagnostician();
		// Restricts validation to the constraint under test, so other rules add no children.
		IConstraintFilter filter = new RuleIdFilter(id);
		Diagnostic diagnostic = diagnostician.validate(autosar, filter);
		return diagnostic;
	}

	protected int checkCommonContraint(Diagnostic diagnostic, String CONSTRAINT_ID, List<String> absNames, int errorLevel) throws FailException {
		String msg = null;
		int errCpt = 0;
		boolean isWantedContraint = false;
		for (Diagnostic diag : diagnostic.getChildren()) {
			// Only ExtendedDiagnostic carries a constraint id, so other children are skipped.
			if (!(diag instanceof ExtendedDiagnostic)) {
				continue;
			}
			ExtendedDiagnostic extendedDiagnostic = (ExtendedDiagnostic) diag;
			isWantedContraint = extendedDiagnostic.getConstraintId().equals(CONSTRAINT_ID);
			// constraint violated
			if (isWantedContraint && diag.getSeverity() == errorLevel) {
				// The first data entry is taken as the violating object.
				EObject currentTgt = (EObject) diag.getData().get(0);
				msg = NLS.bind("Constraint violated on an unexpected object \"{0}\"", currentTgt);
				// Fails at once on an unexpected object. A second report of the same object also
				// fails, since its name was already removed.
				Assert.assertTrue(msg, isTargetedObjectOfConstraint(currentTgt, absNames));
				errCpt++;
			}
		}
		return errCpt;
	}

	/**
	 * Removes the absolute name of the given object from the expected names if it is found there.
	 */
	protected boolean isTargetedObjectOfConstraint(EObject eObject, List<String> absNames) {
		String absname = AutosarURIFactory.getAbsoluteQualifiedName(eObject);
		// Removes only one occurrence, so a name listed twice must be reported twice.
		if (absNames.contains(absname)) {
			absNames.remove(absname);
			return true;
		}
		return false;
	}
}
