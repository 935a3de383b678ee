package com.calveria.ab.aat30.validation.tests.framework;

import com.calveria.ab.aat30.validation.tests.Activator;
import com.calveria.ab.aat30.validation.tests.utils.Assert;
import com.calveria.ab.aat30.validation.tests.utils.FailException;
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
 * Base for one rule test. It copies a bundled ARXML into the project as TestModel.arxml and
 * validates it against a single constraint. The ERROR diagnostics must hit exactly the listed
 * elements, each once.
 */
public abstract class TestcaseImpl implements ITestcase{
	
    /** constraint ID              **/
    protected String id                  = null;
    /** category                   **/
    protected String category            = null;
    /** description                **/
    protected String description         = null;
    /** severity                   **/
    protected int    severity            = Diagnostic.ERROR; // default value is ERROR
    /** expected absolute names    **/
    protected List<String> expectedAbsNames = null;
    /** expected number of errors  **/
    protected int expectedNoOfErrors   = 0;
    /** path to the input model    **/
    protected String inputTestModel       = null;

	/**
	 * Severity is the level a diagnostic must have to count. Others from the same rule are
	 * skipped, not failed.
	 */
	public TestcaseImpl(String id, String category, String description, int severity)
	{
		this.id = id;
		this.category = category;
		this.description = description;
		this.severity=severity;
	}

