/*
 * Wraps a fixed array of CustomPages in a JFace wizard. addPages registers them in array order,
 * and performFinish hands over to the subclass. canFinish walks the chain from getStartingPage
 * through getNextPage, so a page that an overridden getNextPage skips never blocks finishing.
 */
package com.calveria.eclipse.dialogs.wizards;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

/**
 * A wizard of {@link CustomPage}s; subclasses say what finishing does and may choose the next
 * page. Finishing is possible when every page on the way from the first page is complete.
 */
public abstract class CustomWizard extends Wizard {

	protected final CustomPage[] customPages;

	public CustomWizard(String title, CustomPage... pages) {
		setWindowTitle(title);
		this.customPages = pages;
	}

	@Override
	public void addPages() {
		for (CustomPage page : customPages) {
			addPage(page);
		}
	}

	/** Does the wizard's work when the user presses Finish. */
	protected abstract boolean doPerformFinish();

	@Override
	public boolean performFinish() {
		return doPerformFinish();
	}

	@Override
	public boolean canFinish() {
		for (IWizardPage page = getStartingPage(); page != null; page = getNextPage(page)) {
			if (!page.isPageComplete()) {
				return false;
			}
		}
		return true;
	}
}
