/*
 * Feeds C source files to the validation diagnostician and splits each into its AST nodes. accept
 * filters workspace files by extension, the project's AUTOSAR release, existence, top-level folder
 * and content type. getSubTargetsOf parses an accepted file, collects every node that belongs to
 * that file as a validation target, and starts the Util callbacks on those nodes. dispose ends the
 * callbacks, and the field itr pairs the two calls: each getSubTargetsOf should be matched by a
 * dispose with the iterator it returned, since a second parse before that replaces the stored
 * iterator.
 */
package com.calveria.ab.aat30.validation.scvt.extra;

import com.geensoft.cdt.parser.CParser;
import com.calveria.ab.aat30.validation.scvt.internal.Activator;
import com.calveria.ab.aat30.validation.scvt.Util;
import com.calveria.ab.common.validation.ABDiagnostician;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.util.PlatformLogUtil;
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
import org.eclipse.cdt.core.dom.ast.IASTPreprocessorStatement;
import org.eclipse.cdt.core.dom.ast.IASTProblem;
import org.eclipse.cdt.core.dom.ast.IASTStatement;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.IASTTypeId;
import org.eclipse.cdt.core.dom.ast.c.CASTVisitor;
import org.eclipse.cdt.core.dom.ast.c.ICASTDesignator;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.ui.internal.ide.dialogs.IDEResourceInfoUtils;

/**
 * Supplies the nodes of C source files as validation targets, and starts and ends the Util
 * callbacks around each file.
 */
public class CDTValidationElementProvider implements ABDiagnostician.IValidationTargetProvider {
	/**
	 * Looked up once when the class loads; accept compares the project's release to this object by
	 * identity, not by equals.
	 */
	protected static final AutosarReleaseDescriptor AUTOSAR_RELEASE = (AutosarReleaseDescriptor) MetaModelDescriptorRegistry.INSTANCE
			.getDescriptor(AutosarReleaseDescriptor.INSTANCE, 3);
	/**
	 * Compared with the id of the content type that the workspace reports for the file.
	 */
	private static final String C_FILE_ID = "org.eclipse.cdt.core.cSource";

	/**
	 * Holds the iterator handed out last; it is null before any parse and after the matching
	 * dispose.
	 */
	protected Iterator<ABDiagnostician.ValidationTarget> itr;

	/**
	 * Checks run from cheapest to costliest, and the content type is read last. A linked file
	 * whose target no longer exists is rejected before isAccessible is asked.
	 */
	public boolean accept(Object o, ABDiagnostician diag) {
		// When no rule targets IASTNode, every file is rejected before any file is touched or
		// parsed.
		if (!diag.hasRulesFor(IASTNode.class))
			return false;
		if (o instanceof IFile) {
			IFile file = ((IFile) o);
			// The match is case-sensitive, so a file ending in ".C" is rejected.
			if (!file.getName().endsWith(".c"))
				return false;
			// Identity comparison with the descriptor registered under the number 3.
			if (getAutosarRelease(file.getProject()) != AUTOSAR_RELEASE) {
				return false;
			}
			// Only linked, non-virtual files are checked on the filesystem; a null location or
			// null file info lets the file pass on to the later checks.
			if (file.isLinked() && !file.isVirtual()) {
				URI location = file.getLocationURI();
				if (location != null) {
					IFileInfo fileInfo = IDEResourceInfoUtils.getFileInfo(location);
					if (fileInfo != null && !fileInfo.exists())
						return false;
				}
			}
			if (!file.isAccessible()) {
				return false;
			}
			if (!acceptedContainer(file.getParent()))
				return false;
			try {
				// Reading the content description can fail; the CoreException is logged and the
				// file rejected rather than passed on.
				IContentDescription cdesc = file.getContentDescription();
				if (cdesc == null || cdesc.getContentType() == null)
					return false;
				if (!C_FILE_ID.equals(cdesc.getContentType().getId()))
					return false;
			} catch (CoreException ex) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), ex);
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * When the project has no release of its own, the referenced projects are searched depth-first
	 * and the first release found wins. A CoreException is logged and leaves the result null.
	 */
	protected AutosarReleaseDescriptor getAutosarRelease(IProject p) {
		return getAutosarRelease(p, new HashSet<IProject>());
	}

