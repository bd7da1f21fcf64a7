/*
 * Screen that lists downloaded courses and deletes them, either one by one with a swipe plus undo
 * snackbar, or all at once with a button. On view creation it attaches itself to the presenter,
 * which scans storage off the main thread and posts the result to showCourses; that fills the
 * adapter and attaches the swipe helper. A swiped row stays in the adapter until its snackbar
 * closes without undo; only then is it removed and its files deleted through the presenter. The
 * fields undoRequested and undoSnackbar are shared between the swipe callback, the undo action and
 * onDestroyView.
 */
package com.ixnolor.android.ui.unit.delete;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.OfflineCourse;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.util.view.ViewUtils;

import java.util.ArrayList;

public class RemoveCourseOfflineListFragment extends BaseFragment implements RemoveCourseOfflineView {

    RemoveCourseOfflinePresenter presenter;

    @BindView(R.id.recycler_view_courses)
    RecyclerView rv;

    @BindView(R.id.button_delete_content)
    Button buttonDeleteContent;

    RemoveCourseOfflineListAdapter adapter;

    private Snackbar undoSnackbar;
    private boolean undoRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps its presenter across configuration changes, and injection here
        // runs once per instance rather than per view.
        setRetainInstance(true);
        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_remove_course_offline_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setView starts the storage scan, whose result arrives by a main-thread post; that post
        // can only run after this method returns, so the adapter created next already exists.
        presenter.setView(this);
        adapter = new RemoveCourseOfflineListAdapter();

        // The swipe hint toast appears only when the presenter reports true for its first-time
        // flag.
        if (presenter.isOfflineEnabled()) {
            Toast.makeText(getContext(), getActivity().getString(R.string.settings_swipe_course_to_remove), Toast.LENGTH_LONG).show();
        }

        buttonDeleteContent.setOnClickListener(view1 -> onDeleteButtonClick(view1));

        return view;
    }

    private void onDeleteButtonClick(View view) {
        deleteOfflineCourses();
    }

    /**
     * Clears all downloads and the cache, shows a confirmation popup, and hides the list instead
     * of emptying the adapter.
     */
    private void deleteOfflineCourses() {
        presenter.clearOfflineData(getActivity());
        ViewUtils.showPopupUnit(getString(R.string.settings_popup_content_deleted), 0, getActivity().getSupportFragmentManager(), R.id.container_overlay);
        rv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching makes a scan that finishes later skip this dead view.
        presenter.detachView();
        adapter = null;

        getActivity().isChangingConfigurations();
        if (undoSnackbar != null) {
            // Dismissing a pending snackbar fires its onDismissed callback, which still removes
            // the swiped course if undo was not pressed; that callback checks rv for null first.
            undoSnackbar.dismiss();
        }
    }

    /**
     * Called once per setView, so each rebuilt view gets its own swipe helper on its own
     * RecyclerView.
     */
    @Override
    public void showCourses(ArrayList<OfflineCourse> courses) {

        adapter.setCourses(courses);
        setupSwipeToRemove();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    private void setupSwipeToRemove() {

        final String TEXT_UNDO = getActivity().getString(R.string.undo);
        // No drag directions and only a left swipe are enabled.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewTarget) {
                // Reordering is not supported, so every move is rejected.
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir) {
                undoRequested = false;
                undoSnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), getActivity().getString(R.string.settings_offline_course_removed), Snackbar.LENGTH_LONG)
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                if (!undoRequested) {
                                    // The position is read at dismissal time, not at swipe time.
                                    int position = viewHolder.getAdapterPosition();
                                    if (rv != null) {
                                        // The row is removed first, and the id it returns is then
                                        // used to delete that course's local files.
                                        int courseId = ((RemoveCourseOfflineListAdapter)rv.getAdapter()).removeCourse(position); // remove from the list
                                        presenter.deleteCourse(courseId); // delete local files
                                    }
                                }
                                super.onDismissed(snackbar, event);
                            }
                        })
                        .setAction(TEXT_UNDO, view -> onUndoClick(view))
                        .setActionTextColor(Color.RED);
                undoSnackbar.show();
            }

            // Undo works because the swiped course was never removed from the list;
            // notifyDataSetChanged redraws the rows so the swiped one returns, and the flag makes
            // onDismissed skip deletion.
            private void onUndoClick(View view) {

                if (adapter != null) { // When user hits the Undo button, need to notify the RecyclerView to resume the removed item
                    adapter.notifyDataSetChanged();
                }
                undoRequested = true;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;

                    Paint p = new Paint();
                    // The cast requires ic_delete to be a vector drawable, and the bitmap is
                    // rebuilt on every frame drawn.
                    Bitmap icon = ViewUtils.vectorToBitmap((VectorDrawable) getActivity().getResources().getDrawable(R.drawable.ic_delete));
                    // Red background
                    p.setARGB(255, 255, 0, 0);
                    // Draw the background from the item's right edge, extended by the displacement dX
                    c.drawRect(itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), p);
                    // Draw the delete icon near the right edge, vertically centered
                    c.drawBitmap(icon,
                            (float) itemView.getRight() - ViewUtils.dpToPx(16) - icon.getWidth(),
                            (float) itemView.getTop() + ((float) itemView.getBottom() - (float) itemView.getTop() - icon.getHeight()) / 2,
                            p);

                    // The row is moved by hand because the default drawing that would translate it
                    // is skipped in this branch.
                    viewHolder.itemView.setTranslationX(dX);
                }
                else {
                    // Any state other than swiping keeps the default drawing.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(rv);
    }
}
