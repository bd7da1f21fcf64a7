/*
 * Checks ZipExtractor.extractZip, an RxJava 1 observable of progress percentages. The archives are
 * built on the fly in a JUnit temporary folder: a valid one with a nested entry, one with an entry
 * whose name leads outside the destination, and a file that is no zip. Each test blocks on the
 * observable. The failing cases use materialize, so the error arrives as a value instead of being
 * thrown.
 */
package com.ixnolor.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipExtractorTest {

    /**
     * TemporaryFolder gives each test a fresh directory and removes it afterwards, so every test
     * can reuse the names package.zip and out.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Arguments alternate entry name and UTF-8 content, so their number must be even.
     */
    private File zip(String... namesAndContents) throws IOException {
        File file = folder.newFile("package.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void extractsEveryEntryAndCompletes() throws Exception {
        // assets/style.css sits in a subfolder, so extraction must also create directories.
        File zip = zip("index.html", "<p>Lesson</p>", "assets/style.css", "p{}");
        File destination = folder.newFolder("out");

        // toList gathers every progress value, and single waits for completion, throwing if the
        // observable errors.
        List<Integer> progress = new ZipExtractor()
                .extractZip(zip.getPath(), destination.getPath()).toList().toBlocking().single();

        assertEquals("<p>Lesson</p>", new String(Files.readAllBytes(new File(destination, "index.html").toPath()), StandardCharsets.UTF_8));
        assertEquals("p{}", new String(Files.readAllBytes(new File(destination, "assets/style.css").toPath()), StandardCharsets.UTF_8));
        // Each emitted percentage must lie in 1..100. An empty list also passes this loop.
        for (int percent : progress) {
            assertTrue(percent > 0 && percent <= 100);
        }
    }

    @Test
    public void refusesAnEntryOutsideTheDestinationBeforeWritingAny() throws Exception {
        // ../escaped.txt resolves to the temporary folder's root, one level above out.
        File zip = zip("good.txt", "fine", "../escaped.txt", "bad");
        File destination = folder.newFolder("out");

        // The first notification must be the error. An emitted progress value first would have no
        // throwable and fail the check.
        Throwable error = new ZipExtractor()
                .extractZip(zip.getPath(), destination.getPath())
                .materialize().toList().toBlocking().single()
                .get(0).getThrowable();

        assertTrue(error instanceof ZipException);
        // good.txt comes first in the archive, so its absence shows that the entries are checked
        // before any is written.
        assertFalse(new File(destination, "good.txt").exists());
        assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void reportsAFileThatIsNoZip() throws Exception {
        File notZip = folder.newFile("plain.zip");
        // A file with a .zip name but plain text content.
        Files.write(notZip.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));

        Throwable error = new ZipExtractor()
                .extractZip(notZip.getPath(), folder.newFolder("out").getPath())
                .materialize().toList().toBlocking().single()
                .get(0).getThrowable();

        assertTrue(error instanceof ZipException);
    }
}
