/*
 * Presenter for document units that adds the list of accepted file extensions to the timed unit
 * presenter; the fragment opens PDFs natively and sends every other listed type to the web viewer.
 */
package com.ixnolor.android.ui.unit.document;

import com.ixnolor.android.ui.unit.timed.TimedUnitPresenter;

import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

public class DocumentPresenter extends TimedUnitPresenter<DocumentView> {

    /**
     * Entries are lowercase and matched by exact equality; since only "pdf" is special-cased in
     * DocumentFragment, any other entry added here goes to the web viewer path.
     */
    public final static List<String> SUPPORTED_EXTENSIONS = Arrays.asList("pdf",
                                                                          "pptx",
                                                                          "ppt",
                                                                          "doc",
                                                                          "docx",
                                                                          "xls",
                                                                          "xlsx");

    public final static List<String> PDF_EXTENSIONS = Arrays.asList("pdf");

    OkHttpClient httpClient = null;
}
