/*
 * Declares no members, so all behavior comes unchanged from AutosarValidationActionProvider.
 */
package com.calveria.ab.treeviewer.actions;

import com.calveria.ab.common.ui.views.explorer.AutosarValidationActionProvider;

public class WorkspaceActionProvider extends AutosarValidationActionProvider {
}
