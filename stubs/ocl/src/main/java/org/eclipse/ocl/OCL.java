/*
 * Stand-in for Eclipse OCL (org.eclipse.ocl, not served by Maven Central): the OCL facade with the
 * members the first commit calls. There is no OCL parser or evaluator behind it: every query fails
 * to parse with a ParserException, which the callers log and treat as no result.
 */
package org.eclipse.ocl;

import org.eclipse.ocl.expressions.OCLExpression;
import org.eclipse.ocl.helper.OCLHelper;

public class OCL<PK, C, O, P, EL, PM, S, COA, SSA, CT, CLS, E> {

	/** @return a helper that parses queries in a context classifier. */
	public OCLHelper<C, O, P, CT> createOCLHelper() {
		return new OCLHelper<C, O, P, CT>() {
			private C context;

			public void setContext(C context) {
				this.context = context;
			}

			public OCLExpression<C> createQuery(String expression) throws ParserException {
				// Always throws, unlike Eclipse OCL's helper, which parses the query against the
				// context classifier.
				throw new ParserException("OCL is not available: cannot parse \"" + expression + "\" in the context of " + context);
			}
		};
	}

	/** Evaluates a parsed query on the context object (never reached: no query parses). */
	public Object evaluate(Object context, OCLExpression<C> expression) {
		throw new UnsupportedOperationException("OCL is not available");
	}
}
