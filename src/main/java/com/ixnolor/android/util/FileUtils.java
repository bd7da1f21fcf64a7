/*
 * Groups static helpers for the app's local storage: wiping the cache, image folder and WebView
 * cookies, reading and writing text files, and importing a URI's content into the app's files
 * directory. copyUriToFile first resolves a MIME type through getMimeType and refuses types
 * missing from mimeToExtension. It then picks an extension and streams the bytes to the path from
 * buildFilesPath. Several methods take their ContentResolver or files directory from
 * MainApplication's component rather than a parameter, so the application must be initialised
 * before they run. clearCache chains deleteRecursively, clearCookies and clearImages under one
 * catch.
 */
package com.ixnolor.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;

import app.logging.Logger;
import com.ixnolor.android.MainApplication;
import com.ixnolor.android.ui.messages_discussions.common.exception.AttachmentExtensionException;
import com.ixnolor.android.ui.messages_discussions.common.exception.AttachmentSizeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {

    /**
     * Serves as the whitelist of accepted attachment types in copyUriToFile and as the fallback
     * extension source there and in getFileExtension. Several MIME aliases map to one extension;
     * for example, image/png, image/x-png and image/x-citrix-png all give png. The anonymous
     * subclass initialiser fills the map when the class loads.
     */
    private final static Map<String, String> mimeToExtension = new HashMap<String, String>() {{

        // Microsoft Office types
        put("application/vnd.ms-powerpoint", "ppt");
        put("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        put("application/msword", "doc");
        put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        put("application/vnd.ms-excel", "xls");
        put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");

        // Other document types
        put("application/pdf", "pdf");

        // Image types
        put("image/gif", "gif");
        put("image/jpeg", "jpg");
        put("image/png", "png");
        put("image/x-citrix-png", "png");
        put("image/x-png", "png");

        // Text types
        put("text/csv", "csv");
        put("text/comma-separated-values", "csv");

        // Video types
        put("video/mp4", "mp4");
        put("application/mp4", "mp4");
        put("video/webm", "webm");
        put("audio/ogg", "ogg");
        put("video/ogg", "ogv");
        put("video/x-msvideo", "avi");
        put("video/avi", "avi");
        put("video/mpeg", "mpg");
        put("video/quicktime", "mov");
        put("video/x-ms-wmv", "wmv");
        put("video/3gpp", "3gp");
        put("video/x-flv", "flv");

        // Audio types
        put("audio/mpeg3", "mp3");
        put("audio/x-mpeg-3", "mp3");
        put("audio/mpeg", "mp3");
        put("audio/x-aac", "aac");
        put("audio/x-wav", "wav");
        put("audio/x-ms-wma", "wma");
        put("audio/x-pn-realaudio", "ra");
        put("audio/x-aiff", "aif");
        put("audio/aiff", "aiff");

        // Other miscellaneous types
        put("application/x-shockwave-flash", "swf");
        put("application/epub+zip", "epub");
        put("application/zip", "zip");
        put("application/x-compressed", "gz");
        put("application/x-gzip", "gz");
        put("application/sql", "sql");
    }};

    /**
     * Extensions are lowercase and have no dot, and List.contains compares with equals, so callers
     * must lowercase a name's extension before checking it against these lists.
     */
    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "webm", "flv", "mpg");
    public static final List<String> AUDIO_EXTENSIONS = Arrays.asList("aac", "mp3", "wav", "ogg");
    public static final List<String> SUBTITLE_EXTENSIONS = Arrays.asList("srt", "vtt");
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList("bmp", "gif", "jpg", "jpeg", "png", "webp", "heic",
            "heif");
    public static final List<String> DOCUMENT_EXTENSIONS = Arrays.asList("doc", "docx", "ppt", "pptx", "xls", "xlsx",
            "pdf");

    /**
     * Picks the cookie API by SDK level: LOLLIPOP_MR1 and later use removeAllCookies and flush,
     * while older levels bracket the removals with CookieSyncManager startSync, stopSync and sync.
     * Both paths then delete the two named WebView databases from the context's database
     * directory.
     */
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Logger.info("Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            // A null callback means nothing is notified when removal completes; flush follows to
            // persist the cleared cookie store.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Logger.info("Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }

        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /**
     * Any exception from the cache, cookie or image step is only logged, and it stops the steps
     * after it. For example, if deleting the cache directory throws, cookies and stored images
     * stay as they were.
     */
    public static void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            deleteRecursively(cacheDir);
            clearCookies(context);
            clearImages(context);
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
    }

    /**
     * Removes the images folder under the files directory, which is the same folder
     * ImageUtils.createImageFile writes into; if the folder is missing, nothing happens.
     */
    private static void clearImages(Context context) throws Exception {
        File imagesDir = new File(context.getFilesDir(), "images");
        if (imagesDir.exists()) {
            deleteRecursively(imagesDir);
        }
    }

    /**
     * Works depth-first, so children are deleted before their parent, because File.delete cannot
     * remove a non-empty directory. The boolean from delete is ignored, so an entry that cannot be
     * removed is left without any signal.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        fileOrDirectory.delete();
    }

    /**
     * Returns null rather than an empty string when nothing exists at the path; otherwise returns
     * the whole text as built by readLines.
     */
    public static String readFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return readLines(new BufferedReader(new FileReader(file)));
    }

    /**
     * Decodes with the platform default charset; the caller's stream is closed once readLines
     * reaches the end.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        return readLines(new BufferedReader(new InputStreamReader(inputStream)));
    }


    /**
     * Every line, including the last one, gets a trailing '\n'. An empty source gives "", and
     * "a\r\nb" gives "a\nb\n", because readLine strips either line terminator.
     */
    private static String readLines(BufferedReader bufferedReader) throws IOException {
        StringBuilder content = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            content.append(line).append('\n');
        }
        bufferedReader.close();
        return content.toString();
    }

    /**
     * Returns null instead of throwing when a file already exists at the path, because
     * createNewFile then returns false; a missing parent directory raises IOException.
     */
    public static File createFile(String filePath) throws IOException {
        File file = new File(filePath);
        return file.createNewFile() ? file : null;
    }

    /**
     * Replaces any existing content and writes with the platform default charset.
     */
    public static void writeFile(File file, String content) throws IOException {
        FileWriter fileWriter = new FileWriter(file);
        fileWriter.write(content);
        fileWriter.close();
    }


    public static File copyUriToFile(Uri uri) throws AttachmentExtensionException, IOException, NoSuchFieldException, AttachmentSizeException {

        // The resolver comes from the application context, so callers do not pass a Context.
        final ContentResolver resolver = MainApplication.getInstance().getAppComponent().getAppContext().getContentResolver();
        /* Get destination path:
         *  1. Make sure fileName contains correct (valid) extension.
         *  2. expectedPath contains the local app's path to the desired file.
         */
        final String fileName;
        final String expectedPath;
        String fileExt;
        final String uriPath = uri.getPath();
        final File dest;
        // A URI without a path is refused before any type lookup or file creation.
        if (uriPath == null) {
            throw new NoSuchFieldException("Given uri does not contain any data");
        }

        // Filename must end with a valid extension.
        final String uriExt = getMimeType(uri);
        if (mimeToExtension.get(uriExt) == null) {
            throw new AttachmentExtensionException("File type is not supported");
        }

        // The extension found in the URL text takes priority, and the map's value is used only
        // when that is empty. For example, a content URI ending in /42 with type image/jpeg gets
        // jpg.
        fileExt = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (fileExt.isEmpty()) {
            fileExt = mimeToExtension.get(uriExt);
        }
        // Takes the last path segment and appends the extension unless the segment already ends
        // with it. "photo" with jpg becomes "photo.jpg" and "photo.jpg" stays the same, but
        // "photo.JPG" becomes "photo.JPG.jpg" because the comparison is case-sensitive.
        String name = new File(uriPath).getName();
        final String[] fileParts = name.split("\\.");
        if (fileParts.length == 0 || !fileParts[fileParts.length - 1].equals(fileExt)) {
            name = name + "." + fileExt;
        }
        fileName = name;
        expectedPath = buildFilesPath(fileName);
        // The destination sits directly in the files directory, so a later import with the same
        // name overwrites the earlier file.
        dest = new File(expectedPath);

        // Copy content from uri location to app dir.
        try {
            try (final InputStream in = resolver.openInputStream(uri)) {
                try (final OutputStream out = new FileOutputStream(dest)) {
                    // The output stream has already created or truncated dest by this point, so a
                    // null input stream returns an empty file.
                    if(in == null){
                        return dest;
                    }

                    // Copies in 8 KB chunks and writes only the number of bytes each read
                    // returned.
                    final byte[] byteBuffer = new byte[8192];
                    int read;
                    while ((read = in.read(byteBuffer)) != -1) {
                        out.write(byteBuffer, 0, read);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is turned into AttachmentSizeException; IOExceptions from
            // opening or copying propagate as they are, and they can leave a partly written dest
            // behind.
            throw new AttachmentSizeException("Not enough memory");
        }

        return dest;
    }

    public static String getMimeType(Uri uri) {
        final ContentResolver resolver = MainApplication.getInstance().getAppComponent().getAppContext().getContentResolver();
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mimeType = resolver.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    public static String buildFilesPath(String fileName) {
        // The name is appended exactly as given after the files directory and a separator.
        return MainApplication.getInstance().getAppComponent().getAppContext().getFilesDir() + File.separator + fileName;
    }

    /**
     * Both arguments are unboxed, so a null in either throws NullPointerException. The result is
     * true only for a positive length that is not above the limit: 0 gives false, and a length
     * equal to maxSize gives true.
     */
    public static boolean isWithinLimit(Long fileLength, Long maxSize) {
        int comparedToMax = fileLength.compareTo(maxSize);
        return fileLength > 0L && comparedToMax <= 0;
    }


    /**
     * Prefers the extension in the URL text. When that is empty, it maps the URI's MIME type
     * through mimeToExtension, and it throws if still nothing is found, for example for a content
     * URI of an unlisted type.
     */
    public static String getFileExtension(final Uri uri) throws AttachmentExtensionException {
        String fileExt = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (fileExt == null || fileExt.isEmpty()) {
            String mimeType = getMimeType(uri);
            fileExt = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (fileExt.isEmpty()) {
                fileExt = mimeToExtension.get(mimeType);
            }
        }
        if (fileExt == null || fileExt.isEmpty()) {
            throw new AttachmentExtensionException("File with uri: " + uri + " is not supported");
        }
        return fileExt;
    }

    /**
     * The first group is greedy, so group 2 is the run of non-whitespace after the last '.' or
     * '/'. "a/b.tar.gz" gives "gz", "dir/file" gives "file", "file." gives "", and a name without
     * either character is returned up to its first whitespace.
     */
    public static String getExtension(String name) {
        String ver = name;
        Pattern p = Pattern.compile("(.*[./])?(\\S*)");
        Matcher m = p.matcher(ver);
        if (m.find() && m.group(2) != null) {
            return m.group(2);
        }
        return "";
    }

    /**
     * Check path for traversal flaw
     */
    public static boolean isSafePath(String path) {
        // Refuses null, blank input and any path that contains "..", including plain names such as
        // "a..b". The remaining check only asks whether getCanonicalPath can resolve the path
        // without throwing.
        if (path == null || path.trim().isEmpty()) return false;
        if (path.contains("..")) return false;
        //Invalid path
        try {
            new File(path).getCanonicalPath();
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    //Normalize path to clear '..' segments

    public static String normalizePath(String path) {
        // Null or blank input gives "".
        if (path == null || path.trim().isEmpty()) return "";
        // Shrinks every ".." to "." repeatedly until none is left. "a/../b" becomes "a/./b", and
        // "...." becomes ".." on the first pass and "." on the second; the result is then trimmed.
        while (path.contains("..")) {
            path = path.replace("..", ".");
        }
        return path.trim();
    }

}
