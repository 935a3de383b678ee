/*
 * Provides a menu action that generates RTE code for a selected model element. initialize and
 * isActivable label the action according to whether the "RTE" license token is checked out.
 * isActivable enables the action for atomic component types, component-to-ECU mappings and ECU
 * configurations. run checks the license again, finds the project of the selected element, and
 * asks the user for an output directory, offering the project location as the default. It then
 * schedules an RteGenerator as a user job guarded by workspace-wide scheduling rules.
 */
package com.calveria.ab.rtegen21.scripts;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.generator.RteGenerator;
import com.calveria.ab.rtegen21.util.SystemUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class GenerateRte implements IActionScript {

	public void initialize(ActionScriptContext sc) {
		sc.setImageDescriptor(Activator.getImageDescriptor("icons/RteGenerator.gif"));
		// The label is chosen here so it shows the license state before the first enablement
		// check.
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("RTE").checkout) 
			sc.setLabel("RTE Generation (no license)");
		else
			sc.setLabel("RTE Generation");
	}

	public boolean isActivable(ActionScriptContext sc) {

		// The label is worked out again on each call, so it follows the token's state at that
		// moment rather than at initialize.
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("RTE").checkout) 
			sc.setLabel("RTE Generation (no license)");
		else
			sc.setLabel("RTE Generation");
		// The license does not affect enablement: the action stays enabled without a license, and
		// run then returns false.
		if ( (sc.getSelection() instanceof AtomicSoftwareComponentType) ||
			 (sc.getSelection() instanceof SwCompToEcuMapping) ||
			 (sc.getSelection() instanceof EcuConfiguration)  ) 
			return true;
		else
			return false;
	}

	public void release(ActionScriptContext sc) {

	}

	@SuppressWarnings("restriction")
	public boolean run(ActionScriptContext sc) {
		
		IProject prj = null;
		
		// Without a license, run stops here before any dialog is shown and nothing is scheduled.
		if (!AutosarBuilderLicenseManagement.getDefault().getToken("RTE").checkout) return false;

		Object o = sc.getSelection();

		// The element must be Identifiable, because it is cast below and its EMF resource is read
		// to locate the workspace file.
		if (!(o instanceof Identifiable)) return false;

		// The project is the one holding the workspace file behind the element's resource, and its
		// file-system location becomes the dialog's default.
		prj = WorkspaceSynchronizer.getFile(((Identifiable)o).eResource()).getProject();
		
		// Now doing the generation according to selected component
		String targetDir = SystemUtil.eINSTANCE.askUserTargetDirectory(prj.getLocation().toString());
		
		// A null result means the user cancelled the dialog, so nothing is generated.
		if (targetDir == null) return false;
		
		RteGenerator j = new RteGenerator(targetDir,(Identifiable)o);
		IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
		ISchedulingRule rule = null;		

		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();		
		
		ISchedulingRule refreshRule = ruleFactory.refreshRule(workspaceRoot);
		ISchedulingRule buildRule = ruleFactory.modifyRule(workspaceRoot);
		ISchedulingRule validateRule = ruleFactory.createRule(workspaceRoot);
		// The refresh, modify and create rules on the workspace root are combined, so the job
		// waits for and then blocks other jobs whose rules conflict with any of them.
		rule = new MultiRule(new ISchedulingRule[] { refreshRule, buildRule, validateRule });
		
		j.setRule(rule);
		j.setUser(true);
		// schedule returns at once, so run reports true before generation has finished.
		j.schedule();
		
		return true;
	}	
}
