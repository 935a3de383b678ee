/*
 * Checks that the logger writes a start line, then the prefixed warnings and errors, then a finish
 * line into logMessages.log in the folder given to initLog, while listeners get the bare messages.
 * The order of calls matters: enableLogFile comes before initLog, and after stopLog messages still
 * reach the listeners but no longer the file.
 */
package com.calveria.ab.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The harnesses' logger (part 095): file and listeners. */
class LogTest {

	@TempDir
	Path dir;

	@Test
	void writesPrefixedLinesToTheFileInTheFolderAndRawMessagesToListeners() throws Exception {
		Log log = new Log(null, null);
		log.disableEclipseErrorLog();
		List<String> heard = new ArrayList<>();
		log.addLogListenner(new LogListenner() {
			public void warning(String message) {
				heard.add("w:" + message);
			}

			public void error(String message) {
				heard.add("e:" + message);
			}

			// message() records nothing, so only warnings and errors end up in heard.
			public void message(String message) {
			}
		});
		log.enableLogFile();
		log.initLog(dir.toString());
		log.logWarning("careful");
		log.logError("broken");
		log.stopLog();
		log.logError("after stop");
		String file = Files.readString(dir.resolve("logMessages.log"));
		assertTrue(file.startsWith("Start time: "), file);
		// Lines end in CRLF, the level prefixes are padded to the same width, and the finish line
		// follows the last message directly.
		assertTrue(file.contains("WARNING: careful\r\nERROR  : broken\r\nFinish time: "), file);
		assertTrue(!file.contains("after stop"), file);
		assertEquals(List.of("w:careful", "e:broken", "e:after stop"), heard);
	}
}
