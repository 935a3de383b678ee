/*
 * Runs a project-wide conformance check: once activated on an AUTOSAR 2.0 project, it finds C
 * source files in that project and in its referencing C projects, deletes old error markers, and
 * selects the enabled rule scripts whose IDs carry the version tag. It then validates every
 * AUTOSAR model root with EMF diagnostics, parses each C file into a flat node list and checks
 * each node against each applied rule. isActivable must run before run, because it stores the
 * selected project in currentPrj, which doRun reads. With a rule ID set, the work runs
 * synchronously and keeps the AUTOSAR diagnostics; otherwise it runs in a background workspace
 * job. Rules, constraints and parsed file paths live in fields that each run clears and refills.
 */
package com.calveria.ab.aat20.validation.scvt;

import com.geensoft.cdt.parser.CParser;
import com.calveria.ab.aat20.validation.internal.Activator;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.ecl.pluglet.scripting.iscript.IRuleScript;
import com.calveria.ecl.pluglet.scripting.script.impl.DefaultRule;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptRunner;
import com.calveria.ecl.pluglet.scripting.validation.CachingDiagnostician;
import com.calveria.ecl.pluglet.scripting.validation.ModelConstraintManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.artop.ecl.platform.util.ExtendedPlatform;
import org.eclipse.cdt.core.dom.ast.IASTComment;
import org.eclipse.cdt.core.dom.ast.IASTDeclSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTEnumerationSpecifier;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTFileLocation;
import org.eclipse.cdt.core.dom.ast.IASTInitializer;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorIncludeStatement;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTProblem;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTTypeId;
import org.eclipse.cdt.core.dom.ast.c.CASTVisitor;
import org.eclipse.cdt.core.dom.ast.c.ICASTDesignator;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.IModelConstraint;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Top-level AUTOSAR SCVT checking action.<p>
 * 
 * Validates the AUTOSAR files, retrieves the list of C files, parses them and runs the applied rules on every node.
 */
@Deprecated
public class CheckSCVT implements IActionScript {

	protected String JOB_NAME = "Check SCVT";

	public static final String CATEGORY = "Validation/Software Conformance Implementation (SCVT)";

	/**
	 * Rule script IDs are matched by substring, so any ID containing _20 anywhere, for example
	 * "X_20_Y", is picked up by buildRuleList.
	 */
	public static final String VERSION_TAG = "_20";

	/**
	 * When true, getCFiles throws a RuntimeException for a project set with no C source, which
	 * ends doRun before any markers are cleared or any validation runs.
	 */
	protected boolean ERROR_WHEN_NO_C_FILE_FOUND = true;

	protected boolean isAutosar(IProject prj) {
		return Util.isAUTOSAR20(prj);
	}

	protected String getLabel() {
		return CATEGORY + "/Validate C && Xml files";
	}

	// ---------------------------------------------------------------------------

	private IProject currentPrj = null;

	public IProject getCurrentPrj() {
		return currentPrj;
	}

	// ---------------------------------------------------------------------------

	private List<Diagnostic> diagnosticList = new ArrayList<Diagnostic>();

	/**
	 * Returns the live list, holding the AUTOSAR diagnostics of the latest run made with a rule
	 * ID.
	 */
	public List<Diagnostic> getDiagnosticList() {
		return this.diagnosticList;
	}

	// ---------------------------------------------------------------------------

	private String checkRuleID = null;

	public void setCheckRuleID(String id) {
		this.checkRuleID = id;
	}

	// ---------------------------------------------------------------------------

	List<RuleScriptContext> appliedRules = new ArrayList<RuleScriptContext>();

	public List<RuleScriptContext> getAppliedRules() {
		return this.appliedRules;
	}

	// ---------------------------------------------------------------------------

	List<IFile> cfiles = new ArrayList<IFile>();

	List<IFile> autosar_files = new ArrayList<IFile>();

	Collection<String> parsed_C_files = new LinkedHashSet<String>();

	public List<IFile> getAutosarFiles() {
		return this.autosar_files;
	}

	/**
	 * Returns the canonical path strings collected in validateCNodes, not IFile handles.
	 */
	public Collection<String> getCfiles() {
		return this.parsed_C_files;
	}

	// ---------------------------------------------------------------------------

