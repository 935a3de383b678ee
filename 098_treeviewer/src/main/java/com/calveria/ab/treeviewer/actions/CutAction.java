/*
 * Cut variant of the shared copy/cut action; it differs from copy only in label, tooltip and ID.
 * Paste validation checks for this class, so a paste after a cut is validated as a move rather
 * than a copy.
 */
package com.calveria.ab.treeviewer.actions;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CutAction extends AbstractCopyCutAction {

	/** Logger for this class */
	protected static Log log= LogFactory.getLog(CutAction.class);
		
	public static final String ID = "com.calveria.ab.treeviewer.CutAction";
	
	/**
	 * Creates a new <code>CutAction</code>.
	 */
	public CutAction(PasteAction pasteAction, PasteResourceAction pasteResourceAction) {
		super("Cut");
		setToolTipText("Cut to clipboard");
		setId(ID);
		this.pasteAction = pasteAction;
		this.pasteResourceAction = pasteResourceAction;
	}
	
}
