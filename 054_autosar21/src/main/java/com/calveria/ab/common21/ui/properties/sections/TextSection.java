package com.calveria.ab.common21.ui.properties.sections;

/**
 * The text section of the 2.1 Properties view, found first by {@code SectionAndBindingFactory}
 * in this bundle's own sections package (the 2.0 and 3.x property packages hold theirs).
 */
public class TextSection extends com.calveria.eclipse.ui.views.properties.tabbed.sections.TextSection {

}
