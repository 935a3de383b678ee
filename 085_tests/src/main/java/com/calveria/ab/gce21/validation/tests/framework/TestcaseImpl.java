package com.calveria.ab.gce21.validation.tests.framework;

import com.calveria.ab.gce21.validation.tests.Activator;
import com.calveria.ab.gce21.validation.tests.utils.Assert;
import com.calveria.ab.gce21.validation.tests.utils.FailException;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.artop.aal.common.library.AutosarLibraryUtil;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.validation.preferences.EMFModelValidationPreferences;
import org.eclipse.emf.validation.service.IConstraintFilter;
import org.eclipse.osgi.util.NLS;

/**
 * Base for rule tests. The id is also the constraint id used to enable, filter and match
 * diagnostics. Subclasses fill expectedAbsNames and inputTestModel in initializeData.
 */
public abstract class TestcaseImpl implements ITestcase {

    protected String id = null;
    protected String category = null;
    protected String description = null;
    protected int severity = IStatus.ERROR;
    protected List<String> expectedAbsNames = null;
    protected int expectedNoOfErrors = 0;
    protected String inputTestModel = null;
	
	public TestcaseImpl(String id, String category, String description, int severity) {
		this.id = id;
		this.category = category;
		this.description = description;
		this.severity = severity;
	}
	