	/**
	 * A project is added to visited only when it has no release, so each one is searched once and
	 * reference cycles end: if A refers to B and B back to A, and neither has a release, the
	 * second visit to A fails visited.add and returns null.
	 */
	private AutosarReleaseDescriptor getAutosarRelease(IProject p, Set<IProject> visited) {
		AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(p);
		if (autosarRelease == null && visited.add(p)) {
			try {
				for (IProject referencedProject : p.getReferencedProjects()) {
					autosarRelease = getAutosarRelease(referencedProject, visited);
					if (autosarRelease != null)
						return autosarRelease;
				}
			} catch (CoreException ex) {
				// An exception stops the loop for this project, so its remaining referenced
				// projects are not searched.
				Util.logAsError(ex);
			}
		}
		return autosarRelease;
	}

	/**
	 * Walks up to the folder directly below the project and decides by that folder alone, so
	 * nested folders inherit its verdict. Files directly in the project reach the workspace root,
	 * then null, and are accepted. The excluded names match in any case.
	 */
	public boolean acceptedContainer(IContainer cont) {
		if (cont == null)
			return true;
		// Example: for /P/src/sub/x.c the walk goes from sub to src, whose parent is the project
		// P, and the verdict rests on the name "src".
		if (cont.getParent()instanceof IProject) {
			String name = cont.getName();
			IFolder src_c = cont.getProject().getFolder("Src_C");
			if (cont.equals(src_c)) {
				// the Src_C folder is always accepted
				return true;
			}
			return !"scenarios".equalsIgnoreCase(name) && !"simulink".equalsIgnoreCase(name)
					&& !"ASim_Resources".equalsIgnoreCase(name);
		}
		return acceptedContainer(cont.getParent());
	}

