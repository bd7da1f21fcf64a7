/*
 * Turns values reported by a SCORM lesson into a unit progress record and submits it, and finds
 * the page a SCORM package should open from its manifest. saveResult posts the work to the main
 * looper, where submitResult wraps the lesson fields in ScormLessonData inside ScormExtraData,
 * attaches it to a UnitProgress and sends a one-element list through the repository. A successful
 * response tells the attached view to close the unit. findLaunchHref reads the manifest through
 * readFile and readStream and scans its resource tags with a regular expression, using the unit's
 * configured launch point only when reading or matching throws.
 */
package com.ixnolor.android.ui.unit.scorm;

import android.os.Handler;
import android.os.Looper;

import com.ixnolor.android.data.SessionManager;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.DataRepository;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.db.ScormExtraData;
import com.ixnolor.android.data.model.db.ScormLessonData;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.QuestionResult;
import com.ixnolor.android.data.model.db.Outcome;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.ui.base.BasePresenter;
import com.ixnolor.android.ui.base.UiMarker;

import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

import timber.log.Timber;

public class ScormPresenter extends BasePresenter
{
    public SessionManager dataManager;
    public DataRepository unitRepository;
    /**
     * Null before attachView and after detachView; submitResult checks it before calling
     * closeUnit.
     */
    private ScormView view;
    private ProgressSyncRepository resultRepository;
    private ApiClient scormCache;

    public ScormPresenter(ProgressSyncRepository resultRepository,
                          DataRepository unitRepository,
                          SessionManager dataManager,
                          ApiClient scormCache)
    {
        this.dataManager = dataManager;
        this.resultRepository = resultRepository;
        this.unitRepository = unitRepository;
        this.scormCache = scormCache;
    }

    @Override
    public void attachView(UiMarker view)
    {
        // Throws ClassCastException if the marker passed in is not a ScormView.
        setView((ScormView) view);
    }

    public void setView(ScormView view)
    {
        this.view = view;
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    public void saveResult(String location, int courseId, int unitId, String status, String suspendData, String totalTime, String sessionTime, RealmList<QuestionResult> interactions, RealmList<Outcome> objectives)
    {
        // Posting to the main looper lets saveResult be called from any thread; it returns at
        // once, and the record is built and submitted later on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> submitResult(courseId, unitId, status, interactions, objectives, suspendData, totalTime, sessionTime, location));
    }


    private void submitResult(int courseId,
                              int unitId,
                              String status,
                              RealmList interactions, RealmList objectives,
                              String suspendData,
                              String totalTime,
                              String sessionTime,
                              String lessonLocation)
    {
        ScormLessonData scormData = new ScormLessonData();
        ScormExtraData container = new ScormExtraData();

        UnitProgress unitProgress = new UnitProgress();
        unitProgress.setCourseId(courseId);
        unitProgress.setProgressId(unitId);
        // Seconds since the epoch; integer division drops the milliseconds.
        unitProgress.setTime(System.currentTimeMillis() / 1000);

        // A null status leaves both the unit status and the lesson status unset.
        if (status != null) {
            String unitStatus;
            // Case-insensitive mapping: "Passed" or "COMPLETED" give "completed", "failed" gives
            // "failed", and any other value such as "incomplete" gives "not_attempted". The raw
            // SCORM value is still stored unchanged in scormData.
            if (status.equalsIgnoreCase("failed")) {
                unitStatus = "failed";
            }
            else if (status.equalsIgnoreCase("passed") || status.equalsIgnoreCase("completed")) {
                unitStatus = "completed";
            }
            else {
                unitStatus = "not_attempted";
            }

            unitProgress.setStatus(unitStatus);

            scormData.setLessonStatus(status);
        }

        if (interactions != null) {
            scormData.setInteractions(interactions);
        }

        if (objectives != null) {
            scormData.setObjectives(objectives);
        }

        if (suspendData != null) {
            scormData.setSuspendData(suspendData);
        }

        if (totalTime != null) {
            // totalTime must be a plain decimal integer string: "90" gives 90 for both records,
            // while a value like "1:30" throws NumberFormatException inside the posted runnable,
            // before anything is submitted.
            unitProgress.setTotalTime(Integer.parseInt(totalTime));
            scormData.setTotalTime(Integer.parseInt(totalTime));
        }

        if (sessionTime != null) {
            scormData.setSessionTime(sessionTime);
        }

        // Unlike the fields above, the location is set even when it is null.
        scormData.setLessonLocation(lessonLocation);
        container.setScormExtra(scormData);
        unitProgress.setExtra(container);

        ArrayList<UnitProgress> unitItems = new ArrayList<>();
        unitItems.add(unitProgress);

        resultRepository.submitUnits(unitItems)
                .subscribe(new Observer<Map<String, UnitProgressResponse>>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable throwable)
                    {

                    }

                    @Override
                    public void onNext(Map<String, UnitProgressResponse> stringUnitProgressResponseMap)
                    {
                        // This runs only on success. The view is set to null by detachView, so a
                        // response that arrives after detaching is ignored. Errors and
                        // completion do nothing, so the unit stays open after a failed submit.
                        if (view != null) {
                            view.closeUnit();
                        }
                    }
                });
    }

    public String findLaunchHref(String manifestFilePath, UnitItem unit, String baseUrl)
    {

        // Captures the first quoted href value after "<resource", with double or single quotes.
        // DOTALL lets a tag span lines. For <resource identifier="r1" adlcp:scormtype="sco"
        // href="index.html"> group 1 is "index.html".
        String scorm1Regex = "<resource.+?href=[\\\"'](.+?)[\\\"'].*?>";
        String href = null;
        Pattern pattern = Pattern.compile(scorm1Regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

        try {
            String manifestFileContent = readFile(manifestFilePath);

            Matcher m = pattern.matcher(manifestFileContent);

            // With an asset resource "a.html" followed by a sco resource "b.html", the loop
            // returns "b.html". With no sco resource it returns the href of the last match. The
            // test works on lowercased text, so attribute case does not matter, but only double
            // quotes around sco are recognised.
            while (m.find()) {
                if (m.groupCount() > 0) {
                    href = m.group(1); // Final value is equal to last result

                    String lastMatch = m.group(0).toLowerCase(); // Getting the whole <resource> that has just been matched

                    boolean isScorm2 = lastMatch.contains("adlcp:scormtype=\"sco\"");

                    if (isScorm2) {
                        break; // the first SCO resource is the launch href
                    }

                }
            }
        } catch (Exception ex) {

            // Reached only when an exception is thrown. A manifest that reads fine but has no
            // match returns null without using the launch point.
            if (unit.getOptions() != null && unit.getOptions().getLaunchPoint() != null && !unit.getOptions().getLaunchPoint().isEmpty()) {
                Timber.e("did not find resource href from scorm file");
                href = baseUrl + unit.getOptions().getLaunchPoint();
            }

        }

        // Null when nothing matched, or when reading failed and the unit has no non-empty launch
        // point.
        return href;
    }

    private String readStream(InputStream is) throws Exception
    {
        // Decodes with the platform default charset. readLine strips line endings and each line is
        // re-ended with '\n', so CRLF manifests come back with LF only.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append('\n');
        }
        reader.close();

        return sb.toString();
    }

    private String readFile(String path) throws Exception
    {
        File file = new File(path);
        // A missing or unreadable path throws FileNotFoundException, which sends findLaunchHref
        // into its fallback branch.
        InputStream stream = new FileInputStream(file);

        String string = readStream(stream);
        stream.close();

        return string;
    }
}
