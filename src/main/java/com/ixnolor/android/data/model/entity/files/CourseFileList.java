/*
 * Holds a list of course files read from JSON through Gson's SerializedName mapping. Each entry
 * carries an id, name, size, type, url and the course it belongs to, all exposed through read-only
 * getters.
 */
package com.ixnolor.android.data.model.entity.files;

import com.google.gson.annotations.SerializedName;
import com.ixnolor.android.data.model.search.CourseSearchResult;

import java.util.List;

public class CourseFileList {

    @SerializedName("files")
    private List<CourseFile> files;

    public List<CourseFile> getFiles() {
        // Returns the deserialized list itself, so it is null when the JSON has no files key, and
        // changes made by a caller show up here.
        return files;
    }

    public class CourseFile {

        @SerializedName("file_id")
        private int fileID;
        @SerializedName("name")
        private String name;
        @SerializedName("size")
        private long size;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;
        @SerializedName("course")
        private CourseSearchResult course;

        public int getFileId() {
            return fileID;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public CourseSearchResult getCourse() {
            return course;
        }
    }
}
