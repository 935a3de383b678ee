package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.Diagnostic;

import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;
import com.calveria.ab.common.validation.ABDiagnostician;

import autosar21.swcomponent.components.RPortPrototype;
import autosar21.util.Autosar21ReleaseDescriptor;

/** Probes of the validation engine (part 041), run in the program without a workbench. */
public final class ValidationProbes {

	static final String MODEL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<AUTOSAR xmlns=\"http://autosar.org/2.1.4\">\n  <TOP-LEVEL-PACKAGES>\n    <AR-PACKAGE>\n"
			+ "      <SHORT-NAME>Demo</SHORT-NAME>\n      <ELEMENTS>\n"
			+ "        <ATOMIC-SOFTWARE-COMPONENT-TYPE>\n          <SHORT-NAME>Swc</SHORT-NAME>\n          <PORTS>\n"
			+ "            <R-PORT-PROTOTYPE>\n              <SHORT-NAME>In</SHORT-NAME>\n"
			+ "              <REQUIRED-INTERFACE-REF DEST=\"SENDER-RECEIVER-INTERFACE\">/Demo/Missing</REQUIRED-INTERFACE-REF>\n"
			+ "            </R-PORT-PROTOTYPE>\n          </PORTS>\n        </ATOMIC-SOFTWARE-COMPONENT-TYPE>\n"
			+ "      </ELEMENTS>\n    </AR-PACKAGE>\n  </TOP-LEVEL-PACKAGES>\n</AUTOSAR>\n";

	private ValidationProbes() {
	}

	/** A rule set of the test bundle, registered like the program's rule sets (pluglet scripts). */
	public static class PortRules {
		@Rule(label = "TEST0001 - Required interface", description = "An R-port names an existing port interface.", category = "Test")
		public String requiredInterfaceExists(RPortPrototype port) {
			return port.getRequiredInterface() == null || port.getRequiredInterface().eIsProxy()
					? "R-port " + port.getShortName() + " names no existing interface"
					: null;
		}
	}

	static void collect(Diagnostic diagnostic, List<String> into) {
		for (Diagnostic child : diagnostic.getChildren()) {
			if (child.getChildren().isEmpty())
				into.add(child.getSeverity() + ":" + child.getMessage());
			collect(child, into);
		}
	}

	/** Validates a project's model file as the Validate scripts do and puts the problems on the file as markers. */
	public static class ValidateFile implements Runnable {
		public void run() {
			try {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("demo");
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar21ReleaseDescriptor.INSTANCE);
				IFile file = project.getFile("demo.arxml");
				file.create(new ByteArrayInputStream(MODEL.getBytes(StandardCharsets.UTF_8)), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				ABDiagnostician diagnostician = new ABDiagnostician();
				ABDiagnosticRoot root = diagnostician.validate((Object) EcorePlatformUtil.getModelRoot(file));
				List<String> problems = new ArrayList<>();
				collect(root, problems);
				print("problems", String.join(" | ", problems));
				root.createMarkers(Integer.MAX_VALUE, null);
				List<String> markers = new ArrayList<>();
				for (IMarker marker : file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO))
					markers.add(marker.getType() + ":" + marker.getAttribute(IMarker.SEVERITY, -1) + ":"
							+ marker.getAttribute(IMarker.MESSAGE, ""));
				print("markers", String.join(" | ", markers));
				ABDiagnostician.clearAllMarkers(file);
				print("afterClear", file.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
