package com.calveria.ab.aat21.validation.scvt.tests.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * One test per validation constraint. Its id doubles as the constraint id, so evaluate judges only
 * violations of that constraint; unloadTestModel releases the loaded model afterwards.
 */
public interface ITestcase
{
	/**
	 * Get the test case id defined into SCVT doc. This id must be equal to id of
	 * constraint to be tested.
	 * 
	 * @return test id
	 */
	String getTestcaseId();

	/**
	 * Get the description of this test.
	 * 
	 * @return a sting describing the test
	 */
	String getTestcaseDescription();

	/**
	 * Get the test category included in test ID
	 * 
	 * @return the main category of test case
	 */
	String getTestcaseCategory();

	/**
	 * Run this test and check the violations found against the expected ones.
	 */
	void evaluate(EditingDomain editingDomain, ResourceSet resourceSet, IProject autosarProj, IProject cProj) throws Exception;

	/**
	 * Unload the test model
	 */
	void unloadTestModel(ResourceSet resourceSet, IProject autosarProj);
}
