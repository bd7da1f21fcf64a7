/*
 * Search hit for a file in a course, holding course and file ids, a title, the file's name, its
 * size as a long, its type and an extra string, all set once by the constructor. Equality and
 * hashing use courseId and fileId together, while natural ordering compares file names ignoring
 * case.
 */
package com.ixnolor.android.data.model.search;

import java.util.Objects;

public class FileSearchResult implements Comparable {

    private int courseId;
    private String title;
    private int fileId;
    private String fileName;
    private long fileSize;
    private String fileType;
    private String extra;

    @Override
    public int compareTo(Object object) {
        return compareByFileName((FileSearchResult) object);
    }

    public FileSearchResult(int courseId, String title, int fileId, String fileName,
                            long fileSize, String fileType, String extra) {
        this.courseId = courseId;
        this.title = title;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.extra = extra;
    }

    public String getTitle() { return title; }

    public int getFileId() { return fileId; }

    public String getFileName() { return fileName; }

    public long getFileSize() { return fileSize; }

    public String getFileType() { return fileType; }

    public String getExtra() { return extra; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        FileSearchResult file = (FileSearchResult) other;

        // Identity is the pair of courseId and fileId, so the same fileId under two courses gives
        // two distinct results; title, name, size, type and extra play no part.
        return courseId == file.courseId && fileId == file.fileId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(courseId, fileId);
    }

    public int compareByFileName(FileSearchResult other) {
        // Ignoring case, "report.pdf" sorts before "Summary.doc" because r precedes s; a null
        // fileName on either side throws NullPointerException.
        return this.fileName.compareToIgnoreCase(other.getFileName());
    }

    @Override
    public String toString() {
        // title and extra are not part of this text.
        return "FileSearchResult {" +
                " courseId = " + courseId +
                ", fileId = " + fileId +
                ", fileName = '" + fileName +
                ", fileSize = " + fileSize +
                ", fileType='" + fileType +
                " }";
    }

}
