/*
 * Contract the runner uses for each rule test: the getters label the log, evaluate loads,
 * validates and asserts, and unloadTestModel releases the test model afterwards.
 */
package com.calveria.ab.gce30.validation.tests.framework;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface ITestcase
{
	public String getTestcaseId();
	public String getTestcaseCategory();
	public String getTestcaseDescription();
	public void evaluate(TransactionalEditingDomain editingDomain, IProject autosarProj) throws Exception;
	public void unloadTestModel(IProject autosarProj);
}
