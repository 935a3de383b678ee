/*
 * Writes text to up to three sinks: registered LogListenner objects, a console print stream and an
 * optional log file. print, printWarning and printError first notify every listener, then write to
 * the console if output is enabled and to the file if file logging is on. A failed file write
 * switches file output off and reports the exception through printError, so later messages skip
 * the file. initLog opens the file and must come before any message meant for it, and stopLog
 * writes a footer and closes it.
 */
package com.calveria.ab.rtegen21.log;

import com.calveria.ecl.pluglet.scripting.script.Trace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Log {

	private boolean enableLogFile;
	private boolean enableOutputStream;
	private boolean append;
	private FileWriter fw;
	private PrintStream out;
	private PrintStream err;
	private AbstractUIPlugin plugin;
	private String logFileName;
	private final List<LogListenner> logListennerList;

	/**
	 * The default "logMessages.log" is replaced only when both plugin and logFileName are
	 * non-null, and append stays false here.
	 */
	public Log(AbstractUIPlugin plugin, String logFileName) {
		this.enableOutputStream = true;
		this.enableLogFile = false;
		this.append = false;
		this.logFileName = "logMessages.log";
		this.logListennerList = new ArrayList<LogListenner>();
		if (plugin != null) {
			this.plugin = plugin;
			if (logFileName != null) {
				this.logFileName = logFileName;
			}
		}
	}

	public Log(AbstractUIPlugin plugin, String logFileName, boolean append) {
		this.enableOutputStream = true;
		this.enableLogFile = false;
		this.logFileName = "logMessages.log";
		this.append = append;
		this.logListennerList = new ArrayList<LogListenner>();
		if (plugin != null) {
			this.plugin = plugin;
			if (logFileName != null) {
				this.logFileName = logFileName;
			}
		}
	}

	/**
	 * Identifies the log by the plugin bundle's symbolic name, which LogManager uses for lookup.
	 */
	public String getLogId() {
		return plugin.getBundle().getSymbolicName();
	}

	public void setLogFileName(String name) {
		this.logFileName = name;
	}

	public void setEnableLogFile(boolean enable) {
		this.enableLogFile = enable;
	}

	private String printCurrentDateTime() {
		DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy - HH:mm:ss, zzzz");
		Date currentDate = new Date();
		String dateString = dateFormat.format(currentDate);
		return dateString;
	}

	/**
	 * The file is the log file name in the folder dirName. On failure, file output stays off and
	 * the exception reaches only the console and listeners.
	 */
	public void initLog(String dirName) {
		// The flag is cleared again on failure before logException runs, so the printError call
		// inside it skips the unopened writer.
		this.enableLogFile = true;

		try {
			// append decides whether an existing file is extended or overwritten.
			fw = new FileWriter(new File(dirName, this.logFileName), this.append);
			try {
				fw.write("Start time: " + printCurrentDateTime() + System.getProperty("line.separator"));
			} catch (IOException e) {
				this.enableLogFile = false;
				this.logException(e);
			}
		} catch (IOException e) {
			this.enableLogFile = false;
			this.logException(e);
		}
	}

	public void stopLog() {
		// Does nothing unless file output is still on, so a second call, or a call after a write
		// failure, leaves the writer untouched.
		if (this.enableLogFile) {
			try {
				if (fw != null) {
					try {
						fw.write(System.getProperty("line.separator") + "Finish time: " + printCurrentDateTime()
								+ System.getProperty("line.separator"));
						fw.write("/******************************************************************/"
								+ System.getProperty("line.separator"));
					} catch (IOException e) {
						this.enableLogFile = false;
						this.logException(e);
					}
					// Cleared before close so that a close failure reported through logException
					// does not write to the closed writer.
					this.enableLogFile = false;
					fw.close();
				}
			} catch (IOException ex) {
				this.logException(ex);
			}
		}
	}

	public void printWarning(String text) {
		for (LogListenner logListenner : this.logListennerList) {
			logListenner.warning(text);
		}

		String tmpString = "WARNING: " + text;
		if (this.enableOutputStream) {
			this.stdOut().print(tmpString);
		}
		if (this.enableLogFile) {
			try {
				fw.write(tmpString);
			} catch (IOException e) {
				// Clearing the flag before logException prevents recursion, since logException
				// writes through printError back to the file.
				this.enableLogFile = false;
				this.logException(e);
			}
		}
	}

	public void setOut(PrintStream out) {
		this.out = out;
	}

	/**
	 * Obtains a console stream from Trace on first use and caches it; calling setOut before the
	 * first print replaces it.
	 */
	public PrintStream stdOut() {
		if (out == null) {
			this.out = Trace.getInstance().newConsolePrintStream();
		}
		return this.out;
	}

	public void setErr(PrintStream err) {
		this.err = err;
	}

	protected PrintStream stdErr() {
		if (err == null) {
			this.err = Trace.getInstance().newConsoleErrorPrintStream();
		}
		return this.err;
	}

	public void printWarningln(String text) {
		printWarning(text + System.getProperty("line.separator"));
	}

	public void print(String text) {
		for (LogListenner logListenner : this.logListennerList) {
			logListenner.message(text);
		}

		if (this.enableOutputStream) {
			this.stdOut().print(text);
		}
		if (this.enableLogFile) {
			try {
				fw.write(text);
			} catch (IOException e) {
				this.enableLogFile = false;
				this.logException(e);
			}
		}
	}

	public void println(String text) {
		print(text + System.getProperty("line.separator"));
	}

	public void printError(String text) {
		for (LogListenner logListenner : this.logListennerList) {
			logListenner.error(text);
		}

		String tmpString = "ERROR  : " + text;
		if (this.enableOutputStream) {
			this.stdErr().print(text);
		}
		if (this.enableLogFile) {
			try {
				fw.write(tmpString);
			} catch (IOException e) {
				this.enableLogFile = false;
				this.logException(e);
			}
		}
	}

	public void printErrorln(String text) {
		printError(text + System.getProperty("line.separator"));
	}

	public void logException(Exception e) {

		// Builds text shaped like a printed stack trace: a header, the cause if any, then the
		// exception and one "\tat class.method(...)" line per frame.
		StringBuffer msg = new StringBuffer("THE REQUESTED ACTION COULD NOT TERMINATE BECAUSE AN EXCEPTION OCCURED :"
				+ System.getProperty("line.separator"));
		if (e.getCause() != null) {
			msg.append(e.getCause().toString());
			msg.append(System.getProperty("line.separator"));
		}
		StringBuffer trace = new StringBuffer(e.toString() + System.getProperty("line.separator"));
		StackTraceElement[] stackTrace = e.getStackTrace();
		for (StackTraceElement traceElement : stackTrace) {
			trace.append("\tat ");
			trace.append(traceElement.getClassName() + ".");
			trace.append(traceElement.getMethodName());
			trace.append("(");
			// A line number of -2 marks a native frame and -1 an unknown one; file and line are
			// added only for positive numbers, so -2 yields "(Native Method)" and 0 yields "()".
			if (traceElement.getLineNumber() == -2) {
				trace.append("Native Method");
			}
			if (traceElement.getLineNumber() == -1) {
				trace.append("Unknown Source");
			} else {
				if (traceElement.getLineNumber() > 0) {
					trace.append(traceElement.getFileName());
					trace.append(":");
					trace.append(traceElement.getLineNumber());
				}
			}
			trace.append(")" + System.getProperty("line.separator"));
		}
		// Goes through printErrorln, so listeners, the console error stream and the file all
		// receive the report.
		printErrorln(msg + System.getProperty("line.separator") + trace);
	}

	/**
	 * Listeners are kept in registration order, and adding the same one twice notifies it twice.
	 */
	public void addLogListenner(LogListenner listenner) {
		this.logListennerList.add(listenner);
	}

	/**
	 * Removes only the first matching entry and ignores null.
	 */
	public void removeLogListenner(LogListenner listenner) {
		if (listenner != null) {
			this.logListennerList.remove(listenner);
		}
	}

}
