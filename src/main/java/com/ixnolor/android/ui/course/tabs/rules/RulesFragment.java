/*
 * Shows a course's completion rules as a vertical stack of rows in rulesContainer, rebuilt from
 * the course each time the course stream emits. onViewCreated fetches the activity-scoped
 * CourseViewModel, and each onResume subscribes to its observeCourse stream on the IO scheduler
 * with results delivered on the main thread. handleResource switches between the loading, error
 * and content states. renderCourse clears the container and appends rows for ordering, completion,
 * scoring and prerequisites, in that order. Each row is a text view from layout_rule, and some
 * rows are followed by a RecyclerView that lists units through RequiredUnitsAdapter.
 */
package com.ixnolor.android.ui.course.tabs.rules;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.CourseRule;
import com.ixnolor.android.data.model.db.CourseLike;
import com.ixnolor.android.data.model.db.NamedItem;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitRules;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.entity.Resource;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.course.CourseViewModel;
import com.ixnolor.android.util.Utils2;

import app.logging.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

public class RulesFragment extends BaseFragment {

    /**
     * The three view fields are set by RulesFragment_ViewBinding and nulled again by its unbind,
     * which is why every helper that touches them checks for null first.
     */
    @BindView(R.id.loading_bar)
    ProgressBar loadingBar;
    @BindView(R.id.group_error)
    Group errorGroup;
    @BindView(R.id.container_rules)
    ViewGroup rulesContainer;

    /**
     * Null until obtainViewModel runs with the fragment attached to an activity; loadRules reads
     * it in onResume.
     */
    @Nullable
    private CourseViewModel viewModel;

    /**************************************************************
     * [New Instance]
     **/
    public static RulesFragment newInstance() {
        return new RulesFragment();
    }

