/*
 * Helpers for an Eclipse plugin that generates code from AUTOSAR models with Acceleo template
 * projects. They cover EMF naming, lookup and XML saving, line-based and buffered text file I/O,
 * and workspace-aware creation, writing and deletion of files and folders. They also cover modal
 * dialogs and editor selection run on the display thread, and checks and setup of project natures
 * and classpaths. IOFile holds its text in memory and writes it on close only when it differs from
 * the disk copy, going through the workspace API when the path lies inside the workspace. The
 * static removeListeners map is filled by disableBrokenWorkspaceListeners and must be emptied by a
 * later enableBrokenWorkspaceListeners call, which re-registers each listener with its recorded
 * event mask.
 */
package com.calveria.ab.ccg;

import autosar20.util.Autosar20ReleaseDescriptor;

import autosar21.util.Autosar21ReleaseDescriptor;

import autosar3x.util.Autosar3xReleaseDescriptor;

import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.internal.Activator;
import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.commons.treeviewer.decorator.ResourceChangeListener;

import fr.obeo.acceleo.gen.ui.editors.template.AcceleoTemplateEditor;
import fr.obeo.acceleo.gen.ui.natures.AcceleoGenNature;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.internal.syncing.WorkspaceSynchronizerComplement;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.internal.events.NotificationManager;
import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISaveableFilter;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/** misc generic utilities. Most of them are specific to the plugin */
public class Util
{
    /** Returns the AUTOSAR element's fully qualified path name without using proxy resolving. */
    public static String getAbsoluteQualifiedName(EObject o, GCEAccessor accessor)
    {
        // A null element gives the literal text "null", and a proxy gives its URI path with "
        // (unresolved)" appended, so nothing here ever triggers proxy resolution.
        if(o==null) return "null";
        if(o.eIsProxy()){
            String s = EcoreUtil.getURI(o).path();
            return s+" (unresolved)";
        }        
        // Walks up the containment chain from the element to its root, prepending "/shortname" for
        // each ancestor the accessor reports as identifiable; other containers add nothing.
        // Example: package "P" holding component "C" gives "/P/C".
        StringBuffer sb = new StringBuffer("");
        while (o != null) {
            if(accessor.isIdentifiable(o)) {
                sb.insert(0, accessor.getShortname(o));
                sb.insert(0, '/');
            }
            o = o.eContainer();
        }
        return sb.toString();
    }

    
    /** reads a text file one line at a time */
    public static abstract class LineProcessor
    {
        /**
         * Return false to stop reading; processFile then stops and returns false.
         */
        public abstract boolean processLine(String line);
        /**
         * Returns false when the file is not accessible, when processLine returns false, or when
         * reading throws (the exception is logged). Lines are decoded with the platform default
         * charset, since the InputStreamReader gets no charset.
         */
        public boolean processFile(IFile file)
        {
            boolean res = file.isAccessible();
            if (res) {
                BufferedReader rd=null;
                try {
                    rd = new BufferedReader(new InputStreamReader(file.getContents()));
                    String line;

                    // readLine runs before res is tested, so after processLine returns false one
                    // more line is read but never processed.
                    while ((line = rd.readLine()) != null && res)
                        res = processLine(line);
                } catch (Exception e) {
                    res = false;
                    Activator.logAsError(e);
                } finally {
                    // The reader is closed in finally on both success and failure; a close failure
                    // is only logged.
                    if(rd!=null) try {
                        rd.close();
                    } catch (IOException e) {
                        Activator.logAsError(e);
                    }
                }
            }
            return res;
        }
    }


    /** File writer/reader with character and EOL translation support */
    public static class IOFile
    {
        /**
         * Null for buffer-only streams from openbuff; close then returns the content instead of
         * writing it.
         */
        private File filename=null;
        /**
         * Output buffer; null for streams opened with fopenr and after close, which makes put
         * throw.
         */
        private StringBuffer sb=null;
        /**
         * Per-character replacement table indexed by char value; null until setTranslation is
         * first called.
         */
        private String[] translate=null;


        /**
         * Copies in 4096-byte chunks until read returns -1, then closes both streams; if read or
         * write throws, neither stream is closed here.
         */
        public static void copy(InputStream fr, OutputStream fw) throws IOException
        {
            byte buf[] = new byte[4096];
            for(;;) {
                int len = fr.read(buf);
                if(len<0) break;
                fw.write(buf, 0, len);
            }
            fr.close();
            fw.close();
        }


        /**
         * Cheap first test compares the file's byte length with the content's char count; only
         * when they match is the file read char by char with the default charset. An early return
         * inside the loop still runs the finally block that closes the reader.
         */
        private static boolean equals(File f, String content)
        {
            boolean ret=true;
            int len = content.length();
            if(f.length()!=len) return false;
            BufferedReader rd=null;
            try {
                rd = new BufferedReader(new java.io.FileReader(f));
                for(int i=0; i<len; i++) {
                    int c=rd.read();
                    if(c<0 || (char)c != content.charAt(i)) return false;
                }
            } catch (IOException e) {
                Activator.logAsError(e);
                ret=false;
            } finally {
                if(rd!=null) try {
                    rd.close();
                } catch (IOException e) {
                    Activator.logAsError(e);
                }
            }
            return ret;
        }


        /**
         * Private so that instances come only from the fopenw, fopena, openbuff and fopenr
         * factories.
         */
        private IOFile() { }

        /**
         * Starts with an empty buffer and touches nothing on disk until close.
         */
        public static IOFile fopenw(String filename)
        {
            IOFile f = new IOFile();
            f.filename=new File(filename);
            f.sb=new StringBuffer();
            return f;
        }

