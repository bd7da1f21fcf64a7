/*
 * Renders a drag-and-drop matching question. The question text goes into the expandable web
 * component, and the answer items go into a JavaScript-enabled WebView built by
 * DragDropHtmlBuilder, with this fragment exposed to the page as "Android". The page reports the
 * user's pairings through setUserAnswers as JSON lists of ids, held in userAnswers. buildAnswer
 * maps those ids to phrases, and onAnswerValidated has the presenter check the result before
 * reporting it to the AnswerListener. A stored answer travels the other way: showAnswer turns it
 * into id lists and pushes them with populate(), waiting for onPageFinished if the page has not
 * loaded yet.
 */
package com.ixnolor.android.ui.question.dragndrop;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.AnswerSet2;
import com.ixnolor.android.data.model.db.Question;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.question.injection.BaseQuestionFragment;
import com.ixnolor.android.util.HtmlBuilder;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.view.webview.ExpandableWebComponent;
import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DragNDropFragment extends BaseQuestionFragment implements DragDropView {

    /**
     * Set in onCreate through the activity component, which must happen before onCreateView,
     * because onCreateView and loadQuestion dereference it without a null check.
     */
    @Inject DragDropPresenter presenter;

    //region Views.
    @BindView(R.id.webView) public WebView webView;
    @BindView(R.id.button_complete) public Button buttonComplete;
    @BindView(R.id.button_error) public Button buttonError;
    @BindView(R.id.tick_complete) ImageView tickComplete;
    @BindView(R.id.expandable_web_component) ExpandableWebComponent webComponent;
    //endregion

    private boolean webPageLoaded = false; // indicates whether the web page has finished loading

    /**
     * Set by showAnswer while the page is still loading, and consumed once by onPageFinished,
     * which then pushes userAnswers to the page.
     */
    private boolean pendingPopulate = false; // indicates whether answers wait to be sent to the web page once it has loaded

    /**
     * Written by setUserAnswers from the page and by showAnswer; for example [["a1","b1"],["a2"]]
     * pairs a1 with b1 and leaves a2 without a partner. While it is null, buildAnswer returns null
     * and isAnswerChanged reports true.
     */
    private List<List<String>> userAnswers = null;
        // current user's answer of the current question:
        // * outer list = order
        // * inner list = each question answer id + the user's choice, when there is any

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    //region LifeCycle.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, attaches this fragment to the presenter and hands the presenter the
        // fragment's question; loadQuestion reads that question back from the presenter, so it
        // must run after this call.
        View view = inflateQuestionView(presenter, R.layout.fragment_question_dragndrop, inflater, container);

        setSubmitListeners(buttonComplete, buttonError);
        loadQuestion();

        // Changes the label only when showSubmitText was set, choosing the text by the unit's type
        // code.
        setSubmitButtonText(buttonComplete);

        return view;
    }

    @Override
    public void onAnswerValidated(boolean answerSelected, boolean trueFalseTest) {

        if (presenter == null) {
            return;
        }

        // When isSubmitEnabled is true, which needs isAnswerChanged to report a missing pairing
        // plus the unit's type conditions, the button briefly shows the empty-answer text and
        // nothing is checked or submitted.
        if (isSubmitEnabled(trueFalseTest)) {
            showEmptyAnswerWarning(buttonComplete);

            return;
        }

        // check the answer

        boolean answerCorrect = false;

        // Null when the page has reported nothing yet or the question has no answer set, in which
        // case the answer counts as wrong.
        AnswerSet2 answer = buildAnswer();
        if(answer != null){
            Pair<LinkedHashMap<String, String>, LinkedHashMap<String, String>> splitAnswers = answer.splitOrderedAnswers();
            LinkedHashMap<String, String> leftAnswers = splitAnswers.first;
            LinkedHashMap<String, String> rightAnswers = splitAnswers.second;

            // The built answer is split into its left-side and right-side id-to-phrase maps, which
            // the presenter compares.
            answerCorrect = presenter.checkAnswers(leftAnswers, rightAnswers);
        }

        if (!answerCorrect) {
            // Has an effect only when the question is marked answered: the error button then
            // replaces the complete button for 2000 ms.
            flashFeedbackView(buttonComplete, buttonError);
        }

        BaseQuestionFragment.AnswerListener answerListener = getAnswerListener();

        // A missing listener skips the success animation, the submission and the feedback alike.
        if (answerListener == null) { // Detached?
            return; // Done here; we left the context.
        }

        if (answerCorrect) {
            this.animateSuccess(buttonComplete, tickComplete); // Animate the answer to indicate a correct answer.
        }
            
            // Submits a freshly rebuilt, position-keyed copy of the answer from getCurrentAnswer,
            // not the object checked above.
            answerListener.onAnswerSubmitted(answerCorrect, getCurrentAnswer(), answerSelected );

       if (!answerCorrect) {
            // show feedback
            showFeedback(getQuestion());
        }
    }

    /**
     * Returns true when the answer is incomplete. For example, if the question's answer count is 4
     * and the page reported [["a1","b1"],["a2",null]], three non-null ids are counted and 3 != 4
     * gives true. A null userAnswers, a missing question or a missing answer set also gives true.
     */
    @Override
    protected boolean isAnswerChanged() {

        if (this.userAnswers == null) {
            return true;
        }

        boolean isChanged = true;

        Question qstn = getQuestion();
        if (qstn != null) {
            AnswerSet2 ans = qstn.getAnswers();
            if (ans != null) {
                int ansCount = ans.getAnswerCount();
                int count = countFilledAnswers(this.userAnswers);
                isChanged = ansCount != count;
            }
        }
        return isChanged;
    }

    /**
     * Each inner list adds one for every non-null id, so a full pair counts 2 and a lone left id
     * counts 1.
     */
    private int countFilledAnswers(List<List<String>> userAnswers) {
        int ansCount = 0;
            for (List<String> ansPair : userAnswers) {
                for (String ansID : ansPair) {
                    if (ansID != null) {
                        ansCount++;
                    }
                }
            }
        return ansCount;
    }

    public void loadQuestion() {
        ExpandableWebComponent webComponent;

        Question question = presenter.getQuestion();
        if (question == null) {
            return;
        }

        // set question text

        String text = question.getDecodedText();
        String questionHtml = renderTemplate(text);

        webComponent = this.webComponent;
        if (webComponent != null) {
            // The question text is shown here, apart from the answer items, which go into webView
            // below.
            webComponent.loadContent(questionHtml, HtmlBuilder.PaddingMode.EXPANDABLE);
        }

        // set answers

        AnswerSet2 answers = question.getAnswers();
        // Without an answer set the WebView is never loaded, so webPageLoaded stays false and
        // showAnswer can only queue its answer.
        if (answers == null) {
            return;
        }

        String answersHtml;
        try {
            // Any failure while building the HTML or configuring the WebView is logged and leaves
            // the page unloaded.
            answersHtml = DragDropHtmlBuilder.buildEncodedHtml(getContext(), answers);

            // The client is installed before loadData so that onPageFinished is seen for this
            // load.
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    view.loadUrl("javascript:fadeIn();");

                    // Set before the pending check so that later showAnswer calls push directly
                    // instead of queuing.
                    DragNDropFragment.this.webPageLoaded = true;
                    if (DragNDropFragment.this.pendingPopulate) {
                        DragNDropFragment.this.pendingPopulate = false;
                        sendAnswersToWebView();
                    }
                }
            });

            // JavaScript is needed for fadeIn, populate and reset, and for the page to call
            // setUserAnswers.
            webView.getSettings().setJavaScriptEnabled(true);
            // Under the name "Android", only methods marked @JavascriptInterface, here
            // setUserAnswers, are callable from the page.
            webView.addJavascriptInterface(this, "Android");
            webView.loadData(answersHtml, "text/html", "UTF-8");

        } catch (Exception e) {
            Timber.e(e, "Could not get answers html for DragNDrop question.");
        }
    }

    @Override
    public void onAnswerCleared() {
        super.onAnswerCleared();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        clearWebView(webView);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewUtils.pauseWebView(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtils.resumeWebView(webView);
    }
    //endregion

    @Override
    public void restoreAnswer() {
    }

    /**
     * Re-keys each entry of buildAnswer's ordered answers by its position, each in its own
     * one-entry map. For example, {a1=Dog, b1=Hund} becomes {"0"={a1=Dog}, "1"={b1=Hund}}. When
     * buildAnswer returns null, the result wraps an empty map.
     */
    public AnswerSet2 getCurrentAnswer(){
        LinkedHashMap<String,LinkedHashMap<String,String>> ordered = new LinkedHashMap<>();
        Integer key = 0;

        AnswerSet2 answerSet2 = buildAnswer();

        if(answerSet2 != null){
            LinkedHashMap<String, String> orderedAnswers = answerSet2.getOrderedAnswers();

            for (Map.Entry<String, String> entry : orderedAnswers.entrySet()) {
                LinkedHashMap<String, String> entryValue = new LinkedHashMap<>();
                entryValue.put(entry.getKey(),entry.getValue());
                ordered.put(key.toString(),entryValue);
                key++;
            }
        }
        return new AnswerSet2(5,ordered);
    }

    /**
     * Stores the converted answer in userAnswers, so buildAnswer and isAnswerChanged see it even
     * before the page has shown it.
     */
    @Override
    public void showAnswer() {
        AnswerSet2 answer = getAnswer();
        if (answer == null) {
            return;
        }

        List<List<String>> userAnswers = toUserAnswerLists(answer);
        if (userAnswers == null) {
            return;
        }

        this.userAnswers = userAnswers;

        // Until onPageFinished has run, the push is queued rather than sent.
        if (!webPageLoaded) {
            pendingPopulate = true;
            return;
        }

        sendAnswersToWebView();
    }

    /**
     * Only the page is reset; userAnswers keeps its value until the page calls setUserAnswers
     * again.
     */
    @Override
    public void resetAnswer() {
        // clears the answers shown in the web view
        webView.loadUrl("javascript:reset();");
    }

    //region Web view answer transport.
    @JavascriptInterface
    public void setUserAnswers(String userAnswers2) {
        // called from JavaScript with the user's answer id pairs as JSON

        Type type = new TypeToken<List<List<String>>>(){}.getType();
        // A parse failure is logged and leaves userAnswers unchanged.
        try {
            userAnswers = new Gson().fromJson(userAnswers2, type);
        } catch (Exception e) {
            Timber.e(e, "Could not parse answer id pairs from Javascript.");
        }
    }

    /**
     * Pairs the keys of the left and right maps by position. For example, left {a1, a2} and right
     * {b1} give [["a1","b1"],["a2"]]. Returns null when the split is null or either side is null.
     */
    private List<List<String>> toUserAnswerLists(AnswerSet2 answer) {

        Pair<LinkedHashMap<String, String>, LinkedHashMap<String, String>> answers = answer.splitNestedAnswers();
        if (answers == null) {
            return null;
        }

        LinkedHashMap<String, String> leftAnswers = answers.first;
        LinkedHashMap<String, String> rightAnswers = answers.second;

        List<List<String>> userAnswers = null;
        if (leftAnswers != null && rightAnswers != null) {

            userAnswers = new ArrayList<>();

            Iterator<Map.Entry<String, String>> rightAnswerItr = rightAnswers.entrySet().iterator();
            for (Map.Entry<String, String> leftAnswerEntry : leftAnswers.entrySet()) {
                List<String> userAnswerEntry = new ArrayList<>(2); // by convention: 0 = left answer id, 1 = right answer id
                userAnswerEntry.add(0, leftAnswerEntry.getKey());
                // When the right side runs out, the list keeps only the left id.
                if (rightAnswerItr.hasNext()) {
                    Map.Entry<String, String> rightAnswerEntry = rightAnswerItr.next();
                    userAnswerEntry.add(rightAnswerEntry.getKey());
                }

                userAnswers.add(userAnswerEntry);
            }
        }

        return userAnswers;
    }

    /**
     * Turns the page's id pairs into an ordered id-to-phrase map, looking each id up in the
     * question's left and right maps, since the page may report either side's id in either
     * position of a pair.
     */
    private AnswerSet2 buildAnswer() {

        if (userAnswers == null) {
            return null;
        }

        Question question = getQuestion();
        if (question == null) {
            return null;
        }

        AnswerSet2 answer = question.getAnswers();
        if (answer == null) {
            return null;
        }

        Pair<LinkedHashMap<String, String>, LinkedHashMap<String, String>> answerSplits = answer.splitOrderedAnswers();
        LinkedHashMap<String, String> leftAnswerSplit = answerSplits.first;
        LinkedHashMap<String, String> rightAnswerSplit = answerSplits.second;

        LinkedHashMap<String, String> answerPairs = new LinkedHashMap<>();
        // Example with left {a1=Dog} and right {b1=Hund}: the pair ["a1","b1"] adds a1=Dog, then
        // b1=Hund. The reversed pair ["b1","a1"] finds no b1 on the left, so a1 is looked up on
        // the left and b1's phrase on the right, again adding a1=Dog, then b1=Hund.
        for (List<String> pair : userAnswers) {

            boolean leftAnswerID_valid = false;

            String leftAnswerID;

            String rightAnswerID = null;
            String rightAnswerPhrase = null;

            leftAnswerID = pair.get(0);
            if (pair.size() > 1) { // there could only be a choice for the left side?!
                rightAnswerID = pair.get(1);
            }

            // The answers coming from the left and right view overlap, so we also have to check the right answers
            // collection if the left ID can not be found in the left collection.
            if (leftAnswerID != null) {
                String leftAnswerPhrase = leftAnswerSplit.get(leftAnswerID);
                if (leftAnswerPhrase != null) {
                    // A repeated id overwrites its phrase but keeps its first position in the
                    // LinkedHashMap.
                    answerPairs.put(leftAnswerID, leftAnswerPhrase);
                    leftAnswerID_valid = true;
                }
                else {
                    rightAnswerPhrase = rightAnswerSplit.get(leftAnswerID);
                }
            }

            if (rightAnswerID != null && leftAnswerID_valid) { // there could only be a choice for the left side?!
                answerPairs.put(rightAnswerID, rightAnswerSplit.get(rightAnswerID));
            }
            else if (rightAnswerID != null) { // in case the left side has not been chosen
                answerPairs.put(rightAnswerID, leftAnswerSplit.get(rightAnswerID));

                if (rightAnswerPhrase != null) {
                    answerPairs.put(leftAnswerID, rightAnswerPhrase);
                }
            }
            else if (rightAnswerPhrase != null) { // in case the left side was the only place to put the chosen answer
                answerPairs.put(leftAnswerID, rightAnswerPhrase);
            }
        }

        AnswerSet2 answerNew = new AnswerSet2(5, answerPairs);
        return answerNew;
    }

    private void sendAnswersToWebView() {

        String userAnswersJson = new Gson().toJson(userAnswers);
        if (userAnswersJson != null && this.webView != null) {
            // The Gson array doubles as a JavaScript literal, giving for example
            // javascript:populate([["a1","b1"],["a2"]]);
            webView.loadUrl("javascript:populate(" + userAnswersJson + ");");
        }
    }
    //endregion
}
