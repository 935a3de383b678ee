package com.calveria.ab.aat30.validation.tests.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Interface to implement a test. <br>
 * Get the ID, category, description of the test case.
 *  
 */
public interface ITestcase {	
	
    /**
     * ID of the validation constraint under test. It also selects the rule the validation runs.
     */
    public String getTestcaseId();

    /**
     * Category label shown with the test, such as "Software Component/Type".
     */
    public String getTestcaseCategory();
    
    /**
     * Free text. The shown cases pass an empty string.
     */
    public String getTestcaseDescription();
    
    /**
     * Run validation for each test case. <br>
     *  - load the test model into project <br>
     *  - validate with the specific constraint <br>
     *  - get the error object for the checking <br>
     * 
     * @param editingDomain
     * 			  the editing domain of the project
     * @param autosarProj
     * 			  the selected project on the Navigator.
     */
    public void evaluate(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception;
    
    /**
     * Unload the test model in the project.
     * The model is kept once it is loaded in a project/workspace. It must be unloaded when a test model is copied into the project
     * @param autosarProj the project to unload the model
     */
    public void unloadTestModel(IProject autosarProj);
}