	List<IModelConstraint> modelConstraints = new ArrayList<IModelConstraint>();

	public List<IModelConstraint> getModelConstraints() {
		return this.modelConstraints;
	}

	// ---------------------------------------------------------------------------

	public boolean run(final ActionScriptContext sc) {
		// Any non-null ID takes this path, including the empty string, which buildRuleList treats
		// as no filter. Workspace.run returns only after doRun finishes, so the getters hold this
		// run's results once run returns; the result is false in every path.
		if (checkRuleID != null) {
			// with a rule ID the check runs synchronously instead of in a WorkspaceJob

			IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor monitor) throws CoreException {

					doRun(currentPrj, monitor);

				}
			};

			try {
				// A null monitor reaches doRun here, which is why doRun checks for null before
				// calling done.
				ResourcesPlugin.getWorkspace().run(workspaceRunnable, null);
			} catch (CoreException e) {
				return false;
			}

		} else {
			WorkspaceJob workspaceJob = new WorkspaceJob(JOB_NAME) {

				@Override
				public IStatus runInWorkspace(final IProgressMonitor monitor) throws CoreException {
					// Stays CANCEL_STATUS unless doRun completes without throwing; the one-element
					// array lets the inner runnable write it.
					final IStatus[] ret = { Status.CANCEL_STATUS };

					IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
						@Override
						public void run(IProgressMonitor monitor) throws CoreException {

							doRun(currentPrj, monitor);

							ret[0] = Status.OK_STATUS;
						}
					};

					try {

						// Using the workspace root as scheduling rule holds the whole workspace
						// during the check, and AVOID_UPDATE batches resource change notifications
						// until it ends.
						ResourcesPlugin.getWorkspace().run(workspaceRunnable, ResourcesPlugin.getWorkspace().getRoot(), IWorkspace.AVOID_UPDATE,
								monitor);
					} catch (CoreException e) {
						Util.logAsError(e);
					}

					return ret[0];
				}

			};

			workspaceJob.schedule();
		}

		return false;
	}

	public void initialize(final ActionScriptContext sc) {
		initCategoryAndLabel(sc, getLabel());
	}

	// splits the label at the first single '/' into category and label
	protected void initCategoryAndLabel(ActionScriptContext sc, String label) {
		// Example: for "Validation/Software Conformance Implementation (SCVT)/Validate C && Xml
		// files" the first '/' is at index 10 and followed by 'S', giving category "Validation"
		// and the rest as label. A '/' followed by another '/' is passed over, so "a//b" splits
		// into "a/" and "b"; with no usable slash the category stays empty and the label is
		// unchanged.
		String category = "";
		for (int i = 0, m = label.length(); i + 1 < m; i++) {
			if (label.charAt(i) == '/' && label.charAt(i + 1) != '/') {
				category = label.substring(0, i);
				label = label.substring(i + 1);
				break;
			}
		}
		sc.setCategory(category);
		sc.setLabel(label);
	}

	/**
	 * Offered on a 2.0 AUTOSAR project, which then is the project that run checks.
	 */
	public boolean isActivable(ActionScriptContext tsc) {
		// Side effect: the accepted project becomes currentPrj, the project both run paths hand to
		// doRun.
		if (tsc.getSelection() instanceof IProject && isAutosar((IProject) tsc.getSelection())) {
			currentPrj = (IProject) tsc.getSelection();
			return true;
		}
		return false;
	}

	public void release(final ActionScriptContext sc) {
	}

	// ---------------------------------------------------------------------------

	protected void doRun(final IProject aatPrj, final IProgressMonitor monitor) {

		// Order matters: C files are gathered first so a missing-C-file error stops before markers
		// are deleted, and the rule list is built before validateCFiles reads appliedRules.
		Util.initializeMarkerList();
		// The children take 3, 3, 3, 45 and 45 of the 100 ticks.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		try {
			List<IFile> c_files = getCFiles(aatPrj, progress.newChild(3));

			clearErrors(aatPrj, progress.newChild(3));

			buildRuleList(progress.newChild(3));

			validateAutosar(aatPrj, progress.newChild(45));

			validateCFiles(c_files, progress.newChild(45));

		} finally {
			if (monitor != null)
				monitor.done();
		}
	}

	private void validateCFiles(List<IFile> cFiles, IProgressMonitor monitor) {
		// Each file gets 100 ticks, 10 for parsing and 90 for rule checking; cancellation is seen
		// between files here and between nodes in validateCNodes.
		SubMonitor progress = SubMonitor.convert(monitor, "Validating C files", cFiles.size() * 100);
		for (IFile f : cFiles) {
			progress.setTaskName("Validating " + f.getFullPath().toOSString());
			if (progress.isCanceled())
				break;

			List<IASTNode> nodes = parseCFile(f, progress.newChild(10));
			// Each callback's init receives this file's full node list before any rule runs, and
			// exit follows after its last node.
			preValidateCallbacks(nodes);
			validateCNodes(nodes, progress.newChild(90));
			postValidateCallbacks();
		}
	}

	private void validateCNodes(List<IASTNode> allNodes, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, allNodes.size());
		for (final IASTNode node : allNodes) {
			try {
				// The LinkedHashSet keeps paths in first-seen order and drops repeats, so each
				// file appears once however many nodes it has.
				parsed_C_files.add(new File(node.getContainingFilename()).getCanonicalPath());
			} catch (IOException ex) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
			}
			final IASTFileLocation fileLocation = node.getFileLocation();
			if (fileLocation != null) {
				progress.setTaskName("Processing " + fileLocation.getFileName() + " line " + fileLocation.getStartingLineNumber());
			}

			// The selection and current rule ID are set before each check. DefaultRule scripts run
			// directly and any other script goes through the ScriptRunner; in both cases check
			// runs only when the rule is activable for this node.
			for (RuleScriptContext rsc : appliedRules) {
				rsc.setSelection(node);
				Util.setCurrentRuleId(rsc.getId());
				String msg = null;
				IRuleScript script = rsc.getScript();
				if (script instanceof DefaultRule) {
					if (script.isActivable(rsc))
						msg = script.check(rsc);
				} else {
					if (ScriptRunner.getInstance().isActivable(rsc))
						msg = ScriptRunner.getInstance().check(rsc);
				}
				// This is the marker Rules.chk returns when a failed condition carries no message;
				// it is swapped for the rule's label. A null result means the node passed.
				if ("--rule-label--".equals(msg))
					msg = rsc.getLabel();
				if (msg != null) {
					Util.declareError(node, msg, rsc.getLevel(), rsc);
				}
			}
			progress.worked(1);
			// Cancellation is checked only after a node has gone through every rule.
			if (progress.isCanceled())
				return;
		}
	}

	private void postValidateCallbacks() {
		for (Util.Callback init : Util.callbacks) {
			init.exit();
		}
	}

	private void validateAutosar(IProject aatPrj, IProgressMonitor monitor) {
		monitor.setTaskName("Validating AUTOSAR files");

		// Cleared on every run, but filled only when a rule ID is set, so it stays empty after a
		// job run.
		diagnosticList.clear();

		CachingDiagnostician diagnostician = new CachingDiagnostician().enableCache();

		try {
			List<EObject> roots = new ArrayList<EObject>();

			// Roots are collected before validating so the progress total equals the number of
			// roots; files without a model root are skipped.
			for (IFile f : ExtendedPlatform.getAllFiles(aatPrj, true)) {
				EObject root = EcorePlatformUtil.getModelRoot(f);
				if (root != null)
					roots.add(root);
			}

			SubMonitor progress = SubMonitor.convert(monitor, roots.size());
			for (EObject obj : roots) {
				if (progress.isCanceled())
					return;
				progress.setTaskName("Validating " + WorkspaceSynchronizer.getFile(obj.eResource()).getFullPath());
				// The whole tree under each root is validated, and the resulting diagnostic is
				// turned into markers by the marker manager at depth one.
				Diagnostic diagnostic = diagnostician.validate(obj, EObjectUtil.DEPTH_INFINITE);
				ValidationMarkerManager.getInstance().handleDiagnostic(diagnostic, EObjectUtil.DEPTH_ONE);
				if (checkRuleID != null) {
					diagnosticList.add(diagnostic);
				}
				progress.worked(1);
			}

		} finally {
			// Disposal happens on cancel as well as on normal end.
			diagnostician.dispose();
		}
	}

	private void preValidateCallbacks(List<IASTNode> nodes) {
		for (Util.Callback init : Util.callbacks) {
			init.init(nodes);
		}
	}

	private void clearErrors(final IProject aatPrj, IProgressMonitor monitor) {
		monitor.setTaskName("Clearing previous errors");

		// Clearing previous errors
		Util.deleteErrors(aatPrj);
		// Markers are removed from the AUTOSAR project and from each C project found by
		// getCProjects, the same set whose files are checked.
		for (IProject p : getCProjects(aatPrj)) {
			Util.deleteErrors(p);
		}
	}

	private List<IFile> getCFiles(final IProject aatPrj, IProgressMonitor monitor) {
		List<IFile> ret = new ArrayList<IFile>();

		monitor.setTaskName("Getting C files");
		// Get the list of C files
		cfiles.clear();
		// Reset here because validateCNodes adds to it across all files of one run.
		parsed_C_files.clear();

		for (IProject p : getCProjects(aatPrj)) {
			getCFiles(p, ret, monitor);
		}

		if (ret.isEmpty() && ERROR_WHEN_NO_C_FILE_FOUND)
			throw new RuntimeException("No c file was found");
		return ret;
	}

	private void buildRuleList(IProgressMonitor monitor) {
		monitor.setTaskName("Building rule list");
		// Get the list of rules (filtered on the version tag and the optional rule ID)
		appliedRules.clear();
		modelConstraints.clear();

		// Example with checkRuleID "R_20_5": "R_20_1" is skipped by the ID test and "R_10_5" by
		// the tag test. A constraint with a descriptor enters modelConstraints even when disabled,
		// but only enabled ones become applied rules.
		for (RuleScriptContext rsc : ScriptManager.getInstance().getRuleScriptContexts()) {
			if (rsc.getId().contains(VERSION_TAG)) {
				// add all the rules that are part of the SCVT package

				if (checkRuleID != null && !checkRuleID.equals("") && !rsc.getId().equals(checkRuleID)) {
					// if a rule ID is given and it is not the rule that we search for continue with the next one.
					continue;
				}

				IModelConstraint constraint = ModelConstraintManager.getInstance().createConstraint(rsc);
				if (constraint != null && constraint.getDescriptor() != null) {
					modelConstraints.add(constraint);
				}
				if (constraint != null && constraint.getDescriptor() != null && constraint.getDescriptor().isEnabled()) {
					IRuleScript script = rsc.getScript();
					// DefaultRule scripts whose target type is not an IASTNode type are left out,
					// since every selection in validateCNodes is a C AST node; scripts of other
					// kinds are kept without this test.
					if (script instanceof DefaultRule) {
						if (!IASTNode.class.isAssignableFrom(((DefaultRule) script).getTargetType())) {
							continue;
						}
					}
					appliedRules.add(rsc);
				}
			}
		}
	}

	private void clearErrors(List<IFile> files, IProgressMonitor monitor) {
		monitor.beginTask("", files.size());
		try {
			for (IFile f : files) {
				// find the corresponding IFile Handle
				for (IFile g : ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(f.getLocationURI())) {
					Util.deleteErrors(g);
				}
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}

	protected List<IASTNode> parseCFile(IFile f, IProgressMonitor monitor) {
		monitor.setTaskName("Parsing " + f.getFullPath().toString());
		// The file is parsed from its file system location, and its single translation unit is
		// flattened by getAllNodes.
		CParser parser = new CParser(f.getLocation().toFile());
		return getAllNodes(Collections.singletonList(parser.getUnit()), new SubProgressMonitor(monitor, 100));
	}

	protected List<IASTNode> getAllNodes(List<IASTTranslationUnit> units, IProgressMonitor monitor) {
		// Each visit method funnels into doVisit, which lists a node once in first-visit order; a
		// node met again returns PROCESS_SKIP, so its subtree is not walked again.
		class Visitor extends CASTVisitor {
			public List<IASTNode> nodes = new ArrayList<IASTNode>();

			public Set<IASTNode> done = new HashSet<IASTNode>();

			public Visitor() {
				shouldVisitDeclarations = true;
				shouldVisitDeclarators = true;
				shouldVisitDeclSpecifiers = true;
				shouldVisitEnumerators = true;
				shouldVisitExpressions = true;
				shouldVisitInitializers = true;
				shouldVisitNames = true;
				shouldVisitParameterDeclarations = true;
				shouldVisitProblems = true;
				shouldVisitStatements = true;
				shouldVisitTranslationUnit = true;
				shouldVisitTypeIds = true;
			}

			public int doVisit(IASTNode nd) {
				if (done.add(nd)) {
					nodes.add(nd);
					return PROCESS_CONTINUE;
				} else {
					return PROCESS_SKIP;
				}
			}

			public int visit(IASTTranslationUnit tu) {
				return doVisit(tu);
			}

			public int visit(IASTComment comment) {
				return doVisit(comment);
			}

			public int visit(IASTDeclaration declaration) {
				return doVisit(declaration);
			}

			public int visit(IASTDeclarator declarator) {

				return doVisit(declarator);
			};

			public int visit(IASTDeclSpecifier declSpec) {
				return doVisit(declSpec);
			}

			public int visit(IASTEnumerationSpecifier.IASTEnumerator enumerator) {
				return doVisit(enumerator);
			}

			@Override
			public int visit(IASTExpression expression) {
				return doVisit(expression);
			}

			public int visit(IASTInitializer initializer) {
				return doVisit(initializer);
			}

			public int visit(IASTName name) {
				return doVisit(name);
			}

			public int visit(IASTParameterDeclaration parameterDeclaration) {
				return doVisit(parameterDeclaration);
			}

			public int visit(IASTProblem problem) {
				return doVisit(problem);
			}

			@Override
			public int visit(IASTStatement statement) {
				return doVisit(statement);
			}

			public int visit(IASTTypeId typeId) {
				return doVisit(typeId);
			}

			public int visit(ICASTDesignator designator) {
				return doVisit(designator);
			}

		}

		Visitor visitor = new Visitor();

		monitor.beginTask("", units.size());
		try {
			for (IASTTranslationUnit unit : units) {

				unit.accept(visitor);

				// The second accept stops at the translation unit, which done already holds, so it
				// adds no nodes.
				unit.accept(visitor);

				// Preprocessor statements, preprocessor problems, include directives and comments
				// go to doVisit directly after the tree walk, so they follow the tree nodes in the
				// list; an include already returned by getAllPreprocessorStatements is not added
				// twice.
				for (IASTPreprocessorStatement m : unit.getAllPreprocessorStatements())
					visitor.doVisit(m);

				for (IASTProblem t : unit.getPreprocessorProblems())
					visitor.doVisit(t);

				for (IASTPreprocessorIncludeStatement d : unit.getIncludeDirectives())
					visitor.doVisit((IASTNode) d);

				for (IASTNode n : unit.getComments())
					visitor.doVisit(n);
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
		return visitor.nodes;
	}

	protected void getCFiles(IContainer dir, List<IFile> result, IProgressMonitor monitor) {

		// Only files whose Eclipse content type has this ID count; other content types, and files
		// without a content description, are left out.
		String expectedId = "org.eclipse.cdt.core.cSource";

		try {
			// Folders are searched recursively into the same result list, depth first in member
			// order.
			for (IResource res : dir.members()) {
				switch (res.getType()) {
				case IResource.FILE:
					IFile file = (IFile) res;
					IContentDescription cdesc = file.getContentDescription();
					if (cdesc != null && cdesc.getContentType() != null && expectedId.equals(cdesc.getContentType().getId())) {
						monitor.setTaskName("Found " + res.getFullPath());
						result.add(file);
					}
					break;
				case IResource.FOLDER:
					getCFiles((IFolder) res, result, monitor);
					break;
				}
			}
		} catch (CoreException ex) {
			// The CoreException is logged and what was found so far stays in result; a failure
			// inside a subfolder ends only that folder's scan.
			Util.logAsError(ex);
		}
	}

	protected List<IProject> getCProjects(IProject aatPrj) {
		List<IProject> ret = new ArrayList<IProject>();
		// The AUTOSAR project counts itself when it is a C project; projects that reference it
		// directly are added when they are C projects, with no recursion into their own
		// referencing projects.
		if (Util.isCProject(aatPrj))
			ret.add(aatPrj);
		for (IProject prj : aatPrj.getReferencingProjects()) {
			if (Util.isCProject(prj))
				ret.add(prj);
		}
		return ret;

	}
}
