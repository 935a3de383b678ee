/*
 * Manages one generator template file in the workspace. It reads and normalises the template's
 * header and gcePROPERTIES section, builds a default template for a file that does not exist yet,
 * writes ecore metamodels for the template and its imports, and runs the template on a module
 * configuration through an Acceleo chain. read() fills properties, imports and content, and most
 * getters call it lazily while content is still null. A run goes from run or debug to execute,
 * then execute_, then the protected execute. That last step writes the ecores and an XMI model,
 * builds a launch template and a chain under .generator_tmp, launches them, and then deletes the
 * temporary files. getModuleDef resolves the module definition through the accessor, so
 * setAccessor or setModuleDef has to be called before ecores are written.
 */
package com.calveria.ab.ccg.template;

import com.calveria.ab.ccg.GCE2Ecore;
import com.calveria.ab.ccg.services.FileServices;
import com.calveria.ab.ccg.services.MapServices;
import com.calveria.ab.ccg.services.MiscServices;
import com.calveria.ab.ccg.services.UiServices;
import com.calveria.ecl.pluglet.plugin.dynamic.BundleUtil;
import com.calveria.ecl.pluglet.plugin.dynamic.internal.DynamicPluginManager;

import fr.obeo.acceleo.chain.ActionSet;
import fr.obeo.acceleo.chain.ChainFactory;
import fr.obeo.acceleo.chain.EmfMetamodel;
import fr.obeo.acceleo.chain.Folder;
import fr.obeo.acceleo.chain.Generate;
import fr.obeo.acceleo.chain.Generator;
import fr.obeo.acceleo.chain.Log;
import fr.obeo.acceleo.chain.Model;
import fr.obeo.acceleo.chain.Repository;
import fr.obeo.acceleo.chain.impl.spec.CChain;
import fr.obeo.acceleo.chain.impl.spec.CGenerate;
import fr.obeo.acceleo.gen.IGenFilter;
import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.LaunchManager;
import fr.obeo.acceleo.gen.ui.editors.template.AcceleoTemplateEditor;
import fr.obeo.acceleo.tools.classloaders.AcceleoClassLoader;
import fr.obeo.acceleo.tools.resources.FileContentMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.artop.ecl.emf.util.CodeBlock;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.osgi.framework.Bundle;

/**
 * Holds state for one template file. pmMap and updateNeededWarningAlreadyDone are static, so every
 * instance shares them.
 */
public class Template
{
    /**
     * This property selects the GCE2Ecore naming convention. Its value is compared
     * case-insensitively with the two constants below, and any other value keeps the converter's
     * default.
     */
    protected static final String NAMING_CONVENTION          = "naming.convention";
    protected static final String NAMING_CONVENTION_ABSOLUTE = "absolute";
    protected static final String NAMING_CONVENTION_AUTO     = "auto";
    
    /**
     * Modes passed to LaunchManager.create: run uses RUN_MODE and debug uses DEBUG_MODE.
     */
    private static final String   DEBUG_MODE                 = "debug";
    private static final String   RUN_MODE                   = "run";
    
    /**
     * A default template ends with this marker, and edit() moves the editor selection onto it
     * after creating a new file.
     */
    private static final String   INSERT_YOUR_CODE_BELOW_THIS_LINE_TAG = "<%-- INSERT YOUR CODE BELOW THIS LINE. --%>";
    
    /**
     * Read by isExecutable: the template is executable when this property is absent or has a
     * true-like value in the sense of isTrue.
     */
    protected static final String EXECUTABLE_PROPERTY = "executable";
    
    /**
     * A true-like value makes execute_ skip deleting the run temporaries. The history property
     * below decides whether deleted files keep local history.
     */
    protected static final String KEEP_TEMPORARIES_PROPERTY          = "keep.temporaries";
    private static final String   KEEP_TEMPORARIES_HISTORY_PROPERTY  = "keep.temporaries.history";
    
    /**
     * A true-like value turns dependency analysis off in createEcore.
     */
    private static final String   SKIP_DEPENDENCY_ANALYSIS          = "skip.dependency.analysis";
    
    /**
     * Holds the absolute qualified name of the module definition the template belongs to.
     * setModuleDef and acceptsModuleDef compare names against it.
     */
    protected static String       MODULEDEF_PROPERTY                 = "moduledef";
    protected static String       LABEL_PROPERTY                 = "label";
    
    /**
     * Workspace path of the template's ecore. It is taken from the metamodel line in the header,
     * not from the gcePROPERTIES section.
     */
    protected static String       METAMODEL_PROPERTY    = "metamodel";
    protected static String       METAMODEL_KEYWORD     = "metamodel";
    
    protected static String       IMPORT_KEYWORD        = "import";
    
    /**
     * Folder created next to the template file to hold the files of a run.
     */
    protected static final String GENERATOR_TMP_DIR     = ".generator_tmp";
    
    /**
     * These classes are imported into every default and launch template. read() also rewrites an
     * import with the same simple name but another package to the name listed here.
     */
    protected static Class<?>[]   AUTO_IMPORTED_SERVICES = { MiscServices.class, FileServices.class, MapServices.class,
            UiServices.class                             };
    
    protected static final String ECORE_FILE_EXTENSION  = "ecore";
    
    protected static String       SP = " ";
    protected static String       NL = "\n";
    protected static String       EQ = "=";
    
    /**
     * ecore_file is set either by read(), from the metamodel property, or by setModuleDef, from
     * the template file name.
     */
    protected IFile template_file = null;
    protected IFile ecore_file    = null;
    
