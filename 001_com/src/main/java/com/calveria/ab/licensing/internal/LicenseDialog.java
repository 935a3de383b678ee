/*
 * Builds a dialog view that shows a message and the licence directory in a read-only field. The
 * "Change..." button opens a native file dialog, and its first selected entry replaces the field
 * text. OK copies the field into dirName and closes; Cancel closes and leaves dirName as it was at
 * construction. Callers read getDirName after the dialog closes; main runs the dialog on its own
 * and logs the result.
 */
package com.calveria.ab.licensing.internal;

import java.io.File;

import mad.core.Logger;
import mad.core.actions.defaultImpl.Action;
import mad.core.ui.style.Style;
import mad.core.ui.widget.ICloseListener;
import mad.core.ui.widget.IView;
import mad.core.ui.widget.defaultImpl.Button;
import mad.core.ui.widget.defaultImpl.Label;
import mad.core.ui.widget.defaultImpl.POM;
import mad.core.ui.widget.defaultImpl.SimpleView;
import mad.core.ui.widget.defaultImpl.Spacer;
import mad.core.ui.widget.defaultImpl.Text;
import mad.core.ui.widget.nativeDialog.NativeFileDialog;
import mad.engine.ui.swt.widget.XView;

import org.eclipse.swt.widgets.Display;

public class LicenseDialog extends SimpleView {

	private Text dirNameTxt;

    /**
     * Changes only through refreshModel, so it keeps the constructor value until OK is pressed.
     */
    private String dirName;
    
    private String message;

	public LicenseDialog(String licenseDir, String message) {
		this(new POM(), licenseDir, message);
	}

	public LicenseDialog(POM pom, String dirName, String message) {
		super(pom, "LicenseDialog", new Style(10));
		setTitle("Northwind Licences");
		this.dirName = dirName;
		this.message = message;
		initializeWidget();
		getStyle().setMainCategory("dialog");
		getStyle().setWidth(400);
		getStyle().setHeight(500);
	}

	private void initializeWidget() {

		add(new Label("messagelbl", message, new Style(10)
					.setSpan(true)));

        // spacer
        add(new Spacer(new Style(10).setMainCategory("separator")));

		add(new Label("dirlbl", "Licences directory:",  new Style(10)));

		// Not editable, so openDirDialog is the only way to change the shown path.
		dirNameTxt = new Text("dirtxt", new Style(7)
				.setEditable(false)
		);
		dirNameTxt.setValue(dirName);

		add(dirNameTxt);

		final Button browseDir = new Button("browsedirbtn", "Change...", 
				new Style(3));
		browseDir.setAction(new Action() {

			public void run() {
				openDirDialog();
			}
		});

		add(browseDir);

		// separator
		add(new Spacer(new Style(10).setMainCategory("separator")));

		// blank line
		add(new Spacer(new Style(4)));

		final Button okButton = new Button("okBtn", "Ok",
				new Style(3));
		okButton.setAction(new Action() {

			// refreshModel runs before close so that close listeners read the new value through
			// getDirName.
			public void run() {
				refreshModel();
				close();
			}
		});

		add(okButton);
		
		final Button cancelButton = new Button("cancelBtn", "Cancel",
				new Style(3));
		cancelButton.setAction(new Action() {

			public void run() {
				close();
			}
		});

		add(cancelButton);
	}

	/**
	 * Copies the shown path into dirName; the Ok button calls it before closing.
	 */
	public void refreshModel() {
		dirName = dirNameTxt.getValue();
	}
	
	public String getDirName()
	{
		return dirName;
	}

	protected void openDirDialog() {

		// Starts the native dialog at the path currently shown in the field.
		final NativeFileDialog fileDialog = new NativeFileDialog(
				this,
				new File(dirNameTxt.getValue()),
				0);

		fileDialog.addCloseListener(
				new ICloseListener() {

					public void hasClosed(IView v) {

						// A cancelled dialog or an empty selection leaves the field as it is.
						if (fileDialog.isOK()) {

							File[] files = fileDialog.getSelectedFiles();

							if (files.length > 0) {

								dirNameTxt.setValue(files[0].toString());
								dirNameTxt.render();
							}
						}
					}
				});

		fileDialog.open();
	}
	
	/**
	 * Shows the dialog with root "/" on the default display, blocks until it is disposed, then
	 * logs the resulting directory.
	 */
	public static void main(String[] args){
		LicenseDialog d = new LicenseDialog("/","Hello");
	
		IView view =  new XView(d);
		
		((XView)view).createControl(null);
		d.render();
		Display disp = Display.getDefault();
		while (!((XView)view).getSWTControl().isDisposed()) {
			 if (!disp.readAndDispatch())
                            // If there are no events then sleep.
                            disp.sleep();
		}
		disp.dispose();
		Logger.info(d.getDirName());
			
	}
}
