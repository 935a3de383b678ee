package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.project.ProjectManager;
import com.calveria.ab.ccg.script.utils.NewCCGProject;
import com.calveria.ab.ccg.template.Template;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;

/** Probes of the configuration code generator (040), run in the workbench from the EPC logical view. */
public final class CcgProbes {

	private CcgProbes() {
	}

	/** New CCG Project on a 3.x project, then Run of a template on its module configuration. */
	public static class Workbench implements Runnable {
		public void run() {
			try {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				page.activate(page.showView("com.calveria.ab.gce.project.ui.epc.logical"));
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ecu");
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar3xReleaseDescriptor.INSTANCE);
				IFile file = project.getFile("can30.arxml");
				file.create(Files.newInputStream(Paths.get("src/test/resources/ccg/can30.arxml")), true, null);
				ModelLoadManager.INSTANCE.loadProject(project, false, false, null);
				settle(500);

				ActionScriptContext newProject = null;
				for (ActionScriptContext sc : ScriptManager.getInstance().getActionScriptContexts())
					if (sc.getScript() instanceof NewCCGProject)
						newProject = sc;
				newProject.setSelection(project);
				Display.getCurrent().timerExec(1000, () -> answer("ecu_ccg"));
				newProject.getScript().run(newProject);
				// the workspace listeners that the script takes off while it works are put back
				Field heldOff = Util.class.getDeclaredField("removeListeners");
				heldOff.setAccessible(true);
				print("listenersHeldOff", ((Map<?, ?>) heldOff.get(null)).size());
				IProject ccg = ResourcesPlugin.getWorkspace().getRoot().getProject("ecu_ccg");
				print("ccgProject", ccg.exists() + " " + ProjectManager.instance.isCCG(ccg) + " "
						+ ProjectManager.instance.getSourcePaths(ccg) + " " + Arrays.asList(project.getReferencingProjects()));

				ccg.getFile("src/Can.mt").create(Files.newInputStream(Paths.get("src/test/resources/ccg/Can.mt")), true, null);
				EObject conf = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(1).getElements().get(0);
				ActionScriptContext selection = new ActionScriptContext(null, "probe");
				selection.setSelection(conf);
				List<String> labels = new ArrayList<>();
				List<ActionScriptContext> provided = ScriptManager.getInstance().getProvidedActionScriptContexts(selection);
				for (ActionScriptContext sc : provided) {
					labels.add(sc.getLabel());
					if ("Run/ecu_ccg/Can".equals(sc.getLabel()))
						sc.getScript().run(sc);
				}
				print("actions", labels);
				for (int i = 0; i < 100 && !Job.getJobManager().isIdle(); i++)
					settle(200);
				settle(500);
				// a second request, as when the menu opens again, leaves the first one's actions started no more
				List<ActionScriptContext> again = ScriptManager.getInstance().getProvidedActionScriptContexts(selection);
				print("providedStarted", provided.stream().filter(ScriptRunner.getInstance()::isStarted).count() + " "
						+ again.stream().filter(ScriptRunner.getInstance()::isStarted).count() + "/" + again.size());
				print("ecore", ccg.getFile("src/Can.ecore").exists());
				templateRules(ccg, conf);
			} catch (Exception e) {
				e.printStackTrace();
				print("ccg", "failed " + e);
			}
		}
	}

	/**
	 * A template of an older form is brought up to date on read; a template that fails reports false with the
	 * engine's log.
	 */
	static void templateRules(IProject ccg, EObject conf) throws Exception {
		IFile old = ccg.getFile("src/Old.mt");
		old.create(new ByteArrayInputStream(("<%\nmetamodel /elsewhere/Old.ecore\nimport old.pkg.MiscServices\n%>\n"
				+ "<%script type=\"project.objects\" name=\"gcePROPERTIES\"%>\nmoduledefs = /Defs/Can, /Defs/Other\n"
				+ "<%script type=\"autosar.objects\" name=\"gceCOMMANDS\"%>\n<%NoSuchContainer%>\n").getBytes()), true, null);
		Template template = new Template(old);
		print("oldTemplate", template.needsContentUpdating() + " " + template.getProperty("moduledef") + " "
				+ template.getProperty("metamodel"));
		template.updateContent();
		print("updated", new String(old.getContents().readAllBytes()).replace("\n", "|"));
		print("failedRun", template.run(conf) + " " + template.getRunLog().contains("NoSuchContainer"));
		// an integer value beyond the generator's int is refused, not wrapped
		EObject value = conf.eAllContents().next().eContents().get(0);
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(conf);
		domain.getCommandStack().execute(SetCommand.create(domain, value, value.eClass().getEStructuralFeature("value"), new BigInteger("3000000000")));
		Template can = new Template(ccg.getFile("src/Can.mt"));
		print("overflow", can.run(conf) + " " + can.getRunLog().contains("Integer overflow"));
		domain.getCommandStack().undo();
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().saveAllEditors(false);
		// the configuration written to a file of its own stays in its package of the loaded model
		EObject owner = conf.eContainer();
		String written = ccg.getLocation().append("conf.xmi").toOSString();
		print("written", Util.writeEObject(conf, written) + " " + (conf.eContainer() == owner) + " "
				+ new String(Files.readAllBytes(Paths.get(written))).contains("CanConf"));
	}

	/** Enters a name into the open input dialog and presses OK. */
	static void answer(String name) {
		Shell shell = Display.getCurrent().getActiveShell();
		if (shell == null)
			return;
		find(shell, Text.class).get(0).setText(name);
		for (Button b : find(shell, Button.class))
			if (b.getText().replace("&", "").equals("OK"))
				b.notifyListeners(SWT.Selection, new Event());
	}
}
