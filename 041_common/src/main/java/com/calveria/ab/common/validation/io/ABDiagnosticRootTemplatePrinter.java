/*
 * Gathers every non-OK ABDiagnostic below the registered roots, then prints the DIAGNOSTICS block
 * once per problem, setting the diagnostic field before each pass so that the ${...} methods read
 * the current problem. Roots must be added through getDiagnosticRoots before printing, and each
 * field method quotes its value with csv.
 */
package com.calveria.ab.common.validation.io;

import com.calveria.ab.common.io.TemplatePrinterWithUserCode;
import com.calveria.ab.common.validation.ABDiagnostic;
import com.calveria.ab.common.validation.ABDiagnosticRoot;
import com.calveria.ab.common.validation.iresource.IResourceDiagnostic;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.Diagnostic;

/**
 * Writes the problems found by validations into a report file, from a template (see
 * {@link com.calveria.ab.common.io.TemplatePrinter}). The templates beside this class are CSV files
 * with one row per problem: the block DIAGNOSTICS is printed once per problem, and ${PRODUCT},
 * ${DATE}, ${PROJECT}, ${RESOURCE}, ${ELEMENT}, ${SEVERITY}, ${RULE} and ${MESSAGE} are CSV fields.
 */
public class ABDiagnosticRootTemplatePrinter extends TemplatePrinterWithUserCode {

	/** the validations to report */
	protected List<ABDiagnosticRoot> diagnosticRoots = new ArrayList<ABDiagnosticRoot>();

	/** the problem being printed */
	protected ABDiagnostic diagnostic;

	public ABDiagnosticRootTemplatePrinter(File outFile) throws IOException {
		super(outFile);
	}

	public List<ABDiagnosticRoot> getDiagnosticRoots() {
		// The live list is returned; callers add roots to it before printing.
		return diagnosticRoots;
	}

	/**
	 * @return the name of what made the report
	 */
	protected String PRODUCT_NAME() {
		IProduct product = Platform.getProduct();
		// Without a product the name is empty and prints as a quoted empty field, whereas a null
		// name would print as nothing.
		return product == null ? "" : product.getName(); //$NON-NLS-1$
	}

	/**
	 * @return the name of a project in the report
	 */
	protected String PROJECT_NAME(IProject prj) {
		return prj == null ? null : prj.getName();
	}

	protected String PRODUCT() {
		return csv(PRODUCT_NAME());
	}

	protected String DATE() {
		// Formatted in the default locale's date-time style, at the moment the line is expanded.
		return csv(DateFormat.getDateTimeInstance().format(new Date()));
	}

	/** Prints the block once per problem of the validations. */
	protected void DIAGNOSTICS() {
		// currentLine is the block's first body line, set by MethodStartLine.eval before this
		// call.
		Line start = currentLine;
		List<ABDiagnostic> problems = new ArrayList<ABDiagnostic>();
		for (ABDiagnosticRoot root : diagnosticRoots) {
			addProblems(root, problems);
		}
		for (ABDiagnostic d : problems) {
			diagnostic = d;
			// Rewinding before each pass lets the same body print again; with no problems the body
			// is never printed.
			currentLine = start;
			printTemplate();
		}
		diagnostic = null;
	}

	private void addProblems(Diagnostic parent, List<ABDiagnostic> problems) {
		for (Diagnostic d : parent.getChildren()) {
			// Roots and OK children are left out of the report, but their children are still
			// searched.
			if (d instanceof ABDiagnostic && !(d instanceof ABDiagnosticRoot) && d.getSeverity() != Diagnostic.OK) {
				problems.add((ABDiagnostic) d);
			}
			addProblems(d, problems);
		}
	}

	protected IResource getResource() {
		if (diagnostic instanceof IResourceDiagnostic) {
			Collection<? extends IResource> marked = ((IResourceDiagnostic) diagnostic).getResourcesToMark();
			// Only the first resource to mark is reported.
			return marked == null || marked.isEmpty() ? null : marked.iterator().next();
		}
		// Otherwise the first data item is used when it is a resource.
		Object target = diagnostic.getData().isEmpty() ? null : diagnostic.getData().get(0);
		return target instanceof IResource ? (IResource) target : null;
	}

	protected String PROJECT() {
		IResource res = getResource();
		return csv(PROJECT_NAME(res == null ? null : res.getProject()));
	}

	protected String RESOURCE() {
		IResource res = getResource();
		return csv(res == null ? null : res.getFullPath().toString());
	}

	protected String ELEMENT() {
		return csv(diagnostic.getTargetLabel());
	}

	protected String SEVERITY() {
		// Anything neither error nor warning, such as cancel, prints as Info.
		return csv(diagnostic.isError() ? "Error" : diagnostic.isWarning() ? "Warning" : "Info"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected String RULE() {
		return csv(diagnostic.getConstraintId());
	}

	protected String MESSAGE() {
		return csv(diagnostic.getMessage());
	}

	/**
	 * @return the text as a quoted CSV field, empty for null
	 */
	protected String csv(String text) {
		// Quotes are doubled, e.g. He said "hi" becomes "He said ""hi""", and null gives an empty
		// unquoted field.
		return text == null ? "" : "\"" + text.replace("\"", "\"\"") + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
