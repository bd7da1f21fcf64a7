/*
 * newInstance stores the course id in the arguments. onCreateView binds the views, attaches the
 * adapter and routes a row tap through a FileResultDownloader built on the activity's
 * SearchViewModel; permission results for that download are forwarded to it. Each onResume calls
 * loadFiles, which asks the data repository for the course's files and, on the main thread, hands
 * them to showFiles or the failure to showError. The adapter's item count is the shared state that
 * decides whether a reload shows the spinner and whether a failure replaces the list with the
 * informational view.
 */
package com.ixnolor.android.ui.course.tabs.shared_files;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolor.android.MainApplication;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.files.CourseFileList;
import com.ixnolor.android.ui.base.BaseFragment;
import com.ixnolor.android.ui.search.SearchViewModel;
import com.ixnolor.android.ui.search.tabs.files.FileResultDownloader;
import com.ixnolor.android.util.FileUtils;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.InformationalView;
import com.ixnolor.android.util.view.RecyclerItemClickSupport;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Files tab of a course screen: the files shared in the course, with their type and size. They
 * are loaded from the server each time the tab is resumed.
 */
public class SharedFilesFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ProgressBar loading;
    private InformationalView informationalView;

    /**
     * Created with the fragment rather than the view, so rows loaded before survive a view rebuild
     * and make loadFiles skip the spinner.
     */
    private final FilesAdapter adapter = new FilesAdapter();
    private FileResultDownloader downloader;

    public static SharedFilesFragment newInstance(int courseId) {
        SharedFilesFragment fragment = new SharedFilesFragment();

        Bundle bundle = new Bundle();
        // loadFiles reads the id under this same key; a fragment built without newInstance has no
        // arguments and asks for course 0.
        bundle.putInt("course_id", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_files, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_files);
        loading = view.findViewById(R.id.loading_files);
        informationalView = view.findViewById(R.id.informational_view_files);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A tap downloads the file as a tap on a file the search found does.
        SearchViewModel search = ViewModelProviders.of(requireActivity()).get(SearchViewModel.class);
        downloader = new FileResultDownloader(this, search);
        // The tapped position indexes the adapter's list, and the file is turned into the search's
        // file result type so the same download path handles it.
        RecyclerItemClickSupport.obtain(recyclerView).setItemClickListener((list, position, row) ->
                downloader.download(search.toFileResult(adapter.files.get(position))));
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 3000 is the code FileResultDownloader asks with.
        if (requestCode == 3000 && downloader != null) {
            downloader.onPermissionResult(grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    private void loadFiles() {
        int courseId = getArguments() != null ? getArguments().getInt("course_id") : 0;

        // Only an empty list gets the spinner; a reload with rows on screen keeps them visible
        // without it.
        if (adapter.getItemCount() == 0) {
            loading.setVisibility(View.VISIBLE);
        }
        // Results are moved to the main thread because showFiles and showError change views; the
        // subscription is added to the base class's subscriptions.
        subscriptions.add(MainApplication.getInstance().getAppComponent().getDataRepository()
                .fetchCourseSections(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFiles, this::showError));
    }

    private void showFiles(List<CourseFileList.CourseFile> files) {
        loading.setVisibility(View.GONE);
        // Set before the empty check so an empty or null result also clears rows left from an
        // earlier load.
        adapter.setFiles(files);

        if (files == null || files.isEmpty()) {
            showInformation(R.string.course_files_none, R.drawable.ic_info_no_content);
        } else {
            informationalView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showError(Throwable throwable) {
        Timber.e(throwable, "Could not load the course's files");
        loading.setVisibility(View.GONE);

        // Files already shown stay on screen after a failed reload.
        if (adapter.getItemCount() == 0) {
            // Example: an empty list failing with a network error gets the no-network text, and
            // any other error gets the generic files error.
            showInformation(NetworkUtils.isNetworkError(throwable) ? R.string.error_no_network : R.string.course_files_error,
                    R.drawable.ic_info_general);
        }
    }

    private void showInformation(int textResId, int imageResId) {
        recyclerView.setVisibility(View.GONE);
        informationalView.setText(textResId);
        informationalView.setImage(imageResId);
        informationalView.setVisibility(View.VISIBLE);
    }

    /**
     * One row per file: its extension as a tag, its name and its size.
     */
    private static class FilesAdapter extends RecyclerView.Adapter<FileViewHolder> {

        private List<CourseFileList.CourseFile> files = new ArrayList<>();

        void setFiles(List<CourseFileList.CourseFile> files) {
            // A null list becomes an empty one, so getItemCount and the fragment's empty checks
            // never see null.
            this.files = files != null ? files : new ArrayList<>();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_file, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            CourseFileList.CourseFile file = files.get(position);
            holder.type.setText(FileUtils.getExtension(file.getName()));
            holder.name.setText(file.getName());
            // Size goes through the platform formatter, which picks the unit from the byte count.
            holder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), file.getSize()));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    private static class FileViewHolder extends RecyclerView.ViewHolder {

        final TextView type;
        final TextView name;
        final TextView size;

        FileViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.text_view_file_type);
            name = view.findViewById(R.id.text_view_file_name);
            size = view.findViewById(R.id.text_view_file_size);
            // The row layout is the search result one; its course name view is hidden here.
            view.findViewById(R.id.text_view_course_name).setVisibility(View.GONE);
        }
    }
}
