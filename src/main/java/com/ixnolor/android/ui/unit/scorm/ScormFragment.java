/*
 * Shows a SCORM unit in a WebView and passes the content's commits back to ScormPresenter.
 * onCreateView resolves the launch source: an online URL for type code 20 units, otherwise the
 * downloaded package, whose imsmanifest.xml the presenter reads for the launch file. Online
 * content is loaded directly. Offline content is wrapped in a built HTML page that defines
 * tl_sco_data, loads scorm.js and embeds the launch file in a full-size iframe. The page's
 * JSInterface.commit parses lesson data and saves it with the ids captured in onCreateView, and
 * the chrome client lets the content open one popup window on top.
 */
package com.ixnolor.android.ui.unit.scorm;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ContentDownloader;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.json.LessonDataAdapter;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FullscreenVideoChromeClient;
import com.ixnolor.android.util.view.ViewUtils;

public class ScormFragment extends TimedUnitFragment implements ScormView {

    @Inject ScormPresenter scormPresenter;

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private View rootView;

    /**
     * At most one popup exists at a time; it is set in onCreateWindow and cleared on close or in
     * onDestroyView.
     */
    private WebView popupWebView;
    /**
     * Policy saved in onResume so that onPause can put it back.
     */
    private StrictMode.VmPolicy previousVmPolicy;

    /**
     * Absolute file URLs into the app's assets, so the offline wrapper page finds them whatever
     * its base URL is.
     */
    private final String cssLinks = "<link rel=\"stylesheet\" href=\"file:///android_asset/bootstrap-3.3.7-dist/css/bootstrap.min.css\" /> \n";
    private final String bootstrapScript = " <script src=\"file:///android_asset/bootstrap-3.3.7-dist/js/bootstrap.min.js\" type=\"text/javascript\"></script>\n";
    private final String scormScript = "<script src=\"file:///android_asset/scorm.js\" type=\"text/javascript\"></script>\n";
    private final String jqueryScript = " <script src=\"file:///android_asset/jquery.min.js\" type=\"text/javascript\"></script>\n";

    private final String metaHeader = "    <meta charset=\"utf-8\">\n" +
            "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
            "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n";

    private final String styleBlock = "    <style>\n" +
            " * {\n" +
            "        margin:0;\n" +
            "       padding:0;\n" +
            "  }\n" +
            "    .container {\n" +
            "        padding: 0 .5rem;\n" +
            "      }\n" +
            "   }   " +
            "</style>\n";

    /**
     * studentName is filled from the SCORM lesson location, or left empty, and is passed to
     * saveResult on each commit.
     */
    private String launchUrl, studentName;
    private boolean pendingLoad = false;
    private boolean attached = false;
    private int unitId;
    private int courseId;
    private int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained fragment keeps its fields across configuration changes, while its views are
        // rebuilt in onCreateView.
        setRetainInstance(true);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unit_scorm, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Attached here and detached in onDestroyView, matching the lifetime of the view.
        scormPresenter.setView(this);

        rootView = view;

        showLoading(false);

        UnitItem unitItem = getUnit();
        Course course = getCourse();
        // A missing unit, a missing course or a Tin Can unit leaves the fragment without loading
        // anything.
        if (unitItem != null && !unitItem.isTinCan() && course != null) {
            notifyListener();

            launchUrl = unitItem.getDecodedData();

            // loadUnit runs before unitId and courseId are set; those fields are read only later,
            // when the page commits.
            loadUnit(unitItem);

            unitId = unitItem.getId();
            courseId = course.getCourseId();
            studentName = unitItem.getExtraParams() != null && unitItem.getExtraParams().getScorm2() != null
                    && unitItem.getExtraParams().getScorm2().getLessonLocation() != null ? unitItem.getExtraParams().getScorm2().getLessonLocation() : "";
        }

