/*
 * Copy variant of the shared copy/cut action: it sets the label, tooltip and ID, and keeps the two
 * paste actions that run() tells which action filled the clipboard.
 */
package com.calveria.ab.treeviewer.actions;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CopyAction extends AbstractCopyCutAction {

	/** Logger for this class */
	protected static Log log= LogFactory.getLog(CopyAction.class);
		
	public static final String ID = "com.calveria.ab.treeviewer.CopyAction";
	
	/**
	 * Creates a new <code>CopyAction</code>.
	 */
	public CopyAction(PasteAction pasteAction, PasteResourceAction pasteResourceAction) {
		super("Copy");
		setToolTipText("Copy to clipboard");
		setId(ID);
		this.pasteAction = pasteAction;
		this.pasteResourceAction = pasteResourceAction;
	}
	
}
