package app.pronouns2;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.j0_2;

import app.binding.EventTitleBinding2;
import app.faq.FaqAdapter;
import app.ui.widget.LiveDataAdapter;

import analytics.internal.MapValuesKt;

import com.google.android.material.appbar.MaterialToolbar;

import dialogs.SavingProgressDialogs;

import edu.fendatix.monashmobile.R;
import edu.fendatix.monashmobile.presentation.accountdetails.pronouns.SelectPronounsFragment;
import edu.fendatix.monashmobile.presentation.login.InitialLoadActivity;
import edu.fendatix.monashmobile.presentation.main.feedback.FeedbackFragment;
import edu.fendatix.monashmobile.presentation.onboarding.NameWelcomeFragment;

import navigation.CourseResultsDao;
import navigation.IdNavigationAction;

import logging.AppLogger;

import runtime.Intrinsics;

import java.util.List;
import java.util.Map;

import reflect.KProperty;

public final class ChangeObserver implements Observer {
    public final int opcode;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int i = this.opcode;
        switch (i) {
            case 0:
                SelectPronounsFragment pronounsFragment = (SelectPronounsFragment)target;
                Boolean saving = (Boolean)value;
                KProperty<Object>[] pronounsProperties = SelectPronounsFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(pronounsFragment, "this$0");
                MenuItem findItem = ((MaterialToolbar) pronounsFragment.getBinding().toolbarLayout.toolbar).getMenu().findItem(R.id.action_save);
                if (findItem != null) {
                    findItem.setEnabled(saving.booleanValue() ^ true);
                }

                FragmentManager fragmentManager = pronounsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                Intrinsics.checkNotNullExpressionValue(saving, "savingInProgress");
                SavingProgressDialogs.toggle(fragmentManager, saving);
                break;
            case 1:
                LiveDataAdapter liveDataAdapter = (LiveDataAdapter)target;
                List items = (List)value;
                Intrinsics.checkNotNullParameter(liveDataAdapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(items, "it");
                liveDataAdapter.g();
                break;
            case 2:
                InitialLoadActivity loadActivity = (InitialLoadActivity)target;
                Boolean loadingComplete = (Boolean)value;
                final int defaultState = InitialLoadActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(loadActivity, "this$0");
                AppLogger.instance.log("Initial loading complete: " + loadingComplete);
                Intrinsics.checkNotNullExpressionValue(loadingComplete, "isLoadingComplete");
                if (loadingComplete) {
                CourseResultsDao navController = loadActivity.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                MapValuesKt.navigateTo(navController, new IdNavigationAction(R.id.action_to_main));
                    loadActivity.finish();
                }
                break;
            case 3:
                FaqAdapter faqAdapter = (FaqAdapter)target;
                List questions = (List)value;
                KProperty<Object>[] feedbackProperties = FeedbackFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(faqAdapter, "$adapter");
                Intrinsics.checkNotNullExpressionValue(questions, "questions");
                if (!Intrinsics.areEqual(questions, faqAdapter.items)) {
                    faqAdapter.items = questions;
                    faqAdapter.g();
                }
                break;
            case 4:
                j0_2 liveData = (h0_2)target;
                Map sourceValue = (Map)value;
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                liveData.k(sourceValue.get("report_incident"));
                break;
            default:
                NameWelcomeFragment welcomeFragment = (NameWelcomeFragment)target;
                String name = (String)value;
                KProperty<Object>[] welcomeProperties = NameWelcomeFragment.PROPERTIES;
                Intrinsics.checkNotNullParameter(welcomeFragment, "this$0");
                ((EventTitleBinding2) welcomeFragment.bindingDelegate.getValue(welcomeFragment, NameWelcomeFragment.PROPERTIES[0])).greetingText
                        .setText(welcomeFragment.getString(R.string.hi_name_greeting_template, name));
                break;
        }
    }

    public ChangeObserver(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
}
