/*
 * Base for rule tests. evaluate first asks the subclass to fill expectedAbsNames and
 * inputTestModel. It then enables the rule, copies the parameter definition and the test model
 * into the project, loads them, and validates through a filter that admits only that rule. Each
 * matching diagnostic must point at an object whose absolute qualified name is still in
 * expectedAbsNames, and matched names are removed from the list. The test passes only when the
 * report count equals the list's original size and the list has been emptied.
 */
package com.calveria.ab.gce30.validation.tests.framework;

import com.calveria.ab.gce30.validation.tests.Activator;
import com.calveria.ab.gce30.validation.tests.utils.Assert;
import com.calveria.ab.gce30.validation.tests.utils.FailException;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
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

public abstract class TestcaseImpl implements ITestcase
{
	/**
	 * id is the constraint that is enabled and filtered on, and it is also the id that counted
	 * diagnostics must carry.
	 */
	protected String id = null;
	protected String category = null;
	protected String description = null;
	protected int severity = IStatus.ERROR;
	/**
	 * Filled by initializeData and emptied by isTargetedObjectOfConstraint as matches are found;
	 * evaluate reads its size before validation starts.
	 */
	protected List<String> expectedAbsNames = null;
	protected int expectedNoOfErrors = 0;
	protected String inputTestModel = null;
	
	public TestcaseImpl(String id, String category, String description, int severity) {
		super();
		this.id = id;
		this.category = category;
		this.description = description;
		this.severity = severity;
	}
	
