/*
 * Exposes workbench user-interface actions to templates: logging through Activator, message boxes
 * through Util, opening a file in an editor, setting the task name on the script's progress
 * monitor, and file or directory choosers. The message methods return their input so a call can
 * also be used inline in template output. The dialog methods run on the SWT display thread through
 * syncExec, which blocks the caller until the dialog closes, and pass the choice back through a
 * one-element array.
 */
package com.calveria.ab.ccg.services;

import com.calveria.ab.ccg.Util;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.ccg.template.Template;

import fr.obeo.acceleo.gen.template.eval.ENode;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class UiServices {

  public String logAsError(ENode parent, String msg) {
    
    Activator.logAsError(msg);
    return msg;
  }
  
  public String logAsWarning(ENode parent, String msg) {
    
    Activator.logAsWarning(msg);
    return msg;
  }
  
  public String logAsInfo(ENode parent, String msg) {
    
    Activator.logAsInfo(msg);
    return msg;
  }
  
  public String error(ENode parent, String msg) {
    
    Util.error(msg);
    return msg;
  }
  
  public String warning(ENode parent, String msg) {
    
    Util.warning(msg);
    return msg;
  }
  
  public String information(ENode parent, String msg) {
    
    Util.info(msg);
    return msg;
  }
  
  public void openEditFile (ENode parent, String filename) {
    
    IFile file;
    // Tries the path with any leading separator removed first, then the path as given if that
    // finds no accessible workspace file.
    file = ResourcesPlugin.getWorkspace().getRoot()
        .getFileForLocation(Path.fromOSString(filename).makeRelative());
    if (file == null || !file.isAccessible()) {
      file = ResourcesPlugin.getWorkspace().getRoot()
          .getFileForLocation(Path.fromOSString(filename));
    }
    if (file != null) {
      if (file.isAccessible()) {
        try {
          IDE.getEditorDescriptor(file, true);
          // Opens the file in the active page and saves the editor at once; a successful open ends
          // the method.
          IEditorPart edit = IDE.openEditor(
              PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), 
              file, true);
          if (edit != null) {
            edit.doSave(null);
          }
          return;
        } catch (PartInitException e) {
          // An editor failure falls through to the system call below, just as a file outside the
          // workspace does.
          Activator.logAsError(e);
        }
      } else {
        Activator.logAsWarning("File \"" + filename + "\" is not accessible");
      }
    }
    // Reached when the file is not in the workspace, is inaccessible or could not be opened in an
    // editor; the name is then handed to FileServices.i_system.
    FileServices.i_system(parent, filename, false, false);
  }

  public void setProgressInformation(ENode current, String task) {
    
    File file = current.getContainerTemplateElement().getScript().getFile();
    // Same lookup by script file as MiscServices.cancel; without a registered monitor the task
    // name is dropped.
    IProgressMonitor pm = Template.getProgressMonitor(file);
    if (pm != null)
      pm.setTaskName(task);
  }
  
  public String askOpenFile(ENode current, final String text, final String defaultFile) {
    
    // The array lets the runnable, which runs on the UI thread, hand back its result; it stays
    // null when the dialog is cancelled.
    final String[] result = new String[1];
    Runnable runnable = new Runnable() {

      public void run() {
        FileDialog fileDialog = new FileDialog (new Shell(), SWT.OPEN);
        fileDialog.setText(text);
        // A default path is split into its directory, used as the starting folder, and its file
        // name, prefilled in the dialog.
        if (defaultFile != null && defaultFile.isEmpty() == false) {
          File f = new File(defaultFile);
          fileDialog.setFilterPath(f.getParent());
          fileDialog.setFileName(f.getName());
        }
        result[0] = fileDialog.open();
      }
    };
    
    Display.getDefault().syncExec(runnable);
    
    return result[0];
  }

  public String askSaveFile(ENode current, final String text, final String defaultFile) {
    
    final String[] result = new String[1];
    Runnable runnable = new Runnable() {

      public void run() {
        // Same steps as askOpenFile, but the dialog is in save mode.
        FileDialog fileDialog = new FileDialog (new Shell(), SWT.SAVE);
        fileDialog.setText(text);
        if (defaultFile != null && defaultFile.isEmpty() == false) {
          File f = new File(defaultFile);
          fileDialog.setFilterPath(f.getParent());
          fileDialog.setFileName(f.getName());
        }
        result[0] = fileDialog.open();
      }
    };
    
    Display.getDefault().syncExec(runnable);
    
    return result[0];
  }

  public String askDir(ENode current, final String text, final String defaultDir) {
    
    final String[] result = new String[1];
    Runnable runnable = new Runnable() {

      public void run() {
        DirectoryDialog directoryDialog = new DirectoryDialog(new Shell()); 
        directoryDialog.setMessage(text);
        if (defaultDir != null && defaultDir.isEmpty() == false) {
          // The starting directory is set only when a non-empty default is given.
          directoryDialog.setFilterPath(defaultDir);
        }
        result[0] = directoryDialog.open();
      }
    };
    
    Display.getDefault().syncExec(runnable);
    
    return result[0];
  }
  
}
