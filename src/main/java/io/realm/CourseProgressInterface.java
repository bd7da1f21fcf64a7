/*
 * Getters and setters for four nullable Integer counters, which CourseProgressRealmProxy
 * implements over a stored table row.
 */
package io.realm;

public interface CourseProgressInterface {
  void setCompleted(Integer completed);

  void setNotStarted(Integer notStarted);

  void setInProgress(Integer inProgress);

  void setFailed(Integer failed);

  Integer getCompleted();

  Integer getNotStarted();

  Integer getInProgress();

  Integer getFailed();
}