        /** existing file content will be kept and appended to */
        public static IOFile fopena(String filename)
        {
            // The existing content is loaded now; a missing file makes filecontent log the error
            // and return "", so appending starts from empty.
            IOFile f = new IOFile();
            f.filename=new File(filename);
            f.sb=new StringBuffer();
            f.sb.append(filecontent(filename));
            return f;
        }

        /** file content will be ignored, use this stream for building a content
         *  to be use for comparison or other odd uses.
         */
        public static IOFile openbuff()
        {
            // No filename is set, so close returns the built text and writes nothing.
            IOFile f = new IOFile();
            f.sb=new StringBuffer();
            return f;
        }

        /**
         * Non-null only for streams from fopenr; nextToken uses it to tell a read stream from a
         * write stream.
         */
        private List<String> tokens=null;

        /** Fetch the whole file as a String */
        public static String filecontent(String filename)
        {
            // Reads one char at a time with the default charset; on IOException the error is
            // logged and whatever was read so far is returned, which is "" for a missing file.
            StringBuffer sb = new StringBuffer();
            BufferedReader rd=null;
            try {
                rd = new BufferedReader(new FileReader(filename));
                for(;;) {
                    int c=rd.read();
                    if(c<0) break;
                    else sb.append((char)c);
                }
            } catch (IOException e) {
                Activator.logAsError(e);
            } finally {
                if(rd!=null) try {
                    rd.close();
                } catch (IOException e) {
                    Activator.logAsError(e);
                }
            }
            return sb.toString();
        }


        /**
         * The whole file is split on the separator regex up front; sb stays null, so put on this
         * stream throws. Example: content "a,b,,c," with "," gives tokens "a", "b", "", "c",
         * because Pattern.split drops trailing empty strings.
         */
        public static IOFile fopenr(String filename, String regex_sep)
        {
            IOFile f = new IOFile();
            f.tokens=new LinkedList<String>();
            Pattern p = Pattern.compile(regex_sep);
            String[] toks = p.split(filecontent(filename));
            for(int i=0; i<toks.length;)
                f.tokens.add(toks[i++]);
            return f;
        }


        /**
         * Tokens come back in file order and are removed from the head of the LinkedList; null
         * means all tokens were consumed.
         */
        public String nextToken()
        {
            if(tokens==null) throw new RuntimeException("File is writeonly");
            return tokens.isEmpty()?null:tokens.remove(0);
        }


        /** Close (often write) the file */
        public String close()
        {
            // Result codes: "id" when nothing is written (unchanged content or already closed),
            // "new" for a file that did not exist, "chg" for changed content; a buffer-only stream
            // returns its text.
            String ret="id";
            if( sb==null ) return ret;
            String content=sb.toString();
            // Clearing the buffer makes a second close return "id" and makes any later put throw.
            sb=null;
            if( filename==null ) return content;
            // The file is compared only when it exists, so a new file is never read.
            if( !filename.exists() ) ret="new"; 
            else if( !equals(filename, content) ) ret="chg";

            if(!ret.equals("id")) try {
                // Maps the OS path to a workspace file so the write goes through the resources API
                // and uses that file's charset; null means the path is outside the workspace.
                IFile loc = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(Path.fromOSString(filename.getAbsolutePath()).makeRelative());
                if(loc!=null) {
                    // Parent folders are created first, since IFile.create fails when its parent
                    // container is missing.
                    Util.mkdirs(loc.getParent());
                    // force=true writes even if the workspace copy is out of sync with disk;
                    // keepHistory=true records the previous content in local history.
                    if(loc.exists())
                        loc.setContents(new ByteArrayInputStream(content.getBytes(loc.getCharset())), 
                                        true, true, null);
                    else
                        loc.create(new ByteArrayInputStream(content.getBytes(loc.getCharset())), true, null);
                } else {
                    // file is outside the eclipse/workspace hierarchy
                    String parent = filename.getParent();
                    // Outside the workspace the text is written with java.io and the platform
                    // default encoding, after creating the parent directories.
                    if(parent!=null) Util.mkdirs(parent);
                    FileWriter wr = new FileWriter(filename);
                    wr.write(content);
                    wr.close();
                }
            } catch (IOException ex) {
                // Write failures are only logged; the returned code still says "new" or "chg".
                Activator.logAsError(ex);
            } catch (CoreException ex) {
                Activator.logAsError(ex);
            }
            return ret;
        }


        /**
         * Null means no replacement: either no table exists yet or this char has no entry.
         */
        private String getTr(char c)
        {
            if( translate==null || translate[c]==null) return null;
            else return translate[c];
        }

        /**
         * Never null: an untranslated char comes back as a one-character string.
         */
        public String getTranslation(char c)
        {
            String s = getTr(c);
            return s==null?new String(new char[] {c}):s;
        }

        public void setTranslation(char c, String str)
        {
            // The table is allocated on first use and indexed directly by the char's numeric
            // value.
            if(translate==null) translate=new String[65535];
            translate[c]=str;
        }

        /**
         * Set after a '\n' is written so that the prefix and indentation are emitted just before
         * the next char; text ending in a newline gets no trailing indentation.
         */
        boolean newline=false;