	/**
	 * Initialize data for each testcase: <br>
	 * - The input test model <br>
	 * - expectedAbsNames and expectedNoOfErrors <br>
	 * 
	 * @exception Exception 
	 * 			  the exception which occurs when initializing data 
	 */
	protected abstract void initializeData() throws Exception;
	
	
    /** 
     * @see {@link com.calveria.ab.aat30.validation.tests.framework.ITestcase#evaluate(TransactionalEditingDomain, IProject)}
     */
    public void evaluate(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception
    {
    	// first, initialize the data
    	initializeData();
    	
		// just test if it is initialized correctly
		expectedNoOfErrors = (expectedAbsNames != null) ? expectedAbsNames.size() : 0;
    	// A null or empty name list or a null model path fails here, so every subclass must list
    	// at least one expected violation. expectedNoOfErrors is fixed from the list size before
    	// matching consumes the list.
    	Assert.assertTrue("Testcase [" + id + "] is not yet initialized", (expectedAbsNames != null)&&(expectedNoOfErrors > 0)&&(inputTestModel!=null));  //$NON-NLS-1$ //$NON-NLS-2$

        // Call validation on that model
        Diagnostic diagnostic = loadModelInProjectAndFilterConstraint(editingDomain, autosarProj);
        // Null means no TestModel.arxml was found among the project members after copying.
        Assert.assertNotNull("Diagnostic of validation is null", diagnostic); //$NON-NLS-1$

        //Filter and compare result
        String msg = null;
        // This call removes matched names from expectedAbsNames, so the list is changed afterwards
        // and initializeData must rebuild it on every run.
        int errCpt = checkCommonContraint(diagnostic, this.id, this.expectedAbsNames, this.severity);

        // Check number of errors detected
		msg = NLS.bind("{0} error expected: {1} found!", new Object[] {expectedNoOfErrors, errCpt}); //$NON-NLS-1$
        // For example, with 5 names, 5 matches leave a count of 5 and an empty list. A name never
        // reported leaves the count short and the list non-empty.
        Assert.assertTrue(msg, (expectedNoOfErrors == errCpt)&&(expectedAbsNames.size()==0));
    }
    
    /**
     * @see {@link com.calveria.ab.aat30.validation.tests.framework.ITestcase#unloadTestModel(IProject)}
     */
    public void unloadTestModel(IProject autosarProj)
    {
    	// Unloads by the same fixed file name that copyTestModelIntoProject writes.
    	ModelLoadingUtil.unloadResource(autosarProj.getFile("TestModel.arxml")); //$NON-NLS-1$
    }

    /** 
     * @see {@link com.calveria.ab.aat30.validation.tests.framework.ITestcase#getTestcaseDescription()}
     */
    public String getTestcaseDescription()
    {
        return description;
    }

    /** 
     * @see {@link com.calveria.ab.aat30.validation.tests.framework.ITestcase#getTestcaseId()}
     */
    public String getTestcaseId()
    {
        return id;
    }
    
    /** 
     * @see {@link com.calveria.ab.aat30.validation.tests.framework.ITestcase#getTestcaseCategory()}
     */
    public String getTestcaseCategory()
    {
    	return category;
    }
    
    /**
     * Load the test model into the project so that the system can find it while validating
     * @param autosarProj
     * 			  the selected project on the Navigator.
     */
    private synchronized void copyTestModelIntoProject(IProject autosarProj) throws Exception
    {
        // One fixed file name is reused for every case, so each run replaces the previous model
        // instead of adding to it.
        IFile testFile = autosarProj.getFile("TestModel.arxml"); //$NON-NLS-1$
        
        // Short pause before replacing the test model
        try {
			// Any failure of the pause aborts the copy with a plain Exception.
			Thread.sleep(300);
		} catch (Exception e) {
			throw new Exception("Cannot sleep in thread"); //$NON-NLS-1$
		}
        
        // The old file is deleted and its model unloaded before creation, since IFile.create fails
        // when the file already exists.
        if(testFile.exists()) 
        {
        	testFile.delete(true, null);
        	unloadTestModel(autosarProj);
        }

        // inputTestModel is a path inside this plug-in bundle. FileLocator.toFileURL makes it
        // readable as a file URL.
        URL entry = Activator.getDefault().getBundle().getEntry(inputTestModel);
        URL fileURL = FileLocator.toFileURL(entry);
        
        testFile.create(fileURL.openStream(), true, new NullProgressMonitor());

        // Loading after creation makes the new content available to the model loader used below.
        ModelLoadingUtil.loadModel(autosarProj, AutosarPreferenceUtil.getAutosarRelease(autosarProj), false);
    }

    /**
     * Load and filter the constraint in the model. Returns only the diagnostic corresponding to the constraint in the test
     * @param editingDomain specifies the editing domain to load the model in
     * @param autosarProj specifies the project where the model is loaded
     * @return the validation result of the model
     * @throws Exception if the validation has exception
     */
    protected Diagnostic loadModelInProjectAndFilterConstraint(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception
    {
        // Make sure the tested constraint is enabled
    	EMFModelValidationPreferences.setConstraintDisabled(id, false);

    	// Copy the test model in the current project
    	copyTestModelIntoProject(autosarProj);
        
    	// Load ARXML resource into emf model
    	EObject autosar = null;
        
        try {
			// Scans only top-level members. With one fixed name, at most one file matches.
			for (IResource resource : autosarProj.members()) 
			{
			    if (resource instanceof IFile && resource.getName().equals("TestModel.arxml")) //$NON-NLS-1$
			    {
			    	IModelLoader modelLoader = ModelLoaderManager.INSTANCE.getModelLoader((IFile)resource);
			        autosar = modelLoader.loadResource((IFile)resource);
			    }
			}
		}
        catch (CoreException ex)
		{
			// The CoreException is kept only as message text.
			throw new Exception("Cannot load resource into project\r\n" + ex.getMessage()); //$NON-NLS-1$
		}

        // With no file, this returns null instead of validating, and evaluate reports it as a null
        // diagnostic.
        if(autosar == null) return null;

        // Call validation on that model
        CachingDiagnostician diagnostician = new CachingDiagnostician();
        try 
        {
	    	// Filter on constraint only
        	IConstraintFilter filter = new RuleIdFilter(id);
	        // RuleIdFilter restricts validation to the constraint ID, which was enabled at the
	        // start of this method.
	        Diagnostic diagnostic = diagnostician.validate(autosar, filter);
	        return diagnostic;
        }
        finally 
        {
        	// Disposed in finally so the diagnostician is released even when validation throws.
        	diagnostician.dispose();
        }        
    }
	
    /**
     * Validate the diagnostic to check the constraint and collect the error objects
     * @param diagnostic the diagnostic get from the validation
     * @param CONSTRAINT_ID id of the constraint
     * @param absNames the list of violated object that are used to check
     * @return the number of errors found in the model
     * @throws FailException if there are some objects violate the constraint but they are not in the list of objects expected to check
     */
    protected int checkCommonContraint(Diagnostic diagnostic, String CONSTRAINT_ID, List<String> absNames, int errorLevel) throws FailException
    {
    	 String msg = null;
    	 int errCpt = 0;

    	 boolean isWantedContraint = false;
         for(Diagnostic   diag :  diagnostic.getChildren())
         {
     	    // Only ExtendedDiagnostic carries a constraint ID. Other children are ignored, not
     	    // counted.
     	    if(!(diag instanceof ExtendedDiagnostic)) continue;

     	    // get all the elements that constraint violated, not the constraint name
     	    // so checking if the constraint name and severity are correct
     	    ExtendedDiagnostic extendedDiagnostic=(ExtendedDiagnostic)diag;
     	    // Children may come from several rules, so both ID and severity are checked before a
     	    // child counts.
     	    isWantedContraint=extendedDiagnostic.getConstraintId().equals(CONSTRAINT_ID);

     	    if(isWantedContraint && diag.getSeverity() == errorLevel)
     	    {
     	    	// the first data entry is the target object
     	    	EObject currentTgt = ((EObject)diag.getData().get(0));

     	    	// Any counted diagnostic whose target is no longer in absNames fails the test at
     	    	// once, including a second report on an element already matched.
     	    	msg = NLS.bind("Constraint violated on an unexpected object \"{0}\"", new Object[] {currentTgt}); //$NON-NLS-1$
     	    	Assert.assertTrue(msg, isTargetedObjectOfConstraint(currentTgt,absNames));
     	    	errCpt++;
     	    }
         }
         
         return errCpt;
    }
	
    /**
     * Check if the absolute name of the object (which corresponds to a diagnostic) is one of the expected object names.
     * @param eObject the object
     * @param absNames the list of absolute names
     * @return true if the eObject is found in the list of expected object, otherwise false
     */
    protected boolean isTargetedObjectOfConstraint(EObject eObject, List<String> absNames)
	{
		// Matching uses the AUTOSAR absolute qualified name, e.g. "/Root/SRInterface/char1",
		// compared as an exact string.
		String absname=AutosarURIFactory.getAbsoluteQualifiedName(eObject);
		// Only the first occurrence is removed, so a name listed twice can be matched twice.
		if(absNames.contains(absname))
		{
			// remove the element of checking list
			absNames.remove(absname);
			return true;
		}
		
		return false;
	}

}
