/*
 * Exercises UrlUtils' string helpers on sample inputs. These join a base and a path; read a file
 * extension, an img tag's src and a URL without its query; and keep a URL's scheme and host. They
 * also classify URLs as web, Google Docs, document or non-HTTP. The last test opens a URL in
 * another app, which only succeeds once Robolectric's package manager resolves an activity for it.
 */
package com.ixnolor.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.MalformedURLException;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void joinsPathsWithOneSlashWhereNeitherSideHasOne() {
        assertEquals("http://a.com/x.jpg", UrlUtils.joinPath("http://a.com", "x.jpg"));
        assertEquals("http://a.com/x.jpg", UrlUtils.joinPath("http://a.com/", "x.jpg"));
        // An empty base gives the path alone, with no leading slash added.
        assertEquals("x.jpg", UrlUtils.joinPath("", "x.jpg"));
    }

    @Test
    public void readsExtensionsSourcesAndQueries() {
        // The extension is taken after the last dot and lower-cased, so Report.v2.PDF gives pdf. A
        // name with no dot gives null.
        assertEquals("pdf", UrlUtils.getFileExtension("/files/Report.v2.PDF"));
        assertNull(UrlUtils.getFileExtension("/files/readme"));
        // src is found regardless of case, of spaces around the equals sign and of attributes
        // before it.
        assertEquals("a.png", UrlUtils.extractImageSrc("<img alt='' SRC = \"a.png\">"));
        assertNull(UrlUtils.extractImageSrc("<img alt=''>"));
        // Only the part from the last question mark is cut, so a URL with two keeps its first
        // query.
        assertEquals("http://a.com/f?x=1", UrlUtils.stripQuery("http://a.com/f?x=1?y=2"));
        assertEquals("http://a.com/f", UrlUtils.stripQuery("http://a.com/f"));
    }

    @Test
    public void baseUrlKeepsProtocolAndHostOnly() throws MalformedURLException {
        // Port, path and query are all dropped, including the non-default port 8443.
        assertEquals("https://school.example.org", UrlUtils.getBaseUrl("https://school.example.org:8443/a/b?c=d"));
    }

    @Test(expected = MalformedURLException.class)
    public void baseUrlOfAStringWithoutSchemeFails() throws MalformedURLException {
        // With no scheme, getBaseUrl throws MalformedURLException rather than returning a partial
        // result.
        UrlUtils.getBaseUrl("school.example.org/a");
    }

    @Test
    public void classifiesUrls() {
        assertTrue(UrlUtils.isValidWebUrl("https://school.example.org/page"));
        assertFalse(UrlUtils.isValidWebUrl("not a url"));
        assertFalse(UrlUtils.isValidWebUrl(""));
        assertTrue(UrlUtils.isGoogleDocsUrl("https://docs.google.com/document/d/1"));
        assertFalse(UrlUtils.isGoogleDocsUrl("https://example.org/docs/"));
        // The check reads the path's extension with the query removed. So guide.docx?token=1 and a
        // relative path both count, while a pdf name inside the query of an html page does not.
        assertTrue(UrlUtils.isDocumentUrl("https://example.org/files/guide.docx?token=1"));
        assertTrue(UrlUtils.isDocumentUrl("files/sheet.xls?x=1"));
        assertFalse(UrlUtils.isDocumentUrl("https://example.org/page.html?f=a.pdf"));
        assertTrue(UrlUtils.isNotHttpUrl("mailto:someone@example.org"));
        assertFalse(UrlUtils.isNotHttpUrl("https://example.org"));
    }

    @Test
    public void opensUrlExternallyOnlyWhereAnActivityHandlesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Null gives false. So does a well-formed URL while no activity is registered to handle
        // it.
        assertFalse(UrlUtils.openUrlExternally(null, activity));
        assertFalse(UrlUtils.openUrlExternally("https://example.org", activity));

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Registers a fake browser for exactly this VIEW intent, so the same call now resolves.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org")), browser);

        assertTrue(UrlUtils.openUrlExternally("https://example.org", activity));
        // The started intent is read back from the activity's shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org", started.getDataString());
    }
}
