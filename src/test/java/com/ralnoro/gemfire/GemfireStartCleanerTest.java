/*
 * Tests that GemfireStartCleaner.main, given host, port and directory, deletes the directory's
 * .locator file only when nothing listens on that port, and that isPortAvailable agrees. A second
 * case checks that a non-numeric port throws NumberFormatException and leaves the file in place.
 */
package com.ralnoro.gemfire;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GemfireStartCleanerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void deletesLocatorOnlyWhenNothingListens() throws Exception {
		File locator = dir.newFile(".locator");
		// Port 0 lets the system pick a free port, so a real listener exists without a fixed
		// number.
		ServerSocket server = new ServerSocket(0);
		String[] args = { "localhost", "" + server.getLocalPort(), dir.getRoot().getPath() };
		GemfireStartCleaner.main(args);
		assertTrue(locator.exists());
		assertFalse(GemfireStartCleaner.isPortAvailable("localhost", server.getLocalPort()));
		// Closing frees the port, so the second run finds it available and deletes the file.
		server.close();
		GemfireStartCleaner.main(args);
		assertFalse(locator.exists());
		assertTrue(GemfireStartCleaner.isPortAvailable("localhost", server.getLocalPort()));
	}

	@Test
	public void nonNumericPortThrowsAndKeepsLocator() throws Exception {
		File locator = dir.newFile(".locator");
		assertThrows(NumberFormatException.class,
				() -> GemfireStartCleaner.main(new String[] { "localhost", "x", dir.getRoot().getPath() }));
		assertTrue(locator.exists());
	}
}