	/**
	 * Initialize input/output before running the test
	 * @throws exception thrown from inheritor
	 */
	protected abstract void initializeData() throws Exception;
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.gce21.validation.tests.framework.ITestcase#evaluate(org.eclipse.emf.transaction.TransactionalEditingDomain, org.eclipse.core.resources.IProject)
	 */
	@Override
	public void evaluate(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception {
		initializeData();
		// The expected count is taken before matching, because checkCommonContraint removes each
		// matched name from the list. For example, two names and two matching violations give
		// errCpt 2 and an empty list.
		this.expectedNoOfErrors = expectedAbsNames.size();
		Assert.assertTrue("Testcase [" + this.id + "] is not yet initialized",
						  (expectedAbsNames != null) &&
						  (this.expectedNoOfErrors > 0) &&
						  (inputTestModel != null));
		Diagnostic diagnostic = loadModelInProjectAndFilterConstraint(editingDomain, autosarProj);
		Assert.assertNotNull("Diagnostic of validation is null", diagnostic);
		String msg = null;
		int errCpt = checkCommonContraint(diagnostic, this.id, this.expectedAbsNames, this.severity);
		msg = NLS.bind("{0} error expected: {1} found!", this.expectedNoOfErrors, errCpt);
		// Passing needs both an equal count and every expected name consumed. A violation on an
		// unlisted or already-matched object has already failed inside checkCommonContraint.
		Assert.assertTrue(msg, ((this.expectedNoOfErrors == errCpt) && (expectedAbsNames.size() == 0)));		
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.gce21.validation.tests.framework.ITestcase#unloadTestModel(org.eclipse.core.resources.IProject)
	 */
	@Override
	public void unloadTestModel(IProject autosarProj) {
		// Only TestModel.arxml is unloaded. It is the same fixed file name that
		// copyTestModelIntoProject writes.
		ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml"));
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.gce21.validation.tests.framework.ITestcase#getTestcaseDescription()
	 */
	@Override
	public String getTestcaseDescription() {
		return this.description;
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.gce21.validation.tests.framework.ITestcase#getTestcaseId()
	 */
	@Override
	public String getTestcaseId() {
		return this.id;
	}
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.gce21.validation.tests.framework.ITestcase#getTestcaseCategory()
	 */
	@Override
	public String getTestcaseCategory() {
		return this.category;
	}
	
	/**
	 * Copies the library EcuCParamDef for the project's AUTOSAR release into the project when
	 * absent, then loads it. Returns false if the copy throws.
	 */
	@SuppressWarnings("unused")
	private boolean copyEcuCParamDef(IProject autosarProj) {
		AutosarReleaseDescriptor autosarReleaseDescriptor = AutosarPreferenceUtil.getAutosarRelease(autosarProj);
		IFile ecuCParamDef = autosarProj.getFile("EcuCParamDef.arxml");
		if (!ecuCParamDef.exists()) {
			URI uri = null;
			if (autosarReleaseDescriptor != null) {
				uri = AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef",
				autosarReleaseDescriptor);			
			}
			try {
				InputStream is = (new URL(uri.toString())).openStream();
				ecuCParamDef.create(is, true, new NullProgressMonitor());
				is.close();
			} catch (Exception e) {
				return false;
			}
			
			ModelLoadingUtil.loadResource(ecuCParamDef, true);
		}
		return true;
	}

	/**
	 * Copy the test model from plugin to the target project for validation 
	 * @param autosarProj
	 * @throws Exception
	 */
	private synchronized void copyTestModelIntoProject(IProject autosarProj) throws Exception {
        IFile testFile = autosarProj.getFile("TestModel.arxml");
        try {
        	// Fixed 300 ms pause before touching the file. An interruption becomes a plain
        	// Exception, which the manager counts as ERROR rather than FAIL.
        	Thread.sleep(300);
        } catch (Exception e) {
        	throw (new Exception("Cannot sleep in thread"));
        }
        // The previous test's file is deleted and unloaded first, because IFile.create fails on an
        // existing file and the old model would otherwise stay loaded.
        if (testFile.exists()) {
        	testFile.delete(true, null);
        	unloadTestModel(autosarProj);  
        }
        URL entry = Activator.getDefault().getBundle().getEntry(inputTestModel);
        // Resolves the bundle entry to a local file URL so it can be opened as a stream.
        URL fileURL = FileLocator.toFileURL(entry);
        testFile.create(fileURL.openStream(), true, new NullProgressMonitor());
        ModelLoadingUtil.loadModel(autosarProj, AutosarPreferenceUtil.getAutosarRelease(autosarProj), false);
	}
	
	/**
	 * Load the test model into editing domain for validating with shown contraints
	 * @param editingDomain model editing domain
	 * @param autosarProj project will contain the test model
	 * @return diagnostic of validation
	 * @throws Exception if the target model cannot loaded successfully
	 */
	protected Diagnostic loadModelInProjectAndFilterConstraint(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception {
		// Re-enables the constraint in preferences. The RuleIdFilter below only selects it and
		// does not enable it.
		EMFModelValidationPreferences.setConstraintDisabled(this.id, false);
		copyTestModelIntoProject(autosarProj);
		EObject autosar = null;
		
		try {
			// Only top-level members are scanned. If TestModel.arxml is not found, autosar stays
			// null and the caller's assertNotNull fails.
			for (IResource resource : autosarProj.members()) {
				if (resource instanceof IFile &&
						resource.getName().equals("TestModel.arxml")) {
					IModelLoader modelLoader = ModelLoaderManager.INSTANCE.getModelLoader((IFile) resource);
					autosar = modelLoader.loadResource((IFile) resource);
				}
			}
		} catch (CoreException ex) {
			throw (new Exception("Cannot load resource into project\r\n" + ex.getMessage()));
		}
		
		if ( autosar == null ) {
			return null;
		}
		
		CachingDiagnostician diagnostician = new CachingDiagnostician().enableCache();
		IConstraintFilter filter = new RuleIdFilter(this.id);
		Diagnostic diagnostic = null;
		try {							
			diagnostic = diagnostician.validate(autosar, filter);
		} finally {
			diagnostician.dispose();	
			diagnostician = null;
		}
		
		return diagnostic;
	}

	/**
	 * Count the constraint violations of the given severity and check that each one targets an expected object
	 * @param diagnostic diagnostic of validation
	 * @param CONSTRAINT_ID contraint id for validation
	 * @param absNames list of expected absolute names of targeted objects
	 * @param errorLevel severity of the violations to count
	 * @return number of validation constraint body violation
	 * @throws FailException
	 */
	protected int checkCommonContraint(Diagnostic diagnostic, String CONSTRAINT_ID, List<String> absNames, int errorLevel) throws FailException {
		String msg = null;
		int errCpt = 0;
		boolean isWantedContraint = false;
		// Only direct children are inspected. Non-extended diagnostics, other constraint ids and
		// other severities are skipped and not counted.
		for (Diagnostic diag : diagnostic.getChildren()) {
			
			if (!(diag instanceof ExtendedDiagnostic)) {
				continue;
			}
			
			ExtendedDiagnostic extendedDiagnostic = (ExtendedDiagnostic) diag;
			isWantedContraint =  extendedDiagnostic.getConstraintId().equals(CONSTRAINT_ID);			
			if (!isWantedContraint) 
				continue;	
							
			if (diag.getSeverity() == errorLevel) {
				// The violated object is taken as the first data element of the diagnostic.
				EObject currentTgt = (EObject) diag.getData().get(0);
				msg = NLS.bind(
						"Constraint violated on an unexpected object \"{0}\"",
						currentTgt);
				// Fails at the first violation whose target is not, or is no longer, in the
				// expected list.
				Assert.assertTrue(msg,
						isTargetedObjectOfConstraint(currentTgt, absNames));
				errCpt++;
			} 
		}
		return errCpt;
	}

	/**
	 * This method checks if validation diagnostic is correct with targeted object.
	 * Remove absolute name from list of expected targeted objects. 
	 * @param eObject targeted object of validation diagnostic
	 * @param absNames list of expected absolute name 
	 * @return status of testcase
	 */
	protected boolean isTargetedObjectOfConstraint(EObject eObject, List<String> absNames) {
		String absname = AutosarURIFactory.getAbsoluteQualifiedName(eObject);
		if (absNames.contains(absname)) {
			// found absname ->  can be many constraint validation
			// for one model object. So remove from list to avoid to find out again			
			absNames.remove(absname);
			return true;
		}
		return false;
	}
	
}
