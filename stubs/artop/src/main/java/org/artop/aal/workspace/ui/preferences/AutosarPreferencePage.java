/*
 * Stand-in for Artop's (not served) AUTOSAR preference page (id
 * "org.artop.aal.workspace.ui.preferencePages.autosar"): the AUTOSAR release of the workspace, used
 * by the projects that have none of their own (see AutosarPreferenceUtil).
 */
package org.artop.aal.workspace.ui.preferences;

import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.osgi.service.prefs.BackingStoreException;

public class AutosarPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	private List<AutosarReleaseDescriptor> releases;

	private Combo releaseCombo;

	public void init(IWorkbench workbench) {
		releases = MetaModelDescriptorRegistry.INSTANCE.getDescriptors(AutosarReleaseDescriptor.INSTANCE);
	}

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Default AUTOSAR release:"); //$NON-NLS-1$
		releaseCombo = new Combo(composite, SWT.READ_ONLY);
		releaseCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		for (AutosarReleaseDescriptor release : releases) {
			releaseCombo.add(release.getName());
		}
		releaseCombo.select(releases.indexOf(AutosarPreferenceUtil.getWorkspaceAutosarRelease()));
		return composite;
	}

	@Override
	protected void performDefaults() {
		getNode().remove(AutosarPreferenceUtil.PREF_AUTOSAR_RELEASE);
		releaseCombo.select(releases.indexOf(AutosarPreferenceUtil.getWorkspaceAutosarRelease()));
		super.performDefaults();
	}

	@Override
	public boolean performOk() {
		int index = releaseCombo.getSelectionIndex();
		if (index >= 0) {
			getNode().put(AutosarPreferenceUtil.PREF_AUTOSAR_RELEASE, releases.get(index).getIdentifier());
			try {
				getNode().flush();
			} catch (BackingStoreException ex) {
				return false;
			}
		}
		return true;
	}

	private static IEclipsePreferences getNode() {
		return InstanceScope.INSTANCE.getNode(AutosarPreferenceUtil.PREFERENCE_NODE);
	}
}
