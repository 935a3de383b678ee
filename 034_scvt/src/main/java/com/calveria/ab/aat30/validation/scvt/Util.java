/*
 * Shared state and helpers for the SCVT checks over C code parsed by CDT. A run calls
 * initCallbacks on its thread with every parsed node, which builds that thread's Data: translation
 * units, top-level simple declarations and a function-by-name map. The lookups answer from that
 * Data until exitCallbacks discards it. Other helpers map AST nodes to workspace files and AUTOSAR
 * projects, collect and cache model instances, map a rule level to marker or diagnostic severities
 * and report findings. Further helpers classify literals, names, files and macro expansions, and
 * two dispatchers let subclasses handle one expression or statement kind at a time.
 */
package com.calveria.ab.aat30.validation.scvt;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.aat30.validation.scvt.internal.Activator;
import com.calveria.ab.aat30.validation.scvt.extra.CDTDiagnostic;
import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ab.common.validation.emf.EObjectDiagnostic;
import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.cdt.core.dom.ast.ASTVisitor;
import org.eclipse.cdt.core.dom.ast.IASTArraySubscriptExpression;
import org.eclipse.cdt.core.dom.ast.IASTBinaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTBreakStatement;
import org.eclipse.cdt.core.dom.ast.IASTCaseStatement;
import org.eclipse.cdt.core.dom.ast.IASTCastExpression;
import org.eclipse.cdt.core.dom.ast.IASTCompoundStatement;
import org.eclipse.cdt.core.dom.ast.IASTConditionalExpression;
import org.eclipse.cdt.core.dom.ast.IASTContinueStatement;
import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarationStatement;
import org.eclipse.cdt.core.dom.ast.IASTDefaultStatement;
import org.eclipse.cdt.core.dom.ast.IASTDoStatement;
import org.eclipse.cdt.core.dom.ast.IASTEqualsInitializer;
import org.eclipse.cdt.core.dom.ast.IASTExpression;
import org.eclipse.cdt.core.dom.ast.IASTExpressionList;
import org.eclipse.cdt.core.dom.ast.IASTExpressionStatement;
import org.eclipse.cdt.core.dom.ast.IASTFieldReference;
import org.eclipse.cdt.core.dom.ast.IASTForStatement;
import org.eclipse.cdt.core.dom.ast.IASTFunctionCallExpression;
import org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition;
import org.eclipse.cdt.core.dom.ast.IASTGotoStatement;
import org.eclipse.cdt.core.dom.ast.IASTIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTIfStatement;
import org.eclipse.cdt.core.dom.ast.IASTLabelStatement;
import org.eclipse.cdt.core.dom.ast.IASTLiteralExpression;
import org.eclipse.cdt.core.dom.ast.IASTMacroExpansionLocation;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTNode;
import org.eclipse.cdt.core.dom.ast.IASTNodeLocation;
import org.eclipse.cdt.core.dom.ast.IASTNullStatement;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorMacroDefinition;
import org.eclipse.cdt.core.dom.ast.IASTProblemExpression;
import org.eclipse.cdt.core.dom.ast.IASTProblemStatement;
import org.eclipse.cdt.core.dom.ast.IASTReturnStatement;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTStandardFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTSwitchStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTTypeIdExpression;
import org.eclipse.cdt.core.dom.ast.IASTUnaryExpression;
import org.eclipse.cdt.core.dom.ast.IASTWhileStatement;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class Util {
	public static void initializeMarkerList() {
		return;
	}

	/**
	 * Returns the validation problem markers that the workspace's resources now hold.
	 */
	public static List<IMarker> getMarkerList() {
		try {
			// The search includes subtypes and runs to infinite depth from the workspace root, so
			// it covers every resource's markers of that type. Arrays.asList wraps the array, so
			// the list is fixed-size.
			return Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().findMarkers("ecl.emf.validation.problem.marker", true, IResource.DEPTH_INFINITE));
		} catch (CoreException ex) {
			logAsError(ex);
			// A failing search is logged, and the caller gets an empty immutable list instead of
			// an exception.
			return Collections.emptyList();
		}
	}

	/**
	 * init receives every parsed node before the rules run; exit is called when the run ends.
	 */
	public static interface Callback {
		public void init(List<IASTNode> allNodes);
		public void exit();
	};

	/**
	 * One run's index. init replaces allNodes with the caller's list and fills the unit,
	 * declaration and function collections from the translation units. currentRuleId is set
	 * through setCurrentRuleId, and lastInstances holds getAllInstances results by class and then
	 * by project.
	 */
	protected static class Data {
		List<IASTNode> allNodes = new ArrayList<IASTNode>();
		List<IASTTranslationUnit> allUnits = new ArrayList<IASTTranslationUnit>();
		List<IASTSimpleDeclaration> allSimpleDeclarations = new ArrayList<IASTSimpleDeclaration>();
		Map<String, IASTFunctionDefinition> functionMap = new HashMap<String, IASTFunctionDefinition>();
		String currentRuleId = null;
		Map<Class<?>, Map<IProject, List<? extends EObject>>> lastInstances = new HashMap<Class<?>, Map<IProject,List<? extends EObject>>>();
	};

	/**
	 * Per-thread analysis state, keyed by the thread that ran initCallbacks. Every lookup below
	 * reads the entry of the current thread, so it must run on that thread between initCallbacks
	 * and exitCallbacks; otherwise the getters return null or empty collections.
	 */
	protected static Map<Thread, Data> datas = Collections.synchronizedMap(new HashMap<Thread, Data>());

	public static String getCurrentRuleId() {
		// Gives null both before any rule id is set and when this thread has no Data.
		Data data = datas.get(Thread.currentThread());
		return (data == null) ? null : data.currentRuleId;
	}
	/**
	 * Ignored when this thread has not been initialized.
	 */
	public static void setCurrentRuleId(String id) {
		Data data = datas.get(Thread.currentThread());
		if (data != null) data.currentRuleId = id;
	}


	/**
	 * The built-in callback is the first element, so it always runs before any callback added
	 * through addCallback. Its init replaces this thread's Data, dropping the instance cache and
	 * rule id of any earlier run, and its exit removes the entry.
	 */
	static List<Callback> callbacks = new ArrayList<Callback>(Collections.singleton(new Callback() {

		@Override
		public void exit() {
			datas.remove(Thread.currentThread());
		}

		@Override
		public void init(List<IASTNode> allNodes) {
			Data data = new Data();
			datas.put(Thread.currentThread(), data);

			// The caller's list itself is stored, not a copy.
			data.allNodes = allNodes;
			for (IASTNode node : allNodes) {
				if (node instanceof IASTTranslationUnit) {
					IASTTranslationUnit unit = (IASTTranslationUnit)node;
					data.allUnits.add(unit);
					// Declarations are added in unit order and then in declaration order, so
					// allSimpleDeclarations follows the order of allNodes.
					for (IASTDeclaration decl : unit.getDeclarations()) {
						if (decl instanceof IASTSimpleDeclaration) {
							data.allSimpleDeclarations.add((IASTSimpleDeclaration) decl);
						}
						if (decl instanceof IASTFunctionDefinition) {
							IASTFunctionDefinition fcn = (IASTFunctionDefinition) decl;
							// Keyed by plain function name across all units, so a later definition
							// with the same name replaces an earlier one. Only top-level
							// declarations of translation units are indexed; other nodes are kept
							// only in allNodes.
							data.functionMap.put(fcn.getDeclarator().getName().toString(), fcn);
						}
					}
				}
			}
		}
	}));

	/**
	 * The list is static and shared by all threads. Added callbacks run after the built-in one, in
	 * insertion order.
	 */
	public static void addCallback(Callback cb) {
		// Adding the same callback twice makes it run twice per init and exit.
		callbacks.add(cb);
	}
	/**
	 * List.remove drops only the first occurrence of cb.
	 */
	public static void delCallback(Callback cb) {
		callbacks.remove(cb);
	}

	/**
	 * The built-in callback runs first, so this thread's fresh Data exists before any added
	 * callback sees allNodes. The shared list is iterated directly, so a callback that adds or
	 * removes callbacks during the loop throws a ConcurrentModificationException.
	 */
	public static void initCallbacks(List<IASTNode> allNodes) {
		for (Callback cb : callbacks) {
			cb.init(allNodes);
		}
	}

	/**
	 * The built-in exit runs first and removes this thread's Data. An added callback's exit
	 * therefore already finds the thread uninitialized, and the getters give empty results there.
	 */
	public static void exitCallbacks() {
		for (Callback cb : callbacks) {
			cb.exit();
		}
	}

	public static void logAsError(Object ex) {
		PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
	}
	public static void logAsWarning(Object ex) {
		PlatformLogUtil.logAsWarning(Activator.getPlugin(), ex);
	}
	public static void logAsInfo(Object ex) {
		PlatformLogUtil.logAsInfo(Activator.getPlugin(), ex);
	}

	/**
	 * A null, closed or inaccessible project gives false. A CoreException is logged and also gives
	 * false.
	 */
	public static boolean isAUTOSAR(IProject prj) {
		try {
			if (prj != null && prj.isAccessible() && prj.hasNature(AutosarNature.ID)) {
				return true;
			}
			return false;
		} catch (CoreException e) {
			logAsError(e);
			return false;
		}
	}
	/**
	 * Matches only when the project's configured release is the very same descriptor instance as
	 * release.
	 */
	public static boolean isAUTOSAR(IProject prj, IMetaModelDescriptor release) {
		if (!isAUTOSAR(prj)) return false;
		if (AutosarPreferenceUtil.getAutosarRelease(prj) == release) return true;
		return false;
	}
	public static boolean isAUTOSAR20(IProject prj) {
		// Each release helper looks up the descriptor by its release number in the registry. It
		// then depends on the identity comparison in isAUTOSAR(prj, release).
		return isAUTOSAR(prj, MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 20));
	}
	public static boolean isAUTOSAR21(IProject prj) {
		return isAUTOSAR(prj, MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 21));
	}
	public static boolean isAUTOSAR30(IProject prj) {
		return isAUTOSAR(prj, MetaModelDescriptorRegistry.INSTANCE.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 3));
	}
	public static boolean isCProject(IProject prj) {
		try{
			// Unlike isAUTOSAR, this only requires the project to be open, not accessible. A null
			// project gives false, and a CoreException is logged and also gives false.
			if (prj != null && prj.isOpen() && prj.hasNature("org.eclipse.cdt.core.cnature")) {
				return true;
			}
			return false;
		}catch(CoreException ex){
			logAsError(ex);
			return false;
		}
	}
	/**
	 * Removes every marker of any type on the resource and all its descendants.
	 */
	public static void deleteErrors(IResource r) {
		try {
			r.deleteMarkers(null, true, IResource.DEPTH_INFINITE);
		} catch (CoreException ex) {
			logAsError(ex);
		}
	}
	/**
	 * Returns null when a non-unit node has no file location, and may return an empty array when
	 * the path lies outside the workspace. It may also return several files when the location is
	 * linked into more than one project.
	 */
	public static IFile[] getResourceFor(IASTNode node) {
		if (node instanceof IASTTranslationUnit) {
			// A translation unit is located by its own file path, and other nodes by the file name
			// of their location. In both cases the path is made absolute and turned into a file
			// URI for the workspace lookup.
			IASTTranslationUnit unit = (IASTTranslationUnit) node;
			Path path = new Path(unit.getFilePath());
			URI uri = URIUtil.toURI(path.makeAbsolute());
			return ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
		} else {
			if (node.getFileLocation() != null) {
				Path path = new Path(node.getFileLocation().getFileName());
				URI uri = URIUtil.toURI(path.makeAbsolute());
				return ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
			}
		}
		return null;
	}
	/**
	 * The severity is computed from level each time getSeverity is called on the diagnostic.
	 */
	public static void declareError(EObject eObj, String msg, int level, RuleScriptContext rsc) {
		// The anonymous subclass captures level, so the severity follows getDiagSeverity; for
		// example, level 3 reports a warning. This overload never calls createMarkers itself,
		// unlike the IASTNode one.
		new EObjectDiagnostic(eObj, msg, rsc) {
			@Override
			public int getSeverity() {
				return Util.getDiagSeverity(level);
			}
		}.chainup();
	}
	public static void declareError(IASTNode node, String msg, int level, RuleScriptContext rsc) {
		CDTDiagnostic diagnostic = new CDTDiagnostic(node, msg, rsc) {
			@Override
			public int getSeverity() {
				return Util.getDiagSeverity(level);
			}
		};
		// chainup always runs first, and markers are created as well only in the case tested
		// below.
		diagnostic.chainup();
		// Outside a validation by an ABDiagnostician (CheckSCVT runs the rules itself) no chain
		// takes the finding: its markers are made at once, where the SCVT checks read them.
		if (!(rsc.getDiagnostician() instanceof ABDiagnostician) || ((ABDiagnostician) rsc.getDiagnostician()).getChain() == null)
			diagnostic.createMarkers();
	}

	/**
	 * Level 2 is error, 3 warning, 4 info. Any other level, for example 1 or 5, falls back to
	 * error.
	 */
	public static int getSeverity(int level) {
		int severity = IMarker.SEVERITY_ERROR;
		switch (level) {
		case 2:
			severity = IMarker.SEVERITY_ERROR;
			break;
		case 3:
			severity = IMarker.SEVERITY_WARNING;
			break;
		case 4:
			severity = IMarker.SEVERITY_INFO;
			break;
		}
		return severity;
	}
	/**
	 * Same level mapping as getSeverity, but to EMF diagnostic severities.
	 */
	public static int getDiagSeverity(int level) {
		// Example: level 3 gives Diagnostic.WARNING, and level 0 gives Diagnostic.ERROR through
		// the initial value.
		int severity = Diagnostic.ERROR;
		switch (level) {
		case 2:
			severity = Diagnostic.ERROR;
			break;
		case 3:
			severity = Diagnostic.WARNING;
			break;
		case 4:
			severity = Diagnostic.INFO;
			break;
		}
		return severity;
	}

	/**
	 * The first accessible candidate file decides. Its own project is preferred, then its
	 * referenced projects in the order returned. Returns null when the node has no file, no
	 * candidate qualifies, or references cannot be read.
	 */
	protected static IProject getAutosarProject(IASTNode node) {
		IFile[] candidates = getResourceFor(node);
		if (candidates != null && candidates.length > 0) {
			try {
				for (IFile f : candidates) {
					if (f.isAccessible()) {
						if (isAUTOSAR(f.getProject())) {
							return f.getProject();
						} else {
							// An accessible file in a project without the AUTOSAR nature yields
							// the first AUTOSAR project among its references. If none qualifies,
							// the loop goes on to the next candidate file.
							for (IProject p : f.getProject().getReferencedProjects()) {
								if (isAUTOSAR(p)) {
									return p;
								}
							}
						}
					}
				}
				return null;
			}catch(CoreException ex){
				logAsError(ex);
				return null;
			}
		}
		return null;
	}
	/**
	 * Empty when the node maps to no AUTOSAR project. Only top-level AUTOSAR roots of each
	 * resource are taken.
	 */
	protected static List<AUTOSAR> getAllAutosars(IASTNode node) {
		List<AUTOSAR> ret = new ArrayList<AUTOSAR>();
		IProject aatPrj = getAutosarProject(node);
		if (aatPrj != null) {
			// Only resources of the 3.x release descriptor are read, so roots of other releases in
			// the same project are skipped.
			List<Resource> resources = EcorePlatformUtil.getFilteredResources(aatPrj, Autosar3xReleaseDescriptor.INSTANCE);
			for (Resource resource : resources) {
				for(EObject o : resource.getContents()) {
					if (o instanceof AUTOSAR) {
						ret.add((AUTOSAR) o);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Rescans all models on every call; getAllInstances caches this per thread.
	 */
	public static <E extends EObject> List<E> getAllInstances_uncached(IASTNode node, Class<E> cls) {
		List<E> ret = new ArrayList<E>();
		for (AUTOSAR a : getAllAutosars(node)) {
			// The descendants of each root are taken through AutosarUtil.instanceIterator and
			// appended in iteration order, one root after another in resource order.
			for (TreeIterator<E> i = AutosarUtil.instanceIterator(a.eAllContents(), cls); i.hasNext(); ) {
				ret.add(i.next());
			}
		}
		return ret;
	}

	/**
	 * Cached per class and then per AUTOSAR project until the next init on this thread, so model
	 * changes during a run are not seen. Expects initCallbacks to have run on this thread, since
	 * data is used without a null check. A node with no AUTOSAR project caches its empty result
	 * under the null key.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends EObject> List<E> getAllInstances(IASTNode node, Class<E> cls) {
		Data data = datas.get(Thread.currentThread());
		// getAutosarProject runs on every call, even when the result comes from the cache, because
		// the project is part of the cache key.
		IProject prj = getAutosarProject(node);
		Map<IProject, List<? extends EObject>> map = data.lastInstances.get(cls);
		if (map == null) data.lastInstances.put(cls, map = new HashMap<IProject, List<? extends EObject>>(1));
		// Example: two nodes whose files map to the same AUTOSAR project both ask for
		// RunnableEntity. The first call scans and stores the list, and the second returns that
		// same list object. Callers that modify the result therefore change the cache.
		List<? extends EObject> list = map.get(prj);
		if (list == null) map.put(prj, list = getAllInstances_uncached(node,  cls));
		return (List<E>)list;
	}

	/**
	 * First runnable whose symbol matches. The symbol must not be null.
	 */
	public static RunnableEntity getRunnableForSymbol(IASTNode node, String symbol) {
		for (RunnableEntity r : getAllInstances(node, RunnableEntity.class)) {
			// Reads the per-run cached list, so repeated lookups in one run do not rescan the
			// models.
			if (symbol.equals(r.getSymbol())) return r;
		}
		return null;
	}

	/**
	 * Returns the live map of this run, or an immutable empty map when not initialized.
	 */
	public static Map<String, IASTFunctionDefinition> getFunctionMap() {
		Data data = datas.get(Thread.currentThread());
		if (data != null) {
			return data.functionMap;
		}
		return Collections.emptyMap();
	}
	public static IASTFunctionDefinition getFunctionNamed(String name) {
		Data data = datas.get(Thread.currentThread());
		if (data != null) {
			return data.functionMap.get(name);
		}
		return null;
	}
	public static Collection<String> getFunctionNames() {
		Data data = datas.get(Thread.currentThread());
		if (data != null) {
			// keySet and values are views of the live map, so they follow later changes to it and
			// do not accept additions.
			return data.functionMap.keySet();
		}
		return Collections.emptySet();
	}
	public static Collection<IASTFunctionDefinition> getFunctionDefinitions() {
		Data data = datas.get(Thread.currentThread());
		if (data != null) {
			return data.functionMap.values();
		}
		return Collections.emptySet();
	}

	/**
	 * Accepts a literal that is returned, assigned with plain '=' or used as an initializer, or
	 * the same for a parenthesised cast such as "return ((T*)0);". An unparenthesised cast like
	 * "return (T*)0;" and compound assignments like "+=" are not accepted.
	 */
	public static boolean canBeConsideredAsSafeReturnedValue(IASTLiteralExpression expression) {
		IASTNode parent = expression.getParent();

		if (parent instanceof IASTReturnStatement) {
			// if parent is a return statement, consider safe
			return true;
		}

		if ((parent instanceof IASTBinaryExpression)
				&& (((IASTBinaryExpression) parent).getOperator() == IASTBinaryExpression.op_assign)) {
			// if parent is a binary expression with '=' operator, consider safe
			return true;
		}

		if (parent instanceof IASTEqualsInitializer) {
			// heuristic : r = 0; is a literal in a "=" initializer expression. In this case, do not report
			// this expression as "unsafe dereference".
			return true;
		}

		// unary stays null unless the literal's parent is a cast, so for any other parent the test
		// below fails and the result is false.
		IASTNode unary = null;
		if (parent instanceof IASTCastExpression) {
			unary = parent.getParent();
		}

		// heuristic : ((T)0) is a cast literal inside parentheses. When it is returned, assigned or
		// used as initializer, do not report this expression as "unsafe dereference" either.
		if ((unary instanceof IASTUnaryExpression)
				&& ((IASTUnaryExpression) unary).getOperator() == IASTUnaryExpression.op_bracketedPrimary) {
			IASTNode unaryParent = ((IASTUnaryExpression)unary).getParent();
			if (unaryParent instanceof IASTReturnStatement) {
				return true;
			}
			if ((unaryParent instanceof IASTBinaryExpression)
					&& (((IASTBinaryExpression) unaryParent).getOperator() == IASTBinaryExpression.op_assign)) {
				return true;
			}
			if (unaryParent instanceof IASTEqualsInitializer) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Example: a unit at "/src/Foo.c" gives "Rte_Foo.h".
	 */
	public static String macrosHeaderFileName(IASTTranslationUnit trUnit) {
		return "Rte_" + getFileBaseName(trUnit) + ".h";
	}

	/**
	 * Example: "/src/Foo.c" gives "Foo". Only the last extension is removed, so "a.b.c" gives
	 * "a.b".
	 */
	public static String getFileBaseName(IASTTranslationUnit trUnit) {
		return new Path(trUnit.getFilePath()).removeFileExtension().lastSegment();
	}

	/**
	 * First component whose short name equals the file base name exactly, including case. Returns
	 * null if none matches.
	 */
	public static AtomicSoftwareComponentType getComponent(IASTTranslationUnit trUnit) {
		String fileBaseName = getFileBaseName(trUnit);
		// Only the AUTOSAR project found for the unit is searched, through the per-run cache of
		// getAllInstances.
		for (AtomicSoftwareComponentType o : getAllInstances(trUnit, AtomicSoftwareComponentType.class)) {
			if (o.getShortName() != null && o.getShortName().equals(fileBaseName)) {
				return o;
			}
		}
		return null;
	}

	public static IASTParameterDeclaration[] parameters(IASTFunctionDefinition f) {
		// A declarator that is not an IASTStandardFunctionDeclarator gives an empty array, never
		// null.
		if (f.getDeclarator() instanceof IASTStandardFunctionDeclarator) {
			return ((IASTStandardFunctionDeclarator) f.getDeclarator()).getParameters();
		}
		return new IASTParameterDeclaration[0];
	}

	/**
	 * Case-sensitive, so "rte_x" is not reserved.
	 */
	public static boolean isReserved(IASTName n) {
		return n.toString().startsWith("Rte_");
	}

	/**
	 * Case-insensitive prefix test on the file name only, so "Rte_Foo.c" and "rtecfg.c" both count
	 * as non-component files. isReserved, in contrast, is case-sensitive.
	 */
	public static boolean isInCswcFile(IASTNode node) {
		return ! new Path(node.getContainingFilename()).lastSegment().toLowerCase().startsWith("rte");
	}

	/**
	 * True if any location of the node comes from a macro expansion.
	 */
	public static boolean isMacro(IASTNode current) {
		for (IASTNodeLocation nodeLocation : current.getNodeLocations()) {
			if (nodeLocation instanceof IASTMacroExpansionLocation) {
				return true;
			}
		}
		return false;
	}

	/**
	 * One entry per macro expansion location, so the same definition can appear more than once.
	 */
	public static List<IASTPreprocessorMacroDefinition> macroDefinitions(IASTNode current) {
		if (isMacro(current)) {
			List<IASTPreprocessorMacroDefinition> list = new ArrayList<IASTPreprocessorMacroDefinition>();
			for (IASTNodeLocation nodeLocation : current.getNodeLocations()) {
				if (nodeLocation instanceof IASTMacroExpansionLocation) {
					list.add(((IASTMacroExpansionLocation)nodeLocation).getExpansion().getMacroDefinition());
				}
			}
			return list;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Example: "/inc/Foo.h" gives "Foo.h". If no separator is found, lastIndexOf is -1 and the
	 * whole name is returned.
	 */
	public static String getFileNameWithSuffix(IASTPreprocessorMacroDefinition current) {
		String fileName = current.getFileLocation().getFileName();
		int lastIndexOfSeparator = fileName.lastIndexOf(File.separator);
		return fileName.substring(lastIndexOfSeparator + 1);
	}

	public static List<String> macroFiles(IASTNode current) {
		if (isMacro(current)) {
			List<String> list = new ArrayList<String>();
			for (IASTNodeLocation nodeLocation : current.getNodeLocations()) {
				if (nodeLocation instanceof IASTMacroExpansionLocation) {
					// Each entry is the containing file name of a macro definition, one per
					// expansion location. isMacroInHeaderFile compares these entries with the
					// call's own file.
					list.add(((IASTMacroExpansionLocation)nodeLocation).getExpansion().getMacroDefinition().getContainingFilename());
				}
			}
			return list;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * True only for a call produced by a macro none of whose definitions lies in the call's own
	 * file. Non-macro calls give false.
	 */
	public static boolean isMacroInHeaderFile(IASTFunctionCallExpression current) {
		if (isMacro(current)) {
			for (String fn : macroFiles(current)) {
				// Example: a call in a.c expanded from a macro defined in a.h gives true. If any
				// macro of its expansions is defined in a.c itself, the result is false.
				if (fn.equals(current.getContainingFilename())) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * Calls through pointers or field references have no IASTIdExpression name and get the
	 * placeholder string.
	 */
	public static String getFunctionName(IASTFunctionCallExpression current) {
		return (current.getFunctionNameExpression() instanceof IASTIdExpression)
				? ((IASTIdExpression)current.getFunctionNameExpression()).getName().toString()
						: "missing_fcn_name";
	}

	/**
	 * @param node
	 * @return list of called function in node and its children
	 */
	public static List<IASTFunctionCallExpression> getCalledFunction(IASTNode node) {
		final List<IASTFunctionCallExpression> ret = new ArrayList<IASTFunctionCallExpression>();
		// init sets the visit flags and returns the visitor, so it can be configured inline as the
		// argument of accept.
		node.accept(new ASTVisitor() {
			public ASTVisitor init () {
				shouldVisitInitializers = true;
				shouldVisitExpressions = true;
				shouldVisitStatements = true;
				return this;
			}
			@Override
			public int visit(IASTExpression expression) {
				// The node itself counts if it is a call, and calls nested in arguments are found
				// as well. For f(g(x)) the list holds the outer call, then the inner one, in visit
				// order.
				if (expression instanceof IASTFunctionCallExpression) {
					ret.add((IASTFunctionCallExpression)expression);
				}
				// The default visit continues the walk, so the children of a call, including its
				// arguments, are still visited.
				return super.visit(expression);
			}
		}.init());
		return ret;
	}

	/**
	 * True only between initCallbacks and exitCallbacks on this thread, which is when the getters
	 * return data from the current run.
	 */
	public static boolean isInitialized() {
		return datas.containsKey(Thread.currentThread());
	}

	public static List<IASTSimpleDeclaration> getAllSimpleDeclarations() {
		Data data = datas.get(Thread.currentThread());
		if (data != null) {
			// Returns the run's live list, not a copy.
			return data.allSimpleDeclarations;
		}
		return Collections.emptyList();
	}
	/**
	 * Subclasses override the code overload they care about. The first matching type wins, and
	 * anything unhandled goes to defaultCode, which returns null.
	 */
	public static class IASTExpressionDispatcher<E> {
		public E dispatch (IASTExpression expr) {
			// The order of the tests decides only for a node that implements several of these
			// interfaces, where the earlier test wins. Example: a subclass that overrides only
			// code(IASTIdExpression) gets its own value for x and null for x + 1.
			if (expr instanceof IASTArraySubscriptExpression) return code((IASTArraySubscriptExpression)expr);
			if (expr instanceof IASTBinaryExpression) return code((IASTBinaryExpression)expr);
			if (expr instanceof IASTCastExpression) return code((IASTCastExpression)expr);
			if (expr instanceof IASTConditionalExpression) return code((IASTConditionalExpression)expr);
			if (expr instanceof IASTExpressionList) return code((IASTExpressionList)expr);
			if (expr instanceof IASTFieldReference) return code((IASTFieldReference)expr);
			if (expr instanceof IASTFunctionCallExpression) return code((IASTFunctionCallExpression)expr);
			if (expr instanceof IASTIdExpression) return code((IASTIdExpression)expr);
			if (expr instanceof IASTLiteralExpression) return code((IASTLiteralExpression)expr);
			if (expr instanceof IASTProblemExpression) return code((IASTProblemExpression)expr);
			if (expr instanceof IASTTypeIdExpression) return code((IASTTypeIdExpression)expr);
			if (expr instanceof IASTUnaryExpression) return code((IASTUnaryExpression)expr);
			return defaultCode (expr);
		}

		protected E code(IASTArraySubscriptExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTBinaryExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTCastExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTConditionalExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTExpressionList expr) {
			return defaultCode(expr);
		}

		protected E code(IASTFieldReference expr) {
			return defaultCode(expr);
		}

		protected E code(IASTFunctionCallExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTIdExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTLiteralExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTProblemExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTTypeIdExpression expr) {
			return defaultCode(expr);
		}

		protected E code(IASTUnaryExpression expr) {
			return defaultCode(expr);
		}

		/**
		 * This is the fallback of every code overload. Overriding it gives every unhandled
		 * expression kind a non-null result.
		 */
		protected E defaultCode(IASTExpression expr) {
			return null;
		}
	}


	/**
	 * Dispatches on the first matching statement type. Types not listed return null directly,
	 * without going through defaultCode.
	 */
	public static class IASTStatementDispatcher<E> {
		public E dispatch (IASTStatement stm) {
			// Example: a subclass that overrides only code(IASTReturnStatement) gets its own value
			// for return statements and null for an if statement.
			if (stm instanceof IASTBreakStatement) return code((IASTBreakStatement)stm);
			if (stm instanceof IASTCaseStatement) return code((IASTCaseStatement)stm);
			if (stm instanceof IASTCompoundStatement) return code((IASTCompoundStatement)stm);
			if (stm instanceof IASTContinueStatement) return code((IASTContinueStatement)stm);
			if (stm instanceof IASTDeclarationStatement) return code((IASTDeclarationStatement)stm);
			if (stm instanceof IASTDefaultStatement) return code((IASTDefaultStatement)stm);
			if (stm instanceof IASTDoStatement) return code((IASTDoStatement)stm);
			if (stm instanceof IASTExpressionStatement) return code((IASTExpressionStatement)stm);
			if (stm instanceof IASTForStatement) return code((IASTForStatement)stm);
			if (stm instanceof IASTGotoStatement) return code((IASTGotoStatement)stm);
			if (stm instanceof IASTIfStatement) return code((IASTIfStatement)stm);
			if (stm instanceof IASTLabelStatement) return code((IASTLabelStatement)stm);
			if (stm instanceof IASTNullStatement) return code((IASTNullStatement)stm);
			if (stm instanceof IASTProblemStatement) return code((IASTProblemStatement)stm);
			if (stm instanceof IASTReturnStatement) return code((IASTReturnStatement)stm);
			if (stm instanceof IASTSwitchStatement) return code((IASTSwitchStatement)stm);
			if (stm instanceof IASTWhileStatement) return code((IASTWhileStatement)stm);
			if (stm instanceof IASTNullStatement) {
				for (IASTNodeLocation nodeLoc : stm.getNodeLocations()) {
					if (nodeLoc instanceof IASTMacroExpansionLocation) {
						int counter = 1;
						counter++;
					}
				}
				return null;
			}
			return null;
		}

		protected E code(IASTBreakStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTCaseStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTCompoundStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTContinueStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTDeclarationStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTDefaultStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTDoStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTExpressionStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTForStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTGotoStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTIfStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTLabelStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTNullStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTProblemStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTReturnStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTSwitchStatement stm) {
			return defaultCode (stm);
		}

		protected E code(IASTWhileStatement stm) {
			return defaultCode (stm);
		}

		/**
		 * The code overloads fall back to this method. Overriding it gives every listed statement
		 * kind a default, but unlisted kinds still get null straight from dispatch.
		 */
		protected E defaultCode(IASTStatement stm) {
			return null;
		}
	}
}
