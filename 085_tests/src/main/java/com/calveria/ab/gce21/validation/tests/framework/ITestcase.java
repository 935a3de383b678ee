/*
 * Contract through which TestcaseManager runs a validation test case in a project, unloads its
 * model afterwards, and reads its id, description and category for logging.
 */
package com.calveria.ab.gce21.validation.tests.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface ITestcase {

	public abstract void evaluate(TransactionalEditingDomain editingDomain,
			IProject autosarProj) throws Exception;

	public abstract void unloadTestModel(IProject autosarProj);

	public abstract String getTestcaseDescription();

	public abstract String getTestcaseId();

	public abstract String getTestcaseCategory();

}