    /**
     * Keys parsed from the file are lower-cased by read(). getDefaultTemplate and getRunTemplate
     * write out every entry.
     */
    protected Map<String, String>   properties        = new HashMap<String, String>();
    /**
     * Stays null until read() succeeds or setModuleDef builds a default template. isRead() only
     * tests for null, so after a failed read the next getter reads the file again.
     */
    protected String                content           = null;
    /**
     * Cached module definition. When it is null, getModuleDef looks it up through the accessor.
     */
    protected EObject               moduleDef         = null;
    /**
     * Set by read() when at least one line was rewritten, meaning content no longer matches the
     * file on disk.
     */
    protected boolean               content_updated   = false;
    
    protected com.calveria.ab.ccg.accessor.GCEAccessor accessor;
    
    //TODO: store also status and duration
    
    private String lastLog = null;
    /**
     * Output and log text of the last run. Both are reset to empty strings at the start of each
     * run.
     */
    private String lastOut = null;
    
    /**
     * Names from the import lines before the first script, as read() records them. writeAllEcores
     * follows them to other .mt files.
     */
    protected List<String> imports = new ArrayList<String>();
    
    // --------------------------------------
    
    public Template(IFile file)
    {
        this.template_file = file;
    }
    
    public Template setAccessor(com.calveria.ab.ccg.accessor.GCEAccessor accessor)
    {
        this.accessor = accessor;
        return this;
    }
    
    public String getProperty(String key)
    {
        // Reads lazily, so the first call can throw Template.Exception for an invalid template.
        if(!isRead()) read();
        return properties.get(key);
    }
    public boolean isExecutable()
    {
        String val = getProperty(EXECUTABLE_PROPERTY);
        // Example: no executable property gives true, "no" gives false, and "Yes" gives true.
        if(val!=null && !isTrue(val)) return false;
        return true;
    }
    public IFile getFile()
    {
        return template_file;
    }
    
    public boolean acceptsModuleDef(EObject moduleDef)
    {
        // Once a module definition is set, only that same object is accepted: the check is by
        // identity, not by equality.
        if(this.moduleDef!=null)
            if(this.moduleDef==moduleDef)
                return true;
            else
                return false;
        
        com.calveria.ab.ccg.accessor.GCEAccessor accessor = com.calveria.ab.ccg.accessor.GCEAccessorManager.instance.getAccessorFor(moduleDef);
        if(!accessor.isModuleDef(moduleDef)) return false;
        
        // A template that is not yet on disk has no moduledef property to compare, so any module
        // definition is accepted.
        if(!template_file.exists())
            return true;
        
        String fqn = com.calveria.ab.ccg.Util.getAbsoluteQualifiedName(moduleDef, accessor);
        try
        {
            // If the moduledef property is missing, getProperty returns null and equals throws. If
            // read() fails, it throws Template.Exception. Either way the exception is caught
            // below, logged as a warning, and false is returned.
            return getProperty(MODULEDEF_PROPERTY).equals(fqn);
        }
        catch(Exception ex)
        {
            com.calveria.ab.ccg.internal.Activator.logAsWarning(ex);
        }
        return false;
    }
    
    public boolean acceptsModuleConf(EObject moduleConf)
    {
        // A configuration is accepted only through its definition. An object that is not a
        // configuration yields null, and therefore false.
        EObject moduleDef = getModuleDefForModuleConf(moduleConf);
        if(moduleDef != null && acceptsModuleDef(moduleDef)) return true;
        return false;
    }
    
    private EObject getModuleDefForModuleConf(EObject moduleConf)
    {
        com.calveria.ab.ccg.accessor.GCEAccessor accessor = com.calveria.ab.ccg.accessor.GCEAccessorManager.instance.getAccessorFor(moduleConf);
        if(!accessor.isModuleConf(moduleConf)) return null;
        return accessor.getModuleConfDefinition(moduleConf);
    }
    
    public synchronized Template setModuleDef(final EObject moduleDef)
    {
        // Passing null detaches the template and also clears the accessor, so the next definition
        // gets its accessor from the manager again.
        if(moduleDef==null)
        {
            this.moduleDef = null;
            accessor = null;
            return this;
        }
        
        // The manager is asked for an accessor only when none was set, so an accessor given
        // through setAccessor takes precedence.
        if(accessor==null)
            accessor = com.calveria.ab.ccg.accessor.GCEAccessorManager.instance.getAccessorFor(moduleDef);
        
        if(!accessor.isModuleDef(moduleDef))
            throw new Exception("ModuleDef expected, but got : " + moduleDef.getClass());
        
        // For an existing file, the definition's name must equal the stored moduledef property,
        // otherwise Template.Exception is thrown. getProperty may read the file at this point.
        if(template_file.exists())
        {
            String fqn = com.calveria.ab.ccg.Util.getAbsoluteQualifiedName(moduleDef, accessor);
            String fqn2 = getProperty(MODULEDEF_PROPERTY);
            if(!fqn2.equals(fqn))
                throw new Exception("Invalid ModuleDef. Expected " + fqn2 + ", but got " + fqn);
        }
        else 
        {
            // For a new file such as /P/src/a/T.mt, the ecore is T.ecore in the same folder and
            // the label defaults to T. The moduledef name is stored before the default text is
            // built from these properties.
            String ecore_name = template_file.getFullPath().removeFileExtension().addFileExtension(ECORE_FILE_EXTENSION).lastSegment();
            ecore_file = template_file.getParent().getFile(new Path(ecore_name));
            properties.put(METAMODEL_PROPERTY, ecore_file.getFullPath().toString());
            
            if(!properties.containsKey(LABEL_PROPERTY))
                properties.put(LABEL_PROPERTY, template_file.getFullPath().removeFileExtension().lastSegment());
            
            properties.put(MODULEDEF_PROPERTY, com.calveria.ab.ccg.Util.getAbsoluteQualifiedName(moduleDef, accessor));
            
            // Assigning content makes isRead() true, so later getters do not try to read a file
            // that does not exist.
            content = getDefaultTemplate();
        }
        this.moduleDef = moduleDef;
        
        return this;
    }
    
