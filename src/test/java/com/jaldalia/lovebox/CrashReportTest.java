/*
 * Sends a handled exception through ACRA's silent reporting and checks that the test backend
 * receives it as a JSON crash report. Reporting runs in the background, so the test polls the
 * server's stored reports until one holds the exception message. It then checks three report
 * fields: the stack trace, the package name and the silent flag.
 */
package com.jaldalia.lovebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.FestivalServer;
import host.Host;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void aReportedExceptionIsPostedAsJsonToTheCrashServer() throws Exception {
        final FestivalServer server = Host.backend();
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("lineup lost"));
        Host.idleUntil(() -> server.crashReports().stream().anyMatch(r -> r.contains("lineup lost")));

        // The report is picked again by its message text, so reports left from other exceptions
        // are skipped.
        String report = server.crashReports().stream().filter(r -> r.contains("lineup lost")).findFirst().get();
        JsonObject json = new JsonParser().parse(report).getAsJsonObject();
        // The report's first stack-trace line is the exception class followed by its message, so a
        // prefix match checks both.
        assertTrue(json.get("STACK_TRACE").getAsString().startsWith("java.lang.IllegalStateException: lineup lost"));
        assertEquals("com.jaldalia.lovebox", json.get("PACKAGE_NAME").getAsString());
        assertTrue(json.get("IS_SILENT").getAsBoolean());
    }
}