        public IOFile put(char c)
        {
            if(sb==null) throw new RuntimeException("This stream is not writable");
            if(newline) {
                newline=false;
                // The flag is cleared before this recursive put, so writing the prefix cannot
                // trigger another prefix; the prefix also goes through translation.
                if(prefix!=null) put(prefix);
                // Example: with indent 2 and prefix "// ", put("a\nb") writes "a\n// \t\tb".
                for(int i=0; i<indent; i++) put('\t');
            }
            // The raw char is tested before translation, so a '\n' that feol turns into "\r\n"
            // still triggers indentation on the next line.
            if(c=='\n') newline=true;
            String s=getTr(c);
            if(s==null) sb.append(c);
            else sb.append(s);
            return this;
        }

        private int indent=0;
        public int indent() { return indent; }
        public IOFile indent(int n) { indent=n; return this; }

        private String prefix=null;
        public String prefix() { return prefix; }
        /**
         * An empty prefix is stored as null so put skips it; a null argument throws
         * NullPointerException on length().
         */
        public void prefix(String pfx) { prefix=pfx.length()>0?pfx:null; }


        /**
         * Default mode 4 leaves line ends as written.
         */
        private int eolconv=4;

        /** EOL convertion: 1 writes CRLF, 2 LF, 3 CR, 4 leaves line ends untouched */
        public void feol(int n)
        {
            // Values outside 1 to 4 return early, leaving both the mode and any existing '\n'
            // translation unchanged.
            switch(n) {
            case 4:
            case 2:
            case 1:
            case 3:
                eolconv=n;
                break;
            default:
                return;
            }
            // Mode 4 keeps tr null, which removes any '\n' translation set earlier. Only '\n' is
            // mapped, so a '\r' already in the text passes through; in mode 1, "x\r\ny" becomes
            // "x\r\r\ny".
            String tr = null;
            if( n==1 ) tr="\r\n"; else
            if( n==2 ) tr="\n"; else
            if( n==3 ) tr="\r";
            setTranslation('\n', tr);
        }
        public int feol() { return eolconv; }

        public IOFile put(String s)
        {
            // Every char goes through put(char), so translation, prefix and indentation apply to
            // string output as well.
            int l = s.length();
            for(int i=0; i<l; i++) put(s.charAt(i));
            return this;
        }

    }


    /** extract all the text in the file into a String */
    public static String getContent(IFile file)
    {
        // Each line is re-terminated with "\n", so CRLF or CR endings become LF and a final
        // newline is added even when the file has none; an inaccessible file gives "".
        final StringBuffer sb=new StringBuffer();
        new LineProcessor() {
            public boolean processLine(String line) {
                sb.append(line).append("\n");
                return true;
            }
        }.processFile(file);
        return sb.toString();
    }
    
    
    
