/*
 * Contract for a validation test case: id, category and description for reporting, evaluate to
 * validate its model, and unloadTestModel to unload it.
 */
package com.calveria.ab.aat21.validation.tests.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface ITestcase {

	public String getTestcaseId();

	public String getTestcaseCategory();

	public String getTestcaseDescription();

	public void evaluate(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception;

	public void unloadTestModel(IProject autosarProj);

}
