/*
 * Stand-in for Eclipse CDT's "Paths and Symbols" property page (CDT is not served by any
 * registry): shows and edits the C compiler include paths of a C project's active build
 * configuration, as com.geensoft.cdt.project.CDTProjectManager saves them in the project's
 * "org.eclipse.cdt.core" preferences and CParser reads them.
 */
package org.eclipse.cdt.managedbuilder.ui.properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;
import org.osgi.service.prefs.BackingStoreException;

/**
 * This page is one text box over keys in the project's preferences. CDT's own page shows tabs for
 * includes, symbols and libraries, and keeps them in the project's CDT build settings.
 */
public class Page_PathAndSymb extends PropertyPage {
	private static final String QUALIFIER = "org.eclipse.cdt.core";

	private static final String ACTIVE_CONFIGURATION = "activeConfiguration";

	private static final String INCLUDE_PATHS = ".includePaths";

	private Text paths;

	private IEclipsePreferences settings() {
		IProject project = Adapters.adapt(getElement(), IProject.class);
		return new ProjectScope(project).getNode(QUALIFIER);
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(1, false));
		IEclipsePreferences node = settings();
		String active = node.get(ACTIVE_CONFIGURATION, null);
		new Label(c, SWT.NONE).setText(active == null ? "This project has no build configuration."
				: "Include directories of the C compiler in configuration " + active + ", one a line:");
		paths = new Text(c, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		paths.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		paths.setText(active == null ? "" : node.get(active + INCLUDE_PATHS, ""));
		paths.setEnabled(active != null);
		return c;
	}

	@Override
	public boolean performOk() {
		IEclipsePreferences node = settings();
		String active = node.get(ACTIVE_CONFIGURATION, null);
		if (active == null)
			return true;
		StringBuilder sb = new StringBuilder();
		for (String line : paths.getText().split("\\R")) {
			if (!line.trim().isEmpty())
				sb.append(sb.length() == 0 ? "" : "\n").append(line.trim());
		}
		node.put(active + INCLUDE_PATHS, sb.toString());
		try {
			node.flush();
			return true;
		} catch (BackingStoreException ex) {
			setErrorMessage("Cannot save the include paths: " + ex.getMessage());
			return false;
		}
	}
}