	abstract protected void initializeData() throws Exception;

	
	public void evaluate(TransactionalEditingDomain editingDomain, IProject project) throws Exception
	{
		initializeData();
		// The size is taken before validation, because checkCommonContraint removes matched names
		// and the size afterwards no longer shows what was expected.
		expectedNoOfErrors = expectedAbsNames.size();
		
		Assert.assertTrue("Testcase ["+id+"] is not yet initialized", (null != expectedAbsNames) && (expectedNoOfErrors > 0) && (null != inputTestModel));

		Diagnostic diagnostic = loadModelInProjectAndFilterConstraint(editingDomain, project);
		Assert.assertNotNull("Diagnostic of validation is null", diagnostic);
		
		int errCpt = 0; 
		String msg = null;
		
		errCpt = checkCommonContraint(diagnostic, id, expectedAbsNames, severity);
		
		msg = NLS.bind("{0} error expected: {1} found!", expectedNoOfErrors, errCpt);
		// Example: two expected paths and two matching reports give errCpt 2 and an empty list,
		// which passes; one report gives errCpt 1 with one path left over, which fails.
		Assert.assertTrue(msg, ((expectedNoOfErrors == errCpt) && (expectedAbsNames.size() == 0)));
	}
	
	
	public void unloadTestModel(IProject project)
	{
		// Only unloads the model from memory; the file stays until the next copy replaces it or
		// the manager deletes it.
		ModelLoadingUtil.unloadResource(project.getFile("TestModel.arxml"));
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
	
	
	private synchronized void copyEcuCParamDef(IProject project)
	{
		AutosarReleaseDescriptor autosarReleaseDescriptor= AutosarPreferenceUtil.getAutosarRelease(project);
		IFile ecuCParamDef= project.getFile("EcuCParamDef.arxml");
		
		// The definition is copied and loaded only when the file is absent, so one copy is reused
		// by every later test in the same project.
		if(!ecuCParamDef.exists())
		{
			URI uri= null;
			if(autosarReleaseDescriptor!= null)
			{
				uri= AutosarLibraryUtil.getLibraryARXMLURI("EcuCParamDef", autosarReleaseDescriptor);
			}
			
			try
			{
				InputStream is= new URL(uri.toString()).openStream();
				ecuCParamDef.create(is, true, new NullProgressMonitor());
				is.close();
			}
			catch (Exception e){}
			ModelLoadingUtil.loadResource(ecuCParamDef, true);
		}
	}
	
	private synchronized void copyTestModelIntoProject(IProject project) throws Exception
	{
		IFile testFile = project.getFile("TestModel.arxml");
		
		try
		{
			Thread.sleep(300);
		}
		catch(Exception e){
			throw new Exception("Cannot sleep in thread");
		}
		
		// A previous test's model is deleted and unloaded first, so the new file does not sit
		// beside stale loaded content.
		if(testFile.exists()) 
		{
			testFile.delete(true, null);
			unloadTestModel(project);
		}
		URL entry = Activator.getDefault().getBundle().getEntry(inputTestModel);
		URL fileURL = FileLocator.toFileURL(entry);
		testFile.create(fileURL.openStream(), true, new NullProgressMonitor());
		
		// Loads the project's model with the project's configured AUTOSAR release once the new
		// file is in place.
		ModelLoadingUtil.loadModel(project, AutosarPreferenceUtil.getAutosarRelease(project), false);
	}

	protected Diagnostic loadModelInProjectAndFilterConstraint(TransactionalEditingDomain editingDomain, IProject project) throws Exception {

		// Turns the rule under test on in the validation preferences so the filtered validation
		// below can report it.
		EMFModelValidationPreferences.setConstraintDisabled(id, false);
		
		copyEcuCParamDef(project);
		copyTestModelIntoProject(project);
				
		EObject autosar = null;
		try
		{
			// Scans the project's top-level members for the test model and keeps the root object
			// returned by its model loader.
			for (IResource resource : project.members())
				if (resource instanceof IFile && resource.getName().equals("TestModel.arxml")) 
				{
					IModelLoader modelLoader = ModelLoaderManager.INSTANCE.getModelLoader((IFile)resource);
		    		autosar = modelLoader.loadResource((IFile)resource);
				}
		}
		catch (CoreException ex)
		{
			throw new Exception("Cannot load resource into project\r\n" + ex.getMessage());
		}
				
		// If the test model is not found or not loaded, null is returned, and evaluate's
		// assertNotNull then rejects it.
		if (autosar == null) return null;


		CachingDiagnostician diagnostician = new CachingDiagnostician().enableCache();
		IConstraintFilter filter = new RuleIdFilter(id);

		Diagnostic diagnostic = null;
		try
		{
			diagnostic = diagnostician.validate(autosar, filter);
		}
		finally
		{
			// Disposed in finally so the diagnostician's cache is released even when validation
			// throws.
			diagnostician.dispose();
			diagnostician= null;
		}

		return diagnostic;
	}
	
	protected int checkCommonContraint(Diagnostic diagnostic, String CONSTRAINT_ID, List<String> absNames, int errorLevel ) throws FailException
	{
		String msg = null;
		int errCpt = 0; 
		boolean isWantedContraint = false;

		Diagnostic diag;
		for (Iterator<Diagnostic> it = diagnostic.getChildren().iterator(); it.hasNext();)
		{
			diag = it.next();
			// Only ExtendedDiagnostic children carry a constraint id, so all other children are
			// skipped.
			if(!(diag instanceof ExtendedDiagnostic)) continue;

			ExtendedDiagnostic extendedDiagnostic= (ExtendedDiagnostic)diag;
			isWantedContraint = extendedDiagnostic.getConstraintId().equals(CONSTRAINT_ID);
			if(isWantedContraint && (diag.getSeverity() == errorLevel))
			{
				// The first data element is taken as the object the rule reported on.
				EObject currentTgt = (EObject) diag.getData().get(0);
				msg = NLS.bind("Constraint violated on an unexpected object \"{0}\"", currentTgt);
				
				// The test fails at once on an unexpected target, or on the same target reported a
				// second time after its name was already removed.
				Assert.assertTrue(msg, isTargetedObjectOfConstraint(currentTgt, absNames) /*not expected*/);
				errCpt++;
			}
		}

		return errCpt;
	}
	

	protected boolean isTargetedObjectOfConstraint(EObject eObject, List<String> absNames)
	{
		String absname= AutosarURIFactory.getAbsoluteQualifiedName(eObject);
		
		//on cherche dans la liste absNames si cette absoluteName est inclu.
		// si oui, retirer cette absoluteName.
		if (absNames.contains(absname))
		{
			// Removing the name changes the caller's list; evaluate relies on this to detect both
			// duplicate reports and names that were never reported.
			absNames.remove(absname);
			return true;
		}
		else
			return false;
	}
}