    /**************************************************************
     * {@link Fragment} METHODS
     **/
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tab_rules, container, false);
        bindViews(view);

        return view;
    }

    private void bindViews(View view) {
        // Keeps the Unbinder in the inherited unbinder field so the bindings can be released
        // later.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
    }

    private void initViewModel() {
        obtainViewModel();
    }

    private void obtainViewModel() {
        if (getActivity() != null) {
            // Scoped to the activity, so this fragment shares one CourseViewModel instance with
            // anything else in the same activity that asks for it.
            viewModel = ViewModelProviders.of(getActivity()).get(CourseViewModel.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribing on every resume renders the course again each time the tab comes back;
        // renderCourse clears the previous rows first, so rows are not duplicated.
        loadRules();
    }

    /**************************************************************
     * LOGIC HELPERS
     **/
    private void loadRules() {
        // Upstream work runs on Schedulers.io, while handleResource and showError run on the main
        // thread, where view changes must happen; an error in the stream itself goes straight to
        // showError.
        subscriptions.add(viewModel.observeCourse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResource
                        , this::showError));
    }

    private void handleResource(Resource<Course> resource) {
        // LOADING shows only the progress bar; SUCCESS and ERROR hide it through renderCourse or
        // showError. A status not listed here leaves the views as they are.
        switch (resource.getStatus()) {
            case LOADING:
                showLoading();
                hideRulesContainer();
                hideErrorGroup();
                break;
            case SUCCESS:
                renderCourse(resource.getData());
                break;
            case ERROR:
                showError(resource.getThrowable());
                break;
        }
    }

    private void showLoading() {
        if (loadingBar != null) loadingBar.setVisibility(View.VISIBLE);
    }

    private void hideRulesContainer() {
        if (rulesContainer != null) {
            rulesContainer.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) loadingBar.setVisibility(View.GONE);
    }

    /**************************************************************
     * RENDER METHODS
     **/
    private void renderCourse(Course course) {
        hideLoading();
        // A successful resource without data is shown the same way as an error, but nothing is
        // logged.
        if (course == null) {
            showErrorGroup();
            hideRulesContainer();
        } else {
            hideErrorGroup();
            showRulesContainer();

            // Rows are appended in a fixed order: ordering rule, completion rule, score rule, then
            // prerequisites. Each add method returns without adding anything when its part of the
            // rules is absent.
            clearRules();
            addOrderRule(course.getRules());
            addUnitsRule(course);
            addScoreRule(course);
            addPrerequisites(course);
        }
    }

    private void showRulesContainer() {
        if (rulesContainer != null) {
            rulesContainer.setVisibility(View.VISIBLE);
        }
    }

    private void clearRules() {
        if (rulesContainer != null) rulesContainer.removeAllViews();
    }

    /**
     * [Adding Rule Views]
     */
    private void addOrderRule(UnitRules rules) {
        if (rules != null) {
            // getSequential is a nullable Boolean: null adds no row, true picks the
            // sequential-order text and false the any-order text.
            if (rules.getSequential() != null) {
                View view = createRuleView(getString(rules.getSequential() ?
                        R.string.rules_units_in_sequential_order :
                        R.string.rules_units_in_any_order), true);

                if (view != null) addRuleView(view);
            }
        }
    }

    private View createRuleView(String stringText, boolean shouldShowIcon) {
        // A null text yields a null view, and every caller skips adding a null view.
        if (stringText == null) return null;
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // Inflating with a null parent means the layout params declared on layout_rule's root
            // are not applied; the container gives the row its default params when addView is
            // called.
            @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.layout_rule, null);

            TextView textView = view.findViewById(R.id.text_view_rule);
            ImageView ribbonImageView = view.findViewById(R.id.image_view_rule);

            if (textView != null) {
                textView.setText(Utils2.toSpanned(stringText, false));
            }

            if (ribbonImageView != null) {
                // INVISIBLE rather than GONE keeps the space the icon takes in the row.
                ribbonImageView.setVisibility(shouldShowIcon ? View.VISIBLE : View.INVISIBLE);
            }

            return view;
        } catch (Exception e) {
            Logger.error(e, "Could not create rule view");
        }
        return null;
    }

    private void addRuleView(View ruleView) {
        if (rulesContainer != null) {
            rulesContainer.addView(ruleView);
        }
    }

    private void addUnitsRule(Course course) {
        UnitRules rules = course.getRules();
        if (rules != null) {
            if (rules.getCompletionRules() != null) {
                // Values other than these four add no completion row. For certain_units the list
                // comes from getCompleteUnits and is titled rules_required_units.
                switch (rules.getCompletionRules()) {
                    case "all_units":
                        addRuleFromResource(R.string.rules_units_all);
                        break;
                    case "certain_units":
                        addRequiredUnits(course, course.getRules().getCompleteUnits(), R.string.rules_required_units);
                        break;
                    case "test_passed":
                        addTestRequirement(rules);
                        break;
                    case "unit_percentage":
                        addPercentRule(rules);
                        break;
                }
            }
        }
    }

    private void addRuleFromResource(int resId) {
        View view = createRuleView(getString(resId), true);

        if (view != null) addRuleView(view);
    }


    private void addRuleText(String text) {
        View view = createRuleView(text, false);

        if (view != null) addRuleView(view);
    }

    private void addRequiredUnits(Course course, List<? extends CourseLike> units, int titleResourceId) {
        // With no units, neither the title nor the list is added, so an empty certain_units or
        // specific_tests_assignments rule leaves no row.
        if (units == null || units.size() == 0) return;

        View view = createRuleView(getString(titleResourceId), true);
        RecyclerView recyclerView = createUnitList(course, units);

        if (view != null) {
            addRuleView(view);
        }
        // The list is added even when the title view could not be created.
        addRuleView(recyclerView);
    }

    private void addUnitList(Course course, List<? extends CourseLike> units) {
        addRuleView(createUnitList(course, units));
    }

    private RecyclerView createUnitList(Course course, List<? extends CourseLike> units) {
        RequiredUnitsAdapter adapter = new RequiredUnitsAdapter(getContext(), course, units);
        // The constructor already stores the same list; updateUnits sets it again and calls
        // notifyDataSetChanged before the adapter is attached to the RecyclerView.
        adapter.updateUnits(units);

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The list has a fixed size and does not start nested scrolling of its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }


    private void addTestRequirement(UnitRules rules) {
        // Only the first entry of getCompleteUnits is used; the cast requires that entry to be a
        // NamedItem, and its name fills the placeholder of rules_required_test.
        if (rules.getCompleteUnits() == null || rules.getCompleteUnits().size() == 0) return;

        NamedItem unit = (NamedItem) rules.getCompleteUnits().get(0);
        if (unit != null) {
            View view = createRuleView(String.format(getString(R.string.rules_required_test),
                    unit.getName()), true);

            if (view != null) addRuleView(view);
        }
    }

    private void addPercentRule(UnitRules rules) {
        // The value from getCompleteUnitPercentage is formatted into rules_units_percent with
        // String.format, which uses the default locale.
        View view = createRuleView(String.format(getString(R.string.rules_units_percent),
                rules.getCompleteUnitPercentage()), true);

        if (view != null) addRuleView(view);
    }

    private void addScoreRule(Course course) {
        UnitRules rules = course.getRules();
        if (rules != null) {
            if (rules.getScoreCalculation() != null) {
                // The score row is left out entirely when no unit of the course has type code 6 or
                // 17, even if a score calculation is set.
                if (!containsTestUnits(course.getUnits())) {
                    return;
                }
                switch (rules.getScoreCalculation()) {
                    case "all_tests_assignments":
                        addRuleFromResource(R.string.rules_score_by_tests_assignments);
                        break;
                    case "tests_only":
                        addRuleFromResource(R.string.rules_score_by_tests_only);
                        break;
                    case "specific_tests_assignments":
                        // For specific_tests_assignments the units come from getScoreUnits and go
                        // through the same title-plus-list path as certain_units.
                        addRequiredUnits(course, rules.getScoreUnits(), R.string.rules_score_required);
                        break;
                }
            }
        }
    }

    /**
     * Find if provided list includes a unit whose type code is 6 or 17.
     *
     * @param units units to check.
     * @return true if {@code units} contains such a unit, false otherwise.
     */
    private boolean containsTestUnits(List<UnitItem> units) {
        if (units == null || units.size() == 0) return false;

        // Stops at the first matching unit; for type codes 3, 17, 6 it returns true on the second
        // item.
        for (UnitItem item : units) {
            if (item.getTypeCode() == 6 ||
                    item.getTypeCode() == 17) {
                return true;
            }
        }
        return false;
    }

    private void addPrerequisites(Course course) {
        if (course != null) {
            if (course.getRules() != null) {
                List<List<CourseRule>> prerequisites = course.getRules().getGroupedPrerequisites();
                // Each inner list is one alternative group of prerequisites and gets its own unit
                // list, without a title.
                if (prerequisites.size() > 0) {
                    addRuleFromResource(R.string.rules_prerequisites);

                    for (int index = 0; index < prerequisites.size(); index++) {
                        addUnitList(course, prerequisites.get(index));

                        // A bold or-separator goes only between groups: three groups give list,
                        // or, list, or, list, which is two separators in all.
                        if (index < prerequisites.size() - 1) {
                            addRuleText("<b>" + getString(R.string.learning_path_or) + "</b>");
                        }
                    }
                }
            }
        }
    }

    /**
     * Serves both stream errors and ERROR resources; the throwable is nullable, and only a
     * non-null one is logged.
     */
    private void showError(@Nullable Throwable throwable) {
        hideLoading();
        hideRulesContainer();

        showErrorGroup();

        if (throwable != null) {
            Logger.error(throwable, "Could not retrieve rules from course");
        }
    }

    private void showErrorGroup() {
        // The error state is toggled as a whole through the ConstraintLayout Group, which applies
        // the visibility to every view it references.
        if (errorGroup != null) errorGroup.setVisibility(View.VISIBLE);
    }

    private void hideErrorGroup() {
        if (errorGroup != null) errorGroup.setVisibility(View.GONE);
    }
}