    /**
     * Builds a header with the metamodel line and one import per auto-imported service, then a
     * gcePROPERTIES script with one key=value line per property, then an empty gceCOMMANDS script
     * ending with the marker. The metamodel is left out of the properties because the header
     * already carries it, and entries come in HashMap order.
     */
    protected String getDefaultTemplate()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<%").append(NL);
        sb.append(METAMODEL_KEYWORD).append(SP).append(properties.get(METAMODEL_PROPERTY)).append(NL);
        for(Class<?> service : AUTO_IMPORTED_SERVICES)
            sb.append(IMPORT_KEYWORD).append(SP).append(service.getName()).append(NL);
        sb.append("%>").append(NL);
        sb.append("<%script type=\"autosar.objects\" name=\"gcePROPERTIES\"%>").append(NL);
        for(Map.Entry<String, String> me : properties.entrySet())
            if(!me.getKey().equals(METAMODEL_PROPERTY))
                sb.append(me.getKey()).append(EQ).append(me.getValue()).append(NL);
        sb.append("<%script type=\"autosar.objects\" name=\"gceCOMMANDS\"%>").append(NL);
        sb.append(INSERT_YOUR_CODE_BELOW_THIS_LINE_TAG).append(NL);
        return sb.toString();
    }
    public String getLabel()
    {
        String s = getProperty(LABEL_PROPERTY);
        if(s!=null) return s;
        // Fallback when no label property exists: the file name without its extension, so
        // /P/src/T.mt gives T.
        return template_file.getProjectRelativePath().removeFileExtension().lastSegment();
    }
    
    /**
     * Updates the map and, if content is loaded, the first line of the form "label = old", with
     * any spaces around '='. For example, "label = T" becomes "label=Main". Both the old and the
     * new value are quoted, so regex and replacement characters stay literal. If content was never
     * read, only the map changes, and the next read() clears it again.
     */
    public void setLabel(String name)
    {
        String old = properties.get(LABEL_PROPERTY);
        properties.put(LABEL_PROPERTY, name);
        if(isRead())
        {
            String SOL = "(?m)^";
            String EOL = "$";
            String SPACES = "\\s*";
            content = content.replaceFirst(SOL+LABEL_PROPERTY+SPACES+EQ+SPACES+Pattern.quote(String.valueOf(old))+SPACES+EOL, Matcher.quoteReplacement(LABEL_PROPERTY+EQ+name));
        }
    }
    
    public EObject getModuleDef()
    {
        if(moduleDef!=null) return moduleDef;
        
        // Searches from an object picked out of the template's project, by the stored moduledef
        // name. This needs an accessor from setAccessor or an earlier setModuleDef.
        moduleDef = accessor.findModuleDef(
                    com.calveria.ab.ccg.Util.pickEObject(
                            template_file.getProject()), 
                            getProperty(MODULEDEF_PROPERTY));
        if(moduleDef==null) 
            throw new Exception("Can not find a ModuleDef matching: "+getProperty(MODULEDEF_PROPERTY));
        
        return moduleDef;
    }
    
    public GCE2Ecore writeEcore()
    {
        if(!isRead()) read();
        GCE2Ecore gce2ecore = createEcore();
        // The file is written at its file-system location. The registry key is the same workspace
        // path that read() takes from the header's metamodel line, so the launch can find the
        // package under that name.
        com.calveria.ab.ccg.Util.writeEObject(gce2ecore.getPackage(), ecore_file.getLocation().toOSString());
        EPackage.Registry.INSTANCE.put(ecore_file.getFullPath().toString(), gce2ecore.getPackage()); //register the package under its workspace path
        return gce2ecore;
    }
    
    public GCE2Ecore writeAllEcores()
    {
        return writeAllEcores(new HashSet<String>());
    }
    
    protected GCE2Ecore writeAllEcores(Set<String> done)
    {
        // Runs depth-first over the imports. done holds template_file strings, so each template is
        // converted only once, even with cyclic imports, and a template already visited returns
        // null. Only the converter of the outermost call is returned.
        if(done.add(template_file.toString()))
        {
            GCE2Ecore gce2ecore = writeEcore();
            for(String s : imports)
            {
                // For example, "a.b.Lib" becomes "a/b/Lib.mt". The path is tried under every
                // source path of the project, and each accessible match is converted.
                s = s.trim().replace('.', '/')+".mt";
                for(IPath p : com.calveria.ab.ccg.project.ProjectManager.instance.getSourcePaths(template_file.getProject()))
                {
                    IFile file = template_file.getProject().getWorkspace().getRoot().getFile(p.append(s));
                    if(!file.isAccessible()) 
                        continue;
                    Template template = new Template(file);
                    // setModuleDef compares the imported file's moduledef with this template's
                    // definition and throws Template.Exception if they differ.
                    template.setModuleDef(getModuleDef());
                    template.writeAllEcores(done);
                }
            }
            return gce2ecore;
        }
        return null;
    }
    
    protected GCE2Ecore createEcore()
    {
        //TODO: get package name from GCEAccessor or ModuleDef 
        String packageName = "autosar";
        
        GCE2Ecore gce2ecore = new GCE2Ecore(accessor, packageName, "objects", "www.calveria.com/ccg");
        
        // Both checks run, but a value can equal at most one of the constants. Any other value, or
        // null, leaves the converter's default.
        if(NAMING_CONVENTION_AUTO.equalsIgnoreCase(getProperty(NAMING_CONVENTION)))
            gce2ecore.setNamingConvention(GCE2Ecore.NamingConvention.AUTO);
        
        if(NAMING_CONVENTION_ABSOLUTE.equalsIgnoreCase(getProperty(NAMING_CONVENTION)))
            gce2ecore.setNamingConvention(GCE2Ecore.NamingConvention.ABSOLUTE);
        
        // Example: "ja" or "1" disables dependency analysis, while a missing property keeps it on.
        if(isTrue(getProperty(SKIP_DEPENDENCY_ANALYSIS)))
            gce2ecore.setDependencyAnalysis(false);
        
        gce2ecore.addModuleDef(getModuleDef());
        return gce2ecore;
    }
    
    public void write() throws CoreException
    {
        if(!isRead()) read();
        
        // Bytes are encoded with the platform default charset. An existing file is overwritten and
        // keeps local history, and a missing one is created. Force is true in both cases, so a
        // file out of sync with the disk does not cause a failure.
        InputStream is = new ByteArrayInputStream(content.getBytes());
        if(template_file.exists()) template_file.setContents(is, true, true, null);
        else template_file.create(is, true, null);
    }
    
    public boolean isRead()
    {
        if(content!=null) return true;
        return false;
    }
    
    public void read()
    {
        // All state is cleared first. If the checks below throw, content stays null and isRead()
        // stays false.
        ecore_file        = null;
        this.content      = null;
        content_updated   = false;
        properties.clear();
        imports.clear();
        
        // For example, /P/src/a/T.mt gives /P/src/a/T.ecore. This is the only metamodel path kept;
        // any other is rewritten to it.
        final String expected_metamodel = template_file.getFullPath().removeFileExtension().addFileExtension(ECORE_FILE_EXTENSION).toString();
        final StringBuffer content = new StringBuffer();
        new com.calveria.ab.ccg.Util.LineProcessor()
        {
            // in_properties is true from a gcePROPERTIES header up to the next script header.
            // script_found marks the end of the header part, where metamodel and import lines are
            // recognised.
            boolean in_properties = false;
            boolean script_found = false;
            // Matches a script type that starts with the project name or with "project.". With
            // project P, the text type="P.Foo" is replaced by type="autosar.objects".
            final String script1 = "<%script\\s+type=\"("+template_file.getProject().getName()+"|project)\\.[^\"]+\"";
            final String script2 = "<%script type=\"autosar.objects\"";
            
            @Override
            public boolean processLine(String line)
            {
                String s = line.trim();
                // Any trimmed line starting with <% and script, with optional spaces between them,
                // starts a new section.
                if(s.matches("^<%\\s*script\\s+.*"))
                {
                    script_found = true;
                    in_properties = s.indexOf("name=\"gcePROPERTIES\"%>")>=0;
                    
                    String l2 = line.replaceAll(script1, script2);
                    if(!l2.equals(line))
                    {
                        content_updated = true;
                        line=l2;
                    }
                }
                else if(in_properties)
                {
                    // Lines without '=' inside the properties section are copied unchanged and are
                    // not stored.
                    int i = s.indexOf('=');
                    if(i>=0)
                    {
                        // Keys are lower-cased, so "ModuleDef = X" is stored as moduledef with the
                        // value X.
                        String key=s.substring(0, i).trim().toLowerCase();
                        String value=s.substring(i+1).trim();
                        
                        // For example, "moduledefs=A,B" is stored as moduledef=A, and the line is
                        // rewritten to match.
                        if("moduledefs".equals(key))
                        {
                            //NB: moduledefs - multiple occurrences= obsolete property
                            key="moduledef";
                            value=value.split(",")[0];//keep first occurrence
                            line=key+"="+value; //rebuild line
                            content_updated = true;
                        }
                        
                        // If a key is repeated, the last value wins.
                        properties.put(key, value);
                    }
                }
                else if(!script_found)
                {
                    // Only lines starting with the keyword count. The first such line sets the
                    // property, and later ones stay in the text unchanged.
                    if(s.indexOf(METAMODEL_KEYWORD)==0) //accept metamodel only if at top
                    {
                        if(!properties.containsKey(METAMODEL_PROPERTY)) //accept unique metamodel
                        {
                            // Takes everything from the first '/', so "metamodel /P/x.ecore" gives
                            // "/P/x.ecore". If that differs from the expected path, the line is
                            // rewritten to "metamodel" followed by the expected path.
                            String metamodel = s.substring(s.indexOf('/')).trim();
                            if(!metamodel.equals(expected_metamodel))
                            {
                                content_updated = true;
                                metamodel = expected_metamodel;
                                line = METAMODEL_KEYWORD + SP + metamodel;
                            }
                            properties.put(METAMODEL_PROPERTY, metamodel);
                        }
                    }
                    
                    // This check is independent of the metamodel check above.
                    if(s.indexOf(IMPORT_KEYWORD)==0)
                    {
                        // The import is the last space-separated token. For example, "import
                        // old.pkg.MiscServices" is rewritten to the auto-imported class's full
                        // name because the simple names match.
                        String imprt = s.substring(s.lastIndexOf(' ')+1);
                        String name  = imprt.substring(imprt.lastIndexOf('.')+1);
                        for(Class<?> autoService : AUTO_IMPORTED_SERVICES)
                            if(name.equals(autoService.getSimpleName()) && !imprt.equals(autoService.getName()))
                            {
                                content_updated = true;
                                imprt = autoService.getName();
                                line = IMPORT_KEYWORD + SP + imprt;
                                break;
                            }
                        // Every import is recorded, including the auto-imported services.
                        // writeAllEcores skips any of them that does not resolve to an accessible
                        // .mt file.
                        imports.add(imprt);
                    }
                }
                // Possibly rewritten lines are kept, so write() can save the normalised text back.
                content.append(line).append(NL);
                
                return true;
            }
         }
        .processFile(template_file);
        
        // Validation happens only after the whole file has been processed.
        if(!properties.containsKey(METAMODEL_PROPERTY))
            throw new Exception(template_file.getFullPath().toString() + ": Invalid template: metamodel keyword not found!");

        if(!properties.containsKey(MODULEDEF_PROPERTY))
            throw new Exception(template_file.getFullPath().toString() + ": Invalid template: moduledef property not found!");

        IPath path  = new Path(properties.get(METAMODEL_PROPERTY));
        ecore_file  = template_file.getWorkspace().getRoot().getFile(path);
        
        this.content = content.toString();
        
        String templatePath = template_file.getFullPath().toString();
        // The static set limits the warning to once per template path. A read that finds nothing
        // to update removes the path, so a later need triggers the warning again.
        if(content_updated)
        {
            if(updateNeededWarningAlreadyDone.add(templatePath))
                com.calveria.ab.ccg.internal.Activator.logAsWarning("Content of " + templatePath + " needs to be updated");
        }
        else
        {
            updateNeededWarningAlreadyDone.remove(templatePath);
        }
    }
    private static Set<String> updateNeededWarningAlreadyDone = new HashSet<String>();
    
    public void edit() throws CoreException
    {
        // This reads the template and writes the ecores of the template and its imports before the
        // editor opens.
        writeAllEcores();
        
        // Normalised content is saved only if the user agrees. Otherwise content_updated stays
        // true and the file keeps its old text.
        if(content_updated)
        {
            if(com.calveria.ab.ccg.Util.yesno("The template needs some updates to properly work with editors, do you accept CCG to change it automatically?"))
            {
                write();
                content_updated = false;
            }
        }
        
        boolean selection_needed = false;
        // A template that does not exist yet is written out, and the selection is later placed on
        // the insertion marker.
        if(!template_file.exists())
        {
            write();
            selection_needed = true;
        }
        
        IEditorPart editor = com.calveria.ab.ccg.Util.editFile(template_file);
        
        if(editor instanceof AcceleoTemplateEditor) ((AcceleoTemplateEditor) editor).update();
        
        if(selection_needed && editor!=null)
            com.calveria.ab.ccg.Util.selectInEditor(editor, INSERT_YOUR_CODE_BELOW_THIS_LINE_TAG);
    }
    
    public boolean needsContentUpdating()
    {
        // Reads lazily. The flag stays true until updateContent or edit writes the content.
        if(!isRead()) read();
        return content_updated;
    }
    
    public void updateContent() throws CoreException
    {
        // Writes only when read() rewrote lines, then clears the flag, so a second call does
        // nothing.
        if(needsContentUpdating())
        {
            write();
            content_updated = false;
        }
    }
    
    public boolean run(final EObject moduleConf)
    {
        return run(moduleConf,null);
    }
    public boolean run(final EObject moduleConf, IProgressMonitor pm)
    {
        return this.execute(moduleConf, RUN_MODE, pm);
    }
    
    private boolean debug(final EObject moduleConf)
    {
        return debug(moduleConf,null);
    }
    private boolean debug(final EObject moduleConf, IProgressMonitor pm)
    {
        return this.execute(moduleConf, DEBUG_MODE, pm);
    }
    
    private boolean execute(final EObject moduleConf, final String mode, final IProgressMonitor pm)
    {
        // Runs execute_ inside a CodeBlock built on moduleConf, executed with execRO, and returns
        // its Boolean.
        return new CodeBlock<Boolean>(moduleConf)
        {
            @Override
            public Boolean code()
            {
                return execute_(moduleConf,mode,pm);
            }
        }.execRO();
    }
    
    private boolean execute_(EObject moduleConf, String mode, IProgressMonitor pm)
    {
        // These two checks run before the monitor is set up, so their Template.Exception reaches
        // the caller instead of being logged and turned into false.
        if(!isExecutable())
            throw new Exception("This template is not executable : "+template_file.getFullPath().toString());
        
        if(!acceptsModuleConf(moduleConf))
            throw new Exception("Invalid module conf for this template : "+moduleConf);
        
        try
        {
            if(pm==null) pm = new NullProgressMonitor();
            boolean moduleDefSet = false;
            
            // A definition set here is only for this run. The finally block clears it again, which
            // also drops the accessor.
            if(this.moduleDef == null)
            {
                this.setModuleDef(getModuleDefForModuleConf(moduleConf));
                moduleDefSet = true;
            }
            pm.beginTask("Running "+template_file.getName()+" on "+com.calveria.ab.ccg.Util.getAbsoluteQualifiedName(moduleConf,accessor), IProgressMonitor.UNKNOWN);
            
            // Collects every temporary resource in creation order, so the finally block can delete
            // them.
            List<IResource> tmpFiles = new ArrayList<IResource>();
            try
            {
                lastOut = lastLog = "";
                return this.execute(moduleConf,tmpFiles,mode,pm);
            }
            catch(org.eclipse.core.runtime.OperationCanceledException e)
            {
                //user cancellation
                return false;
            }
            catch(java.lang.Exception e)
            {
                StringWriter stringWriter = new StringWriter();
                e.printStackTrace(new PrintWriter(stringWriter));
                lastLog = stringWriter.toString();
                
                com.calveria.ab.ccg.internal.Activator.logAsError(e);
                return false;
            }
            finally
            {
                if(moduleDefSet)
                    this.setModuleDef(null);
                // Deletion starts at the end of the list. Files are therefore removed before the
                // .generator_tmp folder, which getTmpDir added first when it created the folder.
                if(!isTrue(getProperty(KEEP_TEMPORARIES_PROPERTY)))
                {
                    boolean keepHistory = isTrue(getProperty(KEEP_TEMPORARIES_HISTORY_PROPERTY));
                    for(int i=tmpFiles.size() ; --i>=0 ;)
                    {
                        IResource res;
                        try
                        {
                            res = tmpFiles.get(i);
                            if(res.exists())
                            {
                                // Deletion still happens after cancellation. Progress is reported
                                // to pm only while pm is not canceled.
                                IProgressMonitor monitor = (pm.isCanceled())?new NullProgressMonitor():new SubProgressMonitor(pm, 1);
                                if(res instanceof IFile)
                                    ((IFile)res).delete(true, keepHistory, monitor);
                                else if(res instanceof IFolder)
                                    ((IFolder)res).delete(true, keepHistory, monitor);
                                else
                                    res.delete(true, monitor);
                            }
                        }
                        catch(CoreException e)
                        {
                            // A failure on one resource is logged, and the loop goes on with the
                            // remaining ones.
                            com.calveria.ab.ccg.internal.Activator.logAsError(e);
                        }
                    }
                }
            }
        }
        finally
        {
            pm.done();
        }
    }
    
    private boolean isTrue(String property)
    {
        if(property == null) return false;
        // Accepts "yes", "ok", "true", "1", "oui" and "ja" in any case. Everything else, and null,
        // is false.
        if(!"yes".equalsIgnoreCase(property) && !"ok".equalsIgnoreCase(property) && !"true".equalsIgnoreCase(property) && !"1".equalsIgnoreCase(property) && !"oui".equalsIgnoreCase(property) && !"ja".equalsIgnoreCase(property))
            return false;
        return true;
    }
    
    protected boolean execute(EObject moduleConf, List<IResource> tmpFiles, String mode, IProgressMonitor pm) throws SecurityException, IllegalArgumentException, NoSuchFieldException, CoreException
    {
        // The timestamp prefix names every file of this run, for example tmp123.xmi, tmp123.mt,
        // tmp123.log, tmp123.out and tmp123.chain.
        String tmp = "tmp"+System.currentTimeMillis();
        IFolder tmpDir = getTmpDir(tmpFiles);
        
        pm.setTaskName("Generating ecore(s)");
        // This also reads the template. The returned converter belongs to this template and then
        // receives the configuration for the XMI.
        GCE2Ecore gce2ecore = writeAllEcores();
        if(pm.isCanceled()) return false;
        
        pm.setTaskName("Generating xmi");
        // The configuration is converted into objects of the generated metamodel, and the main
        // object is saved as XMI in the temporary folder.
        gce2ecore.addModuleConf(moduleConf);
        EObject mainObject = gce2ecore.getMainObject();
        IFile xmiFile = getTmpFile(tmpDir,tmp+".xmi",tmpFiles);
        com.calveria.ab.ccg.Util.writeEObject(mainObject, xmiFile.getLocation().toString());
        
        // Puts the in-memory main object into the generator's model maps for the XMI file. The
        // finally block below removes the entries.
        acceleoHack(xmiFile,mainObject);
        
        if(pm.isCanceled()) return false;
        
        IFile outFile = getTmpFile(tmpDir,tmp+".out",tmpFiles);
        IFile tplFile = getTmpFile(tmpDir,tmp+".mt",tmpFiles);
        IFile logFile = getTmpFile(tmpDir,tmp+".log",tmpFiles);
        
        // The launch template imports this template and calls its gceCOMMANDS script; the chain
        // then refers to it as its generator.
        String tpl = getRunTemplate(mainObject,outFile);
        tplFile.create(new ByteArrayInputStream(tpl.getBytes()), true, null);
        
        // ----
        
        CChain cc = (CChain)ChainFactory.eINSTANCE.createChain();
        
        // The repository lists the output folder, metamodel, model, generator and log. One
        // Generate action in one action set ties them together.
        Repository repository = ChainFactory.eINSTANCE.createRepository();
        cc.setRepository(repository);
        EList repoFiles = repository.getFiles();
        
        Folder folder = ChainFactory.eINSTANCE.createFolder();
        folder.setPath(tmpDir.getFullPath().toString());
        repoFiles.add(folder);
        
        EmfMetamodel meta = ChainFactory.eINSTANCE.createEmfMetamodel();
        meta.setPath(ecore_file.getFullPath().toString());
        repoFiles.add(meta);
        
        Model model = ChainFactory.eINSTANCE.createModel();
        model.setPath(xmiFile.getFullPath().toString());
        repoFiles.add(model);
        
        Generator generator = ChainFactory.eINSTANCE.createGenerator();
        generator.setPath(tplFile.getFullPath().toString());
        repoFiles.add(generator);
        
        Log log = ChainFactory.eINSTANCE.createLog();
        log.setPath(logFile.getFullPath().toString());
        repoFiles.add(log);
        
        ActionSet actSet = ChainFactory.eINSTANCE.createActionSet();
        cc.getActions().add(actSet);
        
        Generate genAction = ChainFactory.eINSTANCE.createGenerate();
        actSet.getActions().add(genAction);
        
        genAction.setFolder(folder);
        genAction.setMetamodel(meta);
        genAction.setModel(model);
        genAction.setGenerator(generator);
        genAction.setLog(log);
        
        // ----
        
        IFile chainFile = getTmpFile(tmpDir,tmp+".chain",tmpFiles);
        // The chain is saved and then linked to its file before it is launched.
        com.calveria.ab.ccg.Util.writeEObject(cc, chainFile.getLocation().toString());
        cc.setFile(chainFile);
        
        // ----
        
        pm.setTaskName(null);
        
        // While the launch runs, getProgressMonitor with a File for this template returns pm. The
        // key is the absolute file-system path in both places.
        String scriptPath = getFile().getLocation().toFile().getAbsoluteFile().toString();
        pmMap.put(scriptPath, pm);
        try
        {
            launch(cc,pm,mode);
        }
        finally
        {
            // Runs even if the launch throws: it unregisters the monitor and the model entries,
            // and clears the non-static service variables.
            pmMap.remove(scriptPath);
            acceleoHack(xmiFile,null);
            com.calveria.ab.ccg.services.MiscServices.clearNonStaticVars();
        }
        // The .out file exists only if the launch template produced it.
        if(outFile.exists())
            lastOut = com.calveria.ab.ccg.Util.getContent(outFile);
        
        // An inaccessible log file counts as success, and the Acceleo console is then removed.
        // Otherwise the log text is kept and the run reports false.
        if(!logFile.isAccessible())
        {
            removeAcceleoConsole();
            return true;
        }
        
        lastLog = com.calveria.ab.ccg.Util.getContent(logFile);
        return false;
    }
    
    /**
     * Static and shared by all instances, with one entry per template path while that template is
     * launching.
     */
    private static Map<String,IProgressMonitor> pmMap = new HashMap<String,IProgressMonitor>();
    
    public static IProgressMonitor getProgressMonitor(File script)
    {
        return pmMap.get(script.getAbsoluteFile().toString());
    }
    
    public String getRunLog()
    {
        return lastLog;
    }
    public String getRunOutput()
    {
        return lastOut;
    }
    
    private void removeAcceleoConsole()
    {
        // Removes every console named "Acceleo console", then shows the console named "Standard
        // console" if there is one.
        IConsoleManager consoleManager = ConsolePlugin.getDefault().getConsoleManager();
        for(IConsole console : consoleManager.getConsoles())
            if("Acceleo console".equals(console.getName()))
                consoleManager.removeConsoles(new IConsole[]{console});
        
        for(IConsole console : consoleManager.getConsoles())
            if("Standard console".equals(console.getName()))
                consoleManager.showConsoleView(console);
    }
    
    private void launch(CChain cc, IProgressMonitor pm, String mode) throws CoreException
    {
        // Refreshes the whole project, so files written to disk by location, such as the XMI and
        // the chain, are in sync with the workspace before the launch.
        template_file.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
        
        ClassLoader ldr = AcceleoClassLoader.getPreferredClassLoader();
        
        // Saves the standard streams and the preferred Acceleo class loader. The finally block
        // restores them, so changes made during the launch do not outlive it.
        PrintStream out = System.out;
        PrintStream err = System.err;
        InputStream in = System.in;
        
        Field field=null;
        boolean old = false;
        try
        {
            // Saves the static speed-up flag of ENode and, when the template has that property,
            // sets the flag from it. Any failure, such as an absent field, is ignored; the saved
            // value is put back in the finally block.
            field = ENode.class.getField("CALVERIA_SPEEDUP");
            old = field.getBoolean(null);
            
            String property = getProperty("acceleo.CALVERIA_SPEEDUP");
            if(property!=null)
                field.setBoolean(null, isTrue(property));
        }
        catch(Throwable ex){}
        
        try
        {
            // The filter accepts every script, target file and object.
            cc.launch(new IGenFilter()
            {
                public boolean filter(File script, IFile targetFile, EObject object) throws CoreException
                {
                    return true;
                }
            },pm,LaunchManager.create(mode, true));
        }
        finally
        {
            System.setOut(out);
            System.setErr(err);
            System.setIn(in);
            AcceleoClassLoader.setPreferredClassLoader(ldr);
            
            if(field!=null)
                try
                {
                    field.setBoolean(null, old);
                }
                catch(IllegalAccessException ex2)
                {
                    //ignore
                }
        }
    }
    
    private String getRunTemplate(EObject main, IFile outFile)
    {
        String imprt=null;
        IPath tpl = template_file.getFullPath();
        // The first source path that contains the template gives the import name. For example,
        // source /P/src and template /P/src/a/b/T.mt give a.b.T.
        for(IPath p : com.calveria.ab.ccg.project.ProjectManager.instance.getSourcePaths(template_file.getProject()))
            if(p.isPrefixOf(tpl))
            {
                imprt = tpl.removeFirstSegments(p.segmentCount()).removeFileExtension().toString().replace('/', '.');
                break;
            }
        // A template outside every source path cannot be imported, so Template.Exception is
        // thrown.
        if(imprt==null)
            throw new Exception("Template " + template_file + " is inacessible via source paths");
        
        // Prefixes the class name with each enclosing package. For example, EClass C in package q
        // nested in package p gives p.q.C.
        StringBuffer sb = new StringBuffer(main.eClass().getName());
        EPackage pkg = main.eClass().getEPackage();
        while(pkg!=null)
        {
            sb.insert(0, '.').insert(0, pkg.getName());
            pkg = pkg.getESuperPackage();
        }
        String fqn = sb.toString();
        
        // ----
        
        sb.setLength(0);
        sb.append("<%").append(NL);
        sb.append(METAMODEL_KEYWORD).append(SP).append(getProperty(METAMODEL_PROPERTY)).append(NL);
        sb.append(IMPORT_KEYWORD).append(SP).append(imprt).append(NL);
        for(Class<?> service : AUTO_IMPORTED_SERVICES)
            sb.append(IMPORT_KEYWORD).append(SP).append(service.getName()).append(NL);
        sb.append("%>").append(NL);
        // The launch script is typed by the main object's class and writes to the .out file. It
        // sets each property as a variable, then calls gceCOMMANDS from the imported template.
        sb.append("<%script type=\"").append(fqn).append("\"")
          .append(" name=\"").append("gceLaunchTemplate").append("\"")
          .append(" file=\"").append(outFile.getName()).append("\"")
          .append("%>").append(NL);
        for(Map.Entry<String, String> me : properties.entrySet())
            sb.append("<%varSet(\"").append(me.getKey()).append("\",\"").append(me.getValue()).append("\")%>");
        sb.append("<%gceCOMMANDS%>").append(NL);
        return sb.toString();
    }
    
    private void acceleoHack(IFile xmiFile, EObject content) throws SecurityException, NoSuchFieldException, IllegalArgumentException, CoreException
    {
        // Refreshes the XMI so the workspace resource is up to date. Then, for each of three
        // static maps, it registers content under the file, or removes the entry when content is
        // null.
        xmiFile.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
        
        addToContentMap("modelContext", xmiFile, content);
        addToContentMap("nsUriModelContext", xmiFile, content);
        addToContentMap("globalModelContext", xmiFile, content);
    }
    
    /**
     * Registers the given content (or removes the entry when content is null)
     * for xmiFile in the named static map of CGenerate, accessed by reflection.
     */
    private void addToContentMap(String mapName, final IFile xmiFile, final EObject content) throws SecurityException, NoSuchFieldException
    {
        try
        {
            // The field is looked up by name on CGenerate and read as a static value, which is why
            // fld.get(null) is used.
            Field fld = CGenerate.class.getDeclaredField(mapName);
            // The original accessibility is put back in the finally block.
            boolean old = fld.isAccessible();
            try
            {
                fld.setAccessible(true);
                FileContentMap map = (FileContentMap) fld.get(null);
                if(content==null)
                    map.remove(xmiFile);
                else
                    map.put(xmiFile, Proxy.newProxyInstance(getClassLoader(),new Class<?>[]{InternalEObject.class},new InvocationHandler()
                    {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                        {
                            return method.invoke(content, args);
                        }
                    }));
            }
            catch(IllegalAccessException e)
            {
                com.calveria.ab.ccg.internal.Activator.logAsError(e);
            }
            finally
            {
                fld.setAccessible(old);
            }
        }
        catch(NoSuchFieldException ex)
        {
            //ignore: field not present in this acceleo version
        }
    }
    
    private ClassLoader getClassLoader()
    {
        // Starts with this class's loader. If the template's project is a plug-in with a dynamic
        // bundle, that loader is wrapped in an AcceleoClassLoader over the bundle.
        ClassLoader classLoader = getClass().getClassLoader();
        IPluginModelBase pluginModel = BundleUtil.getPDEPluginModel(getFile().getProject()); // Check project's plugin nature.
        if (pluginModel != null)
        {
            Bundle dynamicBundle = DynamicPluginManager.getInstance().getDynamicBundle(pluginModel.getBundleDescription().getSymbolicName());
            if (dynamicBundle != null)
                classLoader = new AcceleoClassLoader(dynamicBundle, classLoader);
        }
        return classLoader;
    }
    
    public IFolder getTmpDir(List<IResource> tmpFiles) throws CoreException
    {
        // The folder is named .generator_tmp and sits next to the template. It is added to
        // tmpFiles only if it is created here, so an existing folder survives the cleanup. With a
        // null list, a missing folder is not created.
        IFolder tmpDir = template_file.getParent().getFolder(new Path(GENERATOR_TMP_DIR));
        if(!tmpDir.exists() && tmpFiles!=null)
        {
            tmpDir.create(true, true, null);
            tmpFiles.add(tmpDir);
        }
        return tmpDir;
    }
    private IFile getTmpFile(IFolder tmpDir, String name, List<IResource> tmpFiles)
    {
        // This only creates a handle. The file is made later by whoever writes it, and the cleanup
        // deletes it only if it exists.
        IFile f = tmpDir.getFile(name);
        tmpFiles.add(f);
        return f;
    }
    private GenModel createGenModel(IFile ecorePath, EPackage pkg)
    {
        // Without ecorePath, the package's resource must map to a workspace file with the ecore
        // extension, otherwise Template.Exception is thrown.
        if(ecorePath==null)
        {
            ecorePath = com.calveria.ab.ccg.Util.getFile(pkg.eResource());
            if(ecorePath==null || !ECORE_FILE_EXTENSION.equals(ecorePath.getFileExtension()))
                throw new Exception("Can not find ecorePath for "+pkg);
        }
        GenModel genModel = GenModelFactory.eINSTANCE.createGenModel();
        genModel.getForeignModel().add(ecorePath.toString());
        genModel.initialize(Collections.singleton(pkg));
        // The model name is the file name without ".ecore", so T.ecore gives T.
        genModel.setModelName(ecorePath.getName().replace(".ecore",""));
        return genModel;
    }
    
    /**
     * Unchecked exception used for template errors. Inside Template it hides java.lang.Exception,
     * so the simple name Exception refers to this class.
     */
    public static class Exception extends RuntimeException
    {
        private static final long serialVersionUID = -1812128079924345717L;
        public Exception(String msg)
        {
            super(msg);
        }
    }
}