        return view;
    }

    public void loadUnit(UnitItem unitItem) {
        // Try to find the scorm launch url and its base folder
        // The second refers to the local base path, it is null for online content
        Pair<String, String> availableUrls = resolveLaunchUrls(unitItem);
        if (availableUrls == null || availableUrls.first == null) {
            // Launch url not found
            DialogHelper.showErrorDialog(getContext(), R.string.unit_cannot_be_viewed_general_error).show();
            return;
        }

        // JSInterface is registered before any page loads, so the content's scripts can see it
        // from the start.
        WebViewUtils.configureWebViewWithWindows(webView);

        webView.addJavascriptInterface(new ScormJsInterface(getContext()), "JSInterface");
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new FullscreenVideoChromeClient(getActivity()) {
            @Override
            public boolean onCreateWindow(WebView view, boolean emulated, boolean userGesture, Message resultMsg) {
                // Returning false refuses the new window: no second popup opens while one is
                // showing, and none opens when the WebView has no parent.
                if (popupWebView != null) {
                    // Popup already active
                    return false;
                }

                // Find a container we can use (WebView's parent)
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent == null) {
                    return false;
                }

                // Create a new popup WebView
                final WebView popup = new WebView(getActivity());
                popup.setWebViewClient(new WebViewClient());

                WebViewUtils.configureWebViewWithWindows(popup);

                // Add popup on top of the main WebView
                popup.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Added last to the parent, so it draws above the main WebView.
                parent.addView(popup);
                popupWebView = popup;

                // Passing the popup through the transport and sending the message is what makes
                // the new window's content load into it.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popup);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // Only the tracked popup is removed and cleared; any other window goes straight to
                // the superclass.
                if (window == popupWebView) {
                    ViewGroup popupParent = (ViewGroup) window.getParent();
                    if (popupParent != null) {
                        popupParent.removeView(window);
                    }
                    clearWebView(window);
                    popupWebView = null;
                }
                super.onCloseWindow(window);
            }
        });

        renderPage(availableUrls.first, availableUrls.second);
    }

    /**
     * Online type code 20 units with compatibility data take priority; otherwise the unit must be
     * downloaded and its manifest must name a launch file. For offline content both elements of
     * the pair hold the same full launch path, for example /data/u1/index.html twice.
     */
    private Pair<String, String> resolveLaunchUrls(UnitItem unitItem) {
        if (unitItem != null && unitItem.getTypeCode() == 20 && unitItem.getCompatibility() != null) {
            // Return the online url
            return Pair.create(unitItem.getCompatibility().getUrl(), null);
        }

        // Obtain download status
        UnitDownloadStatus downloadStatus = getDownloadedStatus();
        if (downloadStatus == null) {
            // Not downloaded
            return null;
        }

        // Find the local launch url
        String baseUrl = resolveManifestUrl(ContentDownloader.getUnitFilePath(downloadStatus));
        if (baseUrl == null) {
            return null;
        }

        return Pair.create(baseUrl, baseUrl);
    }

    /**
     * The query string is cut at the first '?', so href sco/start.html?lang=en under folder F
     * gives F/sco/start.html. A missing href shows the unsupported-type popup and returns null,
     * after which loadUnit also shows its error dialog.
     */
    private String resolveManifestUrl(String baseUrl) {
        String folderPath = baseUrl + "/imsmanifest.xml";

        String launchUrl = scormPresenter.findLaunchHref(folderPath, getUnit(), baseUrl);
        if (launchUrl == null) {
            showUnsupportedTypeError();
            return null;
        }

        return baseUrl + "/" + launchUrl.split("\\?")[0];
    }

    private void renderPage(String launchUrl, String offlineBaseURL) {

        if (launchUrl != null && offlineBaseURL == null) {
            // Online scorm, load url directly
            webView.loadUrl(launchUrl);
            return;
        }

        // Looks the views up again from rootView if the bound fields have been cleared.
        bindViews();

        StringBuilder builder = new StringBuilder();
        // Without scorm2 extra params, offline content loads nothing and the WebView stays empty.
        if (getUnit().getExtraParams() == null || getUnit().getExtraParams().getScorm2() == null) {
            return;
        }

        String res = "";

        Integer minutes = null;

        String commiturl = getUnit().getExtraParams().getScorm2().getCommitUrl();
        Integer student_id = getUnit().getExtraParams().getScorm2().getStudentId();
        String student_name = getUnit().getExtraParams().getScorm2().getStudentName();
        String suspend_data = "";
        // Each read wrapped in try keeps its default ("" or null) only if the getter throws; a
        // getter that returns null still stores null.
        try{
            suspend_data = getUnit().getExtraParams().getScorm2().getSuspendData();
        }
        catch (Exception e){}

        String lesson_location = "";
        try {
            // Total time must be a whole-number string: "35" gives 35, while "0035:10:00" or null
            // throws and leaves minutes null.
            minutes = Integer.parseInt(getUnit().getExtraParams().getScorm2().getTotalTime());
        }
        catch(Exception e){

        }
        try {
            lesson_location = getUnit().getExtraParams().getScorm2().getLessonLocation();
        }
        catch(Exception e){
        }

        String lesson_status = getUnit().getExtraParams().getScorm2().getLessonStatus();

        String datafromlms = null;
        try{
            datafromlms = getUnit().getExtraParams().getScorm2().getDataFromLms();
        }
        catch(Exception e){}
        boolean objectives = getUnit().getExtraParams().getScorm2().isObjectives();

        builder.append("<!DOCTYPE html>\n");
        builder.append("<html lang=\"en\">\n");
        builder.append("  <head>\n");
        builder.append(metaHeader);
        builder.append(cssLinks);
        builder.append(bootstrapScript);
        builder.append(jqueryScript);

        builder.append(styleBlock);
        builder.append("  </head>\n");
        builder.append("  <body>\n");

        // tl_sco_data is defined before scorm.js is appended, so the script finds the initial
        // lesson state already present when it runs.
        res += "<script> tl_sco_data = {\n";
        res += "    \"student_name\":" + toJsString(student_name) + ",\n";
        // student_id and objectives are written raw; a null id becomes the JavaScript literal
        // null.
        res += "    \"student_id\":" + student_id + ",\n";
        res += "    \"suspend_data\":" + toJsString(suspend_data) + ",\n";
        res += "    \"lesson_location\":" + toJsString(lesson_location) + ",\n";
        res += "    \"lesson_status\":" + toJsString(lesson_status) + ",\n";
        // minutes stays null when no total time parses, so total_time is then written as null.
        res += "    \"total_time\":" + minutes + ",\n";
        res += "    \"objectives\":" + objectives + ",\n";
        res += "    \"datafromlms\":" + toJsString(datafromlms) + ",\n";
        res += "    \"commit_url\":" + toJsString(commiturl);

        res += "\n";
        res += "};\n </script>";

        builder.append(res);
        builder.append(scormScript);
        builder.append("   <iframe src=\"");
        // height goes into the iframe's height attribute, while the inline style stretches the
        // iframe to fill the page.
        builder.append(launchUrl + "\" frameborder=\"0\" style=\"overflow:hidden;overflow-x:hidden;overflow-y:hidden;height:100%;width:100%;position:absolute;top:0px;left:0px;right:0px;bottom:0px\" height=\"" + height + "px\" width=\"100%\"");
        builder.append("></iframe> \n");
        builder.append("  </body>\n");
        builder.append("</html>");

        webView.loadDataWithBaseURL("file:///" + offlineBaseURL, builder.toString(), "text/html", "textUTF-8", null);
    }

    /**
     * Example: a"b becomes "a\"b". String.valueOf turns null into the text null, so a missing
     * value arrives as the quoted string "null" and not as JSON null.
     */
    private static String toJsString(String value) {
        // Quoted JSON string literal; HTML-sensitive characters are escaped as \\uXXXX
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Both WebViews are cleared here because the retained fragment outlives its views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        scormPresenter.detachView();

        // Destroy WebViews
        clearWebView(webView);
        if (popupWebView != null) {
            clearWebView(popupWebView);
            popupWebView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Enable StrictMode if supported
        enableStrictMode();

        // Resume webview(s)
        WebViewUtils.resumeWebView(webView);
        if (popupWebView != null) {
            WebViewUtils.resumeWebView(popupWebView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Restore StrictMode settings if needed
        restoreStrictMode();

        // Pause webview(s)
        WebViewUtils.pauseWebView(webView);
        if (popupWebView != null) {
            WebViewUtils.pauseWebView(popupWebView);
        }
    }

    /**
     * Fallback lookup from rootView when the bound fields are null, for example after unbinding.
     */
    private void bindViews() {
        if (webView == null) {
            webView = rootView.findViewById(R.id.webview);
        }
        if (progressBar == null) {
            progressBar = rootView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Exposed to page scripts as JSInterface. WebView calls commit on a background thread, not the
     * main thread, and commit reads the ids captured in onCreateView.
     */
    private class ScormJsInterface {
        Context context;

        ScormJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void commit(String json) {
            // Lenient Gson with LessonDataAdapter for ScormLessonData; a null or empty JSON string
            // parses to null, and nothing is saved.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .registerTypeAdapter(ScormLessonData.class, new LessonDataAdapter()).create();
            ScormLessonData scormLessonData = gson.fromJson(json, ScormLessonData.class);
            if (scormLessonData != null) {
                scormPresenter.saveResult(
                        studentName,
                        courseId,
                        unitId,
                        scormLessonData.getLessonStatus(),
                        scormLessonData.getSuspendData(),
                        scormLessonData.getTotalTime() + "",
                        scormLessonData.getSessionTime(),
                        scormLessonData.getInteractions(),
                        scormLessonData.getObjectives());
            }
        }
    }

    private void showUnsupportedTypeError() {
        ViewUtils.showPopupUnit(
                getString(R.string.unit_error_type_not_supported),
                R.drawable.ic_popup_mobile_unavailable,
                getActivity().getSupportFragmentManager(),
                R.id.container_overlay);
    }

    /**
     * Only marks the unit inactive on the host activity; nothing happens when the fragment has no
     * activity.
     */
    @Override
    public void closeUnit() {
        UnitActivity activity = (UnitActivity) getActivity();
        if (activity != null) {
            activity.setUnitActive(false);
        }
    }

    /**
     * Left empty; content is loaded from onCreateView instead.
     */
    @Override
    public void bindContent() { }

    /**
     * StrictMode is active only while the fragment is resumed: the current VM policy is saved, and
     * on API 24+ a policy that detects everything and logs is installed.
     */
    private void enableStrictMode() {
        // Enable StrictMode if supported (API >= 24)
        previousVmPolicy = StrictMode.getVmPolicy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }
    /**
     * On API 24+ a missing saved policy falls back to StrictMode defaults; below API 24
     * enableStrictMode changed nothing, so nothing is restored.
     */
    private void restoreStrictMode() {
        // Restore StrictMode settings if needed
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (previousVmPolicy != null) {
                StrictMode.setVmPolicy(previousVmPolicy);
            } else {
                StrictMode.enableDefaults();
            }
        }
    }
}
