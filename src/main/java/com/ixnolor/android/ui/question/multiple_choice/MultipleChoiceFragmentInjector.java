/*
 * Assigns the checker and the adapter straight into the fragment's package-private fields, one
 * field per method.
 */
package com.ixnolor.android.ui.question.multiple_choice;

public final class MultipleChoiceFragmentInjector {
    public static void injectPresenter(final MultipleChoiceFragment instance, final MultipleChoiceChecker presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(final MultipleChoiceFragment instance, final MultipleChoiceAnswersAdapter answersAdapter) {
        instance.answersAdapter = answersAdapter;
    }
}
