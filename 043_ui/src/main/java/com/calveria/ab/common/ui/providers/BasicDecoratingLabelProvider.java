/*
 * Pairs a BasicLabelProvider with a BasicLabelDecorator, so the viewer shows the provider's labels
 * with the decorator's overlays.
 */
package com.calveria.ab.common.ui.providers;

import org.eclipse.jface.viewers.DecoratingLabelProvider;

/**
 * Base Label decorator provider class
 *
 */
public class BasicDecoratingLabelProvider extends DecoratingLabelProvider {

	public BasicDecoratingLabelProvider(BasicLabelProvider labelProvider, BasicLabelDecorator labelDecorator) {
		super(labelProvider, labelDecorator);
	}

}
