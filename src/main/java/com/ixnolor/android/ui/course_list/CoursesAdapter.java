/*
 * Feeds a RecyclerView with course cards, optionally interleaved with category header rows.
 * setCourses stores the full list and collects category names. Then refresh copies the list into a
 * display list, sorts that copy by the current sort mode and notifies the view. setSortMode reruns
 * the same path, so header rows are rebuilt every time, since they live only in the copy. Binding
 * fills each card's title, description, progress ribbon, thumbnail and availability or resume
 * controls, and taps on the resume button are published through clicks().
 */
package com.ixnolor.android.ui.course_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixnolor.android.R;
import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.course.CourseViewModel;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.ViewUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * 0, or any value not listed, orders by course code then title; 1 orders by last progress
     * date; 2 by completion status; 3 by category, with header rows inserted.
     */
    private int sortMode = 0;
    /**
     * 0 inflates the list card and any other value the grid card; 1 also makes CourseViewHolder
     * look up the start date label even on tablets.
     */
    private int layoutMode = 0;

    /**
     * Emits the course whose resume button was tapped; outside code sees it only read-only through
     * clicks().
     */
    private PublishSubject<Course> clickSubject = PublishSubject.create();

    private ProgressSyncRepository dataManager;

    /**
     * Full list as last given to setCourses; it is never sorted here and never gets header rows,
     * so every refresh starts from it.
     */
    private List<Course> allCourses = new ArrayList<>();
    /**
     * Display list that adapter positions refer to: a sorted copy of allCourses, plus placeholder
     * header entries in sort mode 3. Null until the first setCourses.
     */
    private List<Course> courses;
    /**
     * Distinct category names; the HashSet's iteration order only decides which header is inserted
     * first, not where each one ends up.
     */
    private Set<String> categories;

    /**
     * Line budget shared by a card's title and description, read from resources once.
     */
    private int totalLines;

    public CoursesAdapter(Context context, ProgressSyncRepository dataManager) {
        this.context = context;
        this.dataManager = dataManager;

        totalLines = context.getResources().getInteger(R.integer.course_total_lines);
    }

    /**
     * The list is stored as given rather than copied; the display list is copied from it on each
     * refresh.
     */
    public void setCourses(List<Course> courses) {
        this.allCourses = courses;

        buildCategories();
        refresh();
    }

    /**
     * Courses whose category name is null or empty are passed to the local source's setCourseName
     * with the generic category name before their name is added to the set. A null list leaves
     * categories unchanged.
     */
    private void buildCategories() {
        if (allCourses == null) {
            return;
        }

        String defaultCategoryName = context.getResources().getString(R.string.course_category_generic);
        categories = new HashSet<>();
        for (Course course : allCourses) {
            if (course.getCategoryName() == null || course.getCategoryName().equals("")) {
                dataManager.getLocalSource().setCourseName(course, defaultCategoryName);
            }
            categories.add(course.getCategoryName());
        }
    }

    private void refresh() {
        // Copying first keeps sorting and header insertion from ever touching allCourses.
        resetDisplayList();
        sortCourses();
        notifyDataSetChanged();
    }

    private void resetDisplayList() {
        courses = new ArrayList<>(allCourses);
        notifyDataSetChanged();
    }

    private void sortCourses() {
        // An empty list has nothing to sort and no headers to insert.
        if (courses.size() == 0) {
            return;
        }
        switch (sortMode) {
            case 1:
                // sort by date
                Collections.sort(courses, (c1, c2) -> CoursesAdapter.this.compareByDate(c1, c2));
                break;
            case 2:
                Collections.sort(courses, (c1, c2) -> CoursesAdapter.this.compareByStatus(c1, c2));
                break;
            case 3:
                // sort by category
                Collections.sort(courses, (c1, c2) -> CoursesAdapter.this.compareByCategoryThenTitle(c1, c2));
                // Headers are inserted after sorting, so each one lands directly before the first
                // course of its category.
                insertCategoryHeaders();
                break;
            default:
                Collections.sort(courses, (c1, c2) -> CoursesAdapter.this.compareCourses(c1, c2));
                break;
        }
    }

    /**
     * For each category, finds the first course with that category in the sorted list and inserts
     * a placeholder Course at that index carrying the category name and a negative id. The counter
     * starts at -100000 and is decremented before use, so headers get -100001, -100002 and so on.
     * The inner loop stops at its first match, so each category gets a single header even though
     * each insertion shifts the later entries.
     */
    private void insertCategoryHeaders() {
        AtomicInteger index = new AtomicInteger(-100000);
        for (String category : categories) {
            for (int i = 0; i < courses.size(); i++) {
                if (category.equals(courses.get(i).getCategoryName())) {
                    Course course = new Course();
                    course.setCategoryName(category);
                    course.setCourseId(index.decrementAndGet());
                    courses.add(i, course);
                    break;
                }
            }
        }
    }

    @Override
    public long getItemId(int index) {
        // Positions out of range give -1, and header rows give their negative placeholder ids.
        return getCourse(index) == null ? -1 : getCourse(index).getCourseId();
    }

    /**
     * Uses compareByCategory only when both codes are present and differ ignoring case; otherwise
     * it falls back to the title. Example: the codes "ab1" and "AB1" count as equal, so those two
     * courses are ordered by name.
     */
    private int compareCourses(Course course1, Course course2) {
        if (course1.getCourseCode() != null && course2.getCourseCode() != null && course1.getCourseCode().compareToIgnoreCase(course2.getCourseCode()) != 0) {
            return compareByCategory(course1, course2);
        } else {
            return compareByTitle(course1, course2);
        }
    }

    /**
     * Courses with a null or empty code sort after those that have one; two codes compare ignoring
     * case, and two missing codes count as equal. Example: "" against "MATH" gives order1 = 1 and
     * order2 = 0, so the result is 1.
     */
    private int compareByCategory(Course course1, Course course2) {
        int order1 = course1.getCourseCode() == null || course1.getCourseCode().isEmpty() ? 1 : 0;
        int order2 = course2.getCourseCode() == null || course2.getCourseCode().isEmpty() ? 1 : 0;
        return order1 == 0 && order2 == 0 ? course1.getCourseCode().compareToIgnoreCase(course2.getCourseCode()) : order1 != 0 && order2 == 0 ? 1 : order1 != 0 ? 0 : -1;
    }

    private int compareById(Course course1, Course course2) {
        return Integer.compare(course1.getCourseId(), course2.getCourseId());
    }

    private int compareByTitle(Course course1, Course course2) {
        return course1.getCourseName().compareToIgnoreCase(course2.getCourseName());
    }

    /**
     * Courses with a progress timestamp come before those without one. When both have one, the
     * newest comes first; when neither does, compareCourses decides.
     */
    private int compareByDate(Course course1, Course course2) {
        if (course1.getLastProgressOn() != 0 && course2.getLastProgressOn() != 0) {
            // we want the latest date on top (so we reverse the params of compare)
            return Long.compare(course2.getLastProgressOn(), course1.getLastProgressOn());
        } else if (course1.getLastProgressOn() != 0 && course2.getLastProgressOn() == 0) {
            return -1;
        } else if (course1.getLastProgressOn() == 0 && course2.getLastProgressOn() != 0) {
            return 1;
        } else {
            // oops no dates? compare by Course Code
            return compareCourses(course1, course2);
        }
    }

    /**
     * Orders by status rank first, then by higher completion percentage, then by ascending course
     * id. Example: two incomplete courses at 80 and 30 percent tie on status, and progress is
     * negative, so the 80 percent course comes first.
     */
    private int compareByStatus(Course course1, Course course2) {
        int progress = compareByProgress(course1, course2);
        int mappedStatus1 = statusRank(course1.getCompletionStatus());
        int mappedStatus2 = statusRank(course2.getCompletionStatus());
        int status = Integer.compare(mappedStatus1, mappedStatus2);
        return status == 0
                ? (progress == 0 ? CoursesAdapter.this.compareById(course1, course2) : progress)
                : status;
    }

    // 0 incomplete, 1 not_attempted, 2 completed, 3 failed, 4 expired, 5 cancelled, 6 unknown or anything else
    private static int statusRank(String status) {
        // A null status ranks as unknown; switching on a null String would throw.
        if (status == null) {
            return 6;
        }
        switch (status) {
            case "incomplete":
                return 0;
            case "not_attempted":
                return 1;
            case "completed":
                return 2;
            case "failed":
                return 3;
            case "expired":
                return 4;
            case "cancelled":
                return 5;
            case "unknown":
                return 6;
            default:
                return 6;
        }
    }

    private int compareByProgress(Course course1, Course course2) {
        // The arguments are swapped so that higher percentages sort first.
        return course2.getCompletionPercentage().compareTo(course1.getCompletionPercentage());
    }

    private int compareByCategoryThenTitle(Course course1, Course course2) {
        // Category names compare ignoring case; ties fall back to compareByCategory, which orders
        // by course code.
        int result = course1.getCategoryName().compareToIgnoreCase(course2.getCategoryName());
        return result == 0 ? compareByCategory(course1, course2) : result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows exist only in sort mode 3, so only there does view type 0 get the category
        // layout.
        if (sortMode == 3 && viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reusable_item_course_category, parent, false);
            return new CategoryViewHolder(view);
        } else {
            // The layout mode also goes to the holder, which uses it with the tablet flag to
            // decide which optional views to look up.
            int layout = layoutMode == 0 ? R.layout.item_course : R.layout.item_course_grid;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new CourseViewHolder(view, layoutMode);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the holder that onCreateViewHolder created for the same view type.
        if (holder.getItemViewType() == 0) {
            bindCategory((CategoryViewHolder) holder, position);
        } else {
            bindCourse((CourseViewHolder) holder, position);
        }
    }

    /**
     * A null entry, or an IllegalStateException while binding, collapses the row instead of
     * crashing the list.
     */
    private void bindCategory(CategoryViewHolder holder, int position) {
        try {
            Course course = courses.get(position);
            if (course != null) {
                holder.textCategory.setText(course.getCategoryName());
            } else {
                hideView(holder.courseContainer);
            }
        } catch (IllegalStateException e) {
            Timber.e(e, "Category is invalid");
            hideView(holder.courseContainer);
        }
    }

    /**
     * Collapses the row by replacing its layout params with a zero by zero size.
     */
    private void hideView(ViewGroup view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    /**
     * Title, description, ribbon and thumbnail are bound for every course, and then one
     * availability path runs. A course that starts later or is blocked by its window shows that
     * state and skips the resume button. Any other course gets hidden dates or an expiry label,
     * and then its resume button is bound.
     */
    private void bindCourse(CourseViewHolder holder, int position) {
        try {
            Course course = courses.get(position);

            if (course != null) {
                bindTitle(holder.textTitle, course);

                // description
                String description = course.getDescriptionStripped();
                bindDescription(holder, description);
                // ribbon
                bindRibbon(holder, course);
                // image
                loadThumbnail(holder.image, course.getBiggerAvatar());
                if (course.isStartingLater()) {
                    bindAvailability(holder, course.getAvailability(), CourseViewModel.AvailabilityState.STARTS_LATER);
                } else if (course.isBlockedByWindow(true)) {
                    bindAvailability(holder, course.getAvailability(), CourseViewModel.AvailabilityState.EXPIRED);
                } else {
                    // Dates are hidden when there is no availability window, no end timestamp, or
                    // isBlockedByWindow(false) is true.
                    if (course.getAvailability() == null || course.getAvailability().getToTimestamp2() == null || course.isBlockedByWindow(false)) {
                        holder.hideDates();
                    } else {
                        bindAvailability(holder, course.getAvailability(), CourseViewModel.AvailabilityState.EXPIRES_LATER);
                    }
                    // resume button
                    bindResumeButton(holder, course);
                }

            } else {
                hideView(holder.courseContainer);
            }
        } catch (IllegalStateException e) {
            Timber.e(e, "Course is invalid");
            hideView(holder.courseContainer);
        }
    }

    // Shows the availability text in the end date label, the start date label or the resume button,
    // depending on which of them the holder has.
    private void bindAvailability(CourseViewHolder holder, RetentionWindow availability, CourseViewModel.AvailabilityState state) {
        // Only the expires-later state uses the end label. On holders without that label, this
        // state goes through the start label or resume button like the other states.
        if (state.equals(CourseViewModel.AvailabilityState.EXPIRES_LATER) && holder.endDateView != null) {
            holder.endDateView.setVisibility(View.VISIBLE);
            holder.endDateView.setText(Utils2.describeAvailability(state, availability, true, holder.itemView.getResources()));
        } else {
            if (holder.endDateView != null) {
                holder.endDateView.setVisibility(View.GONE);
            }
            if (holder.startDateView != null) {
                ViewUtils.applyBackgroundAndTint(
                        holder.itemView.getContext(),
                        holder.startDateView,
                        R.drawable.bg_label,
                        ViewUtils.getAvailabilityColor(state));
                holder.showStartDate(Utils2.describeAvailability(state, availability, true, holder.itemView.getResources()));
            } else if (holder.resumeButton != null) {
                ViewUtils.applyBackgroundAndTint(
                        holder.itemView.getContext(),
                        holder.resumeButton,
                        R.drawable.custom_button_default,
                        ViewUtils.getAvailabilityColor(state));
                // The button is showing a label here, so its click listener is cleared; otherwise
                // a recycled holder could still publish an earlier course.
                holder.resumeButton.setOnClickListener(null);
                holder.resumeButton.setVisibility(View.VISIBLE);
                holder.resumeButton.setText(Utils2.describeAvailability(state, availability, true, holder.itemView.getResources()));
            }
        }
    }

    private void bindResumeButton(CourseViewHolder holder, Course course) {
        // Phone and grid holders have no resume button.
        if (holder.resumeButton == null) {
            return;
        }
        // When Utils2.alwaysFalse() or Utils2.isFalse() returns true, the button is removed from
        // the layout entirely.
        if (Utils2.alwaysFalse() || Utils2.isFalse()) {
            holder.resumeButton.setVisibility(View.GONE);
        } else {
            // hide resume if there are no incomplete lessons
            if (!hasIncompleteLessons(course.getUnits())) {
                // INVISIBLE rather than GONE keeps the button's space, so the card keeps its
                // layout.
                holder.resumeButton.setVisibility(View.INVISIBLE);
            } else {
                // The background is reset because bindAvailability may have tinted this recycled
                // button with a label background.
                holder.resumeButton.setBackground(context.getDrawable(R.drawable.custom_button_states_no_ripple));
                ViewUtils.updateResumeButton(holder.resumeButton, course, true);
                holder.resumeButton.setVisibility(View.VISIBLE);
                holder.resumeButton.setOnClickListener(view -> onResumeClick(course, view));
            }
        }
    }

    private void onResumeClick(Course course, View view) {
        publishClick(course);
    }

    /**
     * A null or empty unit list counts as having no incomplete lessons; otherwise the result is
     * true as soon as one unit is not completed.
     */
    private boolean hasIncompleteLessons(List<UnitItem> units) {
        boolean hasIncompleteLessons = false;
        if (units == null || units.size() == 0) {
            return false;
        }
        for (UnitItem unit : units) {
            if (!unit.isCompleted()) {
                hasIncompleteLessons = true;
                break;
            }
        }
        return hasIncompleteLessons;
    }

    /**
     * If a subscriber throws from onNext, the error goes to onError, which terminates the subject,
     * so later clicks are no longer delivered.
     */
    private void publishClick(Course course) {
        try {
            clickSubject.onNext(course);
        } catch (Exception e) {
            clickSubject.onError(e);
        }
    }

    /**
     * Read-only view of the click stream for code in the same package.
     */
    Observable<Course> clicks() {
        return clickSubject.asObservable();
    }

    private void bindTitle(TextView textTitle, Course course) {
        // Completed courses use a separate title color, and the name passes through
        // Utils2.toSpanned before it is shown.
        if (course != null && course.isValid()) {
            int colorResourceId = "completed".equals(course.getCompletionStatus()) ?
                    R.color.completed_course_title:
                    R.color.course_title;
            textTitle.setText(Utils2.toSpanned(course.getCourseName(), false));
            textTitle.setTextColor(ContextCompat.getColor(context,colorResourceId));
        }
    }

    /**
     * The description's line limit depends on how many lines the title wraps to, which is known
     * only after layout, so the limit is set just before the next draw. Example: with a total of 4
     * lines and a title on 1 line, the description may use 3.
     */
    private void bindDescription(CourseViewHolder holder, final String description) {

        holder.textTitle.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener on its first call makes the adjustment run
                                // once per bind.
                                holder.textTitle
                                        .getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                                int descriptionLines = totalLines - holder.textTitle.getLineCount();
                                holder.textDescription.setMaxLines(descriptionLines);
                                holder.textDescription.setText(description);
                                // Returning true lets the pending draw go ahead.
                                return true;
                            }
                        });
    }

    private void bindRibbon(CourseViewHolder holder, Course course) {
        // Completed and failed courses show a ribbon and hide the percentage; any other status,
        // including null, hides the ribbon and shows the percentage.
        if (course != null && course.isValid()) {
            bindProgress(holder.progressBar, course);
            if (course.getCompletionStatus() == null) {
                holder.imageRibbon.setVisibility(View.INVISIBLE);
                setPercentText(holder.progressPercentage, course.getCompletionPercentage());
            } else {
                switch (course.getCompletionStatus()) {
                    case "completed":
                        holder.progressPercentage.setVisibility(View.INVISIBLE);
                        setImageResource(holder.imageRibbon, R.drawable.ic_ribbon_completed);
                        break;
                    case "failed":
                        holder.progressPercentage.setVisibility(View.INVISIBLE);
                        setImageResource(holder.imageRibbon, R.drawable.ic_ribbon_not_passed);
                        break;
                    default:
                        holder.imageRibbon.setVisibility(View.INVISIBLE);
                        setPercentText(holder.progressPercentage, course.getCompletionPercentage());
                        break;
                }
            }
        }
    }

    private void bindProgress(ProgressBar progressBar, Course course) {
        if (course != null && course.isValid()) {
            progressBar.setProgress(course.getCompletionPercentage());
            ViewUtils.tintProgressBar(progressBar, course, context);
        }
    }

    private void setPercentText(TextView textPercentage, int percent) {
        // Example: 45 becomes "45%", since %% is a literal percent sign.
        textPercentage.setText(String.format("%s%%", percent));
        textPercentage.setVisibility(View.VISIBLE);
    }

    private void setImageResource(ImageView imageView, int id) {
        imageView.setImageResource(id);
        imageView.setVisibility(View.VISIBLE);
    }

    private void loadThumbnail(ImageView image, String biggerAvatar) {
        // The avatar URL has its trailing question mark stripped before Picasso loads it into the
        // view.
        Picasso.with(image.getContext()).load(NetworkUtils.stripTrailingQuestionMark(biggerAvatar)).into(image);
    }

    public Course getCourse(int position) {
        // Returns null for any position outside the display list instead of throwing.
        return position >= 0 && position < courses.size() ? courses.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Zero before the first setCourses, while the display list is still null.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // In sort mode 3, entries without a course name are headers (type 0); every other entry is
        // a course card (type 1).
        return (sortMode == 3 && courses.get(position).getCourseName() == null) ? 0 : 1;
    }

    void setSortMode(int sortMode) {
        // The same mode skips the rebuild, so the current order and headers stay as they are.
        if (sortMode == this.sortMode) {
            return;
        }
        this.sortMode = sortMode;
        // Rebuilds from allCourses, which drops the headers when leaving mode 3 and adds them when
        // entering it.
        refresh();
    }

    void setLayoutMode(int layoutMode) {
        // The value is only stored and no change notification is sent here, so it applies to view
        // holders created afterwards.
        this.layoutMode = layoutMode;

    }

    /**
     * Holds a header row's label and container, filled by ButterKnife in the constructor.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_category)
        TextView textCategory;
        @BindView(R.id.course_container)
        ViewGroup courseContainer;

        CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.text_description)
        TextView textDescription;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.image_ribbon)
        ImageView imageRibbon;
        @BindView(R.id.progress_percentage)
        TextView progressPercentage;

        @BindView(R.id.course_container)
        ViewGroup courseContainer;

        // start date label on phones and in grid layout;
        // end date label on tablets outside grid layout
        private TextView startDateView;
        private TextView endDateView;

        // tablets outside grid layout
        private Button resumeButton;

        CourseViewHolder(View view, int layoutMode) {
            super(view);
            ButterKnife.bind(this, view);
            // Tablets outside the grid layout get the resume button and end date label. Every
            // other case gets only the start date label, so the other fields stay null and callers
            // check them before use.
            if (view.getResources().getBoolean(R.bool.tablet) && layoutMode != 1) {
                resumeButton = view.findViewById(R.id.button_resume);
                endDateView = view.findViewById(R.id.end_date_text_view);
            } else {
                startDateView = view.findViewById(R.id.start_date_text_view);
            }
        }

        // Hide both date views.
        void hideDates() {
            if (startDateView != null) startDateView.setVisibility(View.GONE);
            if (endDateView != null) endDateView.setVisibility(View.GONE);
        }

        // Shows the start date label, if the layout has one.
        void showStartDate(String text) {
            if (startDateView != null) {
                startDateView.setVisibility(View.VISIBLE);
                startDateView.setText(text);
            }
        }

    }
}
