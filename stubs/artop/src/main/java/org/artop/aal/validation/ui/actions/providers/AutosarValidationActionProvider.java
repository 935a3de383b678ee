/*
 * Stand-in for Artop's (not served) org.artop.aal.validation.ui.actions.providers.AutosarValidationActionProvider:
 * the common-navigator action provider of the validation actions (validate, generate a validation
 * report) in the explorers' context menus, following the selection of the viewer.
 */
package org.artop.aal.validation.ui.actions.providers;

import org.artop.ecl.emf.validation.ui.util.Messages;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;

public class AutosarValidationActionProvider extends CommonActionProvider {

	protected BaseSelectionListenerAction validateAction;

	protected BaseSelectionListenerAction generateValidationReportAction;

	@Override
	public void init(ICommonActionExtensionSite site) {
		super.init(site);
		doInit();
	}

	/** Creates the actions and lets them follow the viewer's selection. */
	public void doInit() {
		validateAction = createValidateAction();
		generateValidationReportAction = createGenerateValidationReportAction();
		ISelectionProvider selectionProvider = getActionSite() == null ? null : getActionSite().getViewSite()
				.getSelectionProvider();
		for (BaseSelectionListenerAction action : new BaseSelectionListenerAction[] { validateAction,
				generateValidationReportAction }) {
			if (action != null && selectionProvider != null) {
				selectionProvider.addSelectionChangedListener(action);
				if (selectionProvider.getSelection() instanceof IStructuredSelection) {
					action.selectionChanged((IStructuredSelection) selectionProvider.getSelection());
				}
			}
		}
	}

	protected BaseSelectionListenerAction createValidateAction() {
		return null;
	}

	protected BaseSelectionListenerAction createGenerateValidationReportAction() {
		return null;
	}

	@Override
	public void fillContextMenu(IMenuManager menuManager) {
		if (validateAction != null) {
			validateAction.setText(Messages._UI_Validate_menu_item);
			menuManager.appendToGroup(ICommonMenuConstants.GROUP_BUILD, validateAction);
		}
		if (generateValidationReportAction != null) {
			generateValidationReportAction.setText(Messages._UI_ValidationReport_menu_item);
			menuManager.appendToGroup(ICommonMenuConstants.GROUP_BUILD, generateValidationReportAction);
		}
	}

	@Override
	public void dispose() {
		ISelectionProvider selectionProvider = getActionSite() == null ? null : getActionSite().getViewSite()
				.getSelectionProvider();
		for (BaseSelectionListenerAction action : new BaseSelectionListenerAction[] { validateAction,
				generateValidationReportAction }) {
			if (action != null && selectionProvider != null) {
				selectionProvider.removeSelectionChangedListener(action);
			}
		}
		super.dispose();
	}
}
