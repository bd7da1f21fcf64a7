/*
 * Sets QuestionFragment's package-visible presenter field during injection.
 */
package com.ixnolor.android.ui.unit.completion.question;

public final class QuestionFragment_MembersInjector {

    public static void injectPresenter(QuestionFragment instance, QuestionPresenter presenter) {
        instance.presenter = presenter;
    }
}