    /** pops a gui message with yes or no buttons and returns true if the first one was clicked */
    public static boolean yesno(String message)
    {
        // An empty message is replaced so the dialog is never blank.
        if(message==null||message.length()==0) message="Unspecified error";
        final String m = message;
        // A one-element array carries the button index out of the runnable, because the anonymous
        // class can only capture final locals.
        final int r[] = new int[1];
        // syncExec blocks the calling thread until the dialog closes, so this works from non-UI
        // threads too.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                r[0] =new MessageDialog(null, "Question", null,
                                        m,
                                        MessageDialog.QUESTION, 
                                        new String[] {"Yes", "No"},
                                        0).open();
            }
        });
        // open returns the index of the pressed button, 0 being "Yes"; any other value, including
        // closing the dialog without a button, counts as No.
        if(r[0]==0) return true; else return false;
    }


    /**
     * Falls back from the localized message to getMessage and then to toString, so the dialog
     * always has text.
     */
    public static void error(Exception ex)
    {
        String msg = ex.getLocalizedMessage();
        if(msg==null||msg.length()==0) msg=ex.getMessage();
        if(msg==null||msg.length()==0) msg=ex.toString();
        error(msg);
    }        


    /** pops a gui message box reporting an error */
    public static void error(String message)
    {
        // Like the other dialogs, it runs on the UI thread through syncExec and blocks the caller
        // until "Ok" is pressed.
        if(message==null||message.length()==0) message="Unspecified error";
        final String m = message;
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                new MessageDialog(null, "Error", null,
                                  m,
                                  MessageDialog.ERROR, 
                                  new String[] {"Ok"},
                                  0).open();
            }
        });
    }


    /** pops a gui message box reporting an warning */
    public static void warning(String message)
    {
        if(message==null||message.length()==0) message="Unspecified warning";
        final String m = message;
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                new MessageDialog(null, "Warning", null,
                                  m,
                                  MessageDialog.WARNING, 
                                  new String[] {"Ok"},
                                  0).open();
            }
        });
    }


    /** pops a gui message box reporting an information */
    public static void info(String message)
    {
        if(message==null||message.length()==0) message="Unspecified information";
        final String m = message;
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                new MessageDialog(null, "Information", null,
                                  m,
                                  MessageDialog.INFORMATION, 
                                  new String[] {"Ok"},
                                  0).open();
            }
        });
    }
    


    /**
     * Delegates to the URI-based lookup, using the resource set's URI converter so that mapped
     * URIs can be normalized.
     */
    public static IFile getFile(Resource res)
    {
        if(res==null) return null;
        ResourceSet rs= res.getResourceSet();
        return getFile(res.getURI(), rs.getURIConverter());
    }
    

    /**
     * Saves only those dirty saveables shown in exactly one editor whose file input is one of the
     * given files; confirm=true prompts the user first. The result is false if the user cancels or
     * the save fails.
     */
    public static boolean saveDirtyEditors(final Collection<IFile> files)
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
        return  workbench.saveAll(activeWorkbenchWindow, activeWorkbenchWindow, new ISaveableFilter() {
            public boolean select(Saveable saveable, IWorkbenchPart[] containingParts)
            {
                // A saveable shared by several parts, or shown in a non-editor part, is not
                // selected.
                if (containingParts.length == 1 && containingParts[0] instanceof IEditorPart) {
                    IEditorPart editor = (IEditorPart)containingParts[0];
                    final IEditorInput input = editor.getEditorInput();
                    if (input instanceof IFileEditorInput &&
                        files.contains(((IFileEditorInput)input).getFile()))
                        return true;
                }
                return false;
            }
        }, true);        
    }


    /**
     * Three cases: platform resource URIs map to workspace paths, absolute file URIs map through
     * their OS location, and anything else is normalized by the converter and tried again.
     */
    public static IFile getFile(URI uri, URIConverter converter)
    {
        IFile result=null;
        // At least three segments are needed: "resource", the project and one more.
        if("platform".equals(uri.scheme()) && uri.segmentCount()>2) {
            if ("resource".equals(uri.segment(0))) {
                // Example: platform:/resource/P/a/b.arxml has path "/resource/P/a/b.arxml";
                // decoding handles escapes such as %20, and dropping the first segment leaves
                // "P/a/b.arxml".
                IPath path = new Path(URI.decode(uri.path())).removeFirstSegments(1);
                result = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
            }
        } else if((uri.isFile() && !uri.isRelative())) {
            // Null when the OS location does not lie inside the workspace.
            result = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
        } else if(converter!=null){
            // The retry happens only if normalization changed the URI, which stops endless
            // recursion on URIs the converter cannot map.
            URI normalized = converter.normalize(uri);
            if(!uri.equals(normalized)) result=getFile(normalized, converter);
        }
        // For a linked file, the lookup by its OS location may yield another workspace file with
        // the same location; that file is returned instead when one is found.
        if(result!=null && result.isLinked() && result.getLocation()!=null) {
            IFile file=ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(result.getLocation());
            if(file!=null) result=file;
        }
        return result;
    }

    

    /** write an AUTOSAR element to a file */
    public static boolean writeEObject(EObject obj, String filename)
    {
        // Stays false when save throws; the array lets the flag be set inside the try.
        final boolean ret[] = new boolean[1];
        // A fresh resource set keeps the new file resource apart from the source model's set.
        final ResourceSet rs=new ResourceSetImpl();        
        final Resource res = rs.createResource(URI.createFileURI(filename));
        // An object that belongs to a container or resource is written as a copy, which leaves it
        // there; an object of its own moves into the new resource.
        res.getContents().add(obj.eContainer()==null && obj.eResource()==null ? obj : EcoreUtil.copy(obj));

        // Forces UTF-8 output, extended metadata, a schemaLocation attribute and encoded-attribute
        // style for references; an IOException during save is logged and reported as false.
        final Map<String, Object> option = new HashMap<String, Object>();
        option.put(XMLResource.OPTION_ENCODING, "UTF-8");
        option.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        option.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
        option.put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
        option.put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);

        try {
            res.save(option);
            ret[0]=true;
        } catch (IOException e) {
            Activator.logAsError(e);
        }
        return ret[0];
    }


    /** pops a selection dialog for picking an element in a list */
    public static<T> T clickInList(String title, List<T> choices, LabelProvider lp)
    {
        // A null parent shell makes the dialog top-level.
        final ListDialog dlg=new ListDialog(null);
        dlg.setMessage(title);
        dlg.setInput(choices);
        dlg.setContentProvider(new ArrayContentProvider());
        // The default label shows an IResource by its full workspace path and any other element by
        // its toString.
        dlg.setLabelProvider((lp!=null)?lp:new LabelProvider() {
                public String getText(Object element) {
                    if(element instanceof IResource)
                        return ((IResource)element).getFullPath().toString();
                    else return super.getText(element);
                }
            });
        // The dialog is opened on the UI thread and the caller waits until it is closed.
        Display.getDefault().syncExec(new Runnable() {
            public void run() { dlg.open(); }
        });
        // getResult is null when the dialog is cancelled; anything other than exactly one
        // selection yields null, and the cast to T is unchecked.
        Object[] res = dlg.getResult();
        T ret=null;
        if(res!=null && res.length==1) ret=(T)res[0];
        return ret;
    }


    /** resync the workspace vs the filesystem when files are modified outside (like generation, ...) */
    public static void refreshDirs()
    {
        // Refreshes every resource under the root to full depth; a failure is only printed to
        // standard error.
        try {
            // The whole workspace tree is refreshed.
            ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, null);
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
        

    /** opens an editor for the given file */
    public static IEditorPart editFile(final IFile file)
    {
        // The holder carries the editor out of the UI runnable; it stays null when opening fails,
        // and that failure is logged.
        final IEditorPart openEditor[] = new IEditorPart[1];
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                try {
                    // activate=true brings the editor to the front of the active page.
                    openEditor[0] = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file, true);
                } catch (PartInitException e) {
                    Activator.logAsError(e);
                }
            }
        });
        return openEditor[0];
    }


    /**
     * Selects characters start (inclusive) to stop (exclusive). Text editors select directly;
     * other editors are navigated with a temporary marker. Example: start 10, stop 15 selects 5
     * characters at offset 10.
     */
    public static IEditorPart selectInEditor(IEditorPart editor, int start, int stop)
    {
        if(editor==null) return editor;
        if(editor instanceof ITextEditor) {
            ITextEditor edit = (ITextEditor)editor;
            edit.selectAndReveal(start, stop-start);
            return editor;
        }
        // Non-text editors are expected to have a FileEditorInput; any other input throws
        // ClassCastException.
        IFile file = ((FileEditorInput)editor.getEditorInput()).getFile();
        try {            
            // A transient problem marker carrying the range lets IDE.gotoMarker position any
            // editor; it is deleted right afterwards so it never appears in the problems list.
            IMarker mrk = file.createMarker(IMarker.PROBLEM);
            mrk.setAttribute(IMarker.TRANSIENT, true);
            mrk.setAttribute(IMarker.CHAR_START,start);
            mrk.setAttribute(IMarker.CHAR_END,stop);
            IDE.gotoMarker(editor, mrk);
            if(mrk.exists()) mrk.delete();
        } catch (CoreException e) {
            Activator.logAsError(e);
        }        
        return editor;
    }


    /** selects the first occurrence of a string in an editor */
    public static IEditorPart selectInEditor(IEditorPart editor, String text)
    {
        // Null editors are returned unchanged; a text that is not found leaves the selection as it
        // was.
        if(editor==null) return editor;
        if(editor instanceof ITextEditor) {
            ITextEditor edit = (ITextEditor)editor;
            IDocument document = edit.getDocumentProvider().getDocument(edit.getEditorInput());
            FindReplaceDocumentAdapter find = new FindReplaceDocumentAdapter(document);
            try {
                // Forward, case-sensitive search from offset 0, matching partial words and
                // treating the text literally rather than as a regex.
                IRegion reg=find.find(0, text, true, true, false, false);
                if(reg!=null) {
                    edit.selectAndReveal(reg.getOffset(), reg.getLength());
                    return editor;
                }
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        // Reached for non-text editors or when the document search finds nothing; offsets come
        // from getContent, which counts each line end as one char.
        IFile file = ((FileEditorInput)editor.getEditorInput()).getFile();
        String content = getContent(file);
        int i = content.indexOf(text);
        if(i>=0) selectInEditor(editor, i, i+text.length());
        return editor;
    }

    
    /** selects a position into an editor */
    public static IEditorPart moveInEditor(IEditorPart editor, int line, int col)
        throws CoreException, IOException
    {
        // line is 1-based and col a 0-based char offset within that line; for text editors, an
        // out-of-range position throws BadLocationException, which is ignored.
        if(editor==null) return editor;
        if(editor instanceof ITextEditor) {
            ITextEditor edit = (ITextEditor)editor;
            IDocument document = edit.getDocumentProvider().getDocument(edit.getEditorInput());
            try {
                int start = document.getLineOffset(line-1) + col;
                edit.selectAndReveal(start, 0);
            } catch (BadLocationException ex) {
                 // ignored
            }
            return editor;
        }
        IFile file = ((FileEditorInput)editor.getEditorInput()).getFile();
        // The reader decodes with the default charset, so offset counts chars rather than bytes.
        InputStreamReader rd = new InputStreamReader(file.getContents());
        int offset=0;
        while(line>1) {
            switch(rd.read()) {
            // At end of input, line is set to 0 and, since there is no break, also decremented,
            // which ends the loop at the file's length.
            case -1: line=0;
            case '\n': line--;
            }
            offset++;
        }
        rd.close();
        // Otherwise an empty range at the computed offset is selected through the marker-based
        // selectInEditor.
        if(editor instanceof ITextEditor)
            ((ITextEditor)editor).selectAndReveal(offset+col, 0);
        else
            selectInEditor(editor, offset, offset);
        return editor;
    }


    /** returns o if it is an instance of cls, null otherwise */
    public static<E> E cast(Object o, Class<E> cls) { return cls.isInstance(o)? (E)o : null; }


    /** returns the elements of src that are instances of cls */
    public static<E> List<E> filter(Collection<?> src, Class<E> cls)
    {
        // Presized to the source size and then trimmed; source order is kept, and nulls are
        // dropped since isInstance(null) is false.
        ArrayList<E> r=new ArrayList<E>(src.size());
        for(Object o:src) if(cls.isInstance(o)) r.add((E)o);
        r.trimToSize();
        return r;
    }


    /** find all the elements in the resourceset visible by anchor whose class is cls */
    public static<E> List<E> allInstances(Class<E> cls, EObject anchor)
    {
        ArrayList<E> r=new ArrayList<E>();
        // The anchor must belong to a resource inside a resource set. The iterator visits the
        // Resource objects themselves as well as every contained object, so asking for a Resource
        // class matches resources too.
        TreeIterator allContents = anchor.eResource().getResourceSet().getAllContents();
        while(allContents.hasNext()) {
            Object o = allContents.next();
            if(cls.isInstance(o)) r.add((E)o);
        }
        r.trimToSize();
        return r;
    }


    /**
     * Paths that map to a workspace container are created through the workspace API; other paths
     * use java.io, whose result is ignored.
     */
    public static void mkdirs(String dir)
    {
        IContainer loc = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(Path.fromOSString(dir));
        if(loc!=null) { mkdirs(loc); }
        else new File(dir).mkdirs();
    }


    /** Like common-io FileUtils.forceMkdir() but for IContainer */
    public static void mkdirs(IContainer dir)
    {
        try {
            // Creates parents first, recursing up to an existing container; a missing project is
            // created but not opened, and failures are logged.
            if(dir!=null && !dir.exists()) {                           
                if(dir instanceof IProject)
                    ((IProject)dir).create(new NullProgressMonitor());
                else {
                    // Only IProject and IFolder containers are created; the recursion stops at any
                    // container that already exists.
                    mkdirs(dir.getParent());
                    if(dir instanceof IFolder) {
                        ((IFolder)dir).create(true, true, new NullProgressMonitor());
                    }
                }
            }
        } catch (CoreException e) {
            Activator.logAsError(e);
        }
    }


    /** delete a file or directory */
    public static boolean delete(File f)
    {
        // Returns true only when the target was deleted through the workspace or the java.io
        // delete reported success; a path that is neither an existing file nor a directory gives
        // false.
        if(f.isFile()) {
            // Workspace files are deleted with force=true and keepHistory=true, so local history
            // keeps the old content; a CoreException is logged and gives false.
            IFile loc = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(Path.fromOSString(f.getAbsolutePath()).makeRelative());
            if(loc!=null)
                try {
                    loc.delete(true, true, null);
                    return true;
                } catch (CoreException e) {
                    Activator.logAsError(e);
                }
            else
                return f.delete();
        }
        else if(f.isDirectory()) {                
            // Workspace folders are deleted through the resources API, and their parent is then
            // refreshed to full depth.
            IContainer loc = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(Path.fromOSString(f.getAbsolutePath()).makeRelative());
            if(loc!=null)
                try {
                    loc.delete(true, null);
                    loc.getParent().refreshLocal(IResource.DEPTH_INFINITE, null);
                    return true;
                } catch (CoreException e) {
                    Activator.logAsError(e);
                }
            else {
                File fs[]=f.listFiles();
                // Each child's result is ignored, so if any child is left behind the final
                // directory delete returns false.
                for(int i=0; fs!=null && i<fs.length; i++) delete(fs[i]);
                return f.delete();
            }
        }
        return false;
    }


    /** Pick the first EObject found in a resource set */
    public static EObject pickEObject(final ResourceSet rs)
    {
        // The tree includes Resource entries as well as objects, hence the instanceof check; this
        // returns the first root object of the first non-empty resource, or null.
        final TreeIterator all = rs.getAllContents();
        while(all.hasNext()) {
            Object o=all.next();
            if(o instanceof EObject) return (EObject)o;
        }
        return null;
    }
    

    /**
     * Resources are scanned in list order, and the first object of the first non-empty one is
     * returned; an empty list gives null.
     */
    public static EObject pickEObject(List<Resource> rs)
    {
        for(Resource r: rs) {
            TreeIterator all = r.getAllContents();
            while(all.hasNext()) {
                Object o=all.next();
                if(o instanceof EObject) return (EObject)o;
            }
        }
        return null;
    }
    
    
    /** Pick the first EObject found in anchor project (referenced projects are searched when it has none) */
    public static EObject pickEObject(final IProject prj)
    {
        // Resources are filtered by the project's own AUTOSAR release setting; when none match,
        // the first referenced project with matching resources is used.
        List<Resource> rs = EcorePlatformUtil.getFilteredResources(prj, AutosarPreferenceUtil.getAutosarRelease(prj));
        // A CoreException while listing referenced projects is logged, and whatever rs holds at
        // that point is searched, possibly giving null.
        if(rs.isEmpty()) {
            try {
                for(IProject p: prj.getReferencedProjects()) {
                    rs = EcorePlatformUtil.getFilteredResources(p, AutosarPreferenceUtil.getAutosarRelease(p));
                    if(!rs.isEmpty()) break;
                }
            } catch (CoreException ex) {
                Activator.logAsError(ex);
            }
        }
        return pickEObject(rs);
    }


    /**
     * isAccessible is checked first because hasNature throws on closed or missing projects; any
     * CoreException is logged and gives false.
     */
    public static boolean isAUTOSAR(IProject prj)
    {
        try {
            if(prj!=null &&
               prj.isAccessible() &&
               prj.hasNature(AutosarNature.ID)
                ) return true;
        } catch (CoreException ex) {
            Activator.logAsError(ex);
        }
        return false;        
    }
    
    
    public static boolean isAUTOSAR(IProject prj, AutosarReleaseDescriptor release)
    {
        // The release is compared with equals against the project's configured release only after
        // the nature check passes.
        if(!isAUTOSAR(prj)) return false;
        return (AutosarPreferenceUtil.getAutosarRelease(prj).equals(release));
    }

    
    public static boolean isAUTOSAR20(IProject prj)
    {
        return isAUTOSAR(prj, Autosar20ReleaseDescriptor.INSTANCE);
    }
    
    
    public static boolean isAUTOSAR21(IProject prj)
    {
        return isAUTOSAR(prj, Autosar21ReleaseDescriptor.INSTANCE);
    }
    
    
    public static boolean isAUTOSAR30(IProject prj)
    {
        return isAUTOSAR(prj, Autosar3xReleaseDescriptor.INSTANCE);
    }
    
    
    /**
     * True only when both the Acceleo generation nature and the Java nature are present; a
     * CoreException, such as from a closed project, is logged and gives false.
     */
    public static boolean isCCG(IProject prj)
    {
        try {
            if(prj!=null &&
               prj.hasNature(AcceleoGenNature.NATURE_ID) &&
               prj.hasNature("org.eclipse.jdt.core.javanature")
                ) return true;
        } catch (CoreException ex) {
            Activator.logAsError(ex);
        }
        return false;
    }

    
    /** null safe equality */
    public static boolean eq(Object o1, Object o2) { return o1==null?o2==null:o1.equals(o2); }

    
    /** add a project nature to a project */
    public static boolean addNature(IProject prj, String nature_id)
    {
        // Returns false when the nature is already present or when setting the description fails;
        // a new nature is appended after the existing ones.
        try {
            IProjectDescription desc = prj.getDescription();
            String ids[]=desc.getNatureIds();
            for(String s: ids) if(eq(s, nature_id)) return false;
            String new_ids[] = new String[ids.length+1];
            System.arraycopy(ids, 0, new_ids, 0, ids.length);
            new_ids[ids.length]=nature_id;
            desc.setNatureIds(new_ids);
            prj.setDescription(desc, new NullProgressMonitor());
            return true;
        } catch (CoreException e) {
            Activator.logAsError(e);
        }
        return false;
    }


    /** remove a project nature from a project */
    public static boolean remNature(IProject prj, String nature_id)
    {
        try {
            IProjectDescription desc = prj.getDescription();
            String ids[]=desc.getNatureIds();
            // iterates backwards so that every occurrence of the nature id is removed
            int len=ids.length;
            // Example: ids [a, x, b, x] with x removed: at i=3 nothing shifts and len becomes 3;
            // at i=1 "b" moves left and len becomes 2; the result is [a, b].
            for(int i=len; --i>=0; ) if(eq(ids[i], nature_id)) {
                System.arraycopy(ids, i+1, ids, i, len-i-1);
                len--;
            }
            // The description is written only when something was removed; otherwise false is
            // returned.
            if(len!=ids.length) {
                String new_ids[] = new String[len];
                System.arraycopy(ids, 0, new_ids, 0, len);
                desc.setNatureIds(new_ids);
                prj.setDescription(desc, new NullProgressMonitor());
                return true;
            }
        } catch (CoreException e) {
            Activator.logAsError(e);
        }
        return false;
    }

    
    /**
     * Runs later on the UI thread and returns at once, so callers cannot rely on the natures being
     * gone when it returns.
     */
    public static void unmakeCCG(final IProject prj)
    {
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                remNature(prj, AcceleoGenNature.NATURE_ID);
                remNature(prj, JavaCore.NATURE_ID);
            }
        }); 
    }


    /** adds the Acceleo and Java natures to an existing project and sets up its java classpath
     *  with every folder holding templates as a source folder
     */
    public static void makeCCG(final IProject prj)
    {
        // Asynchronous like unmakeCCG; the Acceleo nature is added whether or not it was present.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                Util.addNature(prj, AcceleoGenNature.NATURE_ID);
                // The classpath is rebuilt only when the Java nature was newly added; a project
                // that already had it keeps its classpath.
                if(Util.addNature(prj, JavaCore.NATURE_ID)) {
                    final IJavaProject jPrj = JavaCore.create(prj);
                    final Set<IClasspathEntry> cp=new HashSet<IClasspathEntry>();
                    // Template (*.mt) and *.ecore files are excluded from compilation in every
                    // source folder.
                    final IPath exclusionPatterns[]= {Path.fromOSString("*.mt"), Path.fromOSString("*.ecore")};
                    new Object() {
                        // The anonymous object allows a recursive local method; each folder that
                        // directly holds a .mt file becomes a source entry, and the set removes
                        // duplicates when a folder holds several templates.
                        void scan(IContainer cont)
                        {
                            // Containers whose names start with "." are skipped with their whole
                            // subtree.
                            if(cont.getName().startsWith(".")) return;
                            try {
                                for(IResource res:cont.members()) {
                                    if(res instanceof IContainer)
                                        scan((IContainer)res);
                                    else if(("mt").equals(res.getFileExtension())) {
                                        final IPath loc = res.getParent().getFullPath();
                                        cp.add(JavaCore.newSourceEntry(loc, exclusionPatterns));
                                    }
                                }
                            } catch (CoreException ex) {
                                Activator.logAsError(ex);
                            }
                        }
                    }.scan(prj);
                    // The generation_templates folder is always added as a source entry, whether
                    // or not it exists; the set removes it if the scan already added it.
                    cp.add(JavaCore.newSourceEntry(jPrj.getPath().append("generation_templates"), exclusionPatterns));
                    cp.add(JavaRuntime.getDefaultJREContainerEntry());
                    try {
                        // The raw classpath is replaced entirely, with entries in the HashSet's
                        // iteration order; a failure is logged.
                        jPrj.setRawClasspath(cp.toArray(new IClasspathEntry[cp.size()]), new NullProgressMonitor());
                    } catch (JavaModelException ex) {
                        Activator.logAsError(ex);
                    }
                }
            }
        }); 
    }


    /** close and reopen all the Acceleo template editors with the given editor id */
    public static void reopenEditors(final String nature_id)
    {
        // Runs on the UI thread and blocks the caller; the argument is matched against editor ids
        // in every page of the active window.
        Display.getDefault().syncExec(new Runnable() {
            public void run() {
                IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                final Collection<IFile> files = new ArrayList<IFile>();
                final Collection<AcceleoTemplateEditor> editors = new ArrayList<AcceleoTemplateEditor>();
                if( window!=null ) {
                    for(IWorkbenchPage page:window.getPages()) {
                        // getEditor(true) restores editors that are not yet created; an editor
                        // that is not an AcceleoTemplateEditor fails the cast, is logged and is
                        // skipped.
                        for(IEditorReference ref:page.findEditors(null, nature_id, IWorkbenchPage.MATCH_ID)) {
                            try {
                                AcceleoTemplateEditor editor = (AcceleoTemplateEditor)ref.getEditor(true);
                                editors.add(editor);
                                files.add(editor.getFile());
                            } catch (RuntimeException ex) {
                                Activator.logAsError(ex);
                            }
                        }
                    }
                    // Editors are closed and reopened only after every matching dirty editor was
                    // saved; a cancelled save leaves them open.
                    if(!files.isEmpty() && saveDirtyEditors(files)) {
                        for(AcceleoTemplateEditor ed:editors) ed.close(true);
                        // Each file is reopened and its new editor saved once at once; a file
                        // whose editor fails to open is skipped.
                        for(IFile f:files) {
                            IEditorPart ed = editFile(f);
                            if(ed!=null) ed.doSave(new NullProgressMonitor());
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs the operation through the workbench operation history inside a workspace runnable and
     * returns its status.
     */
    public static IStatus runOperation(final AbstractOperation operation, IProgressMonitor monitor)
    {
        // CANCEL_STATUS is returned when execute throws or when the workspace run fails; both
        // errors are only logged.
        final IStatus ret[]= { Status.CANCEL_STATUS };
        IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
                @Override
                public void run(IProgressMonitor monitor) throws CoreException {
                    IOperationHistory operationHistory = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
                    try {
                        ret[0] = operationHistory.execute(operation, monitor, null);
                    } catch (Exception e) {
                        Activator.logAsError(e);
                    }
                }
            };
        try {
            // The workspace root is the scheduling rule, so the whole workspace is locked for the
            // run, and AVOID_UPDATE defers resource change notifications until the operation ends.
            ResourcesPlugin.getWorkspace().run(workspaceRunnable, ResourcesPlugin.getWorkspace().getRoot(), IWorkspace.AVOID_UPDATE, monitor);
        } catch (CoreException e) {
            Activator.logAsError(e);
        }
        return ret[0];
    }



    /** true when the GCE explorer is not in use */
    public static boolean isNotGCEExplorer()
    {
        return !IABPageLayout.isGCEExplorer();
    }


    /** break bad listeners from common generic plugins causing disaster in a CCG context */ 
    static Map<org.eclipse.core.resources.IResourceChangeListener,Integer> removeListeners = new LinkedHashMap<org.eclipse.core.resources.IResourceChangeListener,Integer>();
    /**
     * Reflectively reads the notification manager's private listener list, records each listener
     * whose class starts with "org.artop." or "com.calveria.commons.treeviewer." along with its
     * event mask, and then unregisters every recorded listener. If getListeners cannot be found,
     * two known listeners are recorded with a null mask instead. Calling this twice without enable
     * in between adds to the same static map.
     */
    @SuppressWarnings("unchecked")
    public static void disableBrokenWorkspaceListeners()
    {
        NotificationManager notificationManager = ((Workspace)ResourcesPlugin.getWorkspace()).getNotificationManager();
        try {
            java.lang.reflect.Method method = notificationManager.getClass().getDeclaredMethod("getListeners");
            // Each accessibility flag changed by reflection is restored in a finally block.
            boolean old=method.isAccessible();
            try {
                method.setAccessible(true);
                Object array = method.invoke(notificationManager);
                for(int len=Array.getLength(array), i=0; i<len; i++) {
                    Object elt = Array.get(array, i);
                    // default event mask of IWorkspace.addResourceChangeListener(listener)
                    int mask=7;
                    // Depends on the internal entry class having fields named "eventMask" and
                    // "listener"; a missing field ends the scan through the inner catch.
                    java.lang.reflect.Field fld = elt.getClass().getDeclaredField("eventMask");
                    boolean old2=fld.isAccessible();
                    try {
                        fld.setAccessible(true);
                        mask=((Integer)fld.get(elt)).intValue();
                    } finally {
                        fld.setAccessible(old2);
                    }
                    fld = elt.getClass().getDeclaredField("listener");
                    old2=fld.isAccessible();
                    try {
                        fld.setAccessible(true);
                        Object obj=fld.get(elt);
                        if(obj instanceof org.eclipse.core.resources.IResourceChangeListener) {
                            final org.eclipse.core.resources.IResourceChangeListener listener=(org.eclipse.core.resources.IResourceChangeListener)obj;
                            String clsName=listener.getClass().getName();
                            // Listeners are matched by class-name prefix, so subclasses in other
                            // packages are not matched.
                            if(clsName.startsWith("org.artop.") ||
                               clsName.startsWith("com.calveria.commons.treeviewer.")
                                ) removeListeners.put(listener, mask);
                        }
                    } finally {
                       fld.setAccessible(old2);
                    }
                }
            } catch (Exception e) {
                // the listeners collected so far are still removed
            } finally { method.setAccessible(old); }
        } catch (Exception e) {
            // fall back to the known listeners
            removeListeners.put(WorkspaceSynchronizerComplement.INSTANCE, null);
            removeListeners.put(ResourceChangeListener.getInstance(), null);
        }
        // Removal happens only after collection, which avoids changing the listener list while it
        // is being read; a listener that is not registered is ignored by the workspace.
        for(org.eclipse.core.resources.IResourceChangeListener list : removeListeners.keySet())
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(list);
    }

    
    public static void enableBrokenWorkspaceListeners() 
    {
        for(Map.Entry<org.eclipse.core.resources.IResourceChangeListener,Integer> me:removeListeners.entrySet()) {
            // A null mask, from the fallback path, re-adds the listener with the workspace's
            // default mask; otherwise the recorded mask is restored. The LinkedHashMap keeps the
            // original order.
            if(me.getValue()==null)
                ResourcesPlugin.getWorkspace().addResourceChangeListener(me.getKey());
            else
                ResourcesPlugin.getWorkspace().addResourceChangeListener(me.getKey(), me.getValue());
        }
        // Clearing the map makes a second enable call a no-op and lets the next disable start
        // fresh.
        removeListeners.clear();
    }
}
