/*
 * Supplies terms for TermsDialog and caches each fetched record in memory so later loads skip the
 * remote call. It passes acceptance reads and writes to repositories inherited from BaseViewModel.
 */
package com.ixnolor.android.ui.terms;

import com.ixnolor.android.data.model.db.Acceptance;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.ui.base.BaseViewModel;

import rx.Observable;

public class TermsViewModel extends BaseViewModel {

  private TermsAcceptance terms;

  Observable<TermsAcceptance> loadTerms() {
    if (terms == null) {
      return courseRepository.getRemoteData().doOnNext(this::cacheTerms);
    }
    else {
      return Observable.just(terms);
    }
  }

  private void cacheTerms(TermsAcceptance terms) {
    this.terms = terms;
  }

  Observable<Acceptance> observeAcceptance() {
    return courseRepository.getRemoteRecords();
  }

  void markAccepted(boolean accepted) {
    // The flag is set before save so that the stored record includes it.
    unitRepository.setAccepted(accepted);
    unitRepository.save();
  }
}
