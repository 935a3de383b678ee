package com.calveria.ab.common.ui.views.explorer;

import com.calveria.ab.common.ui.actions.BasicValidateAction;
import com.calveria.ab.common.ui.actions.ValidateAndGenerateReportAction;
import com.calveria.emf.extras.treeviewer.DepopulatingMenuManagerListener;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * AutosarValidationActionProvider extends the Artop AutosarValidationActionProvider and overrides
 * {@link #createValidateAction()} to return an instance of {@link BasicValidateAction} and overrides
 * {@link #createGenerateValidationReportAction()} to return an instance of {@link ValidateAndGenerateReportAction}.
 * 
 */
public class AutosarValidationActionProvider extends org.artop.aal.validation.ui.actions.providers.AutosarValidationActionProvider {

	public static final String VALIDATION_CATEGORY = "Validation";
	
	protected DepopulatingMenuManagerListener depopulatingMenuManagerListener = new DepopulatingMenuManagerListener();

	@Override
	public void doInit() {
		super.doInit();
	}

	/**
	 * Overrides the Artop superclass, so that none of its validation actions reach the explorer
	 * context menu.
	 */
	public void fillContextMenu(IMenuManager menuManager) {
		// Contributes nothing to the context menu.
	}

	/**
	 * The returned action is used wherever the superclass would place its own validate action.
	 */
	protected BaseSelectionListenerAction createValidateAction() {
		return new BasicValidateAction();
	}

	protected BaseSelectionListenerAction createGenerateValidationReportAction() {
		return new ValidateAndGenerateReportAction();
	}
}
