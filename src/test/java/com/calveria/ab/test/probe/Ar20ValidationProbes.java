package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.Probes.print;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

import com.calveria.ab.aat20.validation.scvt.CheckAndReportSCVT;
import com.calveria.ab.aat20.validation.scvt.cli.SCVT;
import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.localconstraints.Limit;

/** Probes of the AUTOSAR 2.0 rule sets and the SCVT checks (parts 012, 013), run in the program without a workbench. */
public final class Ar20ValidationProbes {

	private Ar20ValidationProbes() {
	}

	/** The SCVT report action run as its menu entry runs it on a project; its report once written. */
	static String report(IProject aatPrj) throws Exception {
		for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
			if (sc.getScript() instanceof CheckAndReportSCVT) {
				sc.setSelection(aatPrj);
				print("reportActivable", sc.getScript().isActivable(sc));
				if (sc.getScript().isActivable(sc))
					ScriptRunner.getInstance().run(sc);
			}
		File csv = aatPrj.getFile("SCVT_Report.csv").getLocation().toFile();
		for (int i = 0; i < 150 && !(csv.exists() && Files.readString(csv.toPath()).contains("Generation complete.")); i++) // the action's job
			Thread.sleep(200);
		return String.join(" | ", Files.readAllLines(csv.toPath()));
	}

	/**
	 * With automatic validation on, a change of Speed re-runs the rules that flag it on the other
	 * objects they flag: Torque, mended without notice, loses its marker.
	 */
	static void revalidateOnChange(IFile model) throws Exception {
		InstanceScope.INSTANCE.getNode("org.artop.ecl.emf.validation").putBoolean("automatic_validation_enablement", true);
		ARPackage demo = ((AUTOSAR) EcorePlatformUtil.getModelRoot(model)).getTopLevelPackages().get(0);
		IntegerType speed = (IntegerType) demo.getElements().get(0);
		Limit torqueUpper = ((IntegerType) demo.getElements().get(1)).getUpperLimit();
		torqueUpper.eSetDeliver(false);
		torqueUpper.setText("9");
		torqueUpper.eSetDeliver(true);
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(speed);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			protected void doExecute() {
				speed.setUuid("6f1c2d3e-0001-4a5b-8c9d-000000000011");
			}
		});
		List<String> marked = marked(model);
		for (int i = 0; i < 100 && marked.contains("/Demo/Torque"); i++) { // the listener's job
			Thread.sleep(100);
			marked = marked(model);
		}
		print("markedAfterChange", marked);
	}

	static List<String> marked(IFile model) throws Exception {
		List<String> marked = new ArrayList<>();
		for (IMarker marker : model.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO))
			marked.add(String.valueOf(marker.getAttribute("uri")).replaceFirst(".*#", ""));
		Collections.sort(marked);
		return marked;
	}

	/**
	 * The SCVT application's own steps behind its licence check (which the stand-in refuses): the
	 * AUTOSAR 2.0 project and its C project from the test files, Validate on the model, then the C
	 * checks and the CSV report.
	 */
	public static class ScvtBehindLicence extends SCVT implements Runnable {
		public void run() {
			try {
				String bundle = "com.calveria.ab.aat20.validation";
				ScriptManager scripts = ScriptManager.getInstance();
				print("scripts", scripts.getRuleScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count() + " rules, "
						+ scripts.getQuickfixScriptContexts().stream().filter(c -> bundle.equals(c.getContributor())).count() + " fixes");
				Path data = Paths.get("src/test/resources/ar20").toAbsolutePath();
				File csv = ResourcesPlugin.getWorkspace().getRoot().getLocation().append("scvt.csv").toFile();
				main_args = new String[] { "-o", csv.getPath() };
				reportFile = csv;
				createCPR("demo20_C", new String[] { data.resolve("Swc.c").toString() }, new String[0], new String[0]);
				createAAT("demo20", new String[] { data.resolve("demo20.arxml").toString() });
				addDepedencyTo(cPrj, aatPrj, monitor);
				IFile model = aatPrj.getFile("demo20.arxml");
				ABDiagnosticRoot root = new ABDiagnostician().validate((Object) EcorePlatformUtil.getModelRoot(model));
				List<String> problems = new ArrayList<>();
				ValidationProbes.collect(root, problems);
				print("modelProblems", String.join(" | ", problems));
				process();
				print("report", String.join(" | ", Files.readAllLines(csv.toPath())));
				print("scvtReport", report(aatPrj));
				revalidateOnChange(model);
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
