/*
 * Sets the repository field of a given SyncService instance to the supplied DataRepository.
 */
package com.ixnolor.android.data;

public final class SyncServiceInjector {
  public static void injectRepository(SyncService instance, DataRepository repository) {
    instance.repository = repository;
  }
}
