/*
 * Wizard page that collects a workspace folder, a file name with an allowed suffix and an optional
 * outside location the new file is linked to. Every edit of the name, folder or location, and
 * every folder choice, reruns validatePage, which sets the page message and completeness. The
 * chosen folder lives in currentSelectedContainer, set by the folder dialog or by
 * setCurrentProject. getFilename appends the static extension, which validatePage updates to the
 * last matched suffix. The message, extension, allowed suffixes and last browsed directory are
 * static and shared by all instances.
 */
package com.calveria.ab.common.ui.wizards;

import java.io.File;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class FirstPageNewFile extends WizardPage {
	//widgets
	private Text fileNamefld;
	private Text folderfld;

	private Button defaultLocationCheckBox;
	protected boolean defaultLocation;

	private Text fileLocationName;
	
	private Button browseLocationButton;
	
	//data	
	protected String fileLocation;
	
	/**
	 * Shown as the information message when the page is created, when a project is set and
	 * whenever the page is valid.
	 */
	public static String message = "Create a new AUTOSAR file";
	/**
	 * Suffix that getFilename appends when the typed name lacks it. validatePage overwrites it
	 * with the suffix the name ends with, and because the field is static the new value carries
	 * over to later names and pages.
	 */
	public static String extension = ".arxml";
	public static String[] allowedExtensions = { ".arxml", ".xml", ".autosar", ".epd", ".epc" ,".bmd"};
	/**
	 * Remembers the directory of the last browse across instances, so the next directory dialog
	 * starts there.
	 */
	public static File lastVisitedDirectory = null;
	
	
	public FirstPageNewFile(String pageName) {
		super(pageName);
	}

	/**
	 * 
	 * @param pageName
	 * @param title
	 * @param titleImage
	 */
	public FirstPageNewFile(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {
		// main composite containing all the components
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 12;
		composite.setLayout(layout);

		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
	
		//Folder name
		Label folderlbl = new Label(composite, SWT.NONE);
		GridData data1 = new GridData();
		data1.horizontalAlignment = GridData.FILL;
		folderlbl.setLayoutData(data1);
		folderlbl.setText("Folder: ");

		// Read-only, so the folder changes only through selectFolder or setCurrentProject.
		folderfld = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData data2 = new GridData();
		data2.horizontalAlignment = GridData.FILL;
		data2.grabExcessHorizontalSpace = true;
		folderfld.setLayoutData(data2);
		folderfld.setText(".");
		// The validator is attached after the initial text is set, so setting it does not run
		// validatePage while fileNamefld, which validatePage reads, is still null.
		folderfld.addModifyListener(validator);

		Button selectFolder = new Button(composite, SWT.NONE);
		selectFolder.setText("select folder...");
		selectFolder.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
				selectFolder();
			}
		});

		// File name
		Label fileNamelbl = new Label(composite, SWT.NONE);
		GridData data3 = new GridData();
		data3.horizontalAlignment = GridData.FILL;
		fileNamelbl.setLayoutData(data3);
		fileNamelbl.setText("File name: ");

		fileNamefld = new Text(composite, SWT.BORDER);
		GridData data4 = new GridData();
		data4.horizontalAlignment = GridData.FILL;
		data4.grabExcessHorizontalSpace = true;
		fileNamefld.setLayoutData(data4);
		fileNamefld.addModifyListener(validator);
		
		//file location
		Group groupFileLocation = new Group(composite, SWT.NONE);
		groupFileLocation.setText("File location");
		GridData data5 = new GridData();
		data5.horizontalAlignment = GridData.FILL;
		data5.grabExcessHorizontalSpace = true;
		data5.horizontalSpan = 3;
		groupFileLocation.setLayoutData(data5);
		
		GridLayout layout1 = new GridLayout(3,false);
		layout1.verticalSpacing = 12;
		groupFileLocation.setLayout(layout1);
		
		defaultLocationCheckBox = new Button(groupFileLocation, SWT.CHECK);
		GridData data6 = new GridData();
		data6.horizontalAlignment = GridData.FILL;
		data6.grabExcessHorizontalSpace = true;
		data6.horizontalSpan = 3;
		defaultLocationCheckBox.setLayoutData(data6);
		defaultLocationCheckBox.setText("Default");
		// The default location starts selected, so the location field and the Browse button start
		// disabled.
		defaultLocationCheckBox.setSelection(true);
		defaultLocationCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				defaultLocation = defaultLocationCheckBox.getSelection();
				if (defaultLocation) {
					fileLocationName.setEnabled(false);
					setDefaultLocation();
					browseLocationButton.setEnabled(false);
				} else {
					fileLocationName.setEnabled(true);
					// Unchecking also starts with an empty location. It stays "not linked" until a
					// directory is browsed or typed.
					fileLocationName.setText("");
					fileLocation="";
					browseLocationButton.setEnabled(true);
				}
			}
		});
		
		fileLocationName = new Text(groupFileLocation, SWT.BORDER);
		GridData data7 = new GridData();
		data7.horizontalAlignment = GridData.FILL;
		data7.grabExcessHorizontalSpace = true;
		data7.horizontalSpan = 1;
		fileLocationName.setLayoutData(data7);
		// A typed or browsed location becomes the location the file is linked to.
		fileLocationName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Keeps fileLocation equal to the field text; a non-empty value makes validatePage
				// apply the linked-file rule.
				fileLocation = fileLocationName.getText();
				setPageComplete(validatePage());
			}
		});
		// Starts with an empty location, which validatePage treats as a file that is not linked.
		setDefaultLocation();
		fileLocationName.setEnabled(false);
		
		
		
		browseLocationButton = new Button(groupFileLocation, SWT.NO_FOCUS);
		browseLocationButton.setText("Browse...");
		GridData data8 = new GridData();
		data8.horizontalSpan = 1;
		data8.horizontalAlignment = GridData.FILL;
		browseLocationButton.setLayoutData(data8);
		browseLocationButton.setEnabled(false);
		browseLocationButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setFileLocation();
			}
		});
		
		
		
		setPageComplete(validatePage());
		
		setControl(composite);
		// A container passed to setCurrentProject before the controls existed is shown now;
		// changing the text also reruns validation.
		if (currentSelectedContainer!= null) {
			folderfld.setText(currentSelectedContainer.getFullPath().toPortableString());
		}
		// Replaces the error message left by the initial validation with the information message,
		// while the page stays incomplete.
		setMessage(message, IMessageProvider.INFORMATION);
	}

	protected void setFileLocation() {

		DirectoryDialog chooseFileLocation = new DirectoryDialog(getShell(), SWT.SAVE);

		if (lastVisitedDirectory != null) {
			chooseFileLocation.setFilterPath(lastVisitedDirectory.getPath());
		}
		
		// open returns null when the dialog is cancelled, leaving the location and the remembered
		// directory unchanged.
		String path = chooseFileLocation.open();

		if (path != null) {
			String dir = chooseFileLocation.getFilterPath();
			lastVisitedDirectory = new File(dir);
			// Changing the text also fires the location listener, which revalidates the page.
			fileLocationName.setText(path);
			fileLocation=path;
		}
	}

	protected void setDefaultLocation() {
		// An empty location means the file is not linked to an outside directory.
		fileLocation="";
		fileLocationName.setText(fileLocation);
	}

	// Validates the inputed data when text modified
	protected ModifyListener validator = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * Runs its checks in order: file name set, suffix allowed when the name has a dot, folder set,
	 * file not already present, and a linked file only directly in a project. The first failure
	 * sets an error message and returns false.
	 */
	private boolean validatePage() {

		String filename = fileNamefld.getText();
		if ("".equals(filename)) {
			setMessage("File name must be set", IMessageProvider.ERROR);
			return false;
		}
		// Example: 'model' passes and later becomes model plus the current extension; 'model.xml'
		// sets extension to .xml; 'model.txt' and 'my.model' fail because they contain a dot but
		// end with no allowed suffix.
		if (filename.indexOf(".") >= 0) {
			boolean goodExtension = false;
			for (String element : allowedExtensions) {
				if (filename.endsWith(element)) {
					goodExtension = true;
					extension = element;
					break;
				}
			}
			if (!goodExtension) {
				String message = "The file name must have one of these suffixes (";
				for (String element : allowedExtensions) {
					message = message + element + " ";
				}
				message = message + ")";
				setMessage(message, IMessageProvider.ERROR);
				return false;
			}
		}
		IContainer container = getResourceContainer();
		if (container == null) {
			setMessage("Folder must be set", IMessageProvider.ERROR);
			return false;
		}
		// Uses getFilename, so the existence check covers the name with the suffix appended.
		IFile file = container.getFile(new Path(getFilename()));
		if (file.exists()) {
		setMessage("The file " + getFilename() + " already exist in " + container.getName() + ".", IMessageProvider.ERROR);
		return false;
		}
		
		//File not linked under the project
		if(! ("".equals(fileLocation)) ) {
			// Reached only for a non-empty location: a linked file is accepted only when the
			// selected container is a project, not a folder.
			if (container.getType() != IResource.PROJECT) {
				setMessage("The linked file must be under the project", IMessageProvider.ERROR);
				return false;
			}
		}
		
		setMessage(message, IMessageProvider.INFORMATION);
		return true;
	}

	private IContainer currentSelectedContainer;

	public IContainer getResourceContainer() {
		return currentSelectedContainer;
	}
	/**
	 * Select the folder that will contain the new file
	 */
	protected void selectFolder() {
		ElementTreeSelectionDialog resourceSelectionDialog = new ElementTreeSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider(), new WorkbenchContentProvider());
		resourceSelectionDialog.setAllowMultiple(false);
		resourceSelectionDialog.setTitle("Folder Selection");
		resourceSelectionDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
		resourceSelectionDialog.setInitialSelections(new Object[]{getResourceContainer()});

		resourceSelectionDialog.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// Only containers are shown, so the user can pick projects and folders but not
				// files.
				return (element instanceof IContainer) ;
			}
		});

		resourceSelectionDialog.open();		
		// On cancel the folder stays unchanged, but the page is still revalidated below.
		if(resourceSelectionDialog.getReturnCode() == Window.OK) {
			Object[] selections = resourceSelectionDialog.getResult();
			if (selections[0] instanceof IContainer) {
				IContainer container = (IContainer)selections[0];
				folderfld.setText(container.getFullPath().toPortableString());
				currentSelectedContainer = container;
			}
		}
		setPageComplete(validatePage());
	}

	public String getFilename() {
		String filename = fileNamefld.getText();
		// Example with extension .arxml: 'model' gives model.arxml, and 'model.arxml' is returned
		// as it is.
		if (filename.endsWith(extension)) {
			return filename;
		} else {
			return filename + extension;
		}
	}

	/**
	 * May be called before createControl; in that case only the container is stored, and
	 * createControl shows its path later.
	 */
	public void setCurrentProject(IContainer folder) {
		currentSelectedContainer = folder;
		if (folderfld != null) {		
			folderfld.setText(folder.getFullPath().toPortableString());
		}
		setMessage(message, IMessageProvider.INFORMATION);
	}

	public String getFileLocation() {
		return fileLocation;
	}

	/**
	 * Only stores the value; the location text field and the page state are not updated.
	 */
	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}


}
