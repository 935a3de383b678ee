package com.calveria.ab.aat30.validation.scvt.tests.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The Interface of TestcaseImpl
 * 
 *
 */
public interface ITestcase
{

    /**
     * Get the id of the testcase
     */
    public String getTestcaseId();
    
    /**
     * Get the category of the testcase
     */
    public String getTestcaseCategory();
    
    /**
     * Get description of the testcase
     * */
    public String getTestcaseDescription();
    
    /**
     * Evaluation of current testcase
     * */
    public void evaluate(EditingDomain editingDomain, ResourceSet resourceSet, IProject autosarProj, IProject cProj) throws Exception;

    /**
     * Used to un-load test model of current project
     * */
    public void unloadTestModel(ResourceSet resourceSet, IProject autosarProj);
}