	public Iterator<ABDiagnostician.ValidationTarget> getSubTargetsOf(Object o) {
		// The cast requires an IFile; accept returns true only for IFile objects.
		final IFile file = (IFile) o;
		class Visitor extends CASTVisitor {
			/**
			 * Targets in the order their nodes were first recorded.
			 */
			public List<ABDiagnostician.ValidationTarget> result = new ArrayList<ABDiagnostician.ValidationTarget>();
			/**
			 * Identity set of nodes already recorded, shared by the AST walk and the extra loops
			 * below.
			 */
			public Set<IASTNode> done = new HashSet<IASTNode>();
			/**
			 * The same nodes as result, in the same order, handed to Util.initCallbacks.
			 */
			public List<IASTNode> allNodes = new ArrayList<IASTNode>();

			/**
			 * Each flag turns on the matching visit method below; a kind whose flag is left false
			 * is not reported by the walk.
			 */
			public Visitor() {
				this.shouldVisitDeclarations = true;
				this.shouldVisitDeclarators = true;
				this.shouldVisitDeclSpecifiers = true;
				this.shouldVisitEnumerators = true;
				this.shouldVisitExpressions = true;
				this.shouldVisitInitializers = true;
				this.shouldVisitNames = true;
				this.shouldVisitParameterDeclarations = true;
				this.shouldVisitProblems = true;
				this.shouldVisitStatements = true;
				this.shouldVisitTranslationUnit = true;
				this.shouldVisitTypeIds = true;
			}

			/**
			 * Each node is recorded once, and only when it belongs to the parsed file itself, not
			 * to an included header. Returning PROCESS_SKIP for a repeated or foreign node also
			 * skips its children.
			 */
			public int doVisit(IASTNode nd) {
				if (nd.isPartOfTranslationUnitFile() && done.add(nd)) {
					allNodes.add(nd);
					// The file is passed as the resource for every target; the label is only
					// worked out when getLabel is called.
					result.add(new ABDiagnostician.ValidationTarget(nd, file, null) {
						@Override
						public String getLabel() {
							IASTNode nd = (IASTNode) getTarget();
							String ret = null;
							// Fallback chain: line number, then source text, then toString, then
							// the same steps on the parent until one gives a non-empty label.
							do {
								IASTFileLocation fileLocation = nd.getFileLocation();
								if (fileLocation != null)
									ret = "line " + fileLocation.getStartingLineNumber();
								if (ret == null || ret.length() == 0)
									ret = nd.getRawSignature();
								if (ret == null || ret.length() == 0)
									ret = String.valueOf(nd);
								if (ret == null || ret.length() == 0)
									nd = nd.getParent();
							} while (nd != null && (ret == null || ret.length() == 0));
							return ret;
						}
					});
					// Continuing lets the walk descend into this node's children.
					return PROCESS_CONTINUE;
				}
				return PROCESS_SKIP;
			}

			@Override
			public int visit(IASTTranslationUnit tu) {
				return doVisit(tu);
			}

			@Override
			public int visit(IASTComment comment) {
				return doVisit(comment);
			}

			@Override
			public int visit(IASTDeclaration declaration) {
				return doVisit(declaration);
			}

			@Override
			public int visit(IASTDeclarator declarator) {
				return doVisit(declarator);
			}

			@Override
			public int visit(IASTDeclSpecifier declSpec) {
				return doVisit(declSpec);
			}

			@Override
			public int visit(IASTEnumerationSpecifier.IASTEnumerator enumerator) {
				return doVisit(enumerator);
			}

			@Override
			public int visit(IASTExpression expression) {
				return doVisit(expression);
			}

			@Override
			public int visit(IASTInitializer initializer) {
				return doVisit(initializer);
			}

			@Override
			public int visit(IASTName name) {
				return doVisit(name);
			}

			@Override
			public int visit(IASTParameterDeclaration parameterDeclaration) {
				return doVisit(parameterDeclaration);
			}

			@Override
			public int visit(IASTProblem problem) {
				return doVisit(problem);
			}

			@Override
			public int visit(IASTStatement statement) {
				return doVisit(statement);
			}

			@Override
			public int visit(IASTTypeId typeId) {
				return doVisit(typeId);
			}

			@Override
			public int visit(ICASTDesignator designator) {
				return doVisit(designator);
			}
		}
		Visitor visitor = new Visitor();
		// CParser is given the file's local filesystem path rather than the workspace resource.
		File f = file.getLocation().toFile();
		IASTTranslationUnit unit = new CParser(f).getUnit();
		unit.accept(visitor);
		// The AST traversal does not reach preprocessor statements, preprocessor problems, include
		// directives or comments, so they are added here. The done set drops nodes seen twice,
		// such as an include directive that is also a preprocessor statement.
		for (IASTPreprocessorStatement statement : unit.getAllPreprocessorStatements()) {
			visitor.doVisit(statement);
		}
		for (IASTProblem problem : unit.getPreprocessorProblems()) {
			visitor.doVisit(problem);
		}
		for (IASTNode directive : unit.getIncludeDirectives()) {
			visitor.doVisit(directive);
		}
		for (IASTNode comment : unit.getComments()) {
			visitor.doVisit(comment);
		}
		// The iterator is kept so dispose can tell it apart from others. Callbacks start only
		// after every node has been collected.
		itr = visitor.result.iterator();
		// The callbacks receive the nodes in the same order as the targets in the returned
		// iterator.
		Util.initCallbacks(visitor.allNodes);
		return itr;
	}

	public void dispose(Iterator<ABDiagnostician.ValidationTarget> itr) {
		// Only the iterator handed out last ends the callbacks; any other iterator is ignored.
		if (itr == this.itr) {
			Util.exitCallbacks();
			// Clearing the field means a second dispose with the same iterator does not call
			// exitCallbacks again.
			this.itr = null;
		}
	}
}
